/*
 * Plain holder. Being Serializable lets it travel as an intent or bundle extra, which works only
 * if the held ActivityDetailBean is also Serializable or is null.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

import cn.com.valralia.tf.cctools.ActivityDetailBean;

import java.io.Serializable;

/**
 * 管理、编辑一个圈子活动时在页面间传递的数据：活动 id 和活动详情。
 */
public class CircleActivityEditEntity implements Serializable {

    private int activityId;
    private ActivityDetailBean activityDetailBean;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public ActivityDetailBean getActivityDetailBean() {
        return activityDetailBean;
    }

    public void setActivityDetailBean(ActivityDetailBean activityDetailBean) {
        this.activityDetailBean = activityDetailBean;
    }
}
