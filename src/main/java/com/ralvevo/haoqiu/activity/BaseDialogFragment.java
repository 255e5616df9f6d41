/*
 * Abstract base for dialog fragments that run background requests through a BaseConnectionTask,
 * with the same listener callbacks, run overloads and loading helpers as the fragment base. The
 * task is built in onAttach with the host activity as context and torn down in onDestroyView, so
 * run does nothing once the view is gone. afterProcess here leaves the local loading dialog open,
 * so subclasses must close it themselves. It can also find the visible fragment of a BaseActivity
 * host and lock the dialog against back-key and outside-touch dismissal.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;
import java.util.Objects;

/**
 * DialogFragment基类
 *
 */
public abstract class BaseDialogFragment extends DialogFragment implements IDataConnectListener {
    /**
     * Log tag under which onAttach records the attaching dialog fragment's class name.
     */
    private final static String NOW_DIALOG_FRAGMENG = "NOW_DIALOG_FRAGMENG";
    /**
     * 数据处理类
     */
    protected BaseConnectionTask mConnectionTask;
    /**
     * Static and shared by all instances; set in onActivityCreated.
     */
    protected static HaoQiuApplication app;
    protected Dialog loadingDialog;
    /**
     * mContext and activity both hold the host activity, both set in onAttach.
     */
    public Context mContext;
    public FragmentActivity activity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {//得到宿主activity
        GLog.d("Fragment", "onAttach");
        super.onAttach(context);//must be first
        mContext = getActivity();
        activity = getActivity();
        GLog.i(NOW_DIALOG_FRAGMENG, this.getClass().getName());
        // 初始化数据处理类
        mConnectionTask = new BaseConnectionTask();
        // The task reports back to this fragment and uses the host as its context.
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Throws when no activity is attached, since requireNonNull rejects null.
        app = (HaoQiuApplication) Objects.requireNonNull(getActivity()).getApplication();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * @see {@link com.ralvevo.haoqiu.data.IDataConnectListener#doDataConnection(int, Object...)}
     */
    public Object doDataConnection(int connType, Object... params) throws Exception {
        return null;
    }

    /**
     * @see {@link IDataConnectListener#doProcessData(int, Object...)}
     */
    public void doProcessData(int completeType, Object... result) {

    }

    /**
     * @see {@link IDataConnectListener#doProcessError(int, String)}
     */
    public void doProcessError(int errType, String errInfo) {


    }

    /**
     * @see {@link IDataConnectListener#afterProcess(int, Object...)}
     */
    public void afterProcess(int connType, Object... result) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown happens in onDestroyView rather than onDestroy, so later run calls are no-ops.
        // The listener is cleared before disconnecting.
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
        // Closes the shared DialogManager dialog but not the local loadingDialog.
        DialogManager.dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Dialog showLoadingDialog(){
        if (loadingDialog == null){
            // Must be called after onAttach, which sets mContext.
            loadingDialog = new Dialog(mContext, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.layout_progressbar);
            Window dialogWindow = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
            // A dim amount of 0 keeps the content behind the dialog undimmed.
            lp.dimAmount = 0f;
            dialogWindow.setAttributes(lp);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        return loadingDialog;
    }

    public void dismissLoadingDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 动画有加载应该停止加载时使用此方法 显示或者隐藏进度条
     *
     * @param show
     *            是否显示
     */
    protected void showProgressBar(boolean show) {
        showProgressBar(show, "");
    }

    /**
     * 动画有加载应该停止加载时使用此方法 显示或者隐藏进度条，带msg显示
     *
     * @param show
     *            是否显示
     * @param msg
     *            显示的文字
     */
    protected void showProgressBar(boolean show, String msg) {
        // Uses DialogManager's shared dialog, which is separate from loadingDialog.
        if (show) {
            DialogManager.showLoadingDialogWithMessage(msg);
        } else {
            DialogManager.dismissLoadingDialog();
        }
    }

    /**
     * Scans the host's support fragments in list order and returns the first visible one, skipping
     * null entries and EmojiconsFragment. Returns null when the host is not a BaseActivity, has no
     * fragments, or has none visible.
     */
    public  Fragment getVisibleFragment(){
        if(mContext != null && mContext instanceof BaseActivity)
        {
            // This local shadows the activity field within the method.
            BaseActivity activity = (BaseActivity)mContext;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if(fragments.isEmpty()){
                return null;
            }
            for(Fragment fragment : fragments){
                if(fragment == null)
                    continue;
                if(fragment instanceof EmojiconsFragment) {
                    continue;
                }
                if(fragment.isVisible()){
                    return fragment;
                }
            }
        }
        return null;
    }

    protected void setProgressBarProgress() {

    }

    /**
     * 动画有加载应该停止加载时使用此方法 显示或者隐藏进度条
     *
     * @param rid
     *            R.string. 中的string id
     */
    protected void showProgressBar(int rid) {
        showProgressBar(true, getString(rid));
    }

    /**
     * 判断进度条是否在显示
     *
     * @return
     */
    protected boolean progressBarIsShowing() {
        try {
            // An exception while checking counts as not showing.
            return DialogManager.isLoadingShow();
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    protected void showToast(String text) {
        ToastUtil.show(text);
    }

    /**
     * Skipped without error when the task is gone or already connecting; the check and the start
     * run under this fragment's lock.
     */
    public synchronized void run(int command) {
        if (mConnectionTask != null && !mConnectionTask.isConnection()) {
            mConnectionTask.setConnectionType(command, Objects.requireNonNull(getActivity()));
            mConnectionTask.connection();
        }
    }

    public synchronized void run(int command, int param) {
        if (mConnectionTask != null) {
            if (!mConnectionTask.isConnection()) {
                mConnectionTask.setConnectionType(command, Objects.requireNonNull(getActivity()));
                mConnectionTask.connection(param);
            }
        }
    }


    /**
     * Replaces the task with a fresh one, clearing the old task's listener and disconnecting it
     * first.
     */
    public void againWork() {
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(mContext);
    }

    /**
     * 设置物理键监听
     */
    public void OnKeyListener() {
        // Requires the dialog to exist already, because getDialog is dereferenced directly.
        this.getDialog().setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> {
            // Consuming every back-key event blocks dismissal by the back key; other keys return
            // false and get default handling.
            if (i == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false; //默认返回 false
            }
        });

    }


}
