package com.ralvevo.haoqiu.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每列 spanCount 个条目，条目之间与四周留 margin 像素，左右间距平均分到各列。
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;
    private final int spanCount;

    public MarginDecoration(int margin, int spanCount) {
        this.margin = margin;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        outRect.left = margin - column * margin / spanCount;
        outRect.right = (column + 1) * margin / spanCount;
        if (position < spanCount) {
            outRect.top = margin;
        }
        outRect.bottom = margin;
    }
}
