// Stand-in for the NetEase NIM (Yunxin) IM SDK: ChatRoomMessageBuilder, makes live-room messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        LocalMessage message = LocalMessage.outgoing(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        LocalMessage message = LocalMessage.outgoing(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }
}
