/*
 * A ViewFlipper that cycles through its child views on its flip interval, sliding them in and out
 * bottom-to-top or top-to-bottom. The flip interval, animation duration and style mode come from
 * XML attributes at construction. Callers supply either ready views through setViews or a headline
 * list through setDataLayout. setDataLayout packs two headlines per page, returns to the first
 * page with animations off, restarts flipping and then puts the animations back for later flips.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.valralia.tf.HeadLineBean;

import com.quaroto.golfbaselibrary.R;

import java.util.List;

/**
 * 仿头条新闻列表向上滚动的view
 */
public class UPMarqueeView extends ViewFlipper {

    private final boolean isSetAnimDuration = false;
    /**
     * init replaces this with the XML value or its default, and setAnimation applies it to both
     * animations.
     */
    private int animDuration = 800;
    Animation animIn;
    Animation animOut;
    /**
     * Chooses the animation pair in setAnimation. Any value other than b2t or t2b leaves the
     * flipper without animations.
     */
    private String styleMode = "b2t";
    private Context mContext;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads flip interval (default 3000 ms), animation duration (default 500 ms) and style mode. A
     * missing style attribute keeps the default style mode "b2t".
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // Attributes are read by position within the styleable array: index 1 is the interval, 0
        // the duration and 2 the mode.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UPMarqueeView);
        int interval = a.getInt(1, 3000);
        animDuration = a.getInt(0, 500);
        String mode = a.getString(2);
        if (mode != null) {
            styleMode = mode;
        }
        setFlipInterval(interval);
        a.recycle();
    }

    /**
     * Loads the in/out animation pair once and caches it in animIn and animOut. Later calls only
     * reattach the cached pair, which setNoAmin may have cleared, so changing styleMode after the
     * first load has no effect.
     */
    private void setAnimation() {

        if (animIn == null) {
            if (styleMode.equals("b2t")) {
                animIn = AnimationUtils.loadAnimation(mContext, com.ralvevo.haoqiu.R.anim.anim_marquee_b2t_in);
                animIn.setDuration(animDuration);
                setInAnimation(animIn);
                animOut = AnimationUtils.loadAnimation(mContext, com.ralvevo.haoqiu.R.anim.anim_marquee_b2t_out);
                animOut.setDuration(animDuration);
                setOutAnimation(animOut);
            } else if (styleMode.equals("t2b")) {
                animIn = AnimationUtils.loadAnimation(mContext, com.ralvevo.haoqiu.R.anim.anim_marquee_t2b_in);
                animIn.setDuration(animDuration);
                setInAnimation(animIn);
                animOut = AnimationUtils.loadAnimation(mContext, com.ralvevo.haoqiu.R.anim.anim_marquee_t2b_out);
                animOut.setDuration(animDuration);
                setOutAnimation(animOut);
            }
        } else {
            setInAnimation(animIn);
            setOutAnimation(animOut);
        }
    }

    private void setNoAmin() {
        setInAnimation(null);
        setOutAnimation(null);
    }

    public void setViews(List<View> views) {
        // Null or empty input leaves the current children and flipping state unchanged.
        if (views == null || views.isEmpty()) return;
        // Flipping is stopped before the children are swapped and started again once all of them
        // are added.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }


    /**
     * Shows the headlines two per page.
     */
    public void setDataLayout(final List<HeadLineBean> datas) {
        if (datas == null || datas.isEmpty()) return;
        // Animations are cleared so that rebuilding the pages and jumping back to page 0 happen
        // without a transition.
        setNoAmin();
        stopFlipping();
        removeAllViews();
        // Number of pages at two headlines each, rounded up: 5 headlines give ceil(2.5) = 3 pages.
        int a = (int) Math.ceil(datas.size() / 2.0f);
        if (getChildCount() < a) {
            setaddView(a - getChildCount());
        } else if (getChildCount() > a) {
            goneChildView(getChildCount(), a);
        }
        int b = 0;
        // Page b holds headlines i and i + 1. With 5 headlines, the third page gets only item 4,
        // and its second row, rl2, is hidden.
        for (int i = 0; i < datas.size(); i += 2) {

            View inflate = getChildAt(b);
            b++;
            TextView tv1 = (TextView) inflate.findViewById(com.ralvevo.haoqiu.R.id.tv1);
            TextView tv2 = (TextView) inflate.findViewById(com.ralvevo.haoqiu.R.id.tv2);
            tv1.setText(datas.get(i).getLinkTitle());

            if (datas.size() > (i + 1)) {
                tv2.setText(datas.get(i + 1).getLinkTitle());
            } else {
                inflate.findViewById(com.ralvevo.haoqiu.R.id.rl2).setVisibility(GONE);
            }
        }
        setDisplayedChild(0);
        // Flipping was stopped above, so this normally starts it at once. setAnimation runs
        // afterwards so the next flip animates.
        setStartAgain();
        setAnimation();
    }

    private void setaddView(int a) {
        for (int i = 0; i < a; i++) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(com.ralvevo.haoqiu.R.layout.item_golf_toutiao, null);
            addView(v);
        }

    }

    private void goneChildView(int a, int b) {
        for (int i = 0; i < (a - b); i++) {
            if (getChildAt(b + i) != null) {
                getChildAt(b + i).setVisibility(GONE);
            }
        }
    }

    public void setStartAgain() {

        if (!isFlipping()) {
            startFlipping();
        } else {

            // When the flipper is already flipping, startFlipping is posted to the main thread
            // after a 300 ms delay instead of being called directly.
            new Handler(Looper.getMainLooper()).postDelayed(this::startFlipping,300);
        }
    }




    /**
     * Replaces all children with a single view and restarts flipping. A null view changes nothing.
     */
    public void setViews(View view) {
        if (view == null) return;
        stopFlipping();
        removeAllViews();
        addView(view);
        startFlipping();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    @Override
    public void onDetachedFromWindow() {
        // An IllegalArgumentException thrown while detaching is caught, and stopFlipping is called
        // instead so automatic flipping ends.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException ex) {
            stopFlipping();
        }
    }
}
