/*
 * Callback that reports the tapped view and an integer id.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate;

import android.view.View;

/**
 * RecyclerView Item点击监听
 */
public interface OnRecyclerViewItemClickListener {

    void onItemClick(View view, int id);
}
