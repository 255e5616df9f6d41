/*
 * Holds one recommended course entry as a plain data bean. It carries club identity and location,
 * several independent price figures including the vipPrice, ygVipPrice and newVipPrice channels,
 * payment and booking flags, and a list of RecommendPackListBean packages. Every method is a
 * getter or setter that reads or writes one field as is, with no checks or derived values. Nothing
 * ties one field to another, so callers must keep related values (for example the price figures)
 * consistent themselves. Some fields are declared between accessor methods, but declaration
 * position has no effect on behaviour.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a field changes it and makes older serialized instances unreadable.
 */
public class RecommendCourseListBean implements Serializable {
    /**
     * course_kind is a String while course_type further down is an int; they are separate fields
     * and neither accessor converts or checks against the other.
     */
    private String course_kind;
    private String time_start_time;
    private String short_address;
    /**
     * min_price and time_min_price are independent ints; no code here compares them or derives one
     * from the other.
     */
    private int min_price;
    private String short_name;
    private String club_image;
    private String time_end_time;
    private int province_id;
    private int club_id;
    private int house_id;
    private int city_id;
    private String club_name;
    private int time_min_price;
    /**
     * Coordinates are kept as Strings, so any arithmetic or map use needs the caller to parse them
     * and handle a null or non-numeric value.
     */
    private String latitude;
    private String longitude;
    private int pay_mode;
    private int pay_type;
    private int isCloudHome;
    private String address;
    private String club_rank;
    private String remote;
    private int closure;
    private String tee_date;

    /**
     * The three VIP prices (vipPrice, ygVipPrice, newVipPrice) are stored side by side; nothing in
     * this class chooses which one applies, that choice is left to callers.
     */
    private int vipPrice; //VIP支付价格渠道1
    private int ygVipPrice;//渠道2
    private int yungaoVipLevel;
    /**
     * Defaults to false when never set, which reads the same as an explicit "no order".
     */
    private boolean hadVipOrder;//当前预约点，VIP用户是否已有订单
    private int newVipPrice;
    /**
     * An int left unset stays 0, which matches neither value listed in the comment, so callers
     * should not assume only 1 or 2 can appear.
     */
    private int isRealTimeBooking;//是否是实时返回TeeTime，1:支持2:不支持
    private int give_yunbi; //赠送云币
    private int canPayPrice;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    /**
     * Declared below the methods that precede it, but field position does not matter in Java;
     * accessors sit near the bottom of the class.
     */
    private int course_type;
    /**
     * For this bean to serialize, the actual List instance and each RecommendPackListBean in it
     * must also be serializable.
     */
    private List<RecommendPackListBean> package_list;

    public String getClub_rank() {
        return club_rank;
    }

    public void setClub_rank(String club_rank) {
        this.club_rank = club_rank;
    }

    public int getIsRealTimeBooking() {
        return isRealTimeBooking;
    }

    public void setIsRealTimeBooking(int isRealTimeBooking) {
        this.isRealTimeBooking = isRealTimeBooking;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getYgVipPrice() {
        return ygVipPrice;
    }

    public void setYgVipPrice(int ygVipPrice) {
        this.ygVipPrice = ygVipPrice;
    }

    public int getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
    }

    /**
     * customStatus is declared after its own getter and setter; the trailing comment gives its
     * meaning, and like every int here it reads 0 when never set.
     */
    private int customStatus;  //deposit_amount:交钱1、deposit_amount:0可预约2

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getClosure() {
        return closure;
    }

    public void setClosure(int closure) {
        this.closure = closure;
    }

    public String getClub_photo() {
        return club_photo;
    }

    public void setClub_photo(String club_photo) {
        this.club_photo = club_photo;
    }

    public String getTime_start_time() {
        return time_start_time;
    }

    public void setTime_start_time(String time_start_time) {
        this.time_start_time = time_start_time;
    }

    /**
     * club_photo and club_image are two separate String fields; setting one leaves the other
     * untouched.
     */
    private String club_photo;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isHadVipOrder() {
        return hadVipOrder;
    }

    public void setHadVipOrder(boolean hadVipOrder) {
        this.hadVipOrder = hadVipOrder;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    /**
     * link_phone has no default, so getLink_phone returns null until a value is set.
     */
    private String link_phone;

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public List<RecommendPackListBean> getPackage_list() {
        return package_list;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list, or to the
     * list returned by getPackage_list, are seen through this bean.
     */
    public void setPackage_list(List<RecommendPackListBean> package_list) {
        this.package_list = package_list;
    }

    public int getTime_min_price() {
        return time_min_price;
    }

    public void setTime_min_price(int time_min_price) {
        this.time_min_price = time_min_price;
    }

    public int getCanPayPrice() {
        return canPayPrice;
    }

    public void setCanPayPrice(int canPayPrice) {
        this.canPayPrice = canPayPrice;
    }

    public int getNewVipPrice() {
        return newVipPrice;
    }

    public void setNewVipPrice(int newVipPrice) {
        this.newVipPrice = newVipPrice;
    }

    public String getCourse_kind() {
        return course_kind;
    }

    public void setCourse_kind(String course_kind) {
        this.course_kind = course_kind;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    /**
     * giveCoupon is an int counter or flag kept only as received; no method here interprets it.
     */
    private int giveCoupon;

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public void setGiveCoupon(int giveCoupon) {
        this.giveCoupon = giveCoupon;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    private int is_official;

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getTime_end_time() {
        return time_end_time;
    }

    public void setTime_end_time(String time_end_time) {
        this.time_end_time = time_end_time;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getClub_image() {
        return club_image;
    }

    public void setClub_image(String club_image) {
        this.club_image = club_image;
    }

    public int getIsCloudHome() {
        return isCloudHome;
    }

    public void setIsCloudHome(int isCloudHome) {
        this.isCloudHome = isCloudHome;
    }

    /**
     * stockTeeTime is stored as received, with no range check; a negative or zero value passes
     * through unchanged.
     */
    private int stockTeeTime;

    public int getStockTeeTime() {
        return stockTeeTime;
    }

    public void setStockTeeTime(int stockTeeTime) {
        this.stockTeeTime = stockTeeTime;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getShort_address() {
        return short_address;
    }

    public void setShort_address(String short_address) {
        this.short_address = short_address;
    }
}
