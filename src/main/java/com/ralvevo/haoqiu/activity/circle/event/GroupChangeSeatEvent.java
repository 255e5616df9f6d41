/*
 * Carries a team id and a position, both fixed by the constructor. Unlike the other seat events,
 * it has no name, image or member id.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class GroupChangeSeatEvent {

    private int teamId;
    private int position;

    public GroupChangeSeatEvent(int teamId, int position) {
        this.teamId = teamId;
        this.position = position;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPosition() {
        return position;
    }
}
