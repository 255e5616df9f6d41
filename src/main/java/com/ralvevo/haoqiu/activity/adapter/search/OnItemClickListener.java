/*
 * Callback that takes the clicked view and its list position.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.view.View;

/**
 * item的点击事件
 */

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
