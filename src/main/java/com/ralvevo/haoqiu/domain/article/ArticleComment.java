/*
 * Serializable record of one article comment: its text, time, author display name, head image,
 * member id and member rank. display_name is the only field with a setter, so it is the only one
 * that other code can change once the object is filled.
 */
package com.ralvevo.haoqiu.domain.article;

import java.io.Serializable;

public class ArticleComment implements Serializable {
    private String comment_content;
    /**
     * Kept as a String, so no parsing or time-zone handling happens in this class.
     */
    private String comment_time;
    private String display_name;
    private String head_image;
    private int member_id;
    private int member_rank;

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getMember_rank() {
        return member_rank;
    }
}
