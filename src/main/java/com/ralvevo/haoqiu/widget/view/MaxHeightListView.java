/*
 * Caps the list's measured height. When a cap is set, the height spec is replaced by an AT_MOST
 * limit, so short content keeps its own height and longer content stops at the cap and scrolls
 * inside it.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 有最大高度的 ListView：内容不超过最大高度时按内容高度显示，超过后固定为最大高度并可滚动。
 */
public class MaxHeightListView extends ListView {

    /**
     * A value of -1 means no cap. Any value of 0 or more is used as the limit, so 0 measures the
     * list at most 0 pixels tall.
     */
    private int listViewHeight = -1;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 设置最大高度（像素）。 */
    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > -1) {
            // The parent's spec is replaced entirely, so the cap applies even where the parent
            // offered less room.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
