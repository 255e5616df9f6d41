/*
 * Shows gift banners through static shared state. init sets the context and a main-looper handler
 * and empties the queue, addGiftContainer sets the layout that holds the banners, and release
 * clears all of this. addAnimalMessage queues a message and calls showNext, which inflates a
 * banner only while fewer than two are on screen. Each banner slides in from the left, stays,
 * fades out and is removed, and its removal triggers showNext again, so the queue drains one slot
 * at a time. A message added before a container is set waits until the next add.
 */
package com.ralvevo.haoqiu.activity.live.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.live.model.AnimMessage;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.LinkedList;

/**
 * 没有 lottie 动画的礼物用礼物条显示: 消息排队, 容器里最多同时两条, 每条从左侧滑入, 停留后淡出移除,
 * 再显示下一条。直播间进入时 init + addGiftContainer, 退出时 release。
 */
public class LPAnimationManager {

    /**
     * A banner starts fading STAY_MILLIS after it is added and takes ANIM_MILLIS to fade, so it is
     * gone about 3.3 s after it appears.
     */
    private static final int MAX_SHOWING = 2;
    private static final long STAY_MILLIS = 3000;
    private static final long ANIM_MILLIS = 300;

    private static Context sContext;
    private static LinearLayout sContainer;
    /**
     * Holds pending messages in arrival order: offer adds at the tail and poll takes from the
     * head.
     */
    private static final LinkedList<AnimMessage> sQueue = new LinkedList<>();
    private static Handler sHandler;

    public static void init(Context context) {
        sContext = context;
        sHandler = new Handler(Looper.getMainLooper());
        sQueue.clear();
    }

    public static void addGiftContainer(LinearLayout container) {
        sContainer = container;
    }

    public static void addAnimalMessage(AnimMessage message) {
        if (message == null) {
            return;
        }
        sQueue.offer(message);
        showNext();
    }

    private static void showNext() {
        // Returns without taking a message when the manager is not set up, the queue is empty, or
        // two banners are already showing. A waiting message is picked up when some banner's fade
        // ends.
        if (sContext == null || sContainer == null || sQueue.isEmpty() || sContainer.getChildCount() >= MAX_SHOWING) {
            return;
        }
        AnimMessage message = sQueue.poll();
        final View item = LayoutInflater.from(sContext).inflate(R.layout.item_live_gift_anim, sContainer, false);
        ((TextView) item.findViewById(R.id.tv_gift_user_name)).setText(message.userName);
        ((TextView) item.findViewById(R.id.tv_gift_name)).setText(message.giftName);
        ((TextView) item.findViewById(R.id.tv_gift_num)).setText("x" + message.giftNum);
        ImageView head = (ImageView) item.findViewById(R.id.iv_gift_user_head);
        if (!TextUtils.isEmpty(message.headUrl)) {
            GlideImageUtil.LoadHead(sContext, head, message.headUrl);
        }
        sContainer.addView(item);
        // The container's width is 0 before it is measured, so the screen width is used as the
        // slide distance instead; either way, the banner starts fully off to the left.
        int width = sContainer.getWidth() > 0 ? sContainer.getWidth() : sContext.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator in = ObjectAnimator.ofFloat(item, "translationX", -width, 0);
        in.setDuration(ANIM_MILLIS);
        in.start();
        // The stay timer starts at the same time as the slide-in, so the fade begins 3000 ms after
        // the banner is added.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator out = ObjectAnimator.ofFloat(item, "alpha", 1f, 0f);
                out.setDuration(ANIM_MILLIS);
                out.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After release the container is null, so a fade that finishes late
                        // neither touches the old layout nor starts another banner.
                        if (sContainer != null) {
                            sContainer.removeView(item);
                            showNext();
                        }
                    }
                });
                out.start();
            }
        }, STAY_MILLIS);
    }

    public static void release() {
        if (sHandler != null) {
            // Drops the pending stay timers so that no fade starts after release; sHandler itself
            // is kept until the next init replaces it.
            sHandler.removeCallbacksAndMessages(null);
        }
        if (sContainer != null) {
            sContainer.removeAllViews();
        }
        sQueue.clear();
        sContainer = null;
        sContext = null;
    }
}
