package com.ralvevo.haoqiu.domain.footprint;

import cn.com.valralia.tf.User;

/**
 * Wraps a User with a selection flag and a remark string, so a list can track picks without
 * changing the User itself.
 */
public class ChooseableUser {

    /**
     * Starts false, and the remark and user start null until set.
     */
    private boolean is_selected;

    private String name_remark;

    private User user;

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getName_remark() {
        return name_remark;
    }

    public void setName_remark(String name_remark) {
        this.name_remark = name_remark;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
