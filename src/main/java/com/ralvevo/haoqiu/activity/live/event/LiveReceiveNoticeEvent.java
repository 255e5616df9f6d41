/*
 * An immutable event that carries a room-notice change: content and type are set once in the
 * constructor and are only read afterwards.
 */
package com.ralvevo.haoqiu.activity.live.event;

/**
 * 主播发布或删除直播间公告
 * type: 1 发布 content, 0 删除公告
 */
public class LiveReceiveNoticeEvent {

    private String content;
    private int type;

    public LiveReceiveNoticeEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
