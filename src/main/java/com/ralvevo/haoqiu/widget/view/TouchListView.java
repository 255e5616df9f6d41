/*
 * ListView that passes every non-null touch event to one optional listener before its normal touch
 * handling, so a caller can watch gestures without consuming them.
 */
package com.ralvevo.haoqiu.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchListView extends ListView {
    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(Context context) {
        super(context);
    }

    private MyTouchListener myTouchListener;

    public interface MyTouchListener {
        void myTouchMethod(MotionEvent ev);
    }

    // 提供给外部访问的方法。
    public void setMyTouchListener(MyTouchListener myTouchListener) {

        this.myTouchListener = myTouchListener;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The listener only observes; the return value always comes from the ListView's own
        // handling, so scrolling and clicks still work.
        if (null != ev && myTouchListener != null) {

            myTouchListener.myTouchMethod(ev);

        }

        return super.onTouchEvent(ev);

    }
}
