/*
 * RelativeLayout that lets a listener claim a touch gesture at its very start, before any child
 * sees it.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 按下时先问 RelativeLayoutActionListener.onActionDown()：返回 true 时由本布局拦截这次触摸。
 */
public class CustomRelativeLayout extends RelativeLayout {

    public interface RelativeLayoutActionListener {
        boolean onActionDown();
    }

    private RelativeLayoutActionListener actionListener;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActionListener(RelativeLayoutActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener is asked only on ACTION_DOWN. Intercepting there means the children never
        // get the gesture, and the rest of it goes to this layout's own onTouchEvent. With no
        // listener or a false answer, normal RelativeLayout handling applies.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && actionListener != null && actionListener.onActionDown()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
