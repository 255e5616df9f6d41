/*
 * Plain holder pairing a collection id with a boolean flag; they start as 0 and false until their
 * setters are called.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

/**
 * 收藏列表里一条的选中状态
 */
public class ItemRefreshBean {
    private int collectId;
    private boolean refresh;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
