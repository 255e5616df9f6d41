/*
 * Round progress bar that animates each setProgress from 0 to the target at a steady rate, passing
 * each frame's value to setProgressValue. It calls back once when a run finishes without being
 * cancelled. A new setProgress, or detaching from the window, cancels the running animation.
 */
package com.ralvevo.haoqiu.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * 约球等待的圆环进度条：setProgress 时从 0 匀速转到目标进度（每单位 1 秒），转完回调 AnimationCallBack。
 */
public class DateGolfRoundProgressBar extends RoundProgressBar {

    public interface AnimationCallBack {
        void onAnimationEnd();
    }

    private static final long MILLIS_PER_UNIT = 1000;

    private AnimationCallBack animationCallBack;
    private ValueAnimator animator;

    public DateGolfRoundProgressBar(Context context) {
        super(context);
    }

    public DateGolfRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationCallBack(AnimationCallBack animationCallBack) {
        this.animationCallBack = animationCallBack;
    }

    @Override
    public synchronized void setProgress(final int progress) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, progress);
        // Example: progress 5 runs for 5000 ms. Progress 0 or below still runs for 1000 ms, so the
        // end callback still arrives.
        animator.setDuration(Math.max(1, progress) * MILLIS_PER_UNIT);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> setProgressValue((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Cancelling an Animator also calls onAnimationEnd. This per-run flag keeps a replaced
            // or detached run from reporting completion.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled && animationCallBack != null) {
                    animationCallBack.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
