/*
 * Event carrying the member picked for an @ mention. The user is fixed at construction.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import cn.com.valralia.tf.User;

/**
 * 在圈子成员列表中选中了要 @ 的成员
 */
public class IMYunXinAtaEvent {
    private final User user;

    public IMYunXinAtaEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
