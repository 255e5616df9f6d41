/*
 * Shows a foreground push as an in-app dialog over the current activity and opens the push's
 * target when the user accepts. PushService.start packs title, description, custom content and id
 * into the start intent. onStartCommand captures AppManager's current activity, parses
 * custom_content into fields, and calls showDialog unless that activity is MainActivity. Yaoball
 * pushes go through a ShowDatePushDialog builder and the main-looper MyHandler, which shows the
 * dialog and dismisses it after five seconds. Other pushes use a MaterialDialog, and topic pushes
 * with sub_type 1 also refresh system parameters on a background thread. Accepting either dialog
 * runs openPushTarget, which builds a PushParam, dispatches it through MyURLSpan and stops the
 * service.
 */
package com.ralvevo.haoqiu.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.MaterialDialog;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.ShowDatePushDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service implements IDataConnectListener {

    /**
     * The activity that was current at the latest start command. The handler, the auto-dismiss
     * runnable, the click listeners and openPushTarget all act on it, so a later push retargets
     * any pending click.
     */
    private Activity activity;
    ActivityManager mActivityManager;

    /**
     * Values of the latest push. Click listeners read these fields when clicked, not when created,
     * so an older dialog opens the newest push's target.
     */
    private String title;
    private String description;
    private String customContentString;

    private HaoQiuApplication app;
    private MaterialDialog mMaterialDialog;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Builder and dialog are kept per activity. buidlerActivity records which activity they belong
     * to, and dialog is reset to null when that changes, so the handler builds a fresh one.
     */
    private ShowDatePushDialog.Buidler buidler;
    private BottomDialog dialog;
    private Activity buidlerActivity;
    private Activity materialDialogActivity;

    private View ll_users;

    /**
     * Created in onCreate with this service as its listener; showDialog points its context at the
     * current activity.
     */
    private BaseConnectionTask task;

    private Inform informs;

    /**
     * Parsed from customContentString in onStartCommand with the same -999 fallback as the static
     * receiver; showDialog and the handler branch on these values.
     */
    private String data_type;

    private int sub_type;

    private int data_id;

    private int activity_id;

    private int notifyId;
    private AppManager appManager;

    /**
     * 约球弹窗消息
     */
    private final int YAOBALL_RECEIVE = 0;
    /**
     * Handler message codes: 0 for a new date notice, 1 for a member join. ACTIVITY_DETAIL shares
     * the value 1, but it is a data-connection type used only in doDataConnection and
     * doProcessData, so the two never meet.
     */
    private final int YAOBALL_PUBLIC = 1;
    /**
     * 活动详情
     */
    private final int ACTIVITY_DETAIL = 1;

    /**
     * ACTIVITY_DETAIL loads the detail for activity_id; any other type yields null.
     */
    @Override
    public Object doDataConnection(int type, Object... args) throws Exception {
        Object data = null;
        switch (type) {
            case ACTIVITY_DETAIL:
                data = SystemService.getActivityDetail(activity_id);
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * Bound to the main looper, so dialog work posted from onStartCommand runs on the UI thread.
     */
    private MyHandler handler = new MyHandler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The task must exist before any start command, because showDialog sets its context.
        task = new BaseConnectionTask();
        task.setConnectionListener(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        super.onCreate();
    }

    /**
     * Each call delivers a new start command to the single running instance of the service, so
     * repeated pushes reuse the same fields, builder and dialog.
     */
    public static void start(Context context, String title, String description, String customContentString, int notifyId) {
        Intent service = new Intent(context, PushService.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("customContentString", customContentString);
        bundle.putInt("notifyId", notifyId);
        service.putExtras(bundle);
        context.startService(service);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, empty extras or an empty customContentString skips the dialog, but
        // activity is still refreshed. Parse errors are printed and ignored.
        appManager = AppManager.getAppManager();
        if (appManager != null) {
            activity = appManager.currentActivity();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    title = bundle.getString("title");
                    description = bundle.getString("description");
                    customContentString = bundle.getString("customContentString");
                    notifyId = bundle.getInt("notifyId");
                    if (!TextUtils.isEmpty(customContentString)) {
                        try {
                            JSONObject jo = new JSONObject(customContentString);
                            data_type = jo.optString("data_type");
                            sub_type = jo.optInt("sub_type", -999);
                            data_id = jo.optInt("data_id", -999);
                            if (sub_type == -999) {
                                sub_type = StringUtils.stringToInt(jo.optString("sub_type"), 1);
                            }
                            if (data_id == -999) {
                                data_id = StringUtils.stringToInt(jo.optString("data_id"), 0);
                            }
                            // No dialog is raised over MainActivity, even if it became current
                            // after the push was routed here.
                            if (!(activity instanceof MainActivity)) {
                                showDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showDialog() {
        // Needs a live current activity; a missing or finishing one drops the push.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        task.setContext(activity);
        app = (HaoQiuApplication) activity.getApplication();
        //设置通知
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if ("yaoball".equals(data_type)) {
            // A date push is dropped while a text field has focus, so typing is not interrupted.
            if (activity.getCurrentFocus() instanceof EditText) {
                return;
            }
            if (AndroidUtils.isAppRunning(activity)) {
                // Clears this app's notifications, since the dialog takes their place.
                manager.cancelAll(); // 取消通知
            }
            if (UserManager.isLogin(activity)) { // 用户登陆
                // The builder is created once per activity and reused. Later pushes update it through the
                // setters below, because the constructor arguments are only used the first time.
                if (buidler == null || buidlerActivity != activity) {
                    buidler = new ShowDatePushDialog.Buidler(activity, title, description, customContentString);
                    buidlerActivity = activity;
                    dialog = null;
                }
                // sub_type 1 and 2 post the matching handler message. Other sub_types post none,
                // so only the click listener is updated.
                if (sub_type == 1) { // 新通知
                    buidler.setTitle(title);
                    buidler.setDescription(description);
                    buidler.setCustomContentString(customContentString);
                    handler.sendEmptyMessage(YAOBALL_RECEIVE);
                } else if (sub_type == 2) { // 成员加入
                    buidler.setTitle(title);
                    buidler.setDescription(description);
                    buidler.setCustomContentString(customContentString);
                    handler.sendEmptyMessage(YAOBALL_PUBLIC);
                }
                // Set again on every push; the listener reads the fields at click time.
                buidler.setOnDialogClickListener(new ShowDatePushDialog.Buidler.OnDialogClickListener() {
                    @Override
                    public void onclick() {
                        openPushTarget(activity, title, description, customContentString);
                    }
                });
            }
        } else {
            // Runs only when system parameters are already loaded. A topic push with sub_type 1
            // re-fetches them off the main thread, saves them and broadcasts update_bottom_tab.
            // The dialog below still shows.
            if (app.getSystemParam() != null && "topic".equals(data_type) && sub_type == 1) { // 刷新系统参数
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            String phone = "";
                            String pwd = "";
                            // The phone number is sent when both a phone number and a stored
                            // password exist; otherwise the session id goes in the second
                            // argument.
                            if (!StringUtils.isEmpty(UserManager.getPhoneNum(PushService.this)) && !StringUtils.isEmpty(UserManager.getPwd(PushService.this))) {
                                phone = UserManager.getPhoneNum(PushService.this);
                                pwd = "";
                            } else {
                                pwd = UserManager.getSessionId(PushService.this);
                            }
                            SystemParam systemParam = SystemService.getSystemParam(phone, pwd);
                            if (systemParam != null) {
                                //保存数据到本地
                                SharedPreferencesManager.saveSystemParam(PushService.this, systemParam);
                                app.setSystemParam(systemParam);
                                Intent intent = new Intent("update_bottom_tab");
                                LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
            // Rebuilt only when the current activity changes; otherwise the same dialog gets new
            // text.
            if (mMaterialDialog == null || materialDialogActivity != activity) {
                mMaterialDialog = new MaterialDialog(activity);
                materialDialogActivity = activity;
            }
            // Shown as an overlay that touching outside does not cancel. Look dismisses the dialog
            // and opens the target; Ignore only dismisses it.
            mMaterialDialog.setShowAsOverlay(true);
            mMaterialDialog.setTitle(R.string.text_push_message).setMessage(description)
                    .setPositiveButton(R.string.text_look, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            openPushTarget(activity, title, description, customContentString);
                        }
                    }).setNegativeButton(R.string.text_ignoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    }).setCanceledOnTouchOutside(false).show();
        }
    }

    /**
     * Auto-dismiss for the date dialog, posted five seconds after each show. It is skipped once
     * the activity is destroyed, and any error while dismissing is printed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (activity != null && !activity.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private class MyHandler extends Handler {

        public MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Removing the pending dismiss first makes each push restart the five-second timer, so
            // an older timer does not close the new content.
            handler.removeCallbacks(runnable);
            switch (msg.what) {
                case YAOBALL_RECEIVE: // 约球
                    if (dialog == null) {
                        // The first message for an activity creates the dialog; later messages
                        // only swap its content. The code 1 or 2 passed matches the push's
                        // sub_type.
                        dialog = buidler.create(1, title, description, customContentString);
                    } else {
                        buidler.setContent(1, title, description, customContentString);
                    }
                    break;
                case YAOBALL_PUBLIC: // 成员加入
                    if (dialog == null) {
                        dialog = buidler.create(2, title, description, customContentString);
                    } else {
                        buidler.setContent(2, title, description, customContentString);
                    }
                    break;
            }
            // Shown only while the activity is not finishing.
            if (!activity.isFinishing() && dialog != null) {
                dialog.show();
                handler.postDelayed(runnable, 5000);
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void doProcessError(int type, String errMsg) {

    }

    @Override
    public void doProcessData(int type, Object... args) {
        switch (type) {
            case ACTIVITY_DETAIL: // 活动详情
                // The loaded Inform is expected at index 1 of args; a non-null one is opened
                // through PushUtils.toinform.
                Inform inform = (Inform) args[1];
                this.informs = inform;
                if (inform != null) {
                    PushUtils.toinform(activity, inform);
                }
                break;
        }
    }

    /**
     * Rebuilds the target from customContentString. data_type is required: getString throws
     * JSONException, which is caught here, so nothing opens. For order pushes, data_id becomes
     * orderId and a positive numeric data_extra becomes orderNombor. For example, data_type order,
     * data_id 12 and data_extra "3" give orderId 12 and orderNombor 3. For commodity pushes, a
     * positive numeric data_extra becomes commodity_id; other types keep data_extra as the raw
     * string.
     */
    private void openPushTarget(Context context, String title, String description, String customContentString) {
        try {
            String data_type = "";
            int sub_type = 1, orderId = -1, orderNombor = -1, commodity_id = 0, push_id = 0, data_id = 0;
            String data_extra = "";
            if (!TextUtils.isEmpty(customContentString)) {
                JSONObject jo = new JSONObject(customContentString);
                data_type = jo.getString("data_type");
                sub_type = jo.optInt("sub_type", -999);
                data_id = jo.optInt("data_id", -999);
                if (sub_type == -999) {
                    sub_type = StringUtils.stringToInt(jo.optString("sub_type"), 1);
                }
                if (data_id == -999) {
                    data_id = StringUtils.stringToInt(jo.optString("data_id"), 0);
                }
                data_extra = jo.optString("data_extra");
                push_id = jo.optInt("push_id", 0);
                if (data_type != null && "order".equals(data_type)) {
                    if (StringUtils.stringToInt(jo.optString("data_extra")) > 0) {
                        orderNombor = StringUtils.stringToInt(jo.optString("data_extra"));
                    }
                    orderId = data_id;
                }
                if (data_type != null && "teetime".equals(data_type)) {
                    data_extra = jo.optString("data_extra");
                }
                if (data_type != null && "commodity".equals(data_type)) {
                    if (StringUtils.stringToInt(jo.optString("data_extra")) > 0) {
                        commodity_id = StringUtils.stringToInt(jo.optString("data_extra"));
                    }
                    if (sub_type == 5) {
                        data_extra = jo.optString("data_extra");// 简介
                    }
                }
                if (data_type != null && "article".equals(data_type)) {
                    data_extra = jo.optString("data_extra");
                }
                if (data_type != null && "topic".equals(data_type) && jo.has("data_extra")) {
                    data_extra = jo.optString("data_extra");
                }
                if (data_type != null && "common".equals(data_type)) {
                    data_extra = jo.optString("data_extra");
                }
                if (data_type != null && "teaching".equals(data_type)) {
                    data_extra = jo.optString("data_extra");
                }

            }
            // Dispatches on the activity field rather than the context argument, then stops the
            // service; an empty data_type does neither.
            if (!StringUtils.isEmpty(data_type)) {
                PushParam param = new PushParam(data_type, sub_type, orderNombor, data_extra, orderId, data_id, commodity_id, push_id, -1);
                param.setDescription(description);
                push(activity, param);
                Intent intent = new Intent(this, PushService.class);
                activity.stopService(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterProcess(int type, Object... args) {

    }

    /**
     * A positive push_id is reported as tracking point 200 before MyURLSpan opens the target; a
     * null param is ignored.
     */
    private void push(Context context, PushParam param) {
        if (param != null) {
            String data_type = param.getData_type();
            int sub_type = param.getSub_type();
            int push_id = param.getPush_id();
            if (push_id > 0) {
                BuriedPointApi.setPoint(200, push_id + "");
            }
            MyURLSpan.execute(context, param);
        }
    }
}
