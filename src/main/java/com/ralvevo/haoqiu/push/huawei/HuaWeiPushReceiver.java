/*
 * Handles Huawei push broadcasts received through the NIM mixpush receiver. Pass-through messages
 * and notification clicks are both forwarded to PushOnNotificationClickUtil.notificationOnClick as
 * the content string with empty first two text arguments. Connection state and token events are
 * only logged.
 */
package com.ralvevo.haoqiu.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.ralvevo.haoqiu.push.PushOnNotificationClickUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.huawei.hms.support.api.push.PushReceiver;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class HuaWeiPushReceiver extends HWPushMessageReceiver {
	public static final String TAG = "HuaweiPushRevicer";
	/**
	 * APP更新UI
	 */
	public static final String ACTION_UPDATEUI = "action.updateUI";

	//传输通道打开或者断开的事件
	@Override
	public void onPushState(Context context, boolean pushState) {
		GLog.i("TAG", "Push连接状态为:"+pushState);
	}
	
	// 消息到达事件
	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		try {
			// The raw bytes are decoded as UTF-8; a decoding failure is caught below and the
			// message is dropped.
			String content = new String(msg, "UTF-8");
			GLog.i(TAG, "收到PUSH透传消息,消息内容为:" + content);
			// The payload passed on is the decoded msg content.
			//拼接成通知栏消息形式
			PushOnNotificationClickUtil.notificationOnClick(context,"","",content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false in every case, including after a handled message.
		return false;
	}

	// token到达事件
	@Override
	public void onToken(Context context, String token, Bundle extras) {
		// extras must be non-null here, since getString is called on it directly.
		String belongId = extras.getString("belongId");
		GLog.i(TAG,"belongId为:"+belongId);
		GLog.i(TAG,"华为Token为:"+token);
	}

	//点击通知栏事件
	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
			// A missing id reads as 0, and 0 means no notification is cancelled.
			int notifyId = extras.getInt("pushNotifyId", 0);
			GLog.i(TAG, "收到通知栏消息点击事件,notifyId:" + notifyId);
			if (notifyId != 0) {
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancel(notifyId);
			}
		}
		// This runs for every event type, not only clicks, and result may be null when pushMsg is
		// absent. Every bracket is removed, not just the outer pair: "[{"a":1}]" becomes "{"a":1}"
		// and "[a,[b]]" becomes "a,b".
		String result = extras.getString("pushMsg");
		if(result != null && (result.contains("[") || result.contains("]"))){
			result = result.replace("[", "").replace("]", "");
		}
		PushOnNotificationClickUtil.notificationOnClick(context,"","",result);

		super.onEvent(context, event, extras);
	}
}
