/*
 * Event posted after a goods upload so the goods list reloads; refresh is the sender's flag.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 商品上传完成，刷新商品列表
 */
public class UserRefreshShoppingEvent {

    private boolean refresh;

    public UserRefreshShoppingEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
