/*
 * Holds one int member id, toMemberId, which only the constructor sets.
 */
package com.ralvevo.haoqiu.activity.live.event;

public class LiveMikngInfoEvent {
    private int toMemberId;

    public LiveMikngInfoEvent(int toMemberId) {
        this.toMemberId = toMemberId;
    }
}
