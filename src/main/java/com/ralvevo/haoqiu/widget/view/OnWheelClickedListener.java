package com.ralvevo.haoqiu.widget.view;

/**
 * Notified when a wheel item is tapped.
 */
public interface OnWheelClickedListener {
    /**
     * Notifies that wheel item was clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
