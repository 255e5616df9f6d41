/*
 * Event wrapping one IMMessage in a package-private field, set by the constructor and replaceable
 * through setMessage.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息状态改变传递事件
 */
public class StatusMsgEvent {
    IMMessage message;

    public StatusMsgEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
