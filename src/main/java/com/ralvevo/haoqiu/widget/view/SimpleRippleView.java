/*
 * Draws a translucent circle that grows from the centre of another view until it covers this view,
 * then reports completion. animateRipple computes the centre and the final radius and drives
 * radius through a ValueAnimator whose updates trigger a redraw. onDraw paints the circle while
 * radius is positive. setIsCanceled stops the animation early, and the end listener calls
 * OnCompleteListener only when neither the animator nor the caller cancelled.
 */
package com.ralvevo.haoqiu.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按住按钮时从按钮中心扩散的水波纹：扩散完（没有中途取消）回调 OnCompleteListener。
 */
public class SimpleRippleView extends View {

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Time in milliseconds for the ripple to grow from zero to its full radius.
     */
    private static final long DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    private float maxRadius;
    /**
     * Cancel flag set by the caller; it stays true until the caller clears it, and while it is
     * true every ripple ends without the completion callback.
     */
    private boolean isCanceled;
    private ValueAnimator animator;
    private OnCompleteListener onCompleteListener;

    public SimpleRippleView(Context context) {
        this(context, null);
    }

    public SimpleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#33249DF3"));
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /** 取消时波纹立即消失，不回调完成。 */
    public void setIsCanceled(boolean isCanceled) {
        this.isCanceled = isCanceled;
        if (isCanceled && animator != null) {
            animator.cancel();
            radius = 0;
            invalidate();
        }
    }

    /** 从 anchor（与本 View 同一坐标系的按钮）中心开始扩散。 */
    public void animateRipple(View anchor) {
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(other);
        // Converts the anchor's centre into this view's coordinates by subtracting the two window
        // positions.
        centerX = other[0] - self[0] + anchor.getWidth() / 2f;
        centerY = other[1] - self[1] + anchor.getHeight() / 2f;
        // The final radius reaches the farthest corner; e.g. a centre at (100, 50) in a 300x200
        // view gives hypot(200, 150) = 250.
        maxRadius = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
        if (animator != null) {
            animator.cancel();
        }
        // Ending at no less than 1 keeps the range non-empty when this view has no size yet.
        animator = ValueAnimator.ofFloat(0, Math.max(1, maxRadius));
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            radius = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag belongs to one animator, so cancelling the old ripple when a new one starts
            // does not block the new ripple's completion.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Radius is reset at every end, so the circle disappears whether the ripple
                // completed or was cancelled.
                radius = 0;
                invalidate();
                if (!canceled && !isCanceled && onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
