// Stand-in for the NetEase NIM (Yunxin) IM SDK: TeamService, look up teams (group chats) and mute them.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    InvocationFuture<Team> searchTeam(String teamId);

    /** the team from the local store, or null */
    Team queryTeamBlock(String teamId);

    InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType);
}
