/*
 * Slides bottom panels in and out along translationY, always over 300 ms. Sliding in makes the
 * view visible and then moves it from height to 0. Sliding out moves it from 0 to height, then
 * snaps the translation back to 0 and runs an end callback. In the two-argument form, that
 * callback hides the panel and shows the button bar held by LiveDetailControllerManager.
 */
package com.ralvevo.haoqiu.activity.live.mangaer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 直播间底部弹层的滑入滑出动画
 */
public class AnimatorUtil {

    private static final long DURATION = 300;

    public interface OnEndListener {
        void end();
    }

    /**
     * 弹层从底部滑入: 先显示, 再从 height 处移到原位
     */
    public static void layoutTopAnimation(View view, int height) {
        if (view == null) {
            return;
        }
        // Visibility is set before the animation starts, so the panel can be seen for the whole
        // slide.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", height, 0);
        animator.setDuration(DURATION);
        animator.start();
    }

    /**
     * 弹层向底部滑出, 结束后隐藏它并重新显示底部按钮栏
     */
    public static void layoutBottomAnimation(final View view, int height) {
        layoutBottomAnimation(view, height, new OnEndListener() {
            @Override
            public void end() {
                // INVISIBLE, unlike GONE, keeps the panel's space in the layout.
                view.setVisibility(View.INVISIBLE);
                View bottomButtonView = LiveDetailControllerManager.getInstance().getBottomButtonView();
                if (bottomButtonView != null) {
                    bottomButtonView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 弹层向底部滑出, 结束后回到原位并回调 listener (由调用方决定隐藏或显示什么)
     */
    public static void layoutBottomAnimation(final View view, int height, final OnEndListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The translation is reset before the callback runs, so a hidden panel rests at
                // its home position and the next slide-in starts from a clean state.
                view.setTranslationY(0);
                if (listener != null) {
                    listener.end();
                }
            }
        });
        animator.start();
    }
}
