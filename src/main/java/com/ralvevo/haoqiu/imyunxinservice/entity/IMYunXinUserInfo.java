/*
 * Plain data holder for one chat entry: group id, name and picture, circle id, member id, head
 * picture, nickname, account, extra user info, and VIP, push and official values. Each field has a
 * getter and setter that only read or assign it, with no checks or conversion. All fields but
 * endorsement are public, so callers can also read and write them directly.
 */
package com.ralvevo.haoqiu.imyunxinservice.entity;

/**
 * @desc 保存用户的详细的信息
 */

public class IMYunXinUserInfo {
    public String group_id;
    public String group_name;
    public String group_pic;
    /**
     * Numeric circle id; it is 0 until set, like every int field here.
     */
    public int circle_id;
    public int im_member_id;
    public String im_head_pic;
    public String im_nick_name;
    public String im_account;
    public String im_userInfo;
    public boolean im_unread_count;
    public boolean im_enable_push;
    /**
     * VIP level as an int, separate from the boolean im_member_vip flag below.
     */
    public int im_yungaoVipLevel;
    public boolean im_member_vip;
    /**
     * Stored as an int rather than a boolean, so callers compare it to a number.
     */
    public int is_official;
    /**
     * The only private field, reachable just through getEndorsement and setEndorsement.
     */
    private int endorsement;

    /**
     * Because the fields are public, a direct write and a setter call change the same value.
     */
    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public void setGroup_pic(String group_pic) {
        this.group_pic = group_pic;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getIm_member_id() {
        return im_member_id;
    }

    public void setIm_member_id(int im_member_id) {
        this.im_member_id = im_member_id;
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

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getIm_userInfo() {
        return im_userInfo;
    }

    public void setIm_userInfo(String im_userInfo) {
        this.im_userInfo = im_userInfo;
    }

    public boolean isIm_unread_count() {
        return im_unread_count;
    }

    public void setIm_unread_count(boolean im_unread_count) {
        this.im_unread_count = im_unread_count;
    }

    public boolean isIm_enable_push() {
        return im_enable_push;
    }

    public void setIm_enable_push(boolean im_enable_push) {
        this.im_enable_push = im_enable_push;
    }

    public int getIm_yungaoVipLevel() {
        return im_yungaoVipLevel;
    }

    public void setIm_yungaoVipLevel(int im_yungaoVipLevel) {
        this.im_yungaoVipLevel = im_yungaoVipLevel;
    }

    public boolean isIm_member_vip() {
        return im_member_vip;
    }

    public void setIm_member_vip(boolean im_member_vip) {
        this.im_member_vip = im_member_vip;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getEndorsement() {
        return endorsement;
    }

    public void setEndorsement(int endorsement) {
        this.endorsement = endorsement;
    }
}
