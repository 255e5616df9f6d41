/*
 * Carries the details of one circle activity as plain mutable fields: title, picture, location
 * text with latitude and longitude, start time as a string, status, privacy and sign-up types,
 * member count, unit price and a short link. It is Serializable and does no validation or
 * conversion in any accessor.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import java.io.Serializable;

public class CircleActivityBean implements Serializable {

    /**
     * Kept as a raw int; no scaling or formatting is applied here, unlike MapClubBean.getShowText,
     * which divides club prices by 100.
     */
    private int unitPrice;

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    private String location;
    /**
     * Coordinates are doubles that default to 0.0, so an activity whose position was never set
     * reads as 0,0 rather than as missing.
     */
    private double longitude;
    private int signUpVipType;
    private String activityPicture;
    /**
     * Held as a raw string; no date parsing or format check is done here.
     */
    private String startTime;
    private int activityStatus;
    private double latitude;
    private String activityTitle;
    /**
     * Defaults to 0 until set, so 0 here cannot be told apart from an unset id.
     */
    private int activityId;
    private int activityPrivacyType;
    private int memberCount;
    private String short_link;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getSignUpVipType() {
        return signUpVipType;
    }

    public void setSignUpVipType(int signUpVipType) {
        this.signUpVipType = signUpVipType;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getActivityPrivacyType() {
        return activityPrivacyType;
    }

    public void setActivityPrivacyType(int activityPrivacyType) {
        this.activityPrivacyType = activityPrivacyType;
    }

    public String getShort_link() {
        return short_link;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }
}
