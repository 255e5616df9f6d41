/*
 * Fades and scales a view in from 90% size, or out to 90% size and then GONE, each over 300 ms
 * through its ViewPropertyAnimator.
 */
package com.quaroto.golfbaselibrary.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows or hides a view with a fade plus a slight scale.
 */
public class AnimUtils {

    private static final long DURATION = 300;

    public static void showViewByFadeAndScale(final View view) {
        if (view == null) {
            return;
        }
        // Stops any running show or dismiss first; setListener(null) below then drops a dismiss's
        // end handler, so that handler cannot later hide the view being shown.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).setListener(null).start();
    }

    public static void dismissViewByFadeAndScale(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Alpha and scale are reset after hiding, so a later plain
                        // setVisibility(VISIBLE) shows the view whole.
                        view.setVisibility(View.GONE);
                        view.setAlpha(1f);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                }).start();
    }
}
