/*
 * Event posted after shop images or videos upload so the shop reloads, with a refresh flag.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 小店图片/视频上传完成，刷新小店
 */
public class UserRefreshStoreEvent {

    private boolean refresh;

    public UserRefreshStoreEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
