/*
 * Describes one golf club as a map marker: it implements MapMarkShowInfo by exposing its club_id
 * as the marker id, its latitude and longitude as the map coordinates, itself as the marker type,
 * and a label built from short_name and a price. That price comes from getShowPrice, which reads
 * the current user's VIP level from UserManager and picks among min_price, ygVipPrice, vipPrice
 * and newVipPrice, falling back to 0. The rest is plain getters and setters for club details, and
 * a nested Package type exposes each package's name and current price for TextViewUtil display.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import com.ralvevo.haoqiu.util.baidu.MapMarkShowInfo;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public class MapClubBean implements MapMarkShowInfo {
    private int club_id;
    private String short_name;
    private int min_price;

    private int banner_type;
    private int is_official;
    private double longitude;
    private double latitude;
    private String club_rank;
    private String tee_date;
    private String short_address;
    private String club_name;
    private int customStatus;
    private int isCloudHome;
    /**
     * 是否是云端俱乐部
     * <p>
     * true :云端
     * <p>
     * false: 非云端
     */
    public boolean isCloudHome() {
        // Only the exact value 1 counts as cloud; 0, the default, and any other value give false.
        return isCloudHome == 1;
    }

    public void setIsCloudHome(int isCloudHome) {
        this.isCloudHome = isCloudHome;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    /**
     * 俱乐部的距离
     */
    private String remote;
    /**
     * 俱乐部评分
     */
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

    /**
     * 是否是实时订场
     */
    private int isRealTimeBooking;


    /**
     * 赠送云币
     */

    private int give_yunbi;

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    private int course_type;

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    /**
     * 油画会员价格
     */
    private int ygVipPrice;

    /**
     * First choice for VIP level 1 and second choice for level 2 in getShowPrice.
     */
    public int getYgVipPrice() {
        return ygVipPrice;
    }

    public void setYgVipPrice(int ygVipPrice) {
        this.ygVipPrice = ygVipPrice;
    }

    /**
     * （0：不需要，1:未购买，2：未审核，3：已审核，4：拒绝）
     */
    public int getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
    }

    @Override
    public Object type() {
        // Returns the bean itself, so marker consumers can cast back to MapClubBean to reach every
        // field.
        return this;
    }

    /**
     * Defaults to false until setHadVipOrder is called; getShowPrice reads it to decide whether
     * newVipPrice may apply.
     */
    public boolean isHadVipOrder() {
        return hadVipOrder;
    }


    @Override
    public double getBaiDuLatitude() {
        // Returns the stored latitude unchanged; no conversion is done here, so whatever
        // coordinate system it was stored in is passed straight to the map.
        return latitude;
    }

    @Override
    public double getBaiDuLongitude() {
        return longitude;
    }

    @Override
    public String getShowText() {
        // Appends the price only when it is positive, dividing by 100 with integer division: a
        // show price of 12345 gives short_name plus " ¥ 123", and 0 gives just short_name.
        // getShowPrice is called twice, so its log and VIP lookup run twice per label; a null
        // short_name prints as "null".
        return short_name + (getShowPrice() > 0 ? (" ¥ " + getShowPrice() / 100) : "");
    }

    @Override
    public int id() {
        // Same value as getClub_id, used as the marker identifier.
        return club_id;
    }


    /**
     * 获取当前要显示的价格(如果想要改显示价格 重写本方法即可)
     */
    public int getShowPrice() {
        // Read first because a gold VIP order overrides the level-based choice below for any
        // positive vipLevel.
        boolean isGoldVip = isHadVipOrder();
        // Logs the whole bean as JSON on every call.
        GLog.json("Club.getShowPrice", this);
        int vipLevel = UserManager.getVipLevel();
        // Zero or negative levels are treated as non-VIP and see only min_price, clamped to 0 if
        // not positive.
        if (vipLevel <= 0) {
            return getMin_price() > 0 ? getMin_price() : 0;
        } else {
            // newVipPrice wins only when the order flag is set and the price is positive;
            // otherwise control falls through to the level checks.
            if (isGoldVip && getNewVipPrice() > 0) {
                return getNewVipPrice();
            }
            if (vipLevel == 1) {
                // Level 1 uses ygVipPrice when positive and otherwise min_price as stored, without
                // the zero clamp used for the other levels.
                return getYgVipPrice() > 0 ? getYgVipPrice() : getMin_price();
            }
            if (vipLevel == 2) {
                // Level 2 walks vipPrice, then ygVipPrice, then min_price, taking the first
                // positive one; e.g. vipPrice 0 and ygVipPrice 8800 return 8800, and all zero
                // returns 0.
                return getVipPrice() > 0
                        ? getVipPrice()
                        : getYgVipPrice() > 0 ? getYgVipPrice() : getMin_price() > 0 ? getMin_price() : 0;
            }
        }
        // Reached for any level above 2 without a qualifying newVipPrice, so such users see no
        // price in getShowText.
        return 0;
    }

    private int stockTeeTime;

    private String link_phone;

    private int time_min_price;

    public int getCanPayPrice() {
        return canPayPrice;
    }

    public void setCanPayPrice(int canPayPrice) {
        this.canPayPrice = canPayPrice;
    }

    /**
     * Stored and returned as is; getShowPrice does not consult it.
     */
    private int canPayPrice;
    /**
     * 是否已订单
     */
    private boolean hadVipOrder;
    //<editor-fold desc="getter and setter">

    public String getTime_end_time() {
        return time_end_time;
    }

    public void setTime_end_time(String time_end_time) {
        this.time_end_time = time_end_time;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    /**
     * Only consulted by getShowPrice when hadVipOrder is true and vipLevel is positive.
     */
    private int newVipPrice;

    public int getNewVipPrice() {
        return newVipPrice;
    }

    public void setNewVipPrice(int newVipPrice) {
        this.newVipPrice = newVipPrice;
    }

    public String getTime_start_time() {
        return time_start_time;
    }

    public void setTime_start_time(String time_start_time) {
        this.time_start_time = time_start_time;
    }

    private int city_id;

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    private int province_id;

    public int getClub_id() {
        return club_id;
    }


    private String course_kind;

    private String club_image;

    private String time_start_time;

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public void setGiveCoupon(int giveCoupon) {
        this.giveCoupon = giveCoupon;
    }

    private int giveCoupon;

    private String time_end_time;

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

    /**
     * 支付类型
     */
    private int pay_mode;
    private int house_id;

    public int getStockTeeTime() {
        return stockTeeTime;
    }

    public void setStockTeeTime(int stockTeeTime) {
        this.stockTeeTime = stockTeeTime;
    }

    private String club_photo;
    private int closure;

    private int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getTime_min_price() {
        return time_min_price;
    }

    public void setTime_min_price(int time_min_price) {
        this.time_min_price = time_min_price;
    }

    public String getShort_address() {
        return short_address;
    }

    public void setShort_address(String short_address) {
        this.short_address = short_address;
    }

    public List<Package> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(List<Package> package_list) {
        this.package_list = package_list;
    }

    /**
     * Null until set; the getter hands back the stored list itself, not a copy.
     */
    private List<Package> package_list;


    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    /**
     * First choice for VIP level 2 only; no other level reads it.
     */
    private int vipPrice;


    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }


    /**
     * The price non-VIP users see, and the last fallback for VIP levels 1 and 2.
     */
    public int getMin_price() {
        return min_price;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }


    public void setHadVipOrder(boolean hadVipOrder) {
        this.hadVipOrder = hadVipOrder;
    }

    /**
     * Adapts one package to TextViewUtil.PackageShowInfo: getName returns package_name and
     * getShowPrice returns current_price unchanged, with none of the VIP logic of the outer
     * getShowPrice.
     */
    public static class Package implements TextViewUtil.PackageShowInfo {
        @Override
        public String getName() {
            return package_name;
        }

        @Override
        public int getShowPrice() {
            return current_price;
        }

        public int getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(int current_price) {
            this.current_price = current_price;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        private int current_price;
        private int package_id;
        private String package_name;

        public int getPackage_id() {
            return package_id;
        }

        public void setPackage_id(int package_id) {
            this.package_id = package_id;
        }
    }

    public String getClub_photo() {
        return club_photo;
    }

    public void setClub_photo(String club_photo) {
        this.club_photo = club_photo;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public int getClosure() {
        return closure;
    }

    public void setClosure(int closure) {
        this.closure = closure;
    }


    public String getCourse_kind() {
        return course_kind;
    }

    public void setCourse_kind(String course_kind) {
        this.course_kind = course_kind;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }
    //</editor-fold>


}
