/*
 * Wraps one ActivityStatus value. Because it has a setter, the status can be replaced after the
 * event is built, and the getter returns whatever was set last.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.cctools.ActivityStatus;

public class CircleActivityCloseEvent {
    private ActivityStatus activityStatus;

    public CircleActivityCloseEvent(ActivityStatus activityStatus) {
        this.activityStatus = activityStatus;
    }

    public ActivityStatus getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(ActivityStatus activityStatus) {
        this.activityStatus = activityStatus;
    }
}
