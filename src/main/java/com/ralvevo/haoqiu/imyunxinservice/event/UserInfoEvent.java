/*
 * Event carrying a head picture string and a nickname string, set together by the two-argument
 * constructor or one at a time through setters.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

/**
 * @desc 用户信息事件
 */

public class UserInfoEvent {
    private String im_head_pic;
    private String im_nick_name;

    public UserInfoEvent(String im_head_pic, String im_nick_name) {
        this.im_head_pic = im_head_pic;
        this.im_nick_name = im_nick_name;
    }

    /**
     * This form leaves both fields null until the setters are called.
     */
    public UserInfoEvent() {
    }

    public String getIm_head_pic() {
        return im_head_pic;
    }

    public void setIm_head_pic(String im_head_pic) {
        this.im_head_pic = im_head_pic;
    }

    public String getIm_nick_name() {
        return im_nick_name;
    }

    public void setIm_nick_name(String im_nick_name) {
        this.im_nick_name = im_nick_name;
    }
}
