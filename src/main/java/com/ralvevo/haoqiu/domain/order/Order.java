/*
 * Describes an order record: club and agent, the booker's name and phone, tee date and time,
 * package, prices, cancellation hours, payment data, a related golf bag order and a list of OrderX
 * entries. Almost every field is read-only after deserialization; only order_state, order_x,
 * package id and name, and position can be set. showOrderNumInSuccessPage reads order_state alone,
 * so calling setOrder_state changes its answer.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable {
    private int absent_num;
    private String address;
    private int agent_id;
    private String agent_name;
    private String ballBagIndexLink;
    private int club_id;
    private String club_name;
    private String courseOrderPriceExplain;
    private String description;
    private int giveCoupon;
    private int give_yunbi;
    private int golfBagOrderId;
    private int golfBagOrderStatus;
    private String golfBagPriceNotice;
    /**
     * holiday_cancel_book_hours and normal_cancel_book_hours are plain ints; no method here
     * chooses between them.
     */
    private int holiday_cancel_book_hours;
    private int isRealTimeBooking;
    /**
     * is_allow_cancel is a String, not a boolean, and nothing here parses it.
     */
    private String is_allow_cancel;
    /**
     * latitude and longitude are Strings; callers must parse them before using them as numbers.
     */
    private String latitude;
    private String longitude;
    private String member_name;
    private int member_num;
    private String mobile_phone;
    private int normal_cancel_book_hours;
    /**
     * orderTotal (String) and order_total (int) are two separate fields; each getter returns only
     * its own value.
     */
    private String orderTotal;
    private String order_create_time;
    private int order_id;
    private String order_num;
    /**
     * order_price, order_total, price and orderTotal are independent; no total is computed here
     * from the others.
     */
    private int order_price;
    private int order_state;
    private int order_total;
    private int order_type;
    private ArrayList<OrderX> order_x;
    private int package_id;
    private String package_name;
    /**
     * payType (int) and pay_type (String) are likewise separate fields with separate getters.
     */
    private int payType;
    private String pay_time;
    private String pay_type;
    private Object pay_xml;
    private int position;
    private int price;
    private String price_content;
    private int reminder;
    private String success_content;
    /**
     * teeTime is a single String kept apart from teetime_date and teetime_time; none of them is
     * built from the others.
     */
    private String teeTime;
    private int teeTimeBookType;
    private String teetime_date;
    private String teetime_time;
    private int tran_id;
    private String user_memo;

    public int getAbsent_num() {
        return absent_num;
    }

    public String getAddress() {
        return address;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getBallBagIndexLink() {
        return ballBagIndexLink;
    }

    public int getClub_id() {
        return club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public String getCourseOrderPriceExplain() {
        return courseOrderPriceExplain;
    }

    public String getDescription() {
        return description;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public int getGolfBagOrderId() {
        return golfBagOrderId;
    }

    public int getGolfBagOrderStatus() {
        return golfBagOrderStatus;
    }

    public String getGolfBagPriceNotice() {
        return golfBagPriceNotice;
    }

    public int getHoliday_cancel_book_hours() {
        return holiday_cancel_book_hours;
    }

    public int getIsRealTimeBooking() {
        return isRealTimeBooking;
    }

    public String getIs_allow_cancel() {
        return is_allow_cancel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMember_name() {
        return member_name;
    }

    public int getMember_num() {
        return member_num;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public int getNormal_cancel_book_hours() {
        return normal_cancel_book_hours;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public int getOrder_price() {
        return order_price;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOrder_total() {
        return order_total;
    }

    public int getOrder_type() {
        return order_type;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order.
     */
    public ArrayList<OrderX> getOrder_x() {
        return order_x;
    }

    public void setOrder_x(List<OrderX> order_x) {
        // Null stays null and an ArrayList is kept by reference; any other List is first copied
        // into a new ArrayList, so the field can stay typed as ArrayList and the cast cannot fail.
        this.order_x = order_x == null || order_x instanceof ArrayList ? (ArrayList<OrderX>) order_x : new ArrayList<>(order_x);
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getPayType() {
        return payType;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public Object getPay_xml() {
        return pay_xml;
    }

    /**
     * position has a setter but no getter in this class.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_content() {
        return price_content;
    }

    public int getReminder() {
        return reminder;
    }

    public String getSuccess_content() {
        return success_content;
    }

    public String getTeeTime() {
        return teeTime;
    }

    public int getTeeTimeBookType() {
        return teeTimeBookType;
    }

    public String getTeetime_date() {
        return teetime_date;
    }

    public String getTeetime_time() {
        return teetime_time;
    }

    public int getTran_id() {
        return tran_id;
    }

    public String getUser_memo() {
        return user_memo;
    }

    /**
     * 支付/提交成功页是否显示订单编号: 待确认(5)和待付款(6)的订单不显示。
     */
    public boolean showOrderNumInSuccessPage() {
        // Every other state shows the number, including 0 when order_state was never set; for
        // example, state 6 gives false and state 3 gives true.
        return order_state != 5 && order_state != 6;
    }
}
