/*
 * A progress strip the height of the status bar that fills in fixed steps while some work runs,
 * with the system bars hidden meanwhile. start() resets the strip, enters full screen and posts
 * the step runnable on a main-looper handler; the runnable adds 10 each second and stops
 * rescheduling once the value reaches 90. stop(msg) shows the message, cancels the steps and,
 * three seconds later, hides the strip and restores the system bars. The hosting context must be
 * an Activity, since its window is changed directly.
 */
package com.ralvevo.haoqiu.widget.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;

public class HUAZI_ProgressBar extends RelativeLayout {

	private Context mContext;
	private Activity activity;
	private int statusBarHeight;
	private RelativeLayout rl_progressBar;
	private TextView status_public;
	
	private View inflate;
	private ProgressBar progressBar;
	private Handler handler;
	/**
	 * Last value written by the runnable; each step reads the bar's own progress, so a reset to 0
	 * restarts the count.
	 */
	private int pro = 0;
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			rl_progressBar.setVisibility(View.VISIBLE);
			pro = progressBar.getProgress() + 10;
			progressBar.setProgress(pro);
			// From 0 the values run 10, 20, ... 90; at 90 the check fails, so nine steps are shown
			// over about eight seconds.
			if (pro < 90) {//默认最大进度为90
				handler.postDelayed(runnable, 1000);
			}
		}
	};
	

	public HUAZI_ProgressBar(Context context) {
		super(context);
		// The cast throws ClassCastException for a context that is not an Activity, such as an
		// application context.
		this.activity = (Activity)context;
		this.mContext = context;
		initView();
	}

	public HUAZI_ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity)context;
		this.mContext = context;
		initView();
	}

	public HUAZI_ProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (Activity)context;
		this.mContext = context;
		initView();
	}

	private void initView() {
		handler = new Handler(Looper.getMainLooper());
		// Read once here and reused as the strip's height in start().
		statusBarHeight = SystemBarStateUtils.getStatusBarHeight(activity);
		inflate = View.inflate(activity, R.layout.huazi_progressbar_no_status, null);
		addView(inflate);
		rl_progressBar = (RelativeLayout) inflate.findViewById(R.id.rl_progressBar);
		progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
		status_public = (TextView) inflate.findViewById(R.id.status_public);
	}

	public void start() {
		rl_progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight));
		status_public.setText("");
		progressBar.setProgress(0);
		rl_progressBar.setVisibility(View.VISIBLE);
		setStatus(true);
		// post runs the first step on the next looper pass, so the strip shows 10 almost at once.
		handler.post(runnable);
	}

	public void stop(String msg) {
		status_public.setText(msg);
		// Removes the pending step so the count stops where it is before the bar is reset to 0.
		handler.removeCallbacks(runnable);
		progressBar.setProgress(0);
		setStatus(false);
	}

	/**
	 * 设置全屏及状态栏
	 */
	private void setStatus(boolean isFullScreen) {
		if (isFullScreen) {//全屏
			rl_progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			// Devices with a navigation bar get immersive-sticky flags that hide both bars; others
			// only set the window's full-screen and no-limits flags.
			if (SystemBarStateUtils.checkDeviceHasNavigationBar(mContext)) { //带有虚拟按钮的状态栏
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
	                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
	                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
	                // Set the content to appear under the system bars so that the
	                // content doesn't resize when the system bars hide and show.
	                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			} else {//普通手机
				WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				activity.getWindow().setAttributes(attrs);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			}
		} else {
			// The restore waits 3000 ms so the message set in stop() stays visible before the
			// strip is hidden.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					rl_progressBar.setVisibility(View.GONE);
					progressBar.setProgress(0);
					if (SystemBarStateUtils.checkDeviceHasNavigationBar(mContext)) {
						activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); 
					} else {
						//下面两行代码恢复显示状态栏
						WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
						attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
						activity.getWindow().setAttributes(attrs);
						activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					}
				}
			}, 3000);
		}
	}
	
}
