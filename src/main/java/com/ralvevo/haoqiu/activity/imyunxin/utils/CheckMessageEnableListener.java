/*
 * Callback reporting whether a message may be sent now.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

/**
 * 回调：是否可以发送消息
 */
public interface CheckMessageEnableListener {
    public void canSendMessage(boolean isEable);
}
