package com.ralvevo.haoqiu.widget.view;

/** Called when the view is scrolled. */


public interface OnScrollChangedListener {

	/**
	 * Reports the new and old horizontal and vertical scroll offsets of the source view.
	 */
	public void onScrollChanged(HScrollView source, int l, int t, int oldl, int oldt);

}
