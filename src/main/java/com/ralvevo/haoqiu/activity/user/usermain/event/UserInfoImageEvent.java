/*
 * Carries the edited personal album's image list to subscribers after a change.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

import java.util.List;

/**
 * 个人相册已修改
 */
public class UserInfoImageEvent {

    private List<String> image_list;

    public UserInfoImageEvent(List<String> image_list) {
        this.image_list = image_list;
    }

    public List<String> getImage_list() {
        return image_list;
    }
}
