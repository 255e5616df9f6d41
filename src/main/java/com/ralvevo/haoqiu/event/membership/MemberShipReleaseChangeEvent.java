/*
 * Holds one public int changeId, assigned from the constructor argument.
 */
package com.ralvevo.haoqiu.event.membership;

/**
 * 会所发布
 */

public class MemberShipReleaseChangeEvent {
    public int changeId;

    public MemberShipReleaseChangeEvent(int changeId) {
        this.changeId = changeId;
    }
}
