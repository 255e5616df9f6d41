/*
 * Wraps one Location, set only in the constructor and never replaced afterwards.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.Location;

public class GroupLocationEvent {

    private Location mLocation;

    public GroupLocationEvent(Location location){
        mLocation = location;
    }

    public Location getLocation() {
        return mLocation;
    }
}
