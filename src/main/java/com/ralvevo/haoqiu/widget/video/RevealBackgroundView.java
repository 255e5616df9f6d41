/*
 * Draws a filled circle centered on the start point, with a ValueAnimator growing its radius from
 * 0 to the distance to the farthest corner, then draws a full rectangle once finished. state
 * decides what onDraw paints, and every change goes through changeState, which invalidates and
 * notifies the listener. setToFinishedFrame skips the animation and jumps straight to the filled
 * state.
 */
package com.ralvevo.haoqiu.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

/**
 * 打开视频前的转场：一个黑色圆从 startFromLocation 给的点扩散到铺满（用时 FILL_TIME 毫秒）。
 * 状态：0 未开始，1 扩散中，2 已铺满，变化时回调 OnStateChangeListener。
 */
public class RevealBackgroundView extends LinearLayout {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NOT_STARTED;
    private int fillTime = 400;
    private int width;
    private int height;
    private int startX;
    private int startY;
    private float radius;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        this(context, null);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);
    }

    public void setFILL_TIME(int fillTime) {
        this.fillTime = fillTime;
    }

    /** 扩散区域的宽（像素），0 时用 View 自身宽度。 */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public int getState() {
        return state;
    }

    public void startFromLocation(int[] location) {
        // Used directly as canvas coordinates of this view.
        startX = location[0];
        startY = location[1];
        // The width and height overrides only affect the radius; the finished rectangle always
        // uses the view's own size.
        int w = width > 0 ? width : getWidth();
        int h = height > 0 ? height : getHeight();
        // Distance to the farthest corner. Example: a 1080x1920 area with start (200, 300) gives
        // hypot(880, 1620) ≈ 1843.6.
        float max = (float) Math.hypot(Math.max(startX, w - startX), Math.max(startY, h - startY));
        changeState(STATE_FILL_STARTED);
        // Math.max(1, ...) keeps a positive range even before layout, when the size is 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(1, max));
        animator.setDuration(fillTime);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(a -> {
            radius = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        animator.start();
    }

    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
    }

    private void changeState(int newState) {
        // Repeated states are ignored, so the listener hears each change once.
        if (state == newState) {
            return;
        }
        state = newState;
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(newState);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(startX, startY, radius, fillPaint);
        }
        // super.onDraw runs after the fill, so the layout's own drawing lands above it.
        super.onDraw(canvas);
    }
}
