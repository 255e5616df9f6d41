/*
 * Starts one-shot property animations with the nineoldandroids animator classes. No animator is
 * kept or cancelled, so callers can't stop one once it has started.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 剪辑条用到的几个小动画
 */
public class ZAnimUtils {

    /**
     * 把 view 的 x 从 fromX 移到 toX
     *
     * @param linear true 时匀速移动（播放进度条），否则先快后慢（拖动条回弹）
     */
    public static void moveX(View view, float fromX, float toX, int duration, boolean linear) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", fromX, toX);
        // A negative duration is clamped to 0, so the move happens at once.
        animator.setDuration(Math.max(duration, 0));
        // Without linear, the animator's default interpolator applies.
        if (linear) {
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    /**
     * 从无放大到原大小
     */
    public static void scaleIn(View view, int duration) {
        scale(view, 0f, 1f, duration);
    }

    /**
     * 从原大小缩小到无
     */
    public static void scaleOut(View view, int duration) {
        scale(view, 1f, 0f, duration);
    }

    private static void scale(View view, float from, float to, int duration) {
        AnimatorSet set = new AnimatorSet();
        // X and Y scale in one AnimatorSet, so they stay in step and share the set's duration.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", from, to),
                ObjectAnimator.ofFloat(view, "scaleY", from, to));
        set.setDuration(Math.max(duration, 0));
        set.start();
    }
}
