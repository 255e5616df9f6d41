/*
 * Base callback for a bottom item list: the click handler does nothing, and both dismiss checks
 * default to true.
 */
package com.ralvevo.haoqiu.widget;

public abstract class OnItemBottomClickInterface {

	public void onItemClick(int index) {}

	public boolean onCancelDismiss() {
		return true;
	}

	public boolean onItemClickDismiss(int index) {
		return true;
	}

}
