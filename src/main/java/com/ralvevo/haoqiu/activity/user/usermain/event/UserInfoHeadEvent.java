/*
 * Carries the new avatar image URL after the member changes it.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 头像已修改
 */
public class UserInfoHeadEvent {

    private String image_url;

    public UserInfoHeadEvent(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
