package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 个人主页: 跳到商品页签
 */
public class UserJumpEvent {
}
