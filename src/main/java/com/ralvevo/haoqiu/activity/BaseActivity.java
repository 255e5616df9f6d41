/*
 * Common base for the app's activities. onCreate registers the activity with AppManager and makes
 * a BaseConnectionTask whose listener and context are this activity. A subclass starts a request
 * with run and receives the work and results through doDataConnection, doProcessData,
 * doProcessError and afterProcess, which are empty here. onDestroy undoes this: it detaches and
 * stops the task, closes the loading dialog and leaves AppManager. The class also holds helpers
 * for the shared loading dialog, toasts, the status bar icon colour and the visible fragment.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.homeupdate.event.FinshStatusCodeEvent;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.AndroidUtils;

import java.util.List;

/**
 * Base of the app's screens: keeps itself in {@link AppManager}, owns one
 * {@link BaseConnectionTask} and is its listener (subclasses override the data callbacks and
 * start requests with run), and shows the loading dialog.
 */
public class BaseActivity extends AppCompatActivity implements IDataConnectListener {

    /** The app is starting; the main screen clears it once it opens. */
    public static boolean isStatOpen = true;

    /**
     * Set to this activity in onCreate and null before then.
     */
    public Context context;
    protected HaoQiuApplication app;
    /**
     * Replaced by againWork and set to null in onDestroy, so run after destroy does nothing.
     */
    protected BaseConnectionTask mConnectionTask;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the concrete subclass name on every creation.
        GLog.d("BaseActivity", "------------------" + getClass().getSimpleName() + "------------------");
        context = this;
        app = (HaoQiuApplication) getApplication();
        AppManager.getAppManager().addActivity(this);
        mConnectionTask = new BaseConnectionTask();
        // The listener is set before any run, so results reach this activity's callbacks.
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(this);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        // Returns null and does nothing unless a subclass overrides it.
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
    }

    /**
     * Starts request connectionType; a call made while a request is still running is dropped.
     */
    public synchronized void run(int connectionType) {
        // Checked under the activity's lock, so two threads cannot both find the task idle and
        // start it.
        if (mConnectionTask != null && !mConnectionTask.isConnection()) {
            mConnectionTask.setConnectionType(connectionType, this);
            mConnectionTask.connection();
        }
    }

    public synchronized void run(int connectionType, Object... params) {
        if (mConnectionTask != null && !mConnectionTask.isConnection()) {
            mConnectionTask.setConnectionType(connectionType, this);
            mConnectionTask.connection(params);
        }
    }

    /**
     * Drops any running request without callbacks and replaces the task, so run() is accepted
     * again at once.
     */
    public void againWork() {
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
        }
        // The new task gets the same wiring as in onCreate.
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(this);
    }

    public Dialog showLoadingDialog() {
        // A finishing activity gets no new or re-shown dialog; the return is null if none was ever
        // built.
        if (isFinishing()) {
            return loadingDialog;
        }
        // built once and reused; dimAmount 0 keeps the screen behind it undimmed
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.layout_progressbar);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.0f;
                window.setAttributes(params);
            }
        }
        // Shown only when hidden, so repeated calls leave one dialog on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void setDialogCancelEnable(boolean cancelable) {
        // Has effect only after showLoadingDialog has built the dialog; an earlier call changes
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /** The device id the server knows this phone by. */
    public String getMyImei() {
        return AndroidUtils.getImeiId(this);
    }

    /** Dark status bar icons (for a light status bar) or light ones. */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // Acts on the given activity's window, not necessarily this one, and keeps every other
        // system UI flag as it was.
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkmode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Whether the back key may close this screen. Screens that can hold the back key (the
     * friends and messages list) override it; here back always closes, so it does nothing.
     */
    public void setFinish(boolean isFinish) {
    }

    /**
     * A login has finished (code 3001: posted by the login screens, and by the home page once it is
     * laid out for a logged-in user). The screens that register on the bus receive it here; one that
     * shows what depends on the login overrides it.
     */
    public void onEventMainThread(FinshStatusCodeEvent event) {
    }

    /** The fragment shown now, or null. */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Returns the first visible fragment in the manager's list order; child fragments nested
        // inside them are not searched.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        if (mConnectionTask != null) {
            // cleared first so a late result cannot call back into a destroyed screen
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
        // The dialog is dismissed before super.onDestroy, while its window still exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Leaves AppManager last, after the task and dialog are released.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
