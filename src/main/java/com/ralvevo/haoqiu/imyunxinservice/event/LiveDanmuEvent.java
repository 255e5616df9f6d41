/*
 * Event wrapping one ChatRoomMessage given at construction; setMessages can replace it later, and
 * the event holds no other data.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * @desc 直播弹幕信息、进入房间信息
 */

public class LiveDanmuEvent {
    private ChatRoomMessage messages;

    public LiveDanmuEvent(ChatRoomMessage messages) {
        this.messages = messages;
    }

    public ChatRoomMessage getMessages() {
        return messages;
    }

    public void setMessages(ChatRoomMessage messages) {
        this.messages = messages;
    }
}
