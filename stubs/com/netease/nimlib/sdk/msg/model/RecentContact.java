// Stand-in for the NetEase NIM (Yunxin) IM SDK: RecentContact, one row of the session list: the last
// message of a session and its unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public interface RecentContact extends java.io.Serializable {
    String getContactId();

    String getFromAccount();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getMsgStatus();

    int getUnreadCount();

    String getContent();

    MsgAttachment getAttachment();

    long getTime();

    Map<String, Object> getExtension();
}
