package com.ralvevo.haoqiu.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 可以关闭竖向滚动的 GridLayoutManager。
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
