/*
 * Receives Xiaomi push callbacks through the NetEase mixed-push receiver base class and calls the
 * superclass method before doing its own work. Pass-through messages, arrivals and clicks hand the
 * title and text to the app's push helper utilities. Arrivals and clicks also pass the extra map,
 * turned into JSON by Gson. A click then clears that notification by its notify id. A successful
 * register command stores the registration id in shared preferences under "DeviceToken" and then
 * reports device info.
 */
package com.ralvevo.haoqiu.push.xiaomi;

import android.content.Context;

import com.ralvevo.haoqiu.push.DeviceRequestUtil;
import com.ralvevo.haoqiu.push.PushOnNotificationClickUtil;
import com.ralvevo.haoqiu.push.PushOnNotificationArrivedUtil;
import com.ralvevo.haoqiu.push.PushOnReceivePassMessageUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
继承MiPushReceiver自定义
 之后，消息点击、消息到达、命令响应、Token更新等结果将在其对
 应的回调方法中处理。可以如下的进行定义
 使用了onReceiveRegisterResult接口获得token进行自己应用端的初始化
 */
public class XiaoYXIMMiPushReceiver extends MiPushMessageReceiver {

    /**
     * 消息快透接收
     *
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // super runs before the null check, so the base receiver sees every message, including a
        // null one.
        super.onReceivePassThroughMessage(context, miPushMessage);
        if (miPushMessage == null) {
            return;
        }
        // The pass-through path forwards getContent and the notify id, while the click and arrival
        // paths forward getDescription plus the extras as JSON.
        PushOnReceivePassMessageUtil.setReceivePassMessage(context,miPushMessage.getTitle(),miPushMessage.getContent(),miPushMessage.getNotifyId());
        GLog.e("XiaoYXIMMiPushReceiver+onReceivePassThroughMessage"+miPushMessage.getContent());
    }

    /**
     * 消息点击接收
     *
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        if (miPushMessage == null) {
            return;
        }

        // Gson turns the extra map into a JSON object string, for example "{}" for an empty map,
        // and a null map becomes the text "null".
        PushOnNotificationClickUtil.notificationOnClick(context,miPushMessage.getTitle(),miPushMessage.getDescription(), new Gson().toJson(miPushMessage.getExtra()));
        // The clicked notification is cleared after the helper runs; a notify id of 0 is skipped
        // inside clearSelectNotification.
        XiaoMiPushManager.getIntence().clearSelectNotification(miPushMessage.getNotifyId());
        GLog.e("onNotificationMessageClicked"+miPushMessage.getContent());
    }

    /**
     * 消息到达接收
     *
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        if (miPushMessage == null) {
            return;
        }

        // Unlike the click path, arrival clears nothing here and passes the notify id on to the
        // helper.
        PushOnNotificationArrivedUtil.onNotificationArrived(context, miPushMessage.getTitle(),miPushMessage.getDescription(),new Gson().toJson(miPushMessage.getExtra()), miPushMessage.getNotifyId());
        GLog.i("onNotificationMessageArrived"+miPushMessage.getContent());
    }

    /**
     * 命令响应接收
     *
     * @param context
     * @param miPushCommandMessage
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        // Only logs the command's reason; no state is changed.
        GLog.i("XiaoYXIMMiPushReceiver+"+"onCommandResult" + miPushCommandMessage.getReason());
    }

    /**
     * token更新接收
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        // Only a register command that reports ErrorCode.SUCCESS is acted on; any other command or
        // result code goes straight to the logging below.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                String mRegId = MiPushClient.getRegId(context);
                // A null or empty id is not saved, so any token already in preferences stays as it
                // was.
                if(mRegId!=null && mRegId.length() > 0){
                    // The token is saved before toDeviceInfo is called, so anything that call
                    // reads from preferences already sees the new id.
                    SharedPreferencesManager.saveStringByKey(context,
                            "DeviceToken", mRegId);

                    //推动到设备信息接口
                    DeviceRequestUtil.toDeviceInfo();
                }
            }
        }
        // getRegId is called again whatever the result was, so the log shows the id the client
        // currently holds, even after a failed registration.
        GLog.i("XiaoYXIMMiPushReceiver+"+"小米获取regId："+MiPushClient.getRegId(context));
        GLog.i("onReceiveRegisterResult"+message.getCommand());
    }


}
