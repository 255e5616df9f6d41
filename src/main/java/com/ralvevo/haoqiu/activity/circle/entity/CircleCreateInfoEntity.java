/*
 * Process-wide singleton that holds the fields of the circle-creation form across screens: type,
 * location, labels, name, description, image, coordinates, category id and the server's creation
 * result. getInstance creates it lazily with double-checked locking on a volatile field. Fields
 * start as empty strings, an empty list and -1, but clearInfo sets the strings, the list and the
 * result to null. Code that reads after a clear must therefore handle null, not "".
 */
package com.ralvevo.haoqiu.activity.circle.entity;

import cn.com.valralia.tf.circle.CreateCircleResultBean;

import java.util.ArrayList;
import java.util.List;

public class CircleCreateInfoEntity {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile CircleCreateInfoEntity entity;

    /**
     * Starts as "", but becomes null after clearInfo, as do the other string fields.
     */
    private String mCircleType = "";
    private String mCircleLocation = "";
    /**
     * getCircleLabel returns this live list, so callers that add to it change the shared state. It
     * is null after clearInfo.
     */
    private List<String> mCircleLabel = new ArrayList<>();
    private String mCircleName = "";
    private String mCircleDes = "";
    private String mCircleImg = "";
    /**
     * Kept separately from mCircleLabel; neither setter updates the other.
     */
    private String mCircleLabelString = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * -1 means no category has been chosen; clearInfo restores -1.
     */
    private int mCategoryId = -1;
    /**
     * Starts at 0, has no accessor here, and is only written by clearInfo (to -1).
     */
    private int mCourseId;
    private CreateCircleResultBean createCircleResultBean;

    /**
     * The private constructor forces all access through getInstance.
     */
    private CircleCreateInfoEntity() {
    }

    public static CircleCreateInfoEntity getInstance() {
        // The unlocked check skips synchronization once the instance exists. The check inside the
        // lock stops two racing threads from each creating one.
        if (entity == null) {
            synchronized (CircleCreateInfoEntity.class) {
                if (entity == null) {
                    entity = new CircleCreateInfoEntity();
                }
            }
        }
        return entity;
    }

    public CreateCircleResultBean getCreateCircleResultBean() {
        return createCircleResultBean;
    }

    public void setCreateCircleResultBean(CreateCircleResultBean createCircleResultBean) {
        this.createCircleResultBean = createCircleResultBean;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCircleLabelString() {
        return mCircleLabelString;
    }

    public void setCircleLabelString(String mCircleLabelString) {
        this.mCircleLabelString = mCircleLabelString;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getCircleType() {
        return mCircleType;
    }

    public void setCircleType(String mCircleType) {
        this.mCircleType = mCircleType;
    }

    public String getCircleLocation() {
        return mCircleLocation;
    }

    public void setCircleLocation(String mCircleLocation) {
        this.mCircleLocation = mCircleLocation;
    }

    public List<String> getCircleLabel() {
        return mCircleLabel;
    }

    public void setCircleLabel(List<String> mCircleLabel) {
        this.mCircleLabel = mCircleLabel;
    }

    public String getCircleName() {
        return mCircleName;
    }

    public void setCircleName(String mCircleName) {
        this.mCircleName = mCircleName;
    }

    public String getCircleDes() {
        return mCircleDes;
    }

    public void setCircleDes(String mCircleDes) {
        this.mCircleDes = mCircleDes;
    }

    public String getCircleImg() {
        return mCircleImg;
    }

    public void setCircleImg(String mCircleImg) {
        this.mCircleImg = mCircleImg;
    }

    /**
     * 清空数据
     */
    public void clearInfo() {
        // Resets the fields but keeps this instance, so references obtained earlier see the nulls.
        mCircleType = null;
        mCircleLocation = null;
        mCircleLabel = null;
        mCircleName = null;
        mCircleImg = null;
        mCircleDes = null;
        latitude = null;
        longitude = null;
        mCircleLabelString = null;
        mCategoryId = -1;
        mCourseId = -1;
        createCircleResultBean = null;
    }
}
