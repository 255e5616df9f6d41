/*
 * Shows comment bubbles that slide from the right edge until they are past the left edge. add
 * inflates and binds one view per comment and queues it. Once the size is known, startPlay starts
 * a loop on a background HandlerThread that takes one queued view every 5200 ms and hands it to
 * the main thread. showDanmu places the view at a top position and animates its left margin across
 * the width over 5000 ms, then removes it and frees the position it held. mViews is shared by the
 * calling thread and the background thread and is locked around every access.
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.live.model.Danmu;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 弹幕View
 *
 */
public class DanmuView extends FrameLayout {

    /**
     * This is one view's crossing time. The poll interval below is 200 ms longer, so a view's
     * animation is normally over before the next view is taken.
     */
    private final static long DEFAULT_ANIM_DURATION = 5000;
    /**
     * Handler询问弹幕队列的时间
     */
    private final static long DEFAULT_QUERY_DURATION = DEFAULT_ANIM_DURATION + 200;
    private static final String TAG = "DanmuView";

    /**
     * Views waiting to be shown, oldest first, guarded by synchronizing on the list itself.
     */
    private LinkedList<View> mViews = new LinkedList<>();
    private Handler mQueryHandler;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private int mWidth;
    private int mHeight;
    /**
     * Set true when the first view is shown and never cleared, so later startPlay calls don't
     * start a second polling loop.
     */
    private boolean isQuerying;
    /**
     * When true, each view uses the mTopGravity position instead of a random row.
     */
    private boolean TopDirectionFixed;

    private int mTopGravity = Gravity.CENTER_VERTICAL;
    private int linesCount;

    /**
     * Top margins of rows that currently hold a moving view. Only the main thread touches this
     * set, in showDanmu and in its animation-end callback.
     */
    private Set<Integer> existMarginValues = new HashSet<>();
    private int range = 10;//相当于行间距

    private OnDanMuClickListener mOnDanMuClickListener;

    public DanmuView(Context context) {
        this(context, null);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HandlerThread handlerThread = new HandlerThread("query");
        handlerThread.start();
        // handleMessage reposts itself every time, so polling goes on even with an empty queue
        // until the view is detached.
        mQueryHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                View danmuView;
                synchronized (mViews) {
                    danmuView = mViews.poll();
                }
                if (danmuView != null) {
                    mUIHandler.post(() -> showDanmu(danmuView));
                }
                sendEmptyMessageDelayed(0, DEFAULT_QUERY_DURATION);
            }
        };
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are dropped first, then the looper quits, which stops the polling loop
        // and ends the background thread.
        mQueryHandler.removeCallbacksAndMessages(null);
        mQueryHandler.getLooper().quitSafely();
    }

    /**
     * An explicit size takes priority over the measured one, and zero means the size is measured
     * on layout.
     */
    public void setHeight(int height) {
        mHeight = height;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTopGravity(int topGravity) {
        mTopGravity = topGravity;
    }


    public void add(List<Danmu> danmus) {
        for (int index = 0; index < danmus.size(); index++) {
            addDanmuToQueue(danmus.get(index));
        }
    }

    public void add(Danmu danmu) {
        addDanmuToQueue(danmu);
    }

    private void addDanmuToQueue(Danmu danmu) {
        if (danmu != null) {
            View view = View.inflate(getContext(), R.layout.layout_danmu, null);
            TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
            TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
            HeadImageLayout ll_header = (HeadImageLayout) view.findViewById(R.id.ll_header);
            // Tapping the avatar reports the comment this view was built from.
            ll_header.setOnClickListener(view1 -> {
                if (mOnDanMuClickListener != null) {
                    mOnDanMuClickListener.OnDanMuClick(danmu);
                }
            });
            LinearLayout ll_grade = (LinearLayout) view.findViewById(R.id.ll_grade);
            TextView tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            tv_grade.setText(String.valueOf(danmu.getUserLevel()));
            LiveBackgroundManager.initBackground(ll_grade,danmu.getUserLevel());

            ll_header.setHeadData(danmu.getUserHeadData());
            ll_header.setBorderWidth(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_3px));
            tv_username.setText(danmu.getUserName());
            tv_info.setText(danmu.getInfo());
            // measure(0, 0) uses UNSPECIFIED specs, which give the view's natural size. showDanmu
            // uses that size for the layout size, the animation end point and the row count.
            view.measure(0, 0);
            synchronized (mViews) {
                mViews.offerLast(view);
            }
        }
    }


    /**
     * If either size is still zero, this waits for the first global layout and fills in the
     * missing size as the view's size minus padding. Only then does it send the first poll, after
     * 500 ms.
     */
    public void startPlay(boolean fixed) {
        TopDirectionFixed = fixed;
        if (mWidth == 0 || mHeight == 0) {
            //保证所有的view计算其宽和高之后再显示弹幕
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mWidth == 0) {
                        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    }
                    if (mHeight == 0) {
                        mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                    }
                    if (!isQuerying) {
                        mQueryHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            });
        } else {
            if (!isQuerying) {
                mQueryHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    private void showDanmu(View view) {
        // The view is made visible again here because each animation end sets the whole view to
        // GONE.
        this.setVisibility(VISIBLE);
        isQuerying = true;
        GLog.d(TAG, "mWidth:" + mWidth + " mHeight:" + mHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
        // The view starts just past the right edge and is animated to minus its width, so it
        // leaves fully at the left.
        layoutParams.leftMargin = mWidth;
        if (TopDirectionFixed) {
            layoutParams.gravity = mTopGravity | Gravity.LEFT;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.topMargin = getRandomTopMargin(view);
        }
        view.setLayoutParams(layoutParams);
        // The top margin is stored as the tag so the end callback can free that row. In fixed mode
        // the margin is 0 and no row was reserved.
        view.setTag(layoutParams.topMargin);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mWidth, -view.getMeasuredWidth());
        valueAnimator.addUpdateListener(animation -> {
            layoutParams.leftMargin = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        addView(view);
        valueAnimator.setDuration(DEFAULT_ANIM_DURATION);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.clearAnimation();
                existMarginValues.remove(view.getTag());
                removeView(view);
                animation.cancel();
                DanmuView.this.setVisibility(GONE);
            }
        });
    }


    /**
     * Splits the height into rows of the view's height (at least one) and picks a random row whose
     * margin isn't in use. When every row is taken, a random row is reused. For example, height
     * 300 with view height 60 gives 5 rows with margins 10, 60, 120, 180 and 240.
     */
    private int getRandomTopMargin(View view) {
        linesCount = mHeight / view.getMeasuredHeight();
        if (linesCount <= 1) {
            linesCount = 1;
        }
        GLog.d(TAG, "linesCount:" + linesCount);
        int marginValue;
        boolean hasFree = false;
        for (int line = 0; line < linesCount; line++) {
            if (!existMarginValues.contains(marginForLine(line, view))) {
                hasFree = true;
                break;
            }
        }
        // Retries until a margin not in use is found; if every row is taken, a used one is accepted.
        do {
            marginValue = marginForLine((int) (Math.random() * linesCount), view);
        } while (hasFree && existMarginValues.contains(marginValue));
        existMarginValues.add(marginValue);
        GLog.d(TAG, "marginValue:" + marginValue);
        return marginValue;
    }

    /**
     * The margin is the row index times the row spacing. If the view would overflow, the margin is
     * pulled up so the view ends range pixels above the bottom. A margin of zero becomes range.
     * When the height is less than the view's height, the clamp gives a negative margin.
     */
    private int marginForLine(int line, View view) {
        int marginValue = line * (mHeight / linesCount);
        if (marginValue > mHeight - view.getMeasuredHeight()) {
            marginValue = mHeight - view.getMeasuredHeight() - range;
        }
        if (marginValue == 0) {
            marginValue = range;
        }
        return marginValue;
    }

    public void setOnDanMuClickListener(OnDanMuClickListener onDanMuClickListener) {
        // A null listener is ignored, so a listener that has been set can't be cleared here.
        if (onDanMuClickListener != null) {
            mOnDanMuClickListener = onDanMuClickListener;
        }
    }

    public interface OnDanMuClickListener {
        void OnDanMuClick(Danmu danmu);
    }
}
