/*
 * Holds one public, mutable int changeId given to the constructor.
 */
package com.ralvevo.haoqiu.event.membership;

/**
 * 会员卡订单
 */

public class MemberShipOrderChangeEvent {
    public int changeId;
    public MemberShipOrderChangeEvent(int changeId) {
        this.changeId = changeId;
    }
}
