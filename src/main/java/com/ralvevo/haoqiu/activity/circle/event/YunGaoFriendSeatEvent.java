/*
 * Has the same shape as AddressListSeatEvent and RecentContactSeatEvent but adds gender and age,
 * so one constructor sets seven values in total.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class YunGaoFriendSeatEvent {
    /**
     * Public fields, so name and headUrl can be changed directly, while the other five values are
     * read-only.
     */
    public String name;
    public String headUrl;
    private int position;
    private int teamId;
    private int memberId;
    /**
     * Stored exactly as passed; the code checks neither the range nor the meaning of these two
     * ints.
     */
    private int gender;
    private int age;


    public YunGaoFriendSeatEvent(int position, int teamId, String name, String headUrl, int memberId, int gender, int age) {
        this.position = position;
        this.teamId = teamId;
        this.name = name;
        this.headUrl = headUrl;
        this.memberId = memberId;
        this.gender = gender;
        this.age = age;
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

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }
}
