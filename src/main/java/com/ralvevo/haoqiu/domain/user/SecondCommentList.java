/*
 * Holds one comment entry as plain values: ids for the comment, its parent and the comment it
 * answers, author and addressee ids and names, content, time, praise data and an optional
 * UserHeadData. Every scalar value, praise_count and praised included, is a String, so any numeric
 * or flag reading is left to the caller. Each getter and setter touches exactly one field and
 * checks nothing.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape and any
 * added or renamed member changes it.
 */
public class SecondCommentList  implements Serializable{

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    String comment_id;
    String comment_content;
    String display_name;
    String member_id;
    String head_image;
    String pComment_id;
    String toComment_id;

    String comment_time;
    String to_member_id;
    String to_display_name;
    String praise_count;
    String praised;


    private UserHeadData user;



    public String getToComment_id() {
        return toComment_id;
    }

    public void setToComment_id(String toComment_id) {
        this.toComment_id = toComment_id;
    }

    /**
     * The lower-case p after get means JavaBeans introspection reports this property as
     * pComment_id, matching the field name.
     */
    public String getpComment_id() {
        return pComment_id;
    }

    public void setpComment_id(String pComment_id) {
        this.pComment_id = pComment_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getTo_member_id() {
        return to_member_id;
    }

    public void setTo_member_id(String to_member_id) {
        this.to_member_id = to_member_id;
    }

    public String getTo_display_name() {
        return to_display_name;
    }

    public void setTo_display_name(String to_display_name) {
        this.to_display_name = to_display_name;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getPraised() {
        return praised;
    }

    public void setPraised(String praised) {
        this.praised = praised;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public UserHeadData getUser() {
        return user;
    }

    public void setUser(UserHeadData user) {
        this.user = user;
    }
}
