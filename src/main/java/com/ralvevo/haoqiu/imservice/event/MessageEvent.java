/*
 * Immutable event pairing a message entity with the enum that says how it arrived. Subscribers
 * branch on getEvent and read the entity.
 */
package com.ralvevo.haoqiu.imservice.event;

import com.ralvevo.haoqiu.db.entity.MessageEntity;

/**
 * 私信消息事件: 一条消息被收到、发出或从服务器拉取后, 由 IMMessageManager 保存并经 EventBus 发出。
 */
public class MessageEvent {

    public enum Event {
        /** 收到的消息 */
        MSG_RECEIVED_MESSAGE,
        /** 自己发出的消息 */
        MSG_SENDED_MESSAGE,
        /** 从服务器拉取的历史消息 */
        MSG_LOAD_FROM_SERVER
    }

    private final Event event;
    private final MessageEntity messageEntity;

    /**
     * Neither argument is checked, so a null entity or event reaches subscribers unchanged.
     */
    public MessageEvent(Event event, MessageEntity messageEntity) {
        this.event = event;
        this.messageEntity = messageEntity;
    }

    public Event getEvent() {
        return event;
    }

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }
}
