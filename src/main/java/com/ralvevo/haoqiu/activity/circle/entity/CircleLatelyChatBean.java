/*
 * Pairs a RecentContact with a selected flag that starts false.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近聊天
 */
public class CircleLatelyChatBean {
    /**
     * Defaults to false; only setSelected changes it.
     */
    private boolean isSelected;
    private RecentContact mRecentContact;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        mRecentContact = recentContact;
    }
}
