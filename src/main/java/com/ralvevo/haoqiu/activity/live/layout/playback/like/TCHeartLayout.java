/*
 * Spawns a heart image at the bottom centre on each addFavor call. The heart floats upward, drifts
 * sideways, fades out and grows, and is then removed so that finished hearts do not pile up as
 * children. Each heart has its own AnimatorSet, so many hearts can be in flight at once.
 */
package com.ralvevo.haoqiu.activity.live.layout.playback.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevo.haoqiu.R;

import java.util.Random;

/**
 * 点赞飘心: 每次 addFavor 从底部中间飘起一颗心, 向上飘并左右偏移, 渐隐后移除。
 */
public class TCHeartLayout extends RelativeLayout {

    private static final long DURATION = 2000;
    private final Random mRandom = new Random();

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_live_bottom_heart_full);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // Before layout the height is 0, so a fixed rise is used instead. For example, a layout
        // 1000 px tall gives a rise of 800 px.
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 600f;
        // nextFloat() - 0.5 lies in [-0.5, 0.5), so the drift is at most half the width to either
        // side. With a 400 px width, a random value of 0.75 gives a drift of +100 px to the right.
        float drift = (mRandom.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() : 300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart when its animation ends keeps the child count down to the
                // hearts still in flight.
                removeView(heart);
            }
        });
        set.start();
    }
}
