/*
 * Shared holder for the circle detail currently in use: the server detail bean, privacy and join
 * types, check-in state, tab-click flags, labels, and the simple bean used when entering from
 * other screens. getInstance creates it lazily with double-checked locking. clear() resets some
 * fields and drops the static reference, so the next getInstance builds a fresh object with
 * default values. Code still holding the old object keeps the fields that clear() leaves
 * untouched.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保存圈子详情实体
 *
 */
public class CircleDetailEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the class changes.
     */
    private static final long serialVersionUID = -7895138324693389278L;
    /**
     * Static, so it is not part of the serialized state; clear() sets it to null.
     */
    private static volatile CircleDetailEntity entity;
    private CircleDetailBean mCircleDetailBean;
    private int mPrivacyType; //0-公开圈子 1-隐私圈子
    private int mJoinType;    //0-自由加入 1-审核加入
    private boolean isHasCheckIn; //是否已签到
    private boolean clickFine;//点击精选标签
    /**
     * No accessor here; only clear() writes it.
     */
    private boolean clickMine;//点击我的标签
    /**
     * Stored independently of circleLabel; setting one does not update the other.
     */
    private List<String> circleLabelList;
    private String circleLabel;  //用空格隔开
    private CircleSimpleBean mCircleSimpleBean;// 其他页面进入圈子详情

    private CircleDetailEntity() {
    }

    public static CircleDetailEntity getInstance() {
        if (entity == null) {
            synchronized (CircleDetailEntity.class) {
                if (entity == null) {
                    entity = new CircleDetailEntity();
                }
            }
        }
        return entity;
    }

    public CircleDetailBean getCircleDetailBean() {
        return mCircleDetailBean;
    }

    public void setCircleDetailBean(CircleDetailBean mCircleDetailBean) {
        this.mCircleDetailBean = mCircleDetailBean;
    }

    public int getPrivacyType() {
        return mPrivacyType;
    }

    public void setPrivacyType(int mPrivacyType) {
        this.mPrivacyType = mPrivacyType;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public void setJoinType(int mJoinType) {
        this.mJoinType = mJoinType;
    }

    public boolean isHasCheckIn() {
        return isHasCheckIn;
    }

    public void setHasCheckIn(boolean hasCheckIn) {
        isHasCheckIn = hasCheckIn;
    }

    public List<String> getCircleLabelList() {
        return circleLabelList;
    }

    public void setCircleLabelList(List<String> circleLabelList) {
        this.circleLabelList = circleLabelList;
    }

    public String getCircleLabel() {
        return circleLabel;
    }

    public void setCircleLabel(String circleLabel) {
        this.circleLabel = circleLabel;
    }

    public CircleSimpleBean getCircleSimpleBean() {
        return mCircleSimpleBean;
    }

    public void setCircleSimpleBean(CircleSimpleBean mCircleSimpleBean) {
        this.mCircleSimpleBean = mCircleSimpleBean;
    }

    public boolean isClickFine() {
        return clickFine;
    }

    public void setClickFine(boolean clickFine) {
        this.clickFine = clickFine;
    }

    /**
     * Does not reset mPrivacyType, mJoinType, isHasCheckIn or circleLabelList on this object.
     * Those keep their values for anyone still holding it.
     */
    public void clear(){
        mCircleDetailBean=null;
        circleLabel=null;
        mCircleSimpleBean=null;
        clickFine=false;
        clickMine=false;
        // Nulling the static reference makes the next getInstance create a new instance with
        // default values.
        entity=null;
    }
}
