/*
 * Item decoration that adds a fixed right gap after every item and, when enabled, a left gap
 * before the first item only.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用itemdecoration:如果需要itemDecoration可以直接设置
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    /*
     * itemview的间隔
     */
    private int mSpace;
    private boolean isTop; /*是否是头'false'不加*/
    private int mFirstSpace;/*头部的间距大小*/

    /**
     * Both int arguments are dimension resource ids, converted here to pixel sizes; itemView is
     * the per-item gap.
     */
    public CommonItemDecoration(Context context, int mFirstSpace, int itemView, boolean isTop) {
        mSpace = context.getResources().getDimensionPixelSize(itemView);
        this.isTop = isTop;
        this.mFirstSpace = context.getResources().getDimensionPixelSize(mFirstSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view);
        // The check uses the adapter position, so the first-item gap follows data position 0
        // rather than the first visible child.
        if (isTop && itemPosition == 0) {
            outRect.left = mFirstSpace;
        } else {
            outRect.left = 0;
        }
        outRect.right = mSpace;
    }
}
