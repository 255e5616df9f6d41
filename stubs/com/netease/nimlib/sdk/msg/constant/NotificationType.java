// Stand-in for the NetEase NIM (Yunxin) IM SDK: NotificationType, what a team notification message reports.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined, InviteMember, KickMember, LeaveTeam, UpdateTeam
}
