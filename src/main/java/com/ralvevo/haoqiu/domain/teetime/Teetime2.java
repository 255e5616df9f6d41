/*
 * Describes one bookable tee-time slot with time, course, agent, price, deposit, VIP price
 * channels, booking flags and notes. Most methods are plain accessors, but getTeetime prefers a
 * formatted form of teetime_timeStamp over the stored teetime string whenever the timestamp is
 * positive, so the two must not be assumed to agree. Most String fields start empty, so a fresh
 * instance returns non-null text for them. It is Serializable so it can travel inside
 * SearchTeetime.data_list.
 */
package com.ralvevo.haoqiu.domain.teetime;

import com.quaroto.golfbaselibrary.utils.ResourceHelper;

import java.io.Serializable;

public class Teetime2 implements Serializable {

    /**
     * Fixed UID so serialized Teetime2 objects stay readable as long as field changes remain
     * compatible; changing the number breaks reading older data.
     */
    private static final long serialVersionUID = -8362610848844233612L;

    /**
     * Returned by getTeetime only while teetime_timeStamp is 0 or negative; otherwise this stored
     * string is ignored.
     */
    private String teetime = ""; // 24小时制，例如12：23
    private String agent_name = "";
    private String price_content = "";
    private String description = "";
    private int course_id;
    private String course_name = "";
    private int agent_id;
    private int mans;
    private int prepay_amount;//球童押金
    private int price;//开球价
    private int pay_type;
    private int give_yunbi; //赠送云币
    private String book_note = "";
    private String cancel_note = "";
    private int spree_id;//活动id
    private int min_buy_quantity;//实时tee-time才有
    /**
     * Per its comment, only 1 means recommended, so tests should compare with 1 rather than treat
     * any non-zero value as true.
     */
    private int recommend_flag;//是推荐tee-time才有//1：推荐，其他（空，0）:不推荐
    private int can_book;// 0:不可以，1:可以
    /**
     * Any positive value switches getTeetime to formatting this timestamp; the default 0 keeps the
     * stored string in use.
     */
    private long teetime_timeStamp;//开球时间戳
    private int has_invoice;//是否支持开发票

    private int yungaoVipLevel;
    private int vipPrice;//VIP支付价格渠道1
    private int ygVipPrice;//渠道2
    /**
     * activeLink and activeIntroduction have no initializer, so unlike the other Strings they read
     * null until set.
     */
    private String activeLink;
    private String activeIntroduction;
    private boolean hadVipOrder;//当前预约点，VIP用户是否已有订单
    private int newVipPrice;
    /**
     * teeDate is separate from teetime and teetime_timeStamp; getTeetime never reads it.
     */
    private String teeDate;//开球日期
    private String priceId;//价格ID
    private int isRealTimeBooking;//是否是是实时返回TeeTime，1:支持2:不支持
    private int giveCoupon;
    private int customStatus;  //deposit_amount:交钱1、deposit_amount:0可预约2

    /**
     * Accessor names keep the field's lowercase spelling (getteetime_timeStamp), so code that
     * locates getters by name needs this exact form.
     */
    public long getteetime_timeStamp() {
        return teetime_timeStamp;
    }

    public void setteetime_timeStamp(long teetime_timeStamp) {
        this.teetime_timeStamp = teetime_timeStamp;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }

    public boolean isHadVipOrder() {
        return hadVipOrder;
    }

    public void setHadVipOrder(boolean hadVipOrder) {
        this.hadVipOrder = hadVipOrder;
    }

    public int getNewVipPrice() {
        return newVipPrice;
    }

    public void setNewVipPrice(int newVipPrice) {
        this.newVipPrice = newVipPrice;
    }

    public String getTeeDate() {
        return teeDate;
    }

    public void setTeeDate(String teeDate) {
        this.teeDate = teeDate;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public int getIsRealTimeBooking() {
        return isRealTimeBooking;
    }

    public void setIsRealTimeBooking(int isRealTimeBooking) {
        this.isRealTimeBooking = isRealTimeBooking;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public void setGiveCoupon(int giveCoupon) {
        this.giveCoupon = giveCoupon;
    }

    public int getHas_invoice() {
        return has_invoice;
    }

    public void setHas_invoice(int has_invoice) {
        this.has_invoice = has_invoice;
    }

    public int getMin_buy_quantity() {
        return min_buy_quantity;
    }

    public void setMin_buy_quantity(int min_buy_quantity) {
        this.min_buy_quantity = min_buy_quantity;
    }

    public int getSpree_id() {
        return spree_id;
    }

    public void setSpree_id(int spree_id) {
        this.spree_id = spree_id;
    }

    public int getRecommend_flag() {
        return recommend_flag;
    }

    public void setRecommend_flag(int recommend_flag) {
        this.recommend_flag = recommend_flag;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getMans() {
        return mans;
    }

    public void setMans(int mans) {
        this.mans = mans;
    }

    /**
     * Example: with teetime_timeStamp 0 and teetime set to a time string, that string comes back
     * unchanged; once a positive timestamp is set, the result is ResourceHelper.formatDateTime
     * with TYPE.hm instead, whatever teetime holds.
     */
    public String getTeetime() {
        if (teetime_timeStamp > 0) {
            return ResourceHelper.formatDateTime(teetime_timeStamp, ResourceHelper.TYPE.hm);
        }

        return teetime;
    }

    /**
     * Writes only the raw string; if teetime_timeStamp is positive, getTeetime will still return
     * the formatted timestamp, not this value.
     */
    public void setTeetime(String teetime) {
        this.teetime = teetime;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public int getPrepay_amount() {
        return prepay_amount;
    }

    public void setPrepay_amount(int prepay_amount) {
        this.prepay_amount = prepay_amount;
    }

    public String getPrice_content() {
        return price_content;
    }

    public void setPrice_content(String price_content) {
        this.price_content = price_content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getBook_note() {
        return book_note;
    }

    public void setBook_note(String book_note) {
        this.book_note = book_note;
    }

    public String getCancel_note() {
        return cancel_note;
    }

    public void setCancel_note(String cancel_note) {
        this.cancel_note = cancel_note;
    }

    /**
     * can_book is returned as stored; per the field comment only 1 means bookable, and an unset
     * value reads 0.
     */
    public int getCan_book() {
        return can_book;
    }

    public void setCan_book(int can_book) {
        this.can_book = can_book;
    }

    public int getYgVipPrice() {
        return ygVipPrice;
    }

    public void setYgVipPrice(int ygVipPrice) {
        this.ygVipPrice = ygVipPrice;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public String getActiveLink() {
        return activeLink;
    }

    public void setActiveLink(String activeLink) {
        this.activeLink = activeLink;
    }

    public String getActiveIntroduction() {
        return activeIntroduction;
    }

    public void setActiveIntroduction(String activeIntroduction) {
        this.activeIntroduction = activeIntroduction;
    }

    public int getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
    }
}
