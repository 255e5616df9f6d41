/*
 * Handles a pass-through push payload: it parses the JSON message, applies the user's mute
 * settings, and routes the push according to app state and the screen on top.
 * setReceivePassMessage is the entry point. getTopTask and isTopActivity tell it which of this
 * app's activities is showing. outPush posts a system notification whose tap opens MainActivity
 * through getDefalutIntent. Date-golf (yaoball) pushes also update state that other screens read:
 * the NumConstants.new_golf_date_msg counter, the date_new_join preference and local broadcasts.
 * In the foreground, a logged-in user who is not on MainActivity gets an in-app dialog from
 * PushService instead of a notification.
 */
package com.ralvevo.haoqiu.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoMainActivity;
import com.ralvevo.haoqiu.activity.dategolf.PublishingDateGolfActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 透传通知栏
 */
public class PushOnReceivePassMessageUtil {

    public final static String TAG = PushOnReceivePassMessageUtil.class.getSimpleName();
    private static final Logger log = LoggerFactory.getLogger(PushOnReceivePassMessageUtil.class);

    /**
     * message must be JSON with description, title and a custom_content object that holds
     * data_type. If a required key is missing, JSONException is thrown and logged by the outer
     * catch, and nothing is shown. customContentString is only forwarded to PushService and
     * written to the log.
     */
    public static void setReceivePassMessage(Context context, String message, String customContentString, int notifyId) {
        GLog.v(TAG, "透传消息 message=\"" + message + "\" customContentString=" + customContentString);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            JSONObject jsonObj = new JSONObject(message);
            String description = jsonObj.getString("description");
            String title = jsonObj.getString("title");
            JSONObject jo = jsonObj.getJSONObject("custom_content");
            String data_type = jo.getString("data_type");
            // optInt gives -999 when the key is absent or not numeric, which marks the value for
            // the string-parse fallback below, with 1 passed as the fallback for sub_type and 0
            // for data_id.
            int sub_type = jo.optInt("sub_type", -999);
            int data_id = jo.optInt("data_id", -999);
            if (sub_type == -999) {
                sub_type = StringUtils.stringToInt(jo.optString("sub_type"), 1);
            }
            if (data_id == -999) {
                data_id = StringUtils.stringToInt(jo.optString("data_id"), 0);
            }
            // Read here for the new-notice mute; the same variable is reused later for the voice
            // setting.
            boolean close_push = SharedPreferencesManager.getBooleanByKey(context, Constants.DATE_GOLF_SPFILE, "date_close_newmsg");
            // A muted new date notice is dropped whatever the app state, before any counter or
            // broadcast is touched.
            if ("yaoball".equals(data_type) && sub_type == 1) { // 新通知
                if (close_push) { // 关闭了推送通知
                    return;
                }
            }
            if (AndroidUtils.isAppForeground(context)) {
                if ("yaoball".equals(data_type) && sub_type == 2) { // 成员加入
                    // A member joined while the user is on the publishing screen, so the app jumps
                    // straight to the date's detail page instead of notifying.
                    ActivityManager.RunningTaskInfo task = getTopTask(context);
                    if (isTopActivity(task, context.getPackageName(), PublishingDateGolfActivity.class.getName())) { // 正在约球页面
                        Intent intent = new Intent(context, DateInfoDetailActivity.class);
                        // NEW_TASK is needed because context need not be an activity; CLEAR_TOP
                        // reuses a detail screen already in the stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putInt("yao_id", data_id);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        try {
                            // Finishing the publishing and date main screens after starting the
                            // detail page leaves the detail page on top, so Back does not return
                            // to the form. finishCustom is used when the publisher is the current
                            // activity; otherwise AppManager finishes it.
                            if (AppManager.getAppManager().currentActivity() instanceof PublishingDateGolfActivity) {
                                ((PublishingDateGolfActivity) AppManager.getAppManager().currentActivity()).finishCustom();
                            } else {
                                AppManager.getAppManager().finishActivity(PublishingDateGolfActivity.class);
                            }
                            AppManager.getAppManager().finishActivity(DateInfoMainActivity.class);
                            close_push = SharedPreferencesManager.getBooleanByKey(context, Constants.DATE_GOLF_SPFILE, "date_close_voice");
                            if (!close_push) {
                                // Played only when date_close_voice is false; the completion
                                // listener resets the player once the sound ends.
                                final MediaPlayer mp = MediaPlayer.create(context, R.raw.golf_driver); // 启动音乐raw
                                mp.start();
                                mp.setOnCompletionListener(mediaPlayer -> mp.reset());
                            }
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                        // Returning here skips both the dialog and the notification.
                        return;
                    } else {
                        // On any other screen, the joined date id is stored and the
                        // EgoCreatedAnyoneElseAdded broadcast lets open screens react; flow then
                        // continues to the dialog or notification below.
                        SharedPreferencesManager.saveIntByKey(context, Constants.DATE_GOLF_SPFILE, "date_new_join", data_id);
                        Intent cintent = new Intent("EgoCreatedAnyoneElseAdded");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(cintent);
                    }
                } else if ("yaoball".equals(data_type) && sub_type == 1) { // 新通知
                    // Counted here for the foreground case. outPush counts only when the app is in
                    // the background, so one push increments the counter once.
                    NumConstants.new_golf_date_msg++;
                    ActivityManager.RunningTaskInfo task1 = getTopTask(context);
                    // On the date main screen, the refresh broadcast replaces any dialog or
                    // notification.
                    if (isTopActivity(task1, context.getPackageName(), DateInfoMainActivity.class.getName())) { // 正在打约球主页面
                        Intent cintent = new Intent("com.ralvevo.haoqiu.update.newmsg");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(cintent);
                        return;
                    } else {
                        Intent cintent = new Intent("Else_Created_Golf_Date");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(cintent);
                    }
                }
                // The dialog route needs a login and a current activity other than MainActivity.
                // Otherwise a notification is posted, which outPush itself skips for logged-out
                // users.
                if (UserManager.isLogin(context) && !AppManager.getAppManager().currentActivity().getClass().getName().equals(MainActivity.class.getName())) { // 已登录且不在主页面
                    PushService.start(context, title, description, customContentString, notifyId);
                } else {
                    outPush(context, message, manager, title, data_type, sub_type, data_id, description);
                }
            } else {
                outPush(context, message, manager, title, data_type, sub_type, data_id, description);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Reads this app's own tasks through getAppTasks and copies the first task's id, base activity
     * and top activity into a RunningTaskInfo. Returns null when there are no tasks, when the
     * first task has no info, or when the call throws.
     */
    public static ActivityManager.RunningTaskInfo getTopTask(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = null;
        try {
            List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                ActivityManager.AppTask topAppTask = appTasks.get(0);
                ActivityManager.RecentTaskInfo info = topAppTask.getTaskInfo();
                if (info != null) {
                    task = new ActivityManager.RunningTaskInfo();
                    task.id = info.id;
                    task.baseActivity = info.baseActivity;
                    task.topActivity = info.topActivity;
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return task;
    }

    /**
     * True only when the top activity matches both the package and the class name. A null task
     * gives false, while a task whose topActivity is null makes requireNonNull throw
     * NullPointerException to the caller.
     */
    public static boolean isTopActivity(ActivityManager.RunningTaskInfo task, String packageName, String className) {
        boolean result = false;
        if (task != null) {
            ComponentName cn = task.topActivity;
            String name = Objects.requireNonNull(cn).getPackageName();
            if (name.equals(packageName) && cn.getClassName().equals(className)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Posts a system notification only for logged-in users; logged-out users get nothing. For
     * yaoball, sub_type 1 uses the public-date string and every other sub_type uses the join
     * string. Topic pushes with sub_type 5 show the description, and all other cases leave the
     * text empty.
     */
    private static void outPush(Context context, String message, NotificationManager manager, String title, String data_type, int sub_type, int data_id, String description) {
        //设置通知
        if (UserManager.isLogin(context)) { // 用户登陆
            String content = "";
            if ("yaoball".equals(data_type)) { // 约球
                if (sub_type == 2) { // 成员加入
                    // Member joins record the date id, as the foreground branch does. New notices
                    // are counted only in the background, because the foreground path has already
                    // counted them.
                    SharedPreferencesManager.saveIntByKey(context, Constants.DATE_GOLF_SPFILE, "date_new_join", data_id);
                } else if (sub_type == 1 && !AndroidUtils.isAppForeground(context)) {
                    NumConstants.new_golf_date_msg++;
                }
                content = context.getResources().getString(sub_type == 1 ? R.string.text_someone_public_date : R.string.text_someone_join_date);
            }
            if ("topic".equals(data_type) && sub_type == 5 && description != null) {
                content = description;
            }
            String channelId = "push_message";
            // Channels exist from Android 8 on; creating one whose id already exists does not add
            // a second channel, so this can run on every push.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(channelId, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setContentTitle(title) //设置通知栏标题
                    .setContentText(content) // 设置消息内容
                    .setAutoCancel(true) //点击通知栏可以自动清除
                    .setContentIntent(getDefalutIntent(Intent.FLAG_ACTIVITY_NEW_TASK, context, message)) //点击通知时执行的Intent
                    .setTicker("") //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                    .setPriority(0) //设置该通知优先级
                    .setOngoing(false) //不是正在进行的通知
                    .setDefaults(Notification.DEFAULT_VIBRATE) //使用默认振动效果
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.golf_icon)) //设置通知图标
                    .setSmallIcon(R.mipmap.golf_icon) //设置通知小ICON
                    .setColor(Color.parseColor("#33bcf2"));
            Notification notification = mBuilder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The fixed id 100 means each new push notification replaces the previous one rather
            // than stacking.
            manager.notify(100, notification);
        }
    }

    //推送的消息意图
    public static PendingIntent getDefalutIntent(int flags, Context context, String message) {
        // Tapping opens MainActivity with from=push and the raw message JSON in the extras.
        Intent m_intent = new Intent();
        m_intent.setClass(context, MainActivity.class);
        Bundle m_bundle = new Bundle();
        m_bundle.putString("from", "push");
        m_bundle.putString("message", message);
        m_intent.putExtras(m_bundle);
        int mflags = flags;
        // Android 12 及以上需显式声明 PendingIntent 的 mutability
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) { // 31是Android 12的版本号
            // On Android 12 and later, PendingIntent creation throws without a mutability flag.
            // The request code 1 is the same for every push.
            mflags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent m_pendingIntent = PendingIntent.getActivity(context, 1, m_intent, mflags);
        return m_pendingIntent;
    }
}
