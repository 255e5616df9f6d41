/*
 * Arranges the visible children in rows from left to right, starting a new row when the next child
 * would pass the width inside the padding. onMeasure and onLayout run the same wrapping walk with
 * the same gaps, so the height measured for the rows matches where the children are placed.
 * setSpace changes both gaps and asks for a new layout. Children hold MarginLayoutParams, made by
 * the generate methods.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when one does not fit (for tags).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Added after every child in a row, including the last; only the measured width leaves the
     * trailing gap out.
     */
    private int horizontalSpace;
    /**
     * Added between rows only, never above the first or below the last.
     */
    private int verticalSpace;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The gaps between children in a row and between rows, in pixels. */
    public void setSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit, so every child stays in a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The x > 0 test means a child wider than the row never leaves an empty row behind; it
            // takes a row of its own. Example: maxWidth 100, gap 8, children 60 and 50: after the
            // first x is 68, 68 + 50 > 100, so the second starts row two.
            if (x > 0 && x + cw > maxWidth) {
                height += rowHeight + verticalSpace;
                x = 0;
                rowHeight = 0;
            }
            x += cw;
            // Taken before the gap is added, so a row's trailing gap does not widen the measured
            // width.
            usedWidth = Math.max(usedWidth, x);
            x += horizontalSpace;
            rowHeight = Math.max(rowHeight, ch);
        }
        // The loop adds a row's height only when a wrap happens, so the last row is added here;
        // with no visible children the height is 0.
        height += rowHeight;
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, and
        // AT_MOST then caps it at the given size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width comes from the final bounds; the wrap test below must match the one in
        // onMeasure, or children fall outside the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > maxWidth) {
                y += rowHeight + verticalSpace;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + cw, y + ch);
            x += cw + horizontalSpace;
            rowHeight = Math.max(rowHeight, ch);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get WRAP_CONTENT margin params, which checkLayoutParams
        // accepts.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type fail this check, and the group then converts them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
