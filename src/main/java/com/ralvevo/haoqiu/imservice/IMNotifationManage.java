/*
 * Builds and posts an Android system notification for a received chat message. sendNotification
 * acts only on received-message events. It reads the session's unread count and takes the title
 * from the "nickName" key of the message's JSON extras, falling back to a string resource. It
 * picks the body text by message type and looks up, or creates and stores, a notification ID per
 * sender, so a later message from the same sender replaces that sender's earlier notification.
 * Tapping the notification opens MainActivity with extras for that sender's session.
 * isAppForeground is a separate helper that compares the top task's package with the app's own
 * package.
 */
package com.ralvevo.haoqiu.imservice;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.imservice.event.MessageEvent;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.manager.IMUserInfoManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.alibaba.fastjson.JSON;

import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 系统通知管理类
 */
public class IMNotifationManage {

    /**
     * Fetched lazily inside sendNotification and set back to null after each notify, so every call
     * looks up the service again.
     */
    private static NotificationManager mNotificationManager;
    private static Notification mNotification;
    private static Executor mExecutor = Executors.newFixedThreadPool(2);
    private static ProgressDialog mProgressDialog;
    private static String mNotifyTitle;
    private static PendingIntent mPendIntent;

    /**
     * 判断程序是否在前台运行
     *
     * @param context
     * @return true 在前台运行，false不是前台运行
     */
    public static boolean isAppForeground(Context context) {
        // Treats the first entry of getRunningTasks as the foreground task and compares its top
        // activity's package with this app's package.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取前台运行的任务栈
        ActivityManager.RunningTaskInfo topActivity = activityManager.getRunningTasks(Integer.MAX_VALUE).get(0);
        //getPackageName 获取栈中的顶部活动的包名
        String topActivityName = topActivity.topActivity.getPackageName();
        //获取本应用的包名
        String packageName = context.getPackageName();
        //判断栈中的顶部活动包名是否为我们应用的包名，如果是那么应用就在前台运行
        if (topActivityName.equals(packageName)) {
            //在前台运行
            return true;
        }
        //在后台运行
        return false;
    }

    public static void sendNotification(MessageEntity messageEntity, MessageEvent.Event msgType) {
        try {
            // Any other event type skips the whole body and posts nothing.
            if (msgType == MessageEvent.Event.MSG_RECEIVED_MESSAGE) {
                Context ctx = HaoQiuApplication.app;
                if (mNotificationManager == null) {
                    mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                }

                // Unread count for this message's session and the current member, shown in the
                // content line.
                int unReadCount = IMMessageManager.getInstance().getUnreadCountBySessionId(messageEntity.getSessionId(), UserUtil.getMemberId(HaoQiuApplication.getContext()));

                // The sender id as a string, used to build the per-sender key for the stored
                // notification ID.
                String headName = "" + messageEntity.getFromId();
                String notifyTitle = "";
                // Extras are the JSON that IMMessageListener builds from the packet's extra map;
                // only its nickName field is read here.
                if (!messageEntity.getTimNode().equals("")) {
                    String timMap = messageEntity.getTimNode();
                    notifyTitle = JSON.parseObject(timMap).getString("nickName");
                }
                // A missing or empty nickName falls back to a generic title resource.
                if (notifyTitle == null || notifyTitle.equals("")) {
                    notifyTitle = ctx.getString(R.string.new_message_notify_head);
                }
                // The formatted unread-count prefix is followed by the title and a full-width
                // colon; the message text is appended to it in setContentText.
                String countContent = ctx.getString(R.string.new_message_content_count, unReadCount) + notifyTitle + "：";

                String notifyText = "";
                // Only text messages show their body; image and audio show fixed labels, and every
                // other type (video, shopping, location, system) shows the generic text label.
                if (messageEntity.getMsgType() == IMContants.MSG_TYPE_TEXT) {
                    notifyText = messageEntity.getMsgBody();
                } else if (messageEntity.getMsgType() == IMContants.MSG_TYPE_IMAGE) {
                    notifyText = ctx.getString(R.string.new_message_content_image);
                } else if (messageEntity.getMsgType() == IMContants.MSG_TYPE_AUDIO) {
                    notifyText = ctx.getString(R.string.new_message_content_aduio);
                } else {
                    notifyText = ctx.getString(R.string.new_message_content_text);
                }

                // 每个发送者使用固定的通知ID
                int notifyID = AndroidUtils.getIntByKey(ctx, UserUtil.getMemberId(ctx) + "IMnotifyID", headName + "notifyId");
                // A stored value of -1 is treated as "no ID yet": a random ID in
                // 0..Integer.MAX_VALUE-1 is generated and saved under the member-scoped key, so
                // later messages from that sender reuse it.
                if (notifyID == -1) {
                    Random random = new Random();
                    notifyID = random.nextInt(Integer.MAX_VALUE);
                    AndroidUtils.saveIntByKey(ctx, UserUtil.getMemberId(ctx) + "IMnotifyID", headName + "notifyId", notifyID);
                }

                // The pending intent is rebuilt for every notification, so it carries the current
                // sender's session extras.
                mPendIntent = null;
                if (mPendIntent == null) {
                    // Sender profile supplies the name and avatar extras; if it is null, the calls
                    // below throw and the outer catch ends with no notification.
                    UserInfoEntity fromInfo = IMUserInfoManager.getInstance().getUserInfoByMemberId(messageEntity.getFromId());
                    Intent it = new Intent(ctx, MainActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("from", "IMMessage");
                    // The session id is derived from the message's toId and fromId.
                    mbundle.putString("sessionId", IMSessionManager.getSessionId(messageEntity.getToId(), messageEntity.getFromId()));
                    mbundle.putString("fromClassName", IMNotifationManage.class.getName());
                    mbundle.putString("toName", fromInfo.getNiceName());
                    mbundle.putString("headPic", fromInfo.getAvatar());
                    it.putExtras(mbundle);
                    // The notification ID doubles as the request code, so each sender has its own
                    // PendingIntent; FLAG_CANCEL_CURRENT cancels any earlier one with that code,
                    // so the extras always match the latest message.
                    mPendIntent = PendingIntent.getActivity(ctx, notifyID, it,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                }

                final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);

                //点击图标是否消失
                boolean autoCancel = true;
                mBuilder.setContentTitle(notifyTitle)
                        .setContentText(countContent + notifyText)
                        .setAutoCancel(autoCancel)
                        .setContentIntent(mPendIntent)
                        .setTicker("")
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
                                R.mipmap.golf_icon))
                        .setSmallIcon(R.drawable.ic_golf)
                        .setColor(Color.parseColor("#33bcf2"));
                Notification notification = mBuilder.build();
                // Assigning flags overwrites whatever flags the builder set, leaving only
                // FLAG_AUTO_CANCEL.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // Posting with the sender's fixed ID replaces that sender's previous notification
                // instead of adding another.
                mNotificationManager.notify(notifyID, notification);
                mNotificationManager = null;
            }
        } catch (Exception e) {
            // Any failure while building or posting is printed and swallowed, so the caller sees
            // no error and no notification appears.
            e.printStackTrace();
        }


    }
}
