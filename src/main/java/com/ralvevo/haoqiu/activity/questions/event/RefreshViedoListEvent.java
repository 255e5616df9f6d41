/*
 * Holds one boolean, fixed at construction and changeable through the setter; nothing else travels
 * with the event.
 */
package com.ralvevo.haoqiu.activity.questions.event;

/**
 * 视频上传状态变了，视频列表和编辑页的“上传中”提示要刷新
 */
public class RefreshViedoListEvent {

    private boolean refresh;

    public RefreshViedoListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
