/*
 * GridLayoutManager that refuses vertical scrolling. A RecyclerView using it never scrolls up or
 * down by itself, and an outer scrolling container handles that instead.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的 GridLayoutManager：按全部条目的高度测量（自动测量），自身不竖向滚动。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
