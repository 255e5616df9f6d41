/*
 * Wraps one refresh flag that must be given at construction and can be changed later with
 * setOnRefresh.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleOnRefreshEvent {
    private boolean onRefresh;

    public boolean isOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(boolean onRefresh) {
        this.onRefresh = onRefresh;
    }

    public CircleOnRefreshEvent(boolean onRefresh) {

        this.onRefresh = onRefresh;
    }
}
