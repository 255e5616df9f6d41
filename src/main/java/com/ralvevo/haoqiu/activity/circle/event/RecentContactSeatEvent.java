/*
 * Has the same shape as AddressListSeatEvent: position, team id, name, head image URL and member
 * id, all set once by the constructor.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class RecentContactSeatEvent {
    /**
     * Public and non-final, so name and headUrl can be read or changed directly, while the three
     * int fields can only be read.
     */
    public String name;
    public String headUrl;
    private int position;
    private int teamId;
    private int memberId;


    public RecentContactSeatEvent(int position, int teamId, String name, String headUrl, int memberId) {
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
