/*
 * Reacts to a tap on a push notification from a phone vendor's channel. It reads the two session
 * keys from the payload, treating a null payload like missing keys. It then launches either the
 * chat screen for that session or the main screen, and both paths report the tap as handled.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;

import java.util.Map;

/**
 * 点击经手机厂商推送通道到达的云信消息通知: 带会话信息时直接打开该会话, 否则打开首页。
 */
public class IMMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload == null ? null : payload.get("sessionID");
        String sessionType = payload == null ? null : payload.get("sessionType");
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(sessionType)) {
            // sessionType arrives as text, so the team enum's number is turned into a string
            // before comparing. Any other non-empty value opens a one-to-one chat.
            boolean isTeam = String.valueOf(SessionTypeEnum.Team.getValue()).equals(sessionType);
            MessageChatActivity.startMessageChatActivity(context, sessionId, isTeam);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the given context may not be an activity. CLEAR_TOP
            // brings an existing main activity forward instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        // Both branches end here, so the click always counts as handled.
        return true;
    }
}
