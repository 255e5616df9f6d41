/*
 * Serializable user summary for a private chat list: member id, display name, head image, phone,
 * follow state, course and member VIP marks, a VIP level and an invite flag, plus an optional
 * nested UserBase. Every member is a plain accessor, so the flat fields and the nested user are
 * stored separately and nothing keeps them in step.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class PrivateChatListUserInfo implements Serializable {
    /**
     * An int, while member_vip below is a boolean; the two fields are set independently.
     */
    private int course_vip;
    private boolean member_vip;
    private String mobile_phone;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int is_followed;
    private int member_id;
    private String head_image;
    private String display_name;

    //VIP等级,0表示普通用户,1表示vip用户
    private int yungaoVipLevel;

    /**
     * false until set.
     */
    private boolean open_invite;

    /**
     * Not transient, so serializing this object also serializes the UserBase; writeObject throws
     * NotSerializableException unless UserBase is itself Serializable.
     */
    private UserBase user;

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public int getCourse_vip() {
        return course_vip;
    }

    public void setCourse_vip(int course_vip) {
        this.course_vip = course_vip;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public boolean isMember_vip() {
        return member_vip;
    }

    public void setMember_vip(boolean member_vip) {
        this.member_vip = member_vip;
    }

    public boolean isOpen_invite() {
        return open_invite;
    }

    public void setOpen_invite(boolean open_invite) {
        this.open_invite = open_invite;
    }

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }
}
