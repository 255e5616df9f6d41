// Part of the NetEase NIM (Yunxin) SDK stand-in: a team (group chat) known to the local store, with its member accounts.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

class LocalTeam implements Team {
    private final String id;
    private final String name;
    private final String icon;
    private final String extServer;
    private final List<String> members;
    private TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

    LocalTeam(String id, String name, String icon, String extServer, List<String> members) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.extServer = extServer;
        this.members = new ArrayList<>(members);
    }

    /** the member accounts */
    List<String> members() {
        return members;
    }

    void setMessageNotifyType(TeamMessageNotifyTypeEnum notifyType) {
        this.notifyType = notifyType;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    @Override
    public int getMemberCount() {
        return members.size();
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return notifyType;
    }
}
