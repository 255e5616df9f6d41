/*
 * Reserves a right and a bottom strip of mDividerSize pixels for each cell, with no right strip in
 * the last column, and paints those strips in onDraw in the given colour.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔线：格子右边和下边画给定粗细（像素）和颜色的线，最后一列不画右线。
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int mDividerSize;
    private final Paint mPaint = new Paint();

    public GridDivider(Context context, int dividerSize, int color) {
        mDividerSize = dividerSize;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * A non-grid layout counts as one column, so every item is in the last column and gets no
     * right offset.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = spanCount(parent);
        // The column is position % spanCount, so with 3 columns positions 2, 5 and 8 get right 0;
        // span sizes are not considered.
        outRect.right = (position % spanCount == spanCount - 1) ? 0 : mDividerSize;
        outRect.bottom = mDividerSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip is drawn mDividerSize wider than the cell to cover the corner under
            // the right strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mDividerSize,
                    child.getBottom() + mDividerSize, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSize, child.getBottom(), mPaint);
        }
    }
}
