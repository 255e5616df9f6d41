// Stand-in for the NetEase NIM (Yunxin) IM SDK: TeamMessageNotifyTypeEnum, whether a team's messages alert.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
