package com.ralvevo.haoqiu.activity.vip;

/**
 * 保存Vip信息事件
 */

public class SaveVipDataEvent {
}
