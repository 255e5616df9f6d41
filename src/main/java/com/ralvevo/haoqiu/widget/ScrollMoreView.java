/*
 * Calls its listener when a vertical over-scroll hits the limit away from the top, that is, when
 * the user keeps dragging past the bottom.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚到底（或顶）继续拖动时回调 OnOverScrolledListener 的 ScrollView，用于加载更多。
 */
public class ScrollMoreView extends ScrollView {

    public interface OnOverScrolledListener {
        void onOverScrolled(int scrollX, boolean clampedY);
    }

    private OnOverScrolledListener onOverScrolledListener;

    public ScrollMoreView(Context context) {
        super(context);
    }

    public ScrollMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnOverScrolledListener(OnOverScrolledListener onOverScrolledListener) {
        this.onOverScrolledListener = onOverScrolledListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // scrollY is 0 when clamped at the top, so only bottom clamps pass this test. The callback
        // receives scrollX and the clamp flag, not scrollY. It fires on every clamped over-scroll
        // event, so repeats reach the listener.
        if (onOverScrolledListener != null && clampedY && scrollY > 0) {
            onOverScrolledListener.onOverScrolled(scrollX, clampedY);
        }
    }
}
