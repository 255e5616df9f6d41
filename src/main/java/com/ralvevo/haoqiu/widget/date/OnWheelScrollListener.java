package com.ralvevo.haoqiu.widget.date;

/**
 * 滚轮滚动过程中的监听接口.
 */
public interface OnWheelScrollListener {

	/**
	 * 滚动开始的时候被调用
	 * @param wheel 滚轮视图
	 */
    void onScrollingStarted(WheelView wheel);
    
	/**
	 * 滚动结束的时候被调用
	 * @param wheel 滚轮视图
	 */
    void onScrollingFinished(WheelView wheel);
}
