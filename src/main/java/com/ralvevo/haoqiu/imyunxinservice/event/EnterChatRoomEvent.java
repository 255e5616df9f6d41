/*
 * Event wrapping one ChatRoomMessage, given at construction and replaceable through setMessages;
 * despite the plural name it holds a single message.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * @desc 用户进入聊天室提示的信息
 */

public class EnterChatRoomEvent {
    private ChatRoomMessage messages;

    public EnterChatRoomEvent(ChatRoomMessage messages) {
        this.messages = messages;
    }

    public ChatRoomMessage getMessages() {
        return messages;
    }

    public void setMessages(ChatRoomMessage messages) {
        this.messages = messages;
    }
}
