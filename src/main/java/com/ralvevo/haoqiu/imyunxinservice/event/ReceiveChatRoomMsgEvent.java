/*
 * Event wrapping one ChatRoomMessage given at construction and replaceable through setMessages;
 * the message is the only data it passes along.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * @desc ChatRoom接收到消息事件回调
 */

public class ReceiveChatRoomMsgEvent {
    private ChatRoomMessage messages;

    public ReceiveChatRoomMsgEvent(ChatRoomMessage messages) {
        this.messages = messages;
    }

    public ChatRoomMessage getMessages() {
        return messages;
    }

    public void setMessages(ChatRoomMessage messages) {
        this.messages = messages;
    }
}
