/*
 * Event wrapping one ChatRoomMessage, supplied to the constructor and replaceable through
 * setMessages; the message is its only content.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * @desc 后台点亮、取消点亮房间提示信息
 */

public class LiveNoticeEvent {
    private ChatRoomMessage messages;

    public LiveNoticeEvent(ChatRoomMessage messages) {
        this.messages = messages;
    }

    public ChatRoomMessage getMessages() {
        return messages;
    }

    public void setMessages(ChatRoomMessage messages) {
        this.messages = messages;
    }
}
