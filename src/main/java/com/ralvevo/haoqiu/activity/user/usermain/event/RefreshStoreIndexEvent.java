/*
 * Event asking the member's shop home page to reload, carrying a refresh flag.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 刷新个人小店首页
 */
public class RefreshStoreIndexEvent {

    private boolean refresh;

    public RefreshStoreIndexEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
