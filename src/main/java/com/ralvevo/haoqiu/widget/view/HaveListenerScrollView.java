/*
 * A ScrollView that can slow flings and reports its vertical scroll offset to one listener, both
 * during touch and while a fling settles. Each touch event reports the current offset; when the
 * finger lifts, a message sent after 20 ms starts a poll that re-reads the offset every 5 ms until
 * two reads match, reporting each read.
 */
package com.ralvevo.haoqiu.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HaveListenerScrollView extends ScrollView {

	public HaveListenerScrollView(Context context) {
		super(context, null);
	}

	public HaveListenerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public HaveListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int slowDown = 1;
	public void setSlowDown(int slowDown) {
		this.slowDown = slowDown;
	}
	
	@Override
	public void fling(int velocityY) {
		if (slowDown > 1) {
			// Integer division: a slowDown of 3 turns a velocity of 3000 into 1000; values of 1 or
			// less leave the fling unchanged.
			super.fling(velocityY / slowDown);//减慢速度
		} else {
			super.fling(velocityY);
		}
		
	}
	
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Returning 0 stops the view from scrolling on its own to bring a focused child rectangle
		// into view.
		return 0;
	}
	
	/**
	 * 监听该滚动视图的滚动事件
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			int scrollY = HaveListenerScrollView.this.getScrollY();
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}
		};
	};
	
	private OnScrollListener onScrollListener;
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}
	
	private int lastScrollY;
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if (onScrollListener != null) {
			lastScrollY = this.getScrollY();
			onScrollListener.onScroll(lastScrollY);
		}
		
		switch (ev.getAction()) {
		
		case MotionEvent.ACTION_UP:
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	public interface OnScrollListener{
		void onScroll(int scrollY);
	}
}
