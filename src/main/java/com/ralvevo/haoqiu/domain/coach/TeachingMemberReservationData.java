/*
 * Holds one booking under a member's class: ids for the reservation, period, class, coach, member
 * and public class, when and where it is taught, whether it can be cancelled, and the comment,
 * rating and reply tied to it. Setters exist only for reservation status, reply content and reply
 * time, so those are the only fields callers can update.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class TeachingMemberReservationData implements Serializable {
    private String address;
    /**
     * can_cancel is an int flag rather than a boolean, so callers compare it with a number; when
     * unset it reads as 0.
     */
    private int can_cancel;
    private String class_id;
    /**
     * coach_id is a String here while member_id is an int, so code that joins these ids with other
     * classes must convert them.
     */
    private String coach_id;
    private String comment_content;
    private int comment_id;
    private String create_time;
    private String distance;
    private String head_image;
    private String latitude;
    private String longitude;
    private int member_id;
    private String mobile_phone;
    private String nick_name;
    private int period_id;
    private String product_name;
    /**
     * public_class_id is an int here but a String in CoachTime, so matching a booking to a slot
     * needs conversion.
     */
    private int public_class_id;
    /**
     * reply_content and reply_time are set by separate calls and nothing ties them together, so a
     * caller that stores a reply should set both.
     */
    private String reply_content;
    private String reply_time;
    private String reservation_date;
    private int reservation_id;
    private int reservation_status;
    private String reservation_time;
    private String reservation_weekname;
    /**
     * The rating is a double that reads 0.0 when none was given, which cannot be told apart from
     * an actual zero.
     */
    private double star_level;
    private String teaching_site;

    public String getAddress() {
        return address;
    }

    public int getCan_cancel() {
        return can_cancel;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistance() {
        return distance;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPeriod_id() {
        return period_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getPublic_class_id() {
        return public_class_id;
    }

    public String getReply_content() {
        return reply_content;
    }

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

    public int getReservation_status() {
        return reservation_status;
    }

    public void setReservation_status(int reservation_status) {
        this.reservation_status = reservation_status;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public String getReservation_weekname() {
        return reservation_weekname;
    }

    public double getStar_level() {
        return star_level;
    }

    public String getTeaching_site() {
        return teaching_site;
    }
}
