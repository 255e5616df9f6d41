/*
 * Immutable event. The position lets a receiver update its list row directly, while memberId
 * identifies the member.
 */
package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 圈子成员被移除：列表中的位置和成员 id。
 */
public class CircleDetailMemberUpdateEvent {
    private int position;
    private int memberId;

    public CircleDetailMemberUpdateEvent(int position, int memberId) {
        this.position = position;
        this.memberId = memberId;
    }

    public int getPosition() {
        return position;
    }

    public int getMemberId() {
        return memberId;
    }
}
