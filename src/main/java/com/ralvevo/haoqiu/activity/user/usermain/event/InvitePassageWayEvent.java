/*
 * Carries the new invite switch state and the invite remark after the invite channel settings
 * change; isOpenInvite is read as a public field.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 邀请通道设置已修改
 */
public class InvitePassageWayEvent {

    public boolean isOpenInvite;
    private String inviteRemark;

    public InvitePassageWayEvent(boolean isOpenInvite, String inviteRemark) {
        this.isOpenInvite = isOpenInvite;
        this.inviteRemark = inviteRemark;
    }

    public String getInviteRemark() {
        return inviteRemark;
    }
}
