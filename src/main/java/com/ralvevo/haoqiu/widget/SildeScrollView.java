/*
 * ScrollView that passes each new vertical offset to a listener after the scroll position has been
 * updated; horizontal and previous offsets are dropped.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能通知滚动位置的 ScrollView（标题栏随滚动渐变等）。
 */
public class SildeScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public SildeScrollView(Context context) {
        super(context);
    }

    public SildeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SildeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Fires on every offset change, including programmatic scrolls and flings.
            onScrollListener.onScroll(t);
        }
    }
}
