/*
 * SeekBar that ignores every touch, so its progress moves only through code such as setProgress.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 只显示进度、不能用手拖动的 SeekBar（录音进度）。
 */
public class ForbidPullSeekBar extends AppCompatSeekBar {

    public ForbidPullSeekBar(Context context) {
        super(context);
    }

    public ForbidPullSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidPullSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super leaves the thumb undragged and lets the touch pass
        // on to the parent.
        return false;
    }
}
