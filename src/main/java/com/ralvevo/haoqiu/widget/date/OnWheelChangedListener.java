package com.ralvevo.haoqiu.widget.date;

/**
 * 滚轮改变的时候接接口。
 */ 
public interface OnWheelChangedListener {

	/**
	 * 当滚轮的值改变的时候被调用
	 * @param wheel 滚轮视图
	 * @param oldValue 以前的滚轮值
	 * @param newValue 当前的值
	 */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
