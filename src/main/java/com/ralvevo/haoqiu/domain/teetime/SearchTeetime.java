/*
 * Holds the result of a tee-time search: a raw teetime string, an error_info message, the list of
 * Teetime2 slots, and summary values such as top_size, the price and start/end time window, VIP
 * status and club coupon figures. All methods are plain getters and setters, with club_phone and
 * the three club coupon ints starting at fixed defaults instead of Java's null. Callers read
 * error_info and data_list independently; nothing here ensures that only one of them is filled.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchTeetime implements Serializable {
    private String teetime;
    private String error_info;
    /**
     * Serializing a SearchTeetime also serializes this list, which works because ArrayList and
     * Teetime2 both implement Serializable.
     */
    private ArrayList<Teetime2> data_list;
    private int top_size;
    private int time_min_price;
    private String time_start_time;
    private String time_end_time;
    private boolean hadVipOrder;//当前预约点，VIP用户是否已有订单
    private int yungaoVipLevel;
    private int tradePrice;
    /**
     * Starts as an empty string, so getClub_phone returns non-null until a caller explicitly sets
     * null.
     */
    private String club_phone = "";

	/*
   当前预约点存在可用匹橙卡信息
	 */

    private int club_coupon_num = 0;
    /**
     * Coupon amount and limit start at 0, the same as Java's default for int; the explicit
     * initializers only make that starting value visible.
     */
    private int club_coupon_amount = 0;
    private int club_coupon_limit_amount = 0;

    public int getClub_coupon_num() {
        return club_coupon_num;
    }

    public void setClub_coupon_num(int club_coupon_num) {
        this.club_coupon_num = club_coupon_num;
    }

    public int getClub_coupon_amount() {
        return club_coupon_amount;
    }

    public void setClub_coupon_amount(int club_coupon_amount) {
        this.club_coupon_amount = club_coupon_amount;
    }

    public int getClub_coupon_limit_amount() {
        return club_coupon_limit_amount;
    }

    public void setClub_coupon_limit_amount(int club_coupon_limit_amount) {
        this.club_coupon_limit_amount = club_coupon_limit_amount;
    }

    public int getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(int tradePrice) {
        this.tradePrice = tradePrice;
    }

    public boolean isHadVipOrder() {
        return hadVipOrder;
    }

    public void setHadVipOrder(boolean hadVipOrder) {
        this.hadVipOrder = hadVipOrder;
    }

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }

    public String getClub_phone() {
        return club_phone;
    }

    public void setClub_phone(String club_phone) {
        this.club_phone = club_phone;
    }


    public String getTeetime() {
        return teetime;
    }

    public void setTeetime(String teetime) {
        this.teetime = teetime;
    }

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public ArrayList<Teetime2> getData_list() {
        return data_list;
    }

    /**
     * Keeps the given list reference as is; later changes to that list show up through
     * getData_list.
     */
    public void setData_list(ArrayList<Teetime2> data_list) {
        this.data_list = data_list;
    }

    public int getTop_size() {
        return top_size;
    }

    public void setTop_size(int top_size) {
        this.top_size = top_size;
    }

    public int getTime_min_price() {
        return time_min_price;
    }

    public void setTime_min_price(int time_min_price) {
        this.time_min_price = time_min_price;
    }

    public String getTime_start_time() {
        return time_start_time;
    }

    public void setTime_start_time(String time_start_time) {
        this.time_start_time = time_start_time;
    }

    public String getTime_end_time() {
        return time_end_time;
    }

    public void setTime_end_time(String time_end_time) {
        this.time_end_time = time_end_time;
    }

}
