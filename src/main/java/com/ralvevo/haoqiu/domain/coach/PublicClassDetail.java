/*
 * Gathers what a public class page shows: the class and its product, the coach with level and star
 * rating, where and when it is taught, who has joined, its comments, and the text and image used
 * to share it. Every field has only a getter, so callers can read the object but cannot change it
 * through this class.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.List;

public class PublicClassDetail implements Serializable {
    private String address;
    private String block_time;
    private int class_status;
    private int coach_id;
    private int coach_level;
    private int comment_count;
    /**
     * comment_count is a separate int from comment_list, so it may differ from the list's size.
     * The getter returns the stored list itself, not a copy.
     */
    private List<CommentList> comment_list;
    private String distance;
    private String head_image;
    private List<JoinMember> join_list;
    /**
     * The coordinates are strings and distance is text too, so no arithmetic can be done on them
     * without parsing.
     */
    private String latitude;
    private String longitude;
    private String nick_name;
    private String open_date;
    private String open_time;
    /**
     * person_join and person_limit are strings here, while ProductDetail keeps person_limit as an
     * int, so comparing the join count with the limit needs parsing and a plan for null or
     * non-numeric text.
     */
    private String person_join;
    private String person_limit;
    private String product_detail;
    private int product_id;
    private String product_image;
    private String product_intro;
    private String product_name;
    private int selling_price;
    /**
     * The four share fields are independent and any of them may be null, so a share action should
     * check each one before using it.
     */
    private String share_content;
    private String share_image;
    private String share_title;
    private String share_url;
    private double star_level;
    private String teaching_site;

    public String getAddress() {
        return address;
    }

    public String getBlock_time() {
        return block_time;
    }

    public int getClass_status() {
        return class_status;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public int getCoach_level() {
        return coach_level;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    public String getDistance() {
        return distance;
    }

    public String getHead_image() {
        return head_image;
    }

    public List<JoinMember> getJoin_list() {
        return join_list;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOpen_date() {
        return open_date;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getPerson_join() {
        return person_join;
    }

    public String getPerson_limit() {
        return person_limit;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getProduct_intro() {
        return product_intro;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getSelling_price() {
        return selling_price;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public double getStar_level() {
        return star_level;
    }

    public String getTeaching_site() {
        return teaching_site;
    }
}
