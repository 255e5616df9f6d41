/*
 * Lets a circle activity serve as a map marker by mapping the MapMarkShowInfo methods onto the
 * fields it inherits from CircleActivityBean.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import com.ralvevo.haoqiu.util.baidu.MapMarkShowInfo;

/**
 * A circle activity shown as a map marker at its place.
 */
public class MapActivityBean extends CircleActivityBean implements MapMarkShowInfo {

    @Override
    public double getBaiDuLatitude() {
        return getLatitude();
    }

    @Override
    public double getBaiDuLongitude() {
        return getLongitude();
    }

    @Override
    public String getShowText() {
        return getActivityTitle();
    }

    /**
     * Returns the bean itself, not a type code.
     */
    @Override
    public Object type() {
        return this;
    }

    @Override
    public int id() {
        return getActivityId();
    }
}
