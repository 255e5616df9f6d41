/*
 * Event holding a list of RecentContact objects; the reference is stored as passed, so later
 * changes to that list show through the event.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 接收最近联系人数据
 */

public class RecentListMsgEvent {
    List<RecentContact> messages;

    public RecentListMsgEvent(List<RecentContact> messages) {
        this.messages = messages;
    }

    public List<RecentContact> getMessages() {
        return messages;
    }

    public void setMessages(List<RecentContact> messages) {
        this.messages = messages;
    }
}
