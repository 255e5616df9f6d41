/*
 * Wraps the Xiaomi push client behind one lazily created shared instance, and passes
 * HaoQiuApplication.app as the context to every call. init registers with the push service only
 * when the current process is the app's main process. The other methods pause or resume push and
 * clear notifications, either all of them or one by id.
 */
package com.ralvevo.haoqiu.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.Constants;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 小米Push管理类
 */

public class XiaoMiPushManager {

    /**
     * Holds the instance that getIntence returns. It is created on the first call and reused after
     * that.
     */
    public static XiaoMiPushManager manager;

    public static XiaoMiPushManager getIntence(){
        if(manager==null){
            manager=new XiaoMiPushManager();
        }
        return manager;
    }

    /**
     * 小米Push初始化
     */
    public void init(){
        // shouldInit limits registration to the process whose name equals the package name, so
        // other processes of the app do not register.
        if (shouldInit(HaoQiuApplication.app)) {
            MiPushClient.registerPush(HaoQiuApplication.app, Constants.getXiaoMiPushAppId(), Constants.getXiaoMiPushAppKey());
        }
    }

    /**
     * 判断当前进程是否为主进程
     * @param context
     * @return 是否为主进程
     */
    private boolean shouldInit(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            // A match needs both the pid and the process name to agree. A null process list, or
            // any other failure, ends in the catch and returns false, so registration is skipped.
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName != null && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置 小米Push 开启/关闭Push
     * @param isenable true开启，false关闭
     */
    public void setXiaoMiEnablePush(boolean isenable){
        if(isenable){
            MiPushClient.resumePush(HaoQiuApplication.app, null);
        } else {
            MiPushClient.pausePush(HaoQiuApplication.app, null);
        }
    }

    /**
     * 清除所有通知栏通知
     */
    public void clearNotification(){
        MiPushClient.clearNotification(HaoQiuApplication.app);
    }

    /**
     * 清除指定ID的通知栏通知
     * @param notificationID
     */
    public void clearSelectNotification(int notificationID){
        // An id of 0 returns at once, so clearSelectNotification(0) clears nothing. For example, a
        // click on a message whose notify id is 0 leaves its notification in place.
        if(notificationID==0){
            return;
        }
        MiPushClient.clearNotification(HaoQiuApplication.app, notificationID);
    }
}
