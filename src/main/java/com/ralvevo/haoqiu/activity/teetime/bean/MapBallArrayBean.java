/*
 * Adds coordinates to an invitation so that it can serve as a map marker through MapMarkShowInfo.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import com.ralvevo.haoqiu.util.baidu.MapMarkShowInfo;

/**
 * An invitation to play (约球) shown as a map marker at its place.
 */
public class MapBallArrayBean extends InviteBallBean implements MapMarkShowInfo {
    /**
     * InviteBallBean has no position, so the coordinates live in this subclass; both default to
     * 0.0 until set.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The getters return the stored values unchanged, with no coordinate conversion.
     */
    @Override
    public double getBaiDuLatitude() {
        return latitude;
    }

    @Override
    public double getBaiDuLongitude() {
        return longitude;
    }

    @Override
    public String getShowText() {
        return getTitle();
    }

    @Override
    public Object type() {
        return this;
    }

    @Override
    public int id() {
        return getId();
    }
}
