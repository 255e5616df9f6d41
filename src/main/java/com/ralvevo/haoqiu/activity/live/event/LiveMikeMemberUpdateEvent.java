/*
 * Has no fields, so an instance carries no data beyond its own type.
 */
package com.ralvevo.haoqiu.activity.live.event;

/**
 * 连麦人数更新事件
 */
public class LiveMikeMemberUpdateEvent {
    public LiveMikeMemberUpdateEvent() {
    }
}
