/*
 * Describes one coaching product order for display: member, coach, academy, product and class ids,
 * the teaching site with its address and coordinates, and pricing with class hours bought and
 * remaining. Only order_state can be changed after the object is filled; every other field is
 * read-only.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class ProductOrderDetail implements Serializable {
    private int academy_id;
    private String address;
    private int class_hour;
    private int class_id;
    private int class_type;
    private int coach_id;
    /**
     * The distance is text as supplied; nothing here computes it from the coordinates.
     */
    private String distance;
    private int giveCoupon;
    private String head_image;
    /**
     * Latitude and longitude are strings, so any map or distance use must parse them first and
     * handle null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private int member_id;
    private String nick_name;
    private int order_id;
    /**
     * order_state and order_status are separate fields, and only order_state has a setter, so
     * updating the state leaves order_status unchanged.
     */
    private int order_state;
    private int order_status;
    private String order_time;
    private int order_total;
    private int price;
    private int product_id;
    private String product_name;
    /**
     * class_hour and remain_hour are independent ints, and nothing here keeps remain_hour at or
     * below class_hour.
     */
    private int remain_hour;
    private String teaching_date;
    private String teaching_site;
    private String teaching_time;

    public int getAcademy_id() {
        return academy_id;
    }

    public String getAddress() {
        return address;
    }

    public int getClass_hour() {
        return class_hour;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public String getDistance() {
        return distance;
    }

    public int getGiveCoupon() {
        return giveCoupon;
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

    public String getNick_name() {
        return nick_name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getOrder_total() {
        return order_total;
    }

    public int getPrice() {
        return price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getRemain_hour() {
        return remain_hour;
    }

    public String getTeaching_date() {
        return teaching_date;
    }

    public String getTeaching_site() {
        return teaching_site;
    }

    public String getTeaching_time() {
        return teaching_time;
    }
}
