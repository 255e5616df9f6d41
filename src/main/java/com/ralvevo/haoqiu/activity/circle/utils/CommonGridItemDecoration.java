/*
 * Splits a fixed pixel gap among the columns of a grid, so every gap has the same total width and
 * every cell gives up the same amount of width.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等分间距：列之间和行之间留同样的空；includeEdge 时四周也留。占满一行的项（如分组标题）不加间距。
 */
public class CommonGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;
    private final boolean mIncludeEdge;

    /**
     * @param spaceRes   间距的 dimen 资源 id
     * @param spanCount  列数，要和 GridLayoutManager 的一致
     */
    public CommonGridItemDecoration(Context context, int spaceRes, int spanCount, boolean includeEdge) {
        mSpace = context.getResources().getDimensionPixelSize(spaceRes);
        mSpanCount = spanCount;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        int spanSize = 1;
        // GridLayoutManager params give the real column and the width in spans; otherwise the
        // column is taken as position % mSpanCount.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        }
        if (spanSize >= mSpanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mIncludeEdge) {
            // Example with mSpace 12 and mSpanCount 3: the columns get left/right 12/4, 8/8 and
            // 4/12, so each inner gap is 4+8 = 12 and both edges are 12.
            outRect.left = mSpace - column * mSpace / mSpanCount;
            outRect.right = (column + 1) * mSpace / mSpanCount;
            outRect.top = position < mSpanCount ? mSpace : 0;
            outRect.bottom = mSpace;
        } else {
            // Without edges the same numbers give 0/8, 4/4 and 8/0: inner gaps are 12, outer edges
            // are 0, and the first mSpanCount positions get no top offset.
            outRect.left = column * mSpace / mSpanCount;
            outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
            outRect.top = position >= mSpanCount ? mSpace : 0;
        }
    }
}
