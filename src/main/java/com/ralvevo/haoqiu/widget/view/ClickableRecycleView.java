/*
 * A RecyclerView subclass that keeps one callback object, set through setDoubleClickListener,
 * whose method takes an int count and returns an int. Touch handling is handed straight to
 * RecyclerView, so scrolling, flinging and item touches behave exactly as in the base class.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ClickableRecycleView extends RecyclerView {
	
	private onClickListener onClickListener;
	
	private int count;
	
	

	public ClickableRecycleView(Context context) {
		super(context);
	}

	public ClickableRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickableRecycleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDoubleClickListener(onClickListener listener)
	{
		onClickListener = listener; 
	}
	
	float down_position_x;
	float down_position_y;
	float up_position_x;
	float up_position_y;
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return super.onTouchEvent(e);
	}


	public interface onClickListener
	{
		public abstract int onDoubleClick(int count);
	}
}
