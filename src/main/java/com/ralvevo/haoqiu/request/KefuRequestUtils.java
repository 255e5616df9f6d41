/*
 * Runs one background request for customer-service data and hands the result to a listener, with a
 * loading dialog shown meanwhile. run gives a task type to a BaseConnectionTask that has this
 * object as its listener. This class implements doDataConnection to make the client call,
 * doProcessData to pass the result on, and afterProcess and doProcessError to dismiss the dialog.
 * The context must be an Activity, because the constructor casts it.
 */
package com.ralvevo.haoqiu.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import cn.com.valralia.tf.kefu.KeFuObject;
import cn.com.valralia.tf.kefu.KefuIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 请求客服信息的utils
 */
public class KefuRequestUtils implements IDataConnectListener {

    /**
     * Task ID shared by getKefuResult and by the switches in doDataConnection and doProcessData.
     */
    private static final int GET_KEFU_RESULT = 3566;

    private Context context;
    protected Dialog loadingDialog;
    protected BaseConnectionTask mConnectionTask;
    private OnRequestResultListener onRequestResultListener;

    public KefuRequestUtils(Context context,OnRequestResultListener onRequestResultListener){
        this.context = context;
        this.onRequestResultListener = onRequestResultListener;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        // Throws ClassCastException unless context is an Activity.
        mConnectionTask.setContext((Activity)context);
    }


    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static KefuRequestUtils getInstance(Context context,OnRequestResultListener onRequestResultListener){
        return new KefuRequestUtils(context,onRequestResultListener);
    }

    public void getKefuResult(){
        run(GET_KEFU_RESULT);
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        switch (taskId){
            case GET_KEFU_RESULT:
                KefuIServices.Iface IServices = ShowUtil.getTFKefuCenterInstance().client();
                // Calls getKefuResult on the service client, passing the header bean that ShowUtil
                // builds for this context.
                return IServices.getKefuResult(ShowUtil.getHeadBean(context, null));
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        switch (taskId){
            case GET_KEFU_RESULT:
                // The result is read from params[1]; a null result ends here without calling the
                // listener.
                KeFuObject kefuObject=(KeFuObject)params[1];
                if (kefuObject==null){
                    return;
                }
                onRequestResultListener.onResult(kefuObject);
                break;
        }
    }

    @Override
    public void afterProcess(int taskId, Object... params) {
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int taskId, String response) {
        dismissLoadingDialog();
        ToastUtil.show(context, response);
    }

    public interface OnRequestResultListener {
        void onResult(Object o);
    }


    /**
     * Shows the dialog, then returns early if the task is already connecting, so one instance runs
     * one request at a time; synchronized stops two callers from both passing that check.
     */
    public  synchronized void run(int taskType) {
        showLoadingDialog();
        if(mConnectionTask != null){
            if(mConnectionTask.isConnection()){
                return;
            }else{
                mConnectionTask.setConnectionType(taskType,context);
                mConnectionTask.connection();
            }
        }
    }

    /**
     * Same as run(int), but forwards params to connection.
     */
    public  synchronized void run(int taskType, Object... params) {
        showLoadingDialog();
        if(mConnectionTask != null){
            if(mConnectionTask.isConnection()){
                return;
            }else{
                mConnectionTask.setConnectionType(taskType,context);
                mConnectionTask.connection(params);
            }
        }
    }

    /**
     * Creates the dialog once and reuses it; dimAmount 0 turns off the background dimming behind
     * it, and show is skipped when it is already visible.
     */
    public Dialog showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.layout_progressbar);
            Window dialogWindow = loadingDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.dimAmount = 0f;
            dialogWindow.setAttributes(params);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
