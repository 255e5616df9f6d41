package com.ralvevo.haoqiu.activity.live.event;

/**
 * 直播间关注好友列表更新事件。
 */

public class LiveListUpdateEvent {
}
