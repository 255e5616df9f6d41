/*
 * Holds one bullet-comment message: the sender's yunxId, name, head data and level, plus the
 * message text in info. It is a plain mutable bean whose getters and setters do no checking, so
 * the object fields stay null and the level stays 0 until they are set.
 */
package com.ralvevo.haoqiu.activity.live.model;

import com.ralvevo.haoqiu.domain.user.UserHeadData;

/**
 * 一条弹幕: 发送者(云信账号, 昵称, 头像, 直播等级)和内容
 */
public class Danmu {

    private String yunxId;
    private String userName;
    private UserHeadData userHeadData;
    private int userLevel;
    private String info;

    public String getYunxId() {
        return yunxId;
    }

    public void setYunxId(String yunxId) {
        this.yunxId = yunxId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserHeadData getUserHeadData() {
        return userHeadData;
    }

    public void setUserHeadData(UserHeadData userHeadData) {
        this.userHeadData = userHeadData;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
