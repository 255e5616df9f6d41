/*
 * Event holding a list of RecentContact objects; the list reference is kept as passed, so changes
 * made to it afterwards show through the event.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 删除最近联系人会话数据
 */

public class RecentListRemoveMsgEvent {
    List<RecentContact> messages;

    public RecentListRemoveMsgEvent(List<RecentContact> messages) {
        this.messages = messages;
    }

    public List<RecentContact> getMessages() {
        return messages;
    }

    public void setMessages(List<RecentContact> messages) {
        this.messages = messages;
    }
}
