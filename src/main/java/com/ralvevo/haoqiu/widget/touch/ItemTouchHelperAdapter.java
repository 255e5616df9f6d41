package com.ralvevo.haoqiu.widget.touch;

/**
 * 支持拖动排序/滑动删除的列表适配器。
 */
public interface ItemTouchHelperAdapter {

    /** 条目从 fromPosition 拖到 toPosition；返回 true 表示已移动。 */
    boolean onItemMove(int fromPosition, int toPosition);

    /** 条目被滑走。 */
    void onItemDismiss(int position);
}
