// Stand-in for the NetEase NIM (Yunxin) IM SDK: Team, a group chat (a circle's chat in this app).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public interface Team {
    String getId();

    String getName();

    String getIcon();

    String getExtServer();

    int getMemberCount();

    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
