/*
 * Pairs a selection flag with one row's collect id. CollectionActivityListHodler posts it on
 * EventBus whenever a selection icon is tapped, with refresh true when the row becomes selected.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

/**
 * 点击选择框的的item颜色是否改变
 */
public class OnRefreshItemEvent {
    private boolean refresh;
    private int collectId;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public OnRefreshItemEvent(boolean refresh, int collectId) {
        this.refresh = refresh;
        this.collectId = collectId;
    }

}
