/*
 * Contract for supplying a message's push notification text and key-value payload;
 * AitPushContentProvider implements it from the message's session and type.
 */
package com.ralvevo.haoqiu.activity.imyunxin.ait;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    /**
     * 用来获取消息的推送文案
     *
     * @return 返回该消息的推送文案
     */
    String getPushContent(IMMessage message);

    /**
     * 用来获取消息的推送payload
     *
     * @return 返回该消息的推送payload
     */
    Map<String, Object> getPushPayload(IMMessage message);
}
