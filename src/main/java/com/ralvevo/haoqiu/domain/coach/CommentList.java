/*
 * Carries one comment on a reservation: who wrote it, the text and star rating, the reservation it
 * refers to and an optional reply. Only the display name and the reply fields have setters, so
 * those are the only parts callers can change after the object is filled.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CommentList implements Serializable {
    private String comment_content;
    private int comment_id;
    private String comment_time;
    private String display_name;
    private String head_image;
    private int member_id;
    private String reply_content;
    private String reply_time;
    private String reservation_date;
    private int reservation_id;
    private String reservation_time;
    /**
     * This is a double, so a fractional rating such as 4.5 keeps its fraction; an absent rating
     * reads as 0.0.
     */
    private double star_level;

    public String getComment_content() {
        return comment_content;
    }

    public int getComment_id() {
        return comment_id;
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

    public String getReply_content() {
        return reply_content;
    }

    /**
     * Reply content and reply time are set by separate calls, and nothing here keeps the two in
     * step.
     */
    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getReservation_date() {
        return reservation_date;
    }

    public int getReservation_id() {
        return reservation_id;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public double getStar_level() {
        return star_level;
    }
}
