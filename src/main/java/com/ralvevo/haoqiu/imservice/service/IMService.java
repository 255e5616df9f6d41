/*
 * Runs the IM layer as a long-lived Android service. On each start command it hands the
 * application context to the user-info, login, session and message singletons. On a login-success
 * event it opens the database for the current member. A connectivity receiver registered in
 * onCreate restarts the login manager's work when a network is available and logs it out of the
 * server when none is. Bound clients get this instance back through a local binder and reach the
 * managers through its getters, and onDestroy undoes what onCreate registered.
 */
package com.ralvevo.haoqiu.imservice.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.DBInterface;
import com.ralvevo.haoqiu.imservice.event.LoginEvent;
import com.ralvevo.haoqiu.imservice.manager.IMLoginManager;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.manager.IMUserInfoManager;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lanlevio.packet.TimMBean;

import de.greenrobot.event.EventBus;

/**
 *
 * im服务模块整合
 */
public class IMService extends Service {
    /**
     * Every bind returns the same binder field; its getService hands back this object directly,
     * which works for clients in the same process.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;

    }
    private ConnectivityManager connectivityManager;
    /**
     * Active network seen at the latest connectivity broadcast, kept between broadcasts; null when
     * no network was active.
     */
    private NetworkInfo info;
    private String TAG = IMService.class.getName();
    private IMServiceBinder binder = new IMServiceBinder();
    //联系人管理
    private IMUserInfoManager imUserInfoManager = IMUserInfoManager.getInstance();
    //登入管理
    private IMLoginManager imLoginManager = IMLoginManager.getInstance();
    //消息管理
    private IMMessageManager imMessageManager = IMMessageManager.getInstance();
    /**
     * Like the other manager fields, this starts as the shared singleton and can be swapped
     * through its setter; later calls use whatever instance the field holds then.
     */
    private IMSessionManager imSessionManager = IMSessionManager.getInstance();
    /**
     * Initialised only when a LOGIN_OK event arrives and closed in onDestroy.
     */
    private DBInterface dbInterface = DBInterface.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        // This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION, which the
        // receiver checks against.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, mFilter);
        // Registers with greenrobot EventBus at priority 10 so the onEvent methods receive
        // TimMBean and LoginEvent posts; it must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this, 10);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GLog.d("IMService onStartCommand");
        Context ctx = getApplicationContext();
        // Each manager gets the application context, which outlives this service; these calls run
        // again on every start command, including a restart of the sticky service.
        imUserInfoManager.onStartIMManager(ctx);
        imLoginManager.onStartIMManager(ctx);
        imSessionManager.onStartIMManager(ctx);
        imMessageManager.onStartIMManager(ctx);
        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    public void onEvent(TimMBean event){
        GLog.e("login success" + event);
    }
    /**
     * Only LOGIN_OK is acted on; every other LoginEvent value passes through the switch with no
     * effect.
     */
    public void onEvent(LoginEvent event){
        switch (event){
            case LOGIN_OK:
                onLoginSuccess();
                break;
        }
    }

    public void onLoginSuccess(){
        GLog.e("login success");
        // Passes the application context and the member id that UserUtil holds at the moment
        // LOGIN_OK arrives.
        dbInterface.initDbHelp(getApplicationContext(), UserUtil.getMemberId(getApplicationContext()));

    }
    @Override
    public void onDestroy() {
        // 注销掉事件
        EventBus.getDefault().unregister(this);
        // Closing after the EventBus unregister means a late LOGIN_OK cannot reopen the database
        // on a destroyed service.
        dbInterface.close();
        stopForeground(true);
        // Announces the destruction on this custom action so other components listening for it can
        // react.
        Intent intent = new Intent("com.ralvevo.haoqiu.imservice.destroy");
        sendBroadcast(intent);
        // Matches the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Local binder whose getService returns the outer IMService, giving bound clients direct
     * access to its getters.
     */
    public class IMServiceBinder extends Binder {
        public IMService getService() {
            return IMService.this;
        }
    }

    /**
     * Shared by IMService and InnerService as the foreground notification id, and also used as the
     * PendingIntent request code in fadeNotification.
     */
    private static final int NOTIFICATION_ID = 1017;

    /**
     * This is a wrapper around the new startForeground method, using the older
     * APIs if it is not available.
     */
    private void startForegroundCompat() {
        // Below Jelly Bean MR2 a bare Notification is posted; from MR2 on the built notification
        // is posted and InnerService is started as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            startForeground(NOTIFICATION_ID, fadeNotification(this));
            // start InnerService
            Intent innerIntent = new Intent(this, InnerService.class);
            // InnerService goes foreground under the same NOTIFICATION_ID and stops itself at
            // once; its onDestroy calls stopForeground(true), which removes the notification with
            // that id.
            startService(innerIntent);
        }
    }

    // 网络变化时按网络是否可用重连或登出 IM
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                GLog.d(TAG, "网络状态已经改变");
                connectivityManager = (ConnectivityManager)IMService.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, and the check below
                // treats that like an unavailable network.
                info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    GLog.d(TAG, "当前网络名称：" + name);

                    if(imLoginManager !=null){
                        // A broadcast can arrive after onCreate but before onStartCommand, when
                        // the login manager has no context yet, so it is started here first.
                        if(imLoginManager.getCtx()==null){
                            imLoginManager.onStartIMManager(getApplicationContext());
                        }
                        // The isLoginThreadNULL call is made only for a user that UserUtil reports
                        // as logged in.
                        if(UserUtil.isLogin(HaoQiuApplication.getContext())){
                            imLoginManager.isLoginThreadNULL();
                        }
                    }
                } else {
                    GLog.d(TAG, "没有可用网络");
                    if(imLoginManager != null){
                        if(imLoginManager.getCtx()==null){
                            imLoginManager.onStartIMManager(getApplicationContext());
                        }
                        // Without a network the login manager is logged out of the server whatever
                        // the login state.
                        imLoginManager.logoutServer();
                    }
                }
            }
        }
    };

    /**
     * 构建前台通知
     */
    private static Notification fadeNotification(Context context) {
        // Built through the public Notification fields: an icon, a custom RemoteViews layout and a
        // content intent.
        Notification notification = new Notification();
        notification.icon = R.mipmap.golf_icon;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        // The content intent wraps an empty Intent; with request code NOTIFICATION_ID and
        // FLAG_UPDATE_CURRENT a repeat call updates the same PendingIntent instead of creating
        // another.
        notification.contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        return notification;
    }

    /**
     * 内部类
     * InnerService
     */
    public static class InnerService extends Service {
        /**
         * Returning null refuses every bind request; the service is only started.
         */
        @Override
        public IBinder onBind(Intent intent) {
            /* Must implement for Service */
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Goes foreground under the shared id and stops straight away; stopSelf leads to
            // onDestroy, which drops the foreground state and removes the notification.
            this.startForeground(NOTIFICATION_ID, fadeNotification(this));
            this.stopSelf();
        }

        @Override
        public void onDestroy() {
            this.stopForeground(true);
            super.onDestroy();
        }
    }

    /**
     * The setters replace the manager and binder fields, so later start commands and broadcasts
     * use the new instance.
     */
    public IMLoginManager getImLoginManager() {
        return imLoginManager;
    }

    public void setImLoginManager(IMLoginManager imLoginManager) {
        this.imLoginManager = imLoginManager;
    }

    public IMServiceBinder getBinder() {
        return binder;
    }

    public void setBinder(IMServiceBinder binder) {
        this.binder = binder;
    }

    public IMMessageManager getImMessageManager() {
        return imMessageManager;
    }

    public void setImMessageManager(IMMessageManager imMessageManager) {
        this.imMessageManager = imMessageManager;
    }

    public IMSessionManager getImSessionManager() {
        return imSessionManager;
    }

    public void setImSessionManager(IMSessionManager imSessionManager) {
        this.imSessionManager = imSessionManager;
    }

    public IMUserInfoManager getImUserInfoManager() {
        return imUserInfoManager;
    }

    public void setImUserInfoManager(IMUserInfoManager imUserInfoManager) {
        this.imUserInfoManager = imUserInfoManager;
    }
}
