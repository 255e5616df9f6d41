/*
 * Grid item decoration that spreads a fixed gap evenly between columns and rows. getItemOffsets
 * reserves space around each item from its adapter position and the span count. onDraw reads those
 * same offsets back and fills them with the paint color underneath the items.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表格子之间留 space 像素的空，并用给定颜色填上。
 */
public class RecyclerGridSpace extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final Paint mPaint = new Paint();

    public RecyclerGridSpace(int space, int color) {
        mSpace = space;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position keeps zero offsets.
        if (position < 0) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Column c gets a left offset of c*s/n and a right offset of s-(c+1)*s/n, so each gap
        // between neighbours adds up to s and the outer edges get 0. With s = 12 and n = 3: column
        // 0 is 0/8, column 1 is 4/4, column 2 is 8/0. This assumes every item takes one span.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        // Only rows after the first get a top gap. Nothing is added at the bottom.
        outRect.top = position >= spanCount ? mSpace : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            parent.getLayoutManager().calculateItemDecorationsForChild(child, offsets);
            // The side strips reach up into the top gap, which also fills the corners between
            // cells.
            c.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top, child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop() - offsets.top, child.getRight() + offsets.right, child.getBottom(), mPaint);
            c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), mPaint);
        }
    }
}
