/*
 * Carries a User together with a team id and a position, all set in the constructor and exposed
 * only by getters. The User reference is kept as passed.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.User;

public class UnSignUpEvent {
    private User mUser;
    private int teamId;
    private int position;

    public UnSignUpEvent(User user, int teamId, int position) {
        this.mUser = user;
        this.teamId = teamId;
        this.position = position;
    }

    public User getUser() {
        return mUser;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPosition() {
        return position;
    }


}
