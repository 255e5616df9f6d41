/*
 * Turns the pager one page forward every interval ms, wrapping from the last adapter page to the
 * first, and pauses while a finger is down. A single Runnable posted on the main-thread Handler
 * re-posts itself while isAutoScroll is true; startAutoScroll and stopAutoScroll set that flag and
 * clear pending posts. dispatchTouchEvent uses stoppedByTouch so that a touch resumes only
 * scrolling it paused itself.
 */
package com.ralvevo.haoqiu.widget.scroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的循环 ViewPager（首页轮播图）。startAutoScroll 开始每隔 interval 毫秒翻到下一页，
 * 手指按住时暂停；setNoScroll(true) 禁止手动翻页。
 */
public class AutoScrollViewPager extends LoopViewPager {

    public static final long DEFAULT_INTERVAL = 3000;

    /** 是否正在自动翻页 */
    public boolean isAutoScroll;

    private long interval = DEFAULT_INTERVAL;
    private boolean noScroll;
    private boolean stoppedByTouch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (isAutoScroll && getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 4 pages, item 3 gives next 4, which wraps to item 0.
                if (next >= getAdapter().getCount()) {
                    next = 0;
                }
                AutoScrollViewPager.super.setCurrentItem(next, true);
            }
            // Re-posts even with no adapter or only one page, so paging starts once a second page
            // arrives.
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        startAutoScroll(interval);
    }

    public void startAutoScroll(long delayTimeInMills) {
        isAutoScroll = true;
        // Clearing first stops a repeated call from queuing a second task and paging twice per
        // interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, swipes turn no pages, but scrollTask still does.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // isAutoScroll stays true here, so onAttachedToWindow restarts the task after a full
        // interval.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startAutoScroll();
        }
    }
}
