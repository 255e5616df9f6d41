/*
 * Bundles a refresh flag with a list of per-row ItemRefreshBean states, storing the list as given.
 * CollectionsFragment hands the list to its adapter on receipt and uses the flag to switch
 * selection mode on, or off with a reload.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

import com.ralvevo.haoqiu.activity.homeupdate.utils.ItemRefreshBean;

import java.util.List;

public class RefreshItemEvent {
    private boolean refresh;
    private List<ItemRefreshBean> item;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public List<ItemRefreshBean> getItem() {
        return item;
    }

    public void setItem(List<ItemRefreshBean> item) {
        this.item = item;
    }

    public RefreshItemEvent(boolean refresh, List<ItemRefreshBean> item) {
        this.refresh = refresh;
        this.item = item;
    }
}
