/*
 * ViewPager whose height follows the page in view. Pages report their heights through addHeight. A
 * report for the current page and every page change both request a new layout, and onMeasure then
 * reads the stored height for the current item.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.viewpager.widget.ViewPager;

/**
 * 每页高度不同的 ViewPager：各页用 addHeight(页, 高度) 报告自己的高度，切到哪页就用哪页的高度。
 */
public class CustomViewPager extends ViewPager {

    private final SparseIntArray heights = new SparseIntArray();

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    public void addHeight(int position, int height) {
        heights.put(position, height);
        if (position == getCurrentItem()) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A page that never reported, or reported 0 or less, falls back to the spec from the
        // parent. Otherwise the stored height is forced with EXACTLY.
        int height = heights.get(getCurrentItem(), 0);
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
