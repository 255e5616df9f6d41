/*
 * Immutable event with the same fields as CircleDetailMemberUpdateEvent; the separate type lets
 * EventBus subscribers tell the two apart.
 */
package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 成员列表中点了移除：列表中的位置和成员 id。
 */
public class CircleMemberDeleteEvent {
    private int position;
    private int memberId;

    public CircleMemberDeleteEvent(int position, int memberId) {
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
