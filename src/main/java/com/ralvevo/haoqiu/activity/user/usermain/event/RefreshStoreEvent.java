/*
 * Carries the image paths picked in the shop album, with a refresh flag and the picker source
 * type, so the shop page can start uploading them.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

import java.util.List;

/**
 * 小店相册选好了图片，开始上传
 */
public class RefreshStoreEvent {

    private boolean refresh;
    private List<String> path;
    /** 选择图片的来源 */
    private int type;

    public RefreshStoreEvent(boolean refresh, List<String> path, int type) {
        this.refresh = refresh;
        this.path = path;
        this.type = type;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<String> getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
