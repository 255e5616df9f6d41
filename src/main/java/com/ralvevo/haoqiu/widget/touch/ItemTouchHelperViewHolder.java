/*
 * SimpleItemTouchHelperCallback calls onItemSelected when a drag starts and onItemClear after it
 * ends.
 */
package com.ralvevo.haoqiu.widget.touch;

/**
 * 拖动开始/结束时得到通知的 ViewHolder（用来改变拖动中条目的外观）。
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
