/*
 * Event wrapping a single boolean edit-mode flag, read with isRefresh and changed through its
 * setter.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

/**
 * 收藏页右上按钮切换编辑状态：true 进入选择，false 退出并重新加载列表
 */
public class RefreshRightEvent {
    private boolean refresh;

    public RefreshRightEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
