/*
 * Event carrying an int type so pages such as web views can reload after the sign-in state or user
 * data changes.
 */
package com.ralvevo.haoqiu.activity.vip;

/**
 * 登录状态改变，刷新页面（网页、我的页面等）
 */
public class RefreshUrlEvent {

    /**
     * 0: login or data changed, 1: logged out.
     */
    private int type;

    public RefreshUrlEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
