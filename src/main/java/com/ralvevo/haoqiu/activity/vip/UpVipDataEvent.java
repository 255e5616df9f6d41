/*
 * Carries the updated UserDetail to the VIP resource screen so it can redraw from the new profile.
 */
package com.ralvevo.haoqiu.activity.vip;

import com.ralvevo.haoqiu.domain.user.UserDetail;

/**
 * 用户资料已更新，刷新vip资源界面
 */
public class UpVipDataEvent {

    private UserDetail userDetail;

    public UpVipDataEvent(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
