/*
 * Pairs a Location object with the address text shown for it. Both fields can be set at
 * construction or later through separate setters, so nothing keeps the text in agreement with the
 * Location.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.Location;

public class CircleLocationEvent {
    /**
     * Tf返回数据
     */
    private Location location;
    /**
     * 顯示的地址文字
     */
    private String locationStr;


    /**
     * Leaves both fields null until the setters fill them.
     */
    public CircleLocationEvent() {
    }

    public CircleLocationEvent(Location location, String locationStr) {
        this.location = location;
        this.locationStr = locationStr;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
