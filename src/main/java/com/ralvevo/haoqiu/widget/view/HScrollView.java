/*
 * HorizontalScrollView that reports each scroll change to one listener and shows every touch to an
 * optional GestureDetector, so that several rows can follow one another. Both are set after
 * construction, or the detector can come through the constructor.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的表格行：滚动位置通知 OnScrollChangedListener（用来让几行同步滚动），
 * 触摸同时交给传入的 GestureDetector。
 */
public class HScrollView extends HorizontalScrollView {

    private GestureDetector gestureDetector;
    private OnScrollChangedListener listener;

    public HScrollView(Context context) {
        super(context);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollView(Context context, GestureDetector gestureDetector) {
        super(context);
        this.gestureDetector = gestureDetector;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector sees each event before normal dispatch, whether or not a child then
            // takes it. Its result does not change what this view returns.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Passes itself as the source, so a listener syncing other rows can skip the one that
            // moved.
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
