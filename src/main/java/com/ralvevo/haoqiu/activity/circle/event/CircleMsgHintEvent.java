/*
 * Carries a hint message string and a team id, both mutable through setters. Here the team id is
 * held as a String, unlike the int team ids in the seat events.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleMsgHintEvent {
    private String msghint;
    private String teamId;

    public CircleMsgHintEvent(String msghint, String teamId) {
        this.msghint = msghint;
        this.teamId = teamId;
    }

    public String getMsghint() {
        return msghint;
    }

    public void setMsghint(String msghint) {
        this.msghint = msghint;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
