/*
 * Describes a member's class package with a coach: order and product data, class hours bought and
 * remaining, the expiry date, the member's phone, nickname and avatar, and the
 * TeachingMemberReservationData bookings made against it. All fields are read-only here.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.List;

public class TeachingMemberClassDetail implements Serializable {
    private int academy_id;
    private int class_hour;
    /**
     * class_id and order_id are strings here but ints in ProductOrderDetail, so matching the two
     * types needs conversion, and a missing id reads as null rather than 0.
     */
    private String class_id;
    private int class_type;
    private int coach_id;
    private String expire_date;
    private String head_image;
    private String mobile_phone;
    private String nick_name;
    private String order_id;
    private int order_state;
    private String order_time;
    private int price;
    private int product_id;
    private String product_name;
    private int remain_hour;
    /**
     * The getter returns this list itself, so changing a booking inside it, such as its status, is
     * visible to every holder of this detail.
     */
    private List<TeachingMemberReservationData> reservation_list;
    private String teaching_site;

    public int getAcademy_id() {
        return academy_id;
    }

    public int getClass_hour() {
        return class_hour;
    }

    public String getClass_id() {
        return class_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public String getOrder_time() {
        return order_time;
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

    public List<TeachingMemberReservationData> getReservation_list() {
        return reservation_list;
    }

    public String getTeaching_site() {
        return teaching_site;
    }
}
