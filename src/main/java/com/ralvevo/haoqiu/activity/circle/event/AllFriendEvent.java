/*
 * Bundles a UserDetailBase with a team id and a position, all fixed by the constructor and exposed
 * only through getters. The user reference is kept as passed, not copied.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;

public class AllFriendEvent {
    private UserDetailBase mUserDetailBase;
    private int teamId;
    private int position;

    public AllFriendEvent(UserDetailBase mUserDetailBase, int teamId, int position) {
        this.mUserDetailBase = mUserDetailBase;
        this.teamId = teamId;
        this.position = position;
    }

    public UserDetailBase getUserDetailBase() {
        return mUserDetailBase;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPosition() {
        return position;
    }


}
