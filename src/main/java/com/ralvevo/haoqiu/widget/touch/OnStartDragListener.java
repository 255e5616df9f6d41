/*
 * Needed because SimpleItemTouchHelperCallback turns off long-press dragging, so drags start only
 * through this call.
 */
package com.ralvevo.haoqiu.widget.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 需要开始拖动某个条目时调用（例如长按拖动把手）。
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
