/*
 * Event asking the profile page to reload its recommend list; refresh carries the flag the sender
 * set.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 刷新个人主页推荐列表
 */
public class RefreshRecommendEvent {

    private boolean refresh;

    public RefreshRecommendEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
