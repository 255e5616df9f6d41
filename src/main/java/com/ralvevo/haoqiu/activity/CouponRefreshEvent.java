/*
 * Carries one flag from the poster to its EventBus subscribers.
 */
package com.ralvevo.haoqiu.activity;

/**
 * Posted when the home screen's coupon offer should change: isRefresh true asks MainFragment to
 * request the gift package again, false clears the main screen's floating coupon state.
 */
public class CouponRefreshEvent {

    public boolean isRefresh;

    public CouponRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
