/*
 * Lays children out left to right and wraps to a new line when the next child, margins included,
 * would pass the inner width. onMeasure and onLayout apply the same wrap rule to the same measured
 * sizes, so the positions agree with the height that was measured. Each line is as tall as its
 * tallest child including margins, and children sit at the top of their line.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向排列、放不下自动换行的 LinearLayout（商品规格按钮等）。子 View 的 margin 生效。
 */
public class AutoNextLineLinearlayout extends LinearLayout {

    public AutoNextLineLinearlayout(Context context) {
        super(context);
    }

    public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNextLineLinearlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as given and reported back through resolveSize, whatever the children
        // need.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child never wraps, even when wider than the space; later ones wrap
            // once x + cw exceeds available, so with 300 available, children 120, 120 and 100 wide
            // put the third on a second line (240 + 100 = 340).
            if (!first && x + cw > available) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            first = false;
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Adds the last line, which the loop never closes itself.
        height += lineHeight;
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, which equals the measured width when the parent keeps it.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!first && x + cw > available) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            first = false;
            // Margins surround the measured size, so the next child starts after this one's right
            // margin.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
