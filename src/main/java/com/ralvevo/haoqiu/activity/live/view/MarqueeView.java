/*
 * Scrolls its single-line text once from right to left by posting itself as a Runnable. Each frame
 * moves the scroll offset by STEP pixels and reposts itself after FRAME_MILLIS until the text has
 * passed, then calls the roll-over listener. stopScroll and detaching from the window both cancel
 * pending frames.
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字: startScroll 后文字从右向左滚过一遍, 滚完回调 OnMargueeListener.onRollOver。
 */
public class MarqueeView extends TextView implements Runnable {

    /** 每帧移动的像素和帧间隔 */
    private static final int STEP = 2;
    private static final long FRAME_MILLIS = 16;

    private int mCurrentX;
    private boolean mScrolling;
    private OnMargueeListener mListener;

    public interface OnMargueeListener {
        void onRollOver();
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setOnMargueeListener(OnMargueeListener listener) {
        mListener = listener;
    }

    public void startScroll() {
        removeCallbacks(this);
        // Starting at minus the view width puts the text just beyond the right edge, so it enters
        // from the right.
        mCurrentX = -getWidth();
        mScrolling = true;
        post(this);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(this);
        mCurrentX = 0;
        scrollTo(0, 0);
    }

    @Override
    public void run() {
        if (!mScrolling) {
            return;
        }
        // Measured on every frame, so changing the text mid-scroll moves the end point. For
        // example, 200 px of text in a 300 px view runs from -300 to 200 in steps of 2, which
        // takes 250 frames.
        int textWidth = (int) getPaint().measureText(getText().toString());
        mCurrentX += STEP;
        scrollTo(mCurrentX, 0);
        if (mCurrentX >= textWidth) {
            mScrolling = false;
            if (mListener != null) {
                mListener.onRollOver();
            }
            return;
        }
        postDelayed(this, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
