/*
 * Holds one boolean, fixed at construction and changeable through the setter; nothing else travels
 * with the event.
 */
package com.ralvevo.haoqiu.activity.questions.event;

/**
 * 草稿有变化（发布或保存后），草稿箱重新加载
 */
public class DraftsRefreshEvent {

    private boolean refresh;

    public DraftsRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
