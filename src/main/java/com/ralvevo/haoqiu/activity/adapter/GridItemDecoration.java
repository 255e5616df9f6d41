/*
 * Spaces the cells of a RecyclerView grid and paints the spaces in one colour. getItemOffsets
 * splits each gap between neighbouring cells so that every column gives up the same width. onDraw
 * reads those offsets back for each child and fills them. Any layout manager other than
 * GridLayoutManager is treated as a single column.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of a colour between the cells of a grid list (and around it when includeEdge).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    /**
     * @param horizontalSpace the gap between columns, in pixels
     * @param verticalSpace   the gap between rows, in pixels
     * @param color           the colour drawn in the gaps
     */
    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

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
        // The column is the position modulo the span count, which matches the layout only while
        // every item takes one span.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with 3 columns and a 30px gap: left/right come out 30/10, 20/20 and 10/30.
            // Inner gaps are 10+20=30, and every cell loses 40px.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Same example without edges: left/right are 0/20, 10/10 and 20/0, so inner gaps stay
            // 30, the outer edges are 0 and every cell loses 20px.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Collects the insets of all decorations on the child, so the painted strips cover
            // exactly the space the layout reserved.
            parent.getLayoutManager().calculateItemDecorationsForChild(child, offsets);
            int left = child.getLeft() - offsets.left;
            int right = child.getRight() + offsets.right;
            int top = child.getTop() - offsets.top;
            int bottom = child.getBottom() + offsets.bottom;
            // The left and right strips run the full height, top and bottom offsets included, so
            // they cover the corners; the top and bottom strips only span the child's width.
            c.drawRect(left, top, child.getLeft(), bottom, paint);
            c.drawRect(child.getRight(), top, right, bottom, paint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, paint);
        }
    }
}
