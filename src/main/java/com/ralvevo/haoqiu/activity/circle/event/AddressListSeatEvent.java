/*
 * Carries a seat position, a team id, a member id, a name and a head image URL. All five are set
 * once by the constructor, and position, team id and member id have getters only.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class AddressListSeatEvent {
    /**
     * Public and non-final, so callers can read or overwrite name and headUrl directly, bypassing
     * the getters.
     */
    public String name;
    public String headUrl;
    private int position;
    private int teamId;
    private int memberId;


    public AddressListSeatEvent(int position, int teamId, String name, String headUrl, int memberId) {
        this.position = position;
        this.teamId = teamId;
        this.name = name;
        this.headUrl = headUrl;
        this.memberId = memberId;
    }

    public int getPosition() {
        return position;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getMemberId() {
        return memberId;
    }
}
