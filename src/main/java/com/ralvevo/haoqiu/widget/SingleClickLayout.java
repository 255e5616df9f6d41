/*
 * A RelativeLayout that notifies a ListViewTopListener on every touch-down anywhere inside it,
 * before its children receive the event. It only observes.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SingleClickLayout extends RelativeLayout {
    private ListViewTopListener mListViewTopListener;
    public interface ListViewTopListener{
        void ViewTop();
    }
    public SingleClickLayout(Context context) {
        super(context);
    }

    public SingleClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //当手指按下的时候
            if(mListViewTopListener!=null){
                mListViewTopListener.ViewTop();
            }
        }
        // The event is always passed on unchanged, so children, clicks and scrolling behave as
        // usual.
        return super.dispatchTouchEvent(ev);
    }

    public void setListViewTopListener(ListViewTopListener listViewTopListener) {
        mListViewTopListener = listViewTopListener;
    }
}
