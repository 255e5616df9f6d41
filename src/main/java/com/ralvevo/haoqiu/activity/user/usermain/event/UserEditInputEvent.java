/*
 * Carries the finished shop introduction text to subscribers once editing is done.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 小店介绍编辑完成
 */
public class UserEditInputEvent {

    private String editStore;

    public UserEditInputEvent(String editStore) {
        this.editStore = editStore;
    }

    public String getEditStore() {
        return editStore;
    }
}
