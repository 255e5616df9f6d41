/*
 * Wraps a single flag, read through isOnResume, that the constructor sets and setOnResume can
 * later replace.
 */
package com.ralvevo.haoqiu.activity.live.event;

public class LifecycleEvent {
    private boolean isOnResume;

    public LifecycleEvent(boolean isOnResume) {
        this.isOnResume = isOnResume;
    }

    public boolean isOnResume() {
        return isOnResume;
    }

    public void setOnResume(boolean onResume) {
        isOnResume = onResume;
    }
}
