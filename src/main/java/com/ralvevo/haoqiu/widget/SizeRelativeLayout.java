/*
 * RelativeLayout that forwards every size change to one listener after its own handling.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸变化时通知 SizeChangeListener 的 RelativeLayout。
 */
public class SizeRelativeLayout extends RelativeLayout {

    public interface SizeChangeListener {
        void onSizeChange(int w, int h, int oldw, int oldh);
    }

    private SizeChangeListener sizeChangeListener;

    public SizeRelativeLayout(Context context) {
        super(context);
    }

    public SizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called whenever the laid-out size differs from before. On the first layout the old width
        // and height are 0, and a null listener is skipped.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChange(w, h, oldw, oldh);
        }
    }
}
