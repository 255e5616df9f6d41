/*
 * Event holding incoming messages from every session. The list is kept without copying, so all
 * subscribers share one instance.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 收到新的云信消息 (所有会话的, 由接收方自己挑出当前会话的消息)
 */
public class ReceiveMsgEvent {
    private final List<IMMessage> messages;

    public ReceiveMsgEvent(List<IMMessage> messages) {
        this.messages = messages;
    }

    public List<IMMessage> getMessages() {
        return messages;
    }
}
