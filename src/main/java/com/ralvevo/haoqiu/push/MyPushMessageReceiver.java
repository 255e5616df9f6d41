/*
 * Handles Baidu push callbacks and acts on each message according to whether the app is in the
 * foreground. Pass-through messages arrive in onMessage. In the foreground they may open a
 * date-golf screen, send a local broadcast, or be handed to PushService; otherwise outPush posts a
 * notification that opens MainActivity. Notification arrival and click callbacks parse the same
 * custom fields and update state through handleData and setBottomTabNum. A click ends in
 * openPushTarget, which packs a PushParam for MainActivity. State shared with the app lives in
 * NumConstants.new_golf_date_msg and in keys stored through AndroidUtils.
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
import android.text.TextUtils;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoMainActivity;
import com.ralvevo.haoqiu.activity.dategolf.PublishingDateGolfActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {
   
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();
    
    /**
     * Replaced from the context on every getTopTask call and read nowhere else in this class.
     */
    ActivityManager mActivityManager;
   

    

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。
     * 获取到的channel id保存为DeviceToken。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
    	String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        GLog.v(TAG, responseString);
        // Only a non-empty channelId is stored, so a bind that returns no channel leaves any
        // earlier DeviceToken in place; errorCode itself is not checked.
        if (channelId != null && channelId.length() > 0) {
			AndroidUtils.saveStringByKey(context, "DeviceToken", channelId);
		}

    }

    /**
     * 接收透传消息的函数。
     *
     * @param context 上下文
     * @param message 推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
        String messageString = "透传消息 message=\"" + message
               + "\" customContentString=" + customContentString;
        GLog.v(TAG, messageString);


        // These defaults matter only until parsing: if a required key is missing, the
        // JSONException is caught at the end and the message is dropped without any notification.
        String data_type = "",description = "",title = "";
        int data_id =-1;
        int sub_type = 0;
        
        //通知栏
        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        
        
        try {
        	// message must be a JSON object; getString and getJSONObject throw for an absent
        	// title, description or custom_content, and getInt throws for an absent sub_type,
        	// while optInt turns a missing data_id into 0 rather than keeping -1.
        	JSONObject object = new JSONObject(message);
        	description = object.getString("description");
        	title = object.getString("title");
        	JSONObject custom_content = object.getJSONObject("custom_content");
        	data_type = custom_content.getString("data_type");
        	sub_type = custom_content.getInt("sub_type");
        	data_id = custom_content.optInt("data_id");
        	
			//已关闭新约球消息提醒时不处理
        	if ("yaoball".equals(data_type) && sub_type == 1 && AndroidUtils.getBooleanByKey(context, Constants.DATE_GOLF_SPFILE, "date_close_newmsg")) {
				return;
			}

        	// In the foreground the two date-golf cases react in place; either may return early,
        	// otherwise control falls through to the PushService or notification step at the end.
        	if (AndroidUtils.isAppForeground(context)) {
        		//约起加入
        		if ("yaoball".equals(data_type) && sub_type == 2) {
					//约起详情
					if(isTopActivity(getTopTask(context), context.getPackageName(),PublishingDateGolfActivity.class.getName())){
						Intent intent = new Intent(context, DateInfoDetailActivity.class);
						// NEW_TASK is required because a receiver's context is not an Activity;
						// CLEAR_TOP removes activities above an existing detail screen in the
						// task.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle bundle = new Bundle();
						bundle.putInt("yao_id", data_id);
						intent.putExtras(bundle);
						context.startActivity(intent);
						
						try {
							// The current activity gets finishCustom when it is the publishing
							// screen, otherwise AppManager finishes that screen; in both cases the
							// date list screen is closed as well.
							if(AppManager.getAppManager().currentActivity() instanceof PublishingDateGolfActivity){
								((PublishingDateGolfActivity)AppManager.getAppManager().currentActivity()).finishCustom();
							}else{
								AppManager.getAppManager().finishActivity(PublishingDateGolfActivity.class);
							}
							AppManager.getAppManager().finishActivity(DateInfoMainActivity.class);
							
							// Plays golf_driver unless date sounds were switched off;
							// MediaPlayer.create returns null on failure, and the resulting
							// exception is absorbed by the handler below.
							if (!AndroidUtils.getBooleanByKey(context, Constants.DATE_GOLF_SPFILE, "date_close_voice")) {
								final MediaPlayer mediaplayer = MediaPlayer.create(context, R.raw.golf_driver);
								mediaplayer.start();
								mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										mediaplayer.reset();
									}
								});
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returning skips the PushService and notification step, since the detail
						// page is already showing.
						return;
					}else{
						// Not on the publishing screen: the joined id is stored, listeners are
						// told by local broadcast, and handling continues to the PushService or
						// notification step.
						AndroidUtils.saveIntByKey(context, Constants.DATE_GOLF_SPFILE, "date_new_join", data_id);
						Intent intent = new Intent("EgoCreatedAnyoneElseAdded");
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					}
				}else if("yaoball".equals(data_type) && sub_type == 1){
					//别人约起
					++NumConstants.new_golf_date_msg;
					// The unread counter rises for every such foreground push; if the date list is
					// showing, one broadcast refreshes it and nothing else happens.
					if(isTopActivity(getTopTask(context), context.getPackageName(),DateInfoMainActivity.class.getName())){
						//约起列表
						Intent intent = new Intent("com.ralvevo.haoqiu.update.newmsg");
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
						return;
					}else{
						// Outside the date list a different broadcast is sent, and handling
						// continues below.
						Intent intent = new Intent("Else_Created_Golf_Date");
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					}
				}
        		
        		// Logged-in users who are not on MainActivity have the payload handed to
        		// PushService with custom_content re-serialised; otherwise outPush decides, and it
        		// posts nothing for logged-out users.
        		if(object != null && UserUtil.isLogin(context) && !AppManager.getAppManager().currentActivity().getClass().getName().equals(MainActivity.class.getName()) ){
        			//直接启动服务处理业务逻辑
        			Intent intent = new Intent(context, PushService.class);
        			Bundle bundle = new Bundle();
        			bundle.putString("title", title);
        	        bundle.putString("description", description);
        	        bundle.putString("customContentString", custom_content.toString());
        	        intent.putExtras(bundle);
        			context.startService(intent);
        		}else{
        			outPush(context,message,
        					mNotificationManager, title, data_type, sub_type,data_id,description);
        		}
			}else{
				// In the background every parsed message goes to outPush.
				outPush(context,message,
						mNotificationManager, title, data_type, sub_type,data_id,description);
				
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    
	private void outPush(Context context, String message,NotificationManager mNotificationManager, String title,
			String data_type, int sub_type,int data_id, String description) {
		// Logged-out users get no notification at all.
		if(UserUtil.isLogin(context) ){
			String contentText = "";
			// Example: yaoball with sub_type 1 gets the someone-published text and any other
			// yaoball sub_type gets the someone-joined text; other types keep an empty body unless
			// they are topic pushes with sub_type 5.
			if("yaoball".equals(data_type)){
				if(sub_type == 2){
					// The stored id duplicates the foreground branch so it matches whichever path
					// ran; the counter below is bumped only in the background, as the foreground
					// branch has already counted the notice.
					AndroidUtils.saveIntByKey(context, Constants.DATE_GOLF_SPFILE, "date_new_join", data_id);
					
				}else if(sub_type ==1 && !AndroidUtils.isAppForeground(context)){
					++NumConstants.new_golf_date_msg;
				}
				
				//别人约起
				if(sub_type ==1){
					contentText = context.getResources().getString(R.string.text_someone_public_date);
				}else{
					contentText = context.getResources().getString(R.string.text_someone_join_date);
				}
				
			}
			if("topic".equals(data_type) && sub_type ==5 && description != null){
				//话题推送直接使用description作为内容
				contentText = description;
			}
			
			String channelId = "push_message";
			// Notification channels exist only from Android O; creating a channel whose id already
			// exists leaves it as it is, so calling this for each message keeps a single channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				mNotificationManager.createNotificationChannel(new NotificationChannel(channelId, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
			}
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);  
			mBuilder.setContentTitle(title).setContentText(contentText).setAutoCancel(true)
			.setContentIntent(getDefalutIntent(Intent.FLAG_ACTIVITY_NEW_TASK,context,message))
			.setTicker("")
			.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT).setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE)
			.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.golf_icon))
			.setSmallIcon(R.drawable.ic_golf)
			.setColor(Color.parseColor("#33bcf2"));
			  
			Notification notification = mBuilder.build();  
			// Assigning flags replaces whatever the builder set, leaving auto-cancel as the only
			// flag.
			notification.flags = Notification.FLAG_AUTO_CANCEL;  
			// The fixed id 100 means each new push notification replaces the previous one instead
			// of stacking.
			mNotificationManager.notify(100, notification);  
		}
	}
	
	/**
	 * Builds the tap action: MainActivity with from=push and the raw message JSON, wrapped with
	 * request code 1 and the caller's flags.
	 */
	public PendingIntent getDefalutIntent(int flags,Context context,String message){
        Intent aIntent = new Intent();
        aIntent.setClass(context, MainActivity.class); 
        Bundle bundle = new Bundle();
        bundle.putString("from", "push");
        bundle.putString("message", message);
        aIntent.putExtras(bundle);
        PendingIntent pendingIntent= PendingIntent.getActivity(context, 1, aIntent, flags);
        return pendingIntent; 
    }
    
    
    
    
    

    /**
     *
     * @param context
     *
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
    	String data_type = "";
        int sub_type = 0;
        int data_id = 0;
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        // A parse failure only skips handleData; processNotification still runs with the raw
        // strings.
        if(!StringUtils.isEmpty(customContentString)){
            try {
                JSONObject contentJson = new JSONObject(customContentString);
                data_type = contentJson.getString("data_type");
                sub_type = contentJson.getInt("sub_type");
                data_id = contentJson.optInt("data_id");

                //处理点击数据 ,如要在当前列表更新状态等等操作
                handleData(context,data_type,sub_type,data_id);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        GLog.d(TAG,notifyString);
        processNotification(context, title,
                description,  customContentString);
    }

    /**
     * The tag and unbind callbacks only log their results and change no app state.
     */
    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        GLog.d(TAG, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        GLog.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        GLog.d(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        GLog.d(TAG, responseString);
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context  上下文
     * @param title  推送的通知的标题
     * @param description  推送的通知的描述
     * @param customContentString  自定义内容,为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description,
                                      String customContentString) {
        String data_type = "";
        int sub_type = 0;
        int data_id = 0;
        // Arrival already updates the follower count and prunes commodity notices; a later click
        // runs handleData again, and removing an id that is already absent leaves the list
        // unchanged.
        if (!StringUtils.isEmpty(customContentString)) {
            try {
                JSONObject contentJson = new JSONObject(customContentString);
                data_type = contentJson.getString("data_type");
                sub_type = contentJson.getInt("sub_type");
                data_id = contentJson.optInt("data_id");
                setBottomTabNum(data_type, sub_type, data_id);

                //处理点击数据 ,如要在当前列表更新状态等等操作
                handleData(context, data_type, sub_type, data_id);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        GLog.d(TAG, customContentString);

        // In the foreground the raw custom content also goes to PushService, even if parsing above
        // failed.
        if (AndroidUtils.isAppForeground(context)) {
            //直接启动服务处理业务逻辑
            Intent intent = new Intent(context, PushService.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("description", description);
            bundle.putString("customContentString", customContentString);
            intent.putExtras(bundle);
            context.startService(intent);
        }

    }

    /**
     * Returns the top running task, or null when the list is null or empty; getRunningTasks(1)
     * asks for at most one task.
     */
    public ActivityManager.RunningTaskInfo getTopTask(Context context){
    	mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	 List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
    	 if (tasks != null && !tasks.isEmpty()) {
			return tasks.get(0);
		}
    	return null;
    }
    
    /**
     * True only when the top activity matches both the package and the class name; a null task
     * gives false.
     */
    public boolean isTopActivity(ActivityManager.RunningTaskInfo topTask,String packageName, String activityName){
    	if (topTask != null) {
			ComponentName topActivity = topTask.topActivity;
			if (topActivity.getPackageName().equals(packageName) && topActivity.getClassName().equals(activityName)) {
				return true;
			}
		}
    	return false;
    }

    /**
     * Removes data_id from the comma-separated notice_commodity_ids list for commodity pushes with
     * sub_type 1. Example: stored 12,34,56 with data_id 34 builds 12,56, and trimming the trailing
     * comma gives 12,56; duplicates of 34 are all dropped, and a list holding only 34 becomes
     * empty.
     */
    private void handleData(Context context,String data_type,int sub_type,int data_id){
        if("commodity".equals(data_type) && sub_type == 1) {
            String notices = AndroidUtils.getStringByKey(context, "notice_commodity_ids");
            if(!StringUtils.isEmpty(notices)) {
                String[] noticeArray = notices.split(",");
                String new_noticeArray = "";
                for (int i = 0; i < noticeArray.length; i++) {
                    if(!String.valueOf(data_id).equals(noticeArray[i])) {
                        new_noticeArray += noticeArray[i] + ",";
                    }
                }
                // The length check skips trimming when nothing was kept, so substring never runs
                // on an empty string.
                if(new_noticeArray.length() > 1){
                    new_noticeArray = new_noticeArray.substring(0, new_noticeArray.length() - 1);
                }
                AndroidUtils.saveStringByKey(context, "notice_commodity_ids", new_noticeArray);
            }
        }
    }


    private void processNotification(Context context, String title,
            String description, String customContentString) {
            GLog.d("通知点击 title=\"" + title + "\" description=\""
                    + description + "\" customContent=" + customContentString);
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app has shown, not just the tapped one, before
            // MainActivity opens.
            manager.cancelAll();
            openPushTarget(context, title,
                    description, customContentString);

    }

    /**
     * Only friend pushes with sub_type 1 have an effect: they add one new follower to the count
     * kept by HaoQiuApplication.app.
     */
    private void setBottomTabNum(String data_type, int sub_type,int data_id){
        if("friend".equals(data_type)){
            switch (sub_type){
                case 1:
                    HaoQiuApplication.app.addOneNewFollowed();
                    break;
            }
        }
    }

    /**
     * With an empty customContentString the defaults stand: sub_type 1, order values -1, auction
     * 0, and a null PushParam because data_type stays empty.
     */
    public void openPushTarget(Context context, String title,
            String description, String customContentString) {
        try {
            Intent aIntent = new Intent();
            // NEW_TASK is required because the context passed from a receiver is not an Activity.
            aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            aIntent.setClass(context, MainActivity.class);
            int order_id = -1;// 订单
            int order_state = -1;//订单状态
            String data_extra = "";
            int auction_id = 0;//拍卖
            String data_type = "";
            int sub_type = 1;
            int data_id = 0;
            int push_id = 0;
            if(!TextUtils.isEmpty(customContentString)){
                JSONObject customJson = new JSONObject(customContentString);
                data_type = customJson.getString("data_type");
                sub_type = customJson.getInt("sub_type");
                data_id = customJson.optInt("data_id");
                push_id = customJson.optInt("push_id");

                //订单
                if(data_type != null && ("order").equals(data_type)){
                    order_id = data_id;
                    if(StringUtils.stringToInt(customJson.optString("data_extra")) > 0
                            ){
                        order_state = StringUtils.stringToInt(customJson.optString("data_extra"));
                    }
                }

                //约场
                if(data_type != null && ("teetime").equals(data_type)){
                    data_extra = customJson.optString("data_extra");
                }

                //教练
                if(data_type != null && ("coach").equals(data_type)){
                    AndroidUtils.saveBooleanByKey(context, "has_message",true);
                }

                //拍卖竞价
                if(data_type != null && ("commodity").equals(data_type)){
                    // For commodity pushes a positive numeric data_extra becomes auction_id; with
                    // sub_type 5 the same string is also passed on as data_extra.
                    if(StringUtils.stringToInt(customJson.optString("data_extra")) > 0
                            ){
                        auction_id = StringUtils.stringToInt(customJson.optString("data_extra"));
                    }
                    if(sub_type == 5){
                        data_extra = customJson.optString("data_extra");
                    }
                }

                // 文章
                if (data_type != null
                        && ("article").equals(data_type )) {
                    data_extra = customJson.optString("data_extra");
                }

                if (data_type != null
                        && ("common").equals(data_type )) {
                    data_extra = customJson.optString("data_extra");
                }

                if (data_type != null
                        && ("yuedu").equals(data_type )) {
                    // The has() check leaves data_extra at its empty default when the key is
                    // absent.
                    if (customJson.has("data_extra"))
                        data_extra = customJson.optString("data_extra");
                }

                if (data_type != null
                        && ("topic").equals(data_type )) {
                    if (customJson.has("data_extra"))
                        data_extra = customJson.optString("data_extra");
                }



            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "push");

            // MainActivity receives a null "pushParam" when the push had no data_type, and must handle
            // that case.
            if(!StringUtils.isEmpty(data_type)) {
                PushParam p = new PushParam(data_type,sub_type,order_state,data_extra,order_id,data_id,auction_id,push_id,-1);
                p.setDescription(description);
                bundle.putSerializable("pushParam", p);
            }else{
                bundle.putSerializable("pushParam", null);
            }

            aIntent.putExtras(bundle);
            context.startActivity(aIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
