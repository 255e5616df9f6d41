/*
 * Wraps one GroupInfoDetailBean. The reference is kept rather than copied, so the sender and the
 * receiver share the same bean object.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.cctools.GroupInfoDetailBean;

public class DisplayCreateEvent {

    private GroupInfoDetailBean mGroupInfoDetailBean;

    public DisplayCreateEvent(GroupInfoDetailBean groupInfoDetailBean){
        this.mGroupInfoDetailBean = groupInfoDetailBean;
    }

    public GroupInfoDetailBean getGroupInfoDetailBean() {
        return mGroupInfoDetailBean;
    }
}
