/*
 * Relays every scroll offset change of a ScrollView to one listener. The view itself is passed
 * along with the new and old positions, so a single listener can tell which of several views moved
 * and mirror it onto another.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置通知出去的 ScrollView，用来让两个 ScrollView 同步滚动。
 */
public class FollowingScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollListener onScrollListener;

    public FollowingScrollView(Context context) {
        super(context);
    }

    public FollowingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so getScrollX and getScrollY already match the new values when the
        // listener reads them.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
