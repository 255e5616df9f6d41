/*
 * Shows a translucent outer layout with an inner layout placed on it, stretches the inner one
 * vertically, then hides both and notifies a listener. setData stores the inner layout's position
 * and height and builds the views. 200 ms later the stretch starts, and when it ends
 * AnimationEndListener.onIntent is called.
 */
package com.ralvevo.haoqiu.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvevo.haoqiu.R;

/**
 * 直接动画放大
 */
public class AnimatorView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LinearLayout all_LLL;
    private LinearLayout item_LL;
    private int x;
    private int y;
    private int height;

    public AnimatorView(Context context) {
        super(context);
    }

    public AnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AnimationEndListener listener;

    /**
     * Must be set before the animation ends, since onAnimationEnd calls the listener without a
     * null check.
     */
    public void setListener(AnimationEndListener l) {
        listener = l;
    }

    /**
     * x and y are applied with setX and setY, so they are pixel positions within the inner
     * layout's parent. Each call inflates and adds another copy of the layout.
     */
    public void setData(int x, int y, int height) {
        this.x = x;
        this.y = y;
        this.height = height;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_animatorview, null);
        all_LLL = (LinearLayout) root.findViewById(R.id.back_all);
        item_LL = (LinearLayout) root.findViewById(R.id.white_ll);

        // Sets the outer layout's background drawable to alpha 150 out of 255, so it is partly
        // transparent.
        all_LLL.getBackground().setAlpha(150);

        setLayout(item_LL, x, y, height);
        //执行动画
        Runnable run = this::setOpen;
        // Posted on a main-looper handler, so setOpen runs on the UI thread after the root has
        // been added below.
        handler.postDelayed(run,200);
        addView(root);
    }

    private void setOpen() {
        // Scales the inner layout's height from 1x to 12x over 500 ms around its pivot.
        ObjectAnimator fun_OA = ObjectAnimator.ofFloat(item_LL, "scaleY", new float[]{1, 12});
        fun_OA.setDuration(500);
        fun_OA.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            item_LL.setScaleY(value);
        });

        fun_OA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                all_LLL.setVisibility(GONE);
                item_LL.setVisibility(GONE);

                listener.onIntent();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        fun_OA.start();
    }

    private void setLayout(View view, int left, int top, int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);

        view.setX(left);
        view.setY(top);
    }

    public interface AnimationEndListener {
        void onIntent();
    }
}
