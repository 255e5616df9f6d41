/*
 * A FrameLayout that reads max width, elevation and inline action width from styled attributes,
 * inflates a message view and a progress bar into itself, and runs a simulated progress animation
 * on a main-looper Handler. statr resets the bar to 0 and starts fastProgressRunnable, which adds
 * random steps every 100 ms until progress passes 70. It then hands over to slowProgressRunnable,
 * which creeps up until progress reaches 98. progress(s, listener) stops both runnables, sets a
 * status message (and fills the bar for s == 0), and calls the listener 400 ms later.
 * Layout-change and attach or detach events are forwarded to optional package-private listeners.
 */
package com.ralvevo.haoqiu.widget.top_status_bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;

import java.util.Random;

public class SnackbarLayout extends FrameLayout {

    private TextView mMessageView;
    private ProgressBar progressBar;

    /**
     * Set to -1 when the attribute is absent.
     */
    private int mMaxWidth;
    private int mMaxInlineActionWidth;

    private OnLayoutChangeListener mOnLayoutChangeListener;
    private OnAttachStateChangeListener mOnAttachStateChangeListener;

    public SnackbarLayout(Context context) {
        this(context, null);
    }

    public SnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout);
        // styleable indices: 0 = max width, 1 = elevation, 2 = max inline action width
        mMaxWidth = typedArray.getDimensionPixelSize(0, -1);
        mMaxInlineActionWidth = typedArray.getDimensionPixelSize(2, -1);

        // Elevation is applied only when the attribute is set, so the view otherwise keeps its
        // default elevation.
        if (typedArray.hasValue(1)) {
            ViewCompat.setElevation(this, typedArray.getDimensionPixelSize(
                        1, 0));
        }
        // The TypedArray is recycled only after all three indices have been read.
        typedArray.recycle();
        // A clickable view consumes touch events, so taps do not fall through to views underneath.
        setClickable(true);

        LayoutInflater.from(context).inflate(R.layout.view_tsnackbar_layout_include_custom, this);
        // A polite live region lets accessibility services announce message text changes.
        ViewCompat.setAccessibilityLiveRegion(this,
                ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        ViewCompat.setImportantForAccessibility(this,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Created here, and the one-argument constructor delegates to this one, so every instance
        // has a handler. Posting to the main looper keeps all progress updates on the UI thread.
        handler =new Handler(Looper.getMainLooper());
    }
    /**
     * The last computed progress, shared by both runnables.
     */
    private int pro = 0;
    Runnable slowProgressRunnable=new Runnable() {
        @Override
        public void run() {
            // Adds 0 to 2 each 100 ms. Example: 96 + 2 = 98 stops the loop, while 96 + 1 = 97
            // schedules another step.
            pro=progressBar.getProgress()+new Random().nextInt(3);
            progressBar.setProgress(pro);
            if (pro < 98){
                handler.postDelayed(slowProgressRunnable,100);
            }
        }
    };
    Runnable fastProgressRunnable=new Runnable() {
        @Override
        public void run() {
            // The fast phase adds 0 to 19 every 100 ms; past 70 it hands over to slowProgressRunnable, so the
            // finish callback here only fires if a single step moves from 70 or below to 100 or
            // more, which cannot happen with this step size.
            pro=progressBar.getProgress()+new Random().nextInt(20);
            progressBar.setProgress(pro);
            // Example: from 60 a step of 15 gives 75, so the slow runnable takes over in 100 ms
            // and any pending fast step is cancelled.
            if (pro > 70){
                handler.postDelayed(slowProgressRunnable,100);
                handler.removeCallbacks(fastProgressRunnable);
            }else{
                if (pro < 100) {
                    handler.postDelayed(fastProgressRunnable, 100);
                }else {
                    if (mOnProgressFinsh!=null){
                        mOnProgressFinsh.finsh();
                    }
                }
            }
        }
    };
    /**
     * Replaces only top and bottom padding. It keeps start and end padding when the view uses
     * relative padding, so right-to-left layouts keep their side insets.
     */
    private static void updateTopBottomPadding(View view, int topPadding, int bottomPadding) {
        if (ViewCompat.isPaddingRelative(view)) {
            ViewCompat.setPaddingRelative(view,
                    ViewCompat.getPaddingStart(view),
                    topPadding,
                    ViewCompat.getPaddingEnd(view),
                    bottomPadding);
        } else {
            view.setPadding(view.getPaddingLeft(), topPadding,
                    view.getPaddingRight(), bottomPadding);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These fields are set only here, so statr, progress and updateViewsWithinLayout need the
        // view to have been inflated from XML.
        mMessageView = (TextView) findViewById(R.id.status_public);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }
    private Handler handler;
    TextView getMessageView() {
        return mMessageView;
    }

    /**
     * Stores the callback that the fast runnable would invoke, then restarts the animation from 0
     * on the next handler turn.
     */
    public void statr(OnProgressFinsh finsh) {
        this.mOnProgressFinsh = finsh;
        progressBar.setProgress(0);
        handler.post(fastProgressRunnable);
    }

    /**
     * s == 0 completes the bar and shows the first message, s == 1 stops the bar where it is and
     * shows the second message, and any other value does nothing. The view updates run through
     * post() on the view's queue, while the listener is scheduled separately on the handler to
     * fire 400 ms later.
     */
    public void progress(int s, final OnProgressFinsh listener) {
        if (s==0){
            post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(fastProgressRunnable);
                    handler.removeCallbacks(slowProgressRunnable);
                    progressBar.setProgress(100);
                    getMessageView().setText(HaoQiuApplication.app.getString(R.string.text_status_public_1));
                }
            });

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.finsh();
                    }
                }
            },400);
        }else
        if (s==1){
            post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(fastProgressRunnable);
                    handler.removeCallbacks(slowProgressRunnable);
                    getMessageView().setText(HaoQiuApplication.app.getString(R.string.text_status_public_2));
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.finsh();
                    }
                }
            },400);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Forwarded only when the bounds actually changed.
        if (changed && mOnLayoutChangeListener != null) {
            mOnLayoutChangeListener.onLayoutChange(this, l, t, r, b);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.onViewAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.onViewDetachedFromWindow(this);
        }
    }

    void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        mOnLayoutChangeListener = listener;
    }

    void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        mOnAttachStateChangeListener = listener;
    }

    interface OnLayoutChangeListener {
        void onLayoutChange(View view, int left, int top, int right, int bottom);
    }

    interface OnAttachStateChangeListener {
        void onViewAttachedToWindow(View v);
        void onViewDetachedFromWindow(View v);
    }
    /**
     * Returns true only when the message view's top or bottom padding differed and was rewritten.
     */
    private boolean updateViewsWithinLayout(int topPadding, int bottomPadding) {
        boolean updated = false;
        if (mMessageView.getPaddingTop() != topPadding
                || mMessageView.getPaddingBottom() != bottomPadding) {
            updateTopBottomPadding(mMessageView, topPadding, bottomPadding);
            updated = true;
        }
        return updated;
    }

    /**
     * Set by statr and read only by the fast runnable.
     */
    OnProgressFinsh mOnProgressFinsh;

    interface OnProgressFinsh {
       void finsh();
    }
}
