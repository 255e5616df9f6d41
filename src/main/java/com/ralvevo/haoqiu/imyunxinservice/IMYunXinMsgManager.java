/*
 * Writes messages straight into the NIM SDK's local store, and clears the status bar.
 * insertTipMessage parses a custom notification's JSON and asks the SDK for recent messages. From
 * inside that async callback, it stores a tip message unless an identical tip was just stored, and
 * records the tip's uuid and title in a SharedPreferences map. insertKefuStartMessage stores an
 * incoming text message and saves the sender's profile through IMYunXinUserInfoManager.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import android.app.NotificationManager;
import android.content.Context;

import com.ralvevo.haoqiu.db.entity.MessageEntity;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IMYunXinMsgManager {
	
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static IMYunXinMsgManager manager;
	
	public static IMYunXinMsgManager getInstance(){
		
		if (manager==null) {
			
			manager = new IMYunXinMsgManager();
		}
		
		return manager;
	}
	
	
	/**
	 * Returns before the tip is stored, because the insert happens in the query callback; a null
	 * notification does nothing.
	 */
	public void insertTipMessage(final CustomNotification notify) {
		if (notify==null) {
			return;
		}
		
		// Non-JSON content or a missing im_userInfo object throws here and is only logged, so no
		// query or tip happens; other missing fields fall back to empty strings, 0 or false.
		try {
			JSONObject json = new JSONObject(notify.getContent());
			final String tipMsg = json.optString("msg");
			final String title = json.optString("title");
			
			JSONObject im_userInfo = json.getJSONObject("im_userInfo");
			final int im_member_id = im_userInfo.optInt("im_member_id");
			final int im_yungaoVipLevel = im_userInfo.optInt("im_yungaoVipLevel");
			final String im_head_pic = im_userInfo.optString("im_head_pic");
			final String im_nick_name = im_userInfo.optString("im_nick_name");
			final String im_account = im_userInfo.optString("im_account");
			final boolean im_member_vip = im_userInfo.optBoolean("im_member_vip");
			final int endorsement = im_userInfo.optInt("endorsement");

			// Used only as the query anchor: session im_account with the notification's session
			// type, stamped with the current time.
			IMMessage msg = MessageBuilder.createEmptyMessage(im_account, notify.getSessionType(), System.currentTimeMillis() );
			// Looks back from now to 3500 ms earlier for at most 8 messages, e.g. at time 10000
			// the window reaches back to 6500.
			NIMClient.getService(MsgService.class).queryMessageListExTime(msg, System.currentTimeMillis()-3500, QueryDirectionEnum.QUERY_OLD, 8).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {

				@Override
				public void onResult(int code, List<IMMessage> messages, Throwable exception) {
					// Skip inserting if a tip with the same text was stored just before
					boolean contain_tip_message = false;
					// A failed query (code not success) may leave messages null; then no earlier
					// tip is assumed.
					for (int i = 0; messages != null && i < messages.size(); i++) {
						// A match needs a tip whose extension im_content equals tipMsg, so the
						// same notification delivered twice inside the window yields one tip.
						if (messages.get(i).getMsgType() == MsgTypeEnum.tip) {
							if (YunXinMsgUtil.getExtensionData(messages.get(i))!=null && YunXinMsgUtil.getExtensionData(messages.get(i))
									.size() > 0) {
								if(tipMsg.equals(YunXinMsgUtil.getExtensionData(messages.get(i)).get("im_content"))){
									contain_tip_message = true;
									break;
								}
							}
						}
					}
					if(contain_tip_message)return ;

					Map<String, Object> content = YunXinMsgUtil.getYXExtensionTip(HaoQiuApplication.app, im_head_pic, im_nick_name,
							im_member_id, im_account, im_member_vip, tipMsg,im_yungaoVipLevel,endorsement);

					// The tip goes into the notification's own session id, not the im_account
					// session used for the duplicate query.
					IMMessage customMessage = MessageBuilder.createTipMessage(notify.getSessionId(), notify.getSessionType());

					customMessage.setRemoteExtension(content);
					customMessage.setContent(tipMsg);
					CustomMessageConfig config = new CustomMessageConfig();
					// Unread counting follows the notification's own config.
					config.enableUnreadCount = notify.getConfig().enableUnreadCount;
					customMessage.setConfig(config);
					customMessage.setStatus(MsgStatusEnum.success);
					// Read-modify-write of the stored uuid-to-title map, so the title can later be
					// found by the tip's uuid.
					Map<String, String> uuids = SharedPreferencesUtils.getTipMsg(HaoQiuApplication.app);
					uuids.put(customMessage.getUuid(), title);
					SharedPreferencesUtils.saveTilMsg(HaoQiuApplication.app, uuids);
					// Stored with the notification time plus 2000 ms, e.g. 50000 becomes 52000;
					// true makes the SDK notify its observers.
					NIMClient.getService(MsgService.class).saveMessageToLocalEx(customMessage, true, notify.getTime()+2000);
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 清掉状态栏上本应用的通知 (进入聊天时)
	 */
	public void cancelNotifition() {
		// cancelAll removes every notification this app has posted, not only chat ones.
		NotificationManager manager = (NotificationManager) HaoQiuApplication.app.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancelAll();
		}
	}

	/**
	 * 旧私信通道(TIM)收到或发出的一条消息。旧通道以会员 id 认人, 云信以 IM 帐号认人, 两者之间
	 * 没有对照, 所以这条消息只留在旧私信的库和会话里, 不写入云信的本地消息。
	 */
	public void fromOldMsgToNewMsg(MessageEntity messageEntity) {
	}

	/**
	 * Stores a message whose text is the nickname and whose extension carries the given profile
	 * fields, then saves the same fields as the sender entity.
	 */
	public void insertKefuStartMessage(String im_accid, String im_head_pic, int im_member_id,
			String im_method, String im_nick_name) {
		Map<String, Object> content = YunXinMsgUtil.getYXExtensionOther(HaoQiuApplication.app, im_method, im_head_pic,
				im_member_id, im_method, false,0,0);
		IMMessage customMessage = MessageBuilder.createTextMessage(
				im_accid,
				SessionTypeEnum.P2P, im_nick_name);
		customMessage.setRemoteExtension(content);
		// Marked incoming so it appears as received from im_accid rather than sent.
		customMessage.setDirect(MsgDirectionEnum.In);
		CustomMessageConfig config = new CustomMessageConfig();
		// This message never raises the unread count.
		config.enableUnreadCount = false;
		customMessage.setConfig(config);
		customMessage.setStatus(MsgStatusEnum.success);
		// Success and transferred statuses mark it as complete, with nothing left to send or
		// download.
		customMessage.setAttachStatus(AttachStatusEnum.transferred);
		NIMClient.getService(MsgService.class).saveMessageToLocalEx(customMessage, true, customMessage.getTime());
		// Passes the same false and zero values used for the extension above.
		IMYunXinUserInfoManager.getInstance().saveSendEntity(im_accid,im_head_pic,im_member_id,im_method,false,0,0);
	}
}
