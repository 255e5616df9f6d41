/*
 * Mutable event holding one boolean flag; the setter lets a receiver change it after the event is
 * created.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

/**
 * 收藏列表请求重新加载（true）时发给收藏页，收藏页退出编辑状态
 */
public class OnRefreshCollentEvent {
    private boolean refresh;

    public OnRefreshCollentEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
