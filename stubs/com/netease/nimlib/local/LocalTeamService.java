// Part of the NetEase NIM (Yunxin) SDK stand-in: TeamService over the teams in the local store; an unknown
// team answers 404.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Collections;

class LocalTeamService implements TeamService {
    private final LocalNim nim;

    LocalTeamService(LocalNim nim) {
        this.nim = nim;
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return team == null ? LocalFuture.<Team>failed(LocalFuture.NOT_FOUND) : LocalFuture.success(team);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (nim) {
            return nim.teams.get(teamId);
        }
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        LocalTeam team;
        synchronized (nim) {
            team = nim.teams.get(teamId);
        }
        if (team == null) {
            return LocalFuture.failed(LocalFuture.NOT_FOUND);
        }
        team.setMessageNotifyType(notifyType);
        nim.teamUpdate.notify(Collections.<Team>singletonList(team));
        return LocalFuture.success(null);
    }
}
