/*
 * Fragment base that owns one BaseConnectionTask, registers itself as the task's listener, and
 * starts requests through the run overloads. It manages two loading indicators: a per-fragment
 * Dialog built on first use, and the shared one behind DialogManager. onAttach creates the task,
 * run sets its type and starts it unless a request is already in flight, and results come back to
 * the overridable hooks, with afterProcess closing the fragment's own dialog. onDestroy and
 * againWork detach the listener before disconnecting, so a dropped task cannot call back into this
 * fragment.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Objects;

public class BaseFragment extends Fragment implements IDataConnectListener {


	public FragmentActivity activity = null;
	private static final String NOW_FRAGMENG = "NOW_FRAGMENG";

	/**
	 * Static, so every fragment instance shares the application reference set in
	 * onActivityCreated; it stays null until the first fragment reaches that callback.
	 */
	protected static HaoQiuApplication app;
	private Dialog loadingDialog;
	protected BaseConnectionTask mConnectionTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GLog.d("BaseActivity","------------------"+getClass().getSimpleName()+"------------------");
	}

	@Override
	public void onAttach(Context context) {
		GLog.i("Fragment", "onAttach");
		super.onAttach(context);
		activity = getActivity();
		GLog.i(NOW_FRAGMENG, getClass().getName());
		// A fresh task is created on each attach, and its context is the host activity captured
		// just above, so that assignment has to come first.
		mConnectionTask = new BaseConnectionTask();
		mConnectionTask.setConnectionListener(this);
		mConnectionTask.setContext(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		app = (HaoQiuApplication) Objects.requireNonNull(getActivity()).getApplication();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Returns no result by default; subclasses override this and the two hooks below, switching on
	 * connectionType.
	 */
	@Override
	public Object doDataConnection(int connectionType, Object... params) throws Exception {
		return null;
	}

	@Override
	public void doProcessData(int connectionType, Object... values) {

	}

	@Override
	public void doProcessError(int connectionType, String errorMsg) {

	}

	@Override
	public void afterProcess(int connectionType, Object... values) {
		dismissLoadingDialog();
	}

	/**
	 * A request is dropped, not queued, while the task is still connecting; requireNonNull throws
	 * if the fragment is no longer attached to an activity.
	 */
	public synchronized void run(int connectionType) {
		if (mConnectionTask != null && !mConnectionTask.isConnection()) {
			mConnectionTask.setConnectionType(connectionType, Objects.requireNonNull(getActivity()));
			mConnectionTask.connection();
		}
	}

	/**
	 * 网络调用线程方法
	 * @param connectionType	请求的ID
	 * @param value	请求参数
	 */
	public synchronized void run(int connectionType, int value) {
		if (mConnectionTask != null) {
			if (mConnectionTask.isConnection()) {

				return;
			}

			mConnectionTask.setConnectionType(connectionType, Objects.requireNonNull(getActivity()));
			// The int is boxed, so the task receives it as its single parameter.
			mConnectionTask.connection(Integer.valueOf(value));
		}
	}

	public synchronized void run(int connectionType, Object... parames) {
		if (mConnectionTask != null) {
			if (mConnectionTask.isConnection()) {
				return;
			}
			mConnectionTask.setConnectionType(connectionType, Objects.requireNonNull(getActivity()));
			mConnectionTask.connection(parames);
		}
	}

	@Override
	public void onDestroy() {
		if (mConnectionTask != null) {
			// Clearing the listener first keeps a late result from reaching a destroyed fragment.
			mConnectionTask.setConnectionListener(null);
			mConnectionTask.disConnection();
			mConnectionTask = null;
		}
		// Only the DialogManager indicator is closed here; the per-fragment loadingDialog is
		// closed through dismissLoadingDialog.
		DialogManager.dismissLoadingDialog();
		super.onDestroy();
	}

	/**
	 * Returns null before onAttach; otherwise it builds the dialog once, reuses it, and shows it
	 * only if it is not already visible.
	 */
	public Dialog showLoadingDialog() {
		if (activity == null)
			return null;
		if (loadingDialog == null) {
			loadingDialog = new Dialog(activity, R.style.LodingDialog);
			loadingDialog.setContentView(R.layout.layout_progressbar);
			Window window = loadingDialog.getWindow();
			WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
			// A dim of 0 leaves the screen behind the spinner undarkened.
			params.dimAmount = 0.0f;
			window.setAttributes(params);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		return loadingDialog;
	}

	public void setDialogCancelEnable(boolean cancelable) {
		if (loadingDialog != null) {
			loadingDialog.setCancelable(cancelable);
		}
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected void setProgressBarProgress() {
	}

	protected void showProgressBar(boolean visable) {
		showProgressBar(visable,"");
	}

	protected void showProgressBar(boolean visible, String msg){
		if (visible) {
			DialogManager.showLoadingDialogWithMessage(msg);
		} else {
			DialogManager.dismissLoadingDialog();
		}
	}

	protected void showProgressBar(int stringResourceId) {
		showProgressBar(true, getString(stringResourceId));
	}

	/**
	 * Any exception from DialogManager is treated as not showing.
	 */
	protected boolean progressBarIsShowing() {
		try {
			return DialogManager.isLoadingShow();
		} catch (Exception e) {
			return false;
		}
	}

	protected void showToast(String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Replaces the task with a new one, so a connection stuck in progress no longer blocks the run
	 * overloads.
	 */
	public void againWork() {
		if (mConnectionTask != null) {
			mConnectionTask.setConnectionListener(null);
			mConnectionTask.disConnection();
			mConnectionTask = null;
		}
		mConnectionTask = new BaseConnectionTask();
		mConnectionTask.setConnectionListener(this);
		mConnectionTask.setContext(activity);
	}

	private void setOverallFontSize() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

}
