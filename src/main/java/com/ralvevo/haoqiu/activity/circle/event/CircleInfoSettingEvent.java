package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 圈子资料修改后通知详情头部刷新，不带数据。
 */
public class CircleInfoSettingEvent {
}
