/*
 * Inflates one SnackbarLayout per instance, adds it to the top of the activity's content frame on
 * show() and removes it on dismiss(). Auto-hide is a dismiss task posted to a main-looper Handler,
 * and both show() and dismiss() cancel it first so timers never stack. The publishing flow calls
 * showProgress(), then progressChange(state), whose completion callback dismisses the bar.
 */
package com.ralvevo.haoqiu.widget.top_status_bar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 从页面顶部出现的提示条（发布话题时的“发布中/发布成功/失败”），内容是一个 SnackbarLayout。
 * 时长：LENGTH_INDEFINITE(-2) 一直显示，LENGTH_SHORT(-1)、LENGTH_LONG(0) 到时自动消失。
 */
public class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_MILLIS = 1500;
    private static final long LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final int duration;
    /**
     * Bound to the main looper so the timed dismiss always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks can find and cancel the posted task.
     */
    private final Runnable dismissTask = this::dismiss;

    private TSnackbar(ViewGroup parent, int duration) {
        this.parent = parent;
        this.duration = duration;
        // 从布局生成，SnackbarLayout 才会在 onFinishInflate 里找到自己的子 View
        this.view = (SnackbarLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tsnackbar_layout, parent, false);
    }

    public static TSnackbar make(Activity activity, int resId, int duration) {
        return make(activity, activity.getText(resId), duration);
    }

    public static TSnackbar make(Activity activity, CharSequence text, int duration) {
        // android.R.id.content is a FrameLayout, which is why attach can use FrameLayout params
        // with Gravity.TOP.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        TSnackbar snackbar = new TSnackbar(parent, duration);
        snackbar.setText(text);
        return snackbar;
    }

    public TSnackbar setText(CharSequence text) {
        TextView message = view.getMessageView();
        if (message != null) {
            message.setText(text);
        }
        return this;
    }

    public View getView() {
        return view;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.getBackgroundColor());
        return this;
    }

    /** 显示左/右两侧的转圈图标（iconResId 为 0 时用默认的进度圈）。 */
    public TSnackbar addIconProgressLoading(int iconResId, boolean left, boolean right) {
        View loading = view.findViewById(R.id.tsnackbar_loading);
        // iconResId and which side is requested are not used; the tsnackbar_loading ProgressBar is
        // shown when either flag is true and hidden otherwise.
        if (loading instanceof ProgressBar) {
            loading.setVisibility(left || right ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public void show() {
        attach();
        handler.removeCallbacks(dismissTask);
        if (duration != LENGTH_INDEFINITE) {
            // LENGTH_SHORT waits 1500 ms; LENGTH_LONG, and any other value except
            // LENGTH_INDEFINITE, waits 2750 ms.
            handler.postDelayed(dismissTask, duration == LENGTH_SHORT ? SHORT_MILLIS : LONG_MILLIS);
        }
    }

    /** 显示并让进度条开始走（发布中）。 */
    public void showProgress() {
        show();
        view.statr(null);
    }

    /** 发布结束：0 成功、1 失败，进度条走完后消失。 */
    public void progressChange(int state) {
        // Passes dismiss as the end callback. A bar shown with a finite duration may already be
        // gone by then, which dismiss tolerates.
        view.progress(state, this::dismiss);
    }

    public boolean isShown() {
        // Requires the bar to be both attached and visible in the window.
        return view.getParent() != null && view.isShown();
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        // instanceof is false for a null parent, so dismissing before show, or twice, does
        // nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void attach() {
        // A second show() does not add the view again, since a view can have only one parent; it
        // only restarts the timer.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            parent.addView(view, lp);
        }
    }
}
