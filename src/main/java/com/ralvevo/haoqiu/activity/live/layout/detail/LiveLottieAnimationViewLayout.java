/*
 * Plays full-screen Lottie gift animations one at a time from a gift id. PlayGiftAnimator plays a
 * gift at once when nothing is running and otherwise queues its id in listGiftid. When a play
 * reaches its last frame, the update listener hides and clears the view and, if ids are waiting,
 * posts a message that the main-thread handler turns into the next play 300 ms later. The bound
 * data is not used.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedList;
import java.util.List;

public class LiveLottieAnimationViewLayout extends BaseXMLLayout {

    /**
     * Gift ids index this array and giftImagePath directly, so both must keep the same length and
     * order; an id outside 0 to 20 throws ArrayIndexOutOfBoundsException.
     */
    private final String[] giftPath = new String[]{"", "", "", "", "", "", "data_cake.json", "data_cue.json", "", "data_gold_cue.json", "data_diamond.json", "data_birdie.json", "data_love.json", "data_eagle.json", "data_goddess.json", "data_fireworks.json", "data_hole.json",
            "data_ferrari.json", "data_president_cup.json", "data_yacht.json", "data_slam.json"};
    private final String[] giftImagePath = new String[]{"", "", "", "", "", "", "images_cake", "images_cue", "", "images_gold_cue", "images_diamond", "images_birdie", "images_love", "images_eagle", "images_goddess", "images_fireworks", "images_hole", "images_ferrari",
            "images_president_cup", "images_yacht", "images_slam"};

    LottieAnimationView animationView;

    /**
     * FIFO of gift ids waiting for the running animation to end.
     */
    private final List<Integer> listGiftid = new LinkedList<>();

    /**
     * Runs on the main looper, so each queued play starts on the UI thread. It plays the head id
     * and then removes it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (!listGiftid.isEmpty()) {
                    PlayGiftAnimator(listGiftid.get(0));
                    listGiftid.remove(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void updateViewWithData() {

    }

    public LottieAnimationView getAnimationView() {
        return animationView;
    }

    public void setAnimationView(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public LiveLottieAnimationViewLayout(Context context) {
        super(context);
    }

    public LiveLottieAnimationViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveLottieAnimationViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_lottieview;
    }

    @Override
    protected void findViewById(View contentView) {

        animationView = (LottieAnimationView) contentView.findViewById(R.id.animation_view);

    }

    @Override
    protected void initView() {
        // Sized to the full screen width and height so the animation covers the display.
        animationView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)));
    }


    public void PlayGiftAnimator(int giftid) {
        // Example: gifts 7, 10 and 11 arrive together. 7 plays, and 10 and 11 are queued; 300 ms
        // after 7 ends, 10 plays, then 11 follows in the same way.
        if (!animationView.isAnimating()) {
            animationView.setVisibility(VISIBLE);
            animationView.setAnimation(giftPath[giftid]);
            animationView.setImageAssetsFolder(giftImagePath[giftid]);
            animationView.playAnimation();
            // Listeners from earlier plays are removed first, so only one fires at the end.
            animationView.removeAllUpdateListeners();
            animationView.addAnimatorUpdateListener(animation -> {
                // Only the final frame, fraction 1.0, ends a play and starts the next queued gift.
                if (animation.getAnimatedFraction() == 1.0) {
                    animationView.setVisibility(GONE);
                    animationView.setImageDrawable(null);
                    animationView.clearAnimation();
                    if (!listGiftid.isEmpty()) {
                        // Posted only when ids are waiting, so an empty queue lets the chain stop.
                        handler.sendEmptyMessageDelayed(0, 300);
                    }
                }
            });
        } else {
            //将这一过程动画添加到集合，循环添加
            listGiftid.add(giftid);
        }

    }

}
