// Stand-in for the NetEase NIM (Yunxin) IM SDK: TeamServiceObserver, watch changes to teams.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamServiceObserver {
    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);
}
