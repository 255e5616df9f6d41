/*
 * Serializable data holder for one invitation to play, with plain getters and setters and no
 * logic.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import java.io.Serializable;

/**
 * 约球邀请: who invites (title, head image), when and where, the note, and the link that opens it.
 */
public class InviteBallBean implements Serializable {
    /**
     * MapBallArrayBean returns this value from id() as the marker's id.
     */
    private int id;
    private String title;
    private String head_image;
    private String showTime;
    private String location;
    private String content;
    /**
     * Stored as given; nothing here checks or builds the link.
     */
    private String short_link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShort_link() {
        return short_link;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }
}
