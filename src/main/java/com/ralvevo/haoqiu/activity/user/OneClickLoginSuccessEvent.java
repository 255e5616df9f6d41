package com.ralvevo.haoqiu.activity.user;

/**
 * 一键登录成功事件
 * 用于通知其他页面登录成功
 */
public class OneClickLoginSuccessEvent {
}
