/*
 * Gives grid cells right and bottom offsets that add up to mDividerWidth, split across columns,
 * and onDraw paints those strips under and to the right of each cell; full-span items get neither.
 * The width and colour come from the chained setters and stay at 0 and the Paint default colour
 * until set.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带头部的网格列表分隔线：占满一行的头部不加线，其余格子之间画给定宽度和颜色的线。
 */
public class CommonHeadGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerWidth;
    private final Paint mPaint = new Paint();

    public CommonHeadGridItemDecoration() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    public CommonHeadGridItemDecoration setDividerWith(int dividerWidth) {
        mDividerWidth = dividerWidth;
        return this;
    }

    public CommonHeadGridItemDecoration setDividerColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    private static boolean isFullSpan(View view, int spanCount) {
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() >= spanCount;
        }
        return false;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A non-grid layout counts as one column, so every item is treated as column 0 and none as
        // full span.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        if (parent.getChildAdapterPosition(view) < 0 || isFullSpan(view, spanCount)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = 0;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Example with width 9 over 3 columns: left/right are 0/6, 3/3 and 6/0, so each gap
        // between neighbours is 6+3 = 9 and the outer edges stay 0.
        outRect.left = column * mDividerWidth / spanCount;
        outRect.right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
        outRect.bottom = mDividerWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isFullSpan(child, spanCount)) {
                continue;
            }
            // The vertical strip runs past the cell's bottom by mDividerWidth to fill the corner
            // where it meets the horizontal strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerWidth, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerWidth, child.getBottom() + mDividerWidth, mPaint);
        }
    }
}
