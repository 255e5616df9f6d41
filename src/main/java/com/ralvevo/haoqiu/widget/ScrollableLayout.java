/*
 * Vertical layout that scrolls itself by up to the header height before letting its children
 * scroll. onMeasure fixes maxY and makes the content taller by that amount. dispatchTouchEvent
 * takes over drags that should move the header, scrolls the layout and cancels the children's
 * gesture. scrollTo clamps every offset to the range 0 to maxY, and the helper reports whether the
 * current list is at its top.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 竖向布局：第一个子 View 是头部。上滑时先把头部滑出（最多 maxY = 头部高度），再交给下面的列表；
 * 下滑时列表到顶后再把头部滑回来。当前列表由 getHelper().setCurrentScrollableContainer 指定。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    /**
     * Header height from the last measure, and the largest scroll offset allowed.
     */
    private int maxY;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public boolean isHeadTop() {
        return getScrollY() >= maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            // The header is measured with an unspecified height, so maxY is its full natural
            // height.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = head.getMeasuredHeight();
            // 内容区比可见区多出头部的高度，头部滑出后列表正好占满
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                // Example: a visible height of 1000 and a header of 300 give an exact height of
                // 1300, so at scroll 300 the rest fills the screen.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // A positive dy means the finger moved up since the last event.
                float dy = lastY - y;
                lastY = y;
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    boolean up = dy > 0;
                    // Upward drags hide the header until it is fully scrolled out. Downward drags
                    // bring it back only once the list has reached its top.
                    if ((up && !isHeadTop()) || (!up && getScrollY() > 0 && helper.isTop())) {
                        scrollBy(0, (int) dy);
                        // The children receive a cancel so they drop the gesture in progress while
                        // the layout moves, and the event is consumed.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy ends up here too. From 280 with dy 50, the result is 300, not 330.
        int clamped = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, clamped);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }
}
