/*
 * Reports the start and end of a touch on a horizontal scroll view. ACTION_DOWN calls the
 * KeyEventListener with false and ACTION_UP with true, before HorizontalScrollView handles the
 * event as usual. Other actions, such as ACTION_MOVE and ACTION_CANCEL, are not reported.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 *  顶部栏
 */
public class HorizontalScrollViewTopBar extends HorizontalScrollView {

	public HorizontalScrollViewTopBar(Context context, AttributeSet attrs,
                                      int defStyle) {
		super(context, attrs, defStyle);
	}

	public HorizontalScrollViewTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalScrollViewTopBar(Context context) {
		super(context);
	}

	/**
	 * Must be set before the first touch, since dispatchTouchEvent calls it directly.
	 */
	public KeyEventListener mKeyEventListener = null;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    int e = ev.getAction();

		switch(e) {
	      case MotionEvent.ACTION_DOWN:
				mKeyEventListener.OnKeyEvent(false);
	        break;
	      case MotionEvent.ACTION_UP:
				mKeyEventListener.OnKeyEvent(true);
	        break;
		}
		return super.dispatchTouchEvent(ev);
	  }

	public void setKeyEventListener(KeyEventListener listener) {
		mKeyEventListener = listener;
	}

	public static interface KeyEventListener {
		public void OnKeyEvent(boolean b);
	}

}
