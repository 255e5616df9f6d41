/*
 * Shows a bottom sheet of five report reasons and submits the chosen one as a user report against
 * member_id. Tapping a reason stores its text in report_reason and calls run, which starts
 * BaseConnectionTask. The task calls back doDataConnection to send the report, doProcessData to
 * show a thank-you toast, and afterProcess to tear the task down. Because disConnection nulls
 * mConnectionTask, each instance can send at most one report; getInstance builds a fresh instance
 * on every call.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class TopOffRequestUtils implements IDataConnectListener {
    private Context mContext;
    private int member_id;
    protected BaseConnectionTask mConnectionTask;
    private static TopOffRequestUtils instance;
    /**
     * The context must be an Activity, since it is cast for the connection task; the instance
     * registers itself as the task's listener.
     */
    public TopOffRequestUtils(Context context,int member_id){
        this.mContext=context;
        this.member_id=member_id;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext((Activity)context);
    }
    /**
     * Always replaces the static instance with a new object, so an earlier instance is never
     * handed out again.
     */
    public static TopOffRequestUtils getInstance(Context context,int member_id){
            instance= new TopOffRequestUtils(context,member_id);
        return instance;
    }
    private final int USER_REPORT_ADD = 11;
    String report_reason="";
    @Override
    public Object doDataConnection(int requestId, Object... obj) throws Exception {
        switch (requestId) {
            case USER_REPORT_ADD:
                String imeiId = AndroidUtils.getImeiId(mContext);
                GLog.d(report_reason);
                return UserService.addUserReport(imeiId,
                        UserManager.getSessionId(mContext), report_reason,1,member_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestId, Object... obj) {
        switch (requestId) {
            case USER_REPORT_ADD:
                // The Boolean result is read from obj[1]; only true shows the toast, and false
                // gives no feedback.
                Boolean operation=(Boolean)obj[1];
                if (operation){
                    ToastUtil.show(mContext,mContext.getResources().getString(R.string.text_report_successed_thank_supervision));
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestId, String errorText) {

    }

    @Override
    public void afterProcess(int requestId, Object... obj) {
        // Releasing the task here means later run calls find it null and do nothing.
        switch (requestId) {
            case USER_REPORT_ADD:
                disConnection();
                break;
        }
    }
    public void showReportDialog(){
        BottomDialog.Builder builder = new BottomDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.user_report, null);
        builder.setContentView(view);
        BottomDialog  myDialog=builder.create();
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        // The dialog spans the full screen width and slides in with AnimationPreview; gravity is
        // set on the window after show.
        params.width = ScreenUtils.getScreenWidth(mContext);
        myDialog.getWindow().setAttributes(params);
        myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        myDialog.show();
        window.setGravity(Gravity.BOTTOM);
        TextView reason1=(TextView)view.findViewById(R.id.tv_reason1);
        TextView reason2=(TextView)view.findViewById(R.id.tv_reason2);
        TextView reason3=(TextView)view.findViewById(R.id.tv_reason3);
        TextView reason4=(TextView)view.findViewById(R.id.tv_reason4);
        TextView reason5=(TextView)view.findViewById(R.id.tv_reason5);
        TextView tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
        reason1.setText(mContext.getResources().getString(R.string.text_report_reason1));
        reason2.setText(mContext.getResources().getString(R.string.text_report_reason2));
        reason3.setText(mContext.getResources().getString(R.string.text_report_reason3));
        reason4.setText(mContext.getResources().getString(R.string.text_report_reason4));
        reason5.setText(mContext.getResources().getString(R.string.text_report_reason5));
        reason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Each reason closes the sheet, then stores its own string as the reason before
            // starting the request, so doDataConnection sends the text of the tapped item.
            myDialog.dismiss();
              report_reason=mContext.getResources().getString(R.string.text_report_reason1);
              run(USER_REPORT_ADD);
            }
        });
        reason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                report_reason=mContext.getResources().getString(R.string.text_report_reason2);
                run(USER_REPORT_ADD);
            }
        });
        reason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                report_reason=mContext.getResources().getString(R.string.text_report_reason3);
                run(USER_REPORT_ADD);
            }
        });
        reason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                report_reason=mContext.getResources().getString(R.string.text_report_reason4);
                run(USER_REPORT_ADD);
            }
        });
        reason5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                report_reason=mContext.getResources().getString(R.string.text_report_reason5);
                run(USER_REPORT_ADD);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }
    /**
     * Synchronized, and skipped while a connection is already running, so repeated taps don't
     * start a second request on the same task.
     */
    public synchronized void run(int requestId) {
        if (mConnectionTask != null) {
            if (mConnectionTask.isConnection()) {
                return;
            }
            mConnectionTask.setConnectionType(requestId,mContext);
            mConnectionTask.connection();
        }
    }

    /**
     * 断开并释放数据连接
     */
    private void disConnection() {
        if (mConnectionTask != null) {
            // The listener is cleared before the task is disconnected and the field dropped.
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
    }
}
