/*
 * A click listener that is also the data-connection listener for its own request task. Each
 * instance creates a BaseConnectionTask, registers itself as that task's listener and binds it to
 * the context. Subclasses in this package override onClick to start a request through run with a
 * numeric connection type. They override doDataConnection to make the service call for that type,
 * and doProcessData and doProcessError to handle the outcome. showLoadingDialog and
 * dismissLoadingDialog share one lazily built dialog, so a subclass shows it before run and
 * dismisses it in both result callbacks.
 */
package com.ralvevo.haoqiu.activity.adapter.user.onClickListener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;

public class BaseOnClickListener implements View.OnClickListener, IDataConnectListener {
    public int position;
    public Context context;
    public Object data;
    public Dialog loadingDialog;
    public BaseConnectionTask mConnectionTask;
    public OperaDataListener operaDataListener;

    public BaseOnClickListener(Context context, Object data, int position) {
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        // The context is cast to BaseActivity, so constructing this listener with any other
        // Context type throws ClassCastException.
        mConnectionTask.setContext((BaseActivity)context);
        this.position = position;
        this.context = context;
        this.data = data;
    }

    /**
     * This constructor leaves data null and position 0, so it suits subclasses that do not act on
     * a list row.
     */
    public BaseOnClickListener(Context context) {
        this.context = context;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext((BaseActivity)context);
    }

    public void setOperaDataListener(OperaDataListener operaDataListener) {
        this.operaDataListener = operaDataListener;
    }

    @Override
    public void onClick(View view) {

    }

    public void run(int connectionType) {
        // Returns without starting anything while the task reports isConnection(), so a call made
        // in that state is dropped rather than queued.
        if (mConnectionTask.isConnection()) return;
        mConnectionTask.setConnectionType(connectionType, context);
        mConnectionTask.connection();
    }

    public Dialog showLoadingDialog(){
        // The dialog is built once per listener and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.layout_progressbar);

            //控制背景色
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // A dim amount of 0 keeps the screen behind the progress dialog undimmed.
            wl.dimAmount = 0.0f;
            window.setAttributes(wl);
        }
        // The isShowing check lets callers invoke this repeatedly without calling show on an
        // already visible dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog(){
        // The null check lets a result callback dismiss safely even if the dialog was never
        // created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        return null;
    }

    @Override
    public void afterProcess(int connectionType, Object... paramas) {

    }

    @Override
    public void doProcessData(int type, Object... params) {

    }

    @Override
    public void doProcessError(int connectionType, String msg) {

    }

    /**
     * Callback taking an operation type and a data object; it is stored by setOperaDataListener.
     */
    public interface OperaDataListener{
        void onOperaData(int operaType, Object dataOpera);
    }
}
