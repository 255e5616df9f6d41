/*
 * Event wrapping a single ChatRoomMessage, passed to the constructor and replaceable through
 * setMessages; it holds nothing else.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * @desc 礼物
 */

public class LiveGiftEvent {
    private ChatRoomMessage messages;

    public LiveGiftEvent(ChatRoomMessage messages) {
        this.messages = messages;
    }

    public ChatRoomMessage getMessages() {
        return messages;
    }

    public void setMessages(ChatRoomMessage messages) {
        this.messages = messages;
    }
}
