/*
 * Holds the booking details returned for one tee time, such as course, time, price, number of
 * players, agent, cancellation hours, notes, and payment and deposit settings. Besides plain
 * accessors it derives three deposit states from payType and deposit_each_man: isZeroDeposit,
 * isNeedDeposit, and isNoDeposit, which also reads a stored preference through an Android Context.
 * It can be copied with clone, which returns a shallow copy, and described with toString. payType
 * and pay_type are separate fields, and only payType feeds the deposit checks.
 */
package com.ralvevo.haoqiu.domain.teetime;

import android.content.Context;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.io.Serializable;

/**
 * Implementing Cloneable is what lets the inherited Object.clone in clone() succeed; removing it
 * would make clone() always return null.
 */
public class TeeTimeResult implements Serializable, Cloneable {

    /**
     * @function 订球返回返回
     */

    private static final long serialVersionUID = 7476931607157463635L;

    private String only_creditcard;//信用卡扣款字段
    /**
     * Read by isZeroDeposit and isNeedDeposit; with payType equal to 2 it chooses between them by
     * whether this value is 0 or positive.
     */
    private int deposit_each_man; //定金
    private int course_id;
    private String course_name;
    private String teetime;
    private int price;
    private int mans;
    private String is_search_teetime;
    private String phone;
    private int normal_cancel_book_hours;
    private int holiday_cancel_book_hours;//节假日取消预定时常
    private int agent_id;
    private String agent_name;
    private String description;
    private String price_content;
    private int displayType;//球场显示类型(0：需要输入用户信息，1：拿订单信息作为用户信息)
    private String memberName;//名字
    private String mobilePhone;//电话
    /**
     * This camelCase payType, not pay_type declared below, is what the deposit methods test;
     * setting only pay_type leaves them all returning false unless payType is 2.
     */
    private int payType;
    /**
     * myDeposit is stored only; none of the deposit checks read it.
     */
    private int myDeposit;
    /**
     * Exposed as isVip()/setVip(), without the "is" prefix in the setter name.
     */
    private boolean isVip;
    private boolean isAgent;
    private boolean only_vip; //只有vip支持
    private int pay_type;
    private int give_yunbi; //赠送云币
    private String book_note;
    private String cancel_note;
    /**
     * The explicit 0 equals Java's int default, so an unset spree_id reads 0 either way.
     */
    private int spree_id = 0;
    private int min_buy_quantity;
    private int has_invoice;//是否支持开发票
    private int giveCoupon;// 满赠活动
    private int isRealTimeBooking;//是否是是实时返回TeeTime，1:支持2:不支持
    private String priceId;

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

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public String getCancel_note() {
        return cancel_note;
    }

    public void setCancel_note(String cancel_note) {
        this.cancel_note = cancel_note;
    }

    public String getBook_note() {
        return book_note;
    }

    public void setBook_note(String book_note) {
        this.book_note = book_note;
    }

    public String getAgent_phone() {
        return agent_phone;
    }

    public void setAgent_phone(String agent_phone) {
        this.agent_phone = agent_phone;
    }

    private String agent_phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_search_teetime() {
        return is_search_teetime;
    }

    public void setIs_search_teetime(String is_search_teetime) {
        this.is_search_teetime = is_search_teetime;
    }

    public String getOnly_creditcard() {
        return only_creditcard;
    }

    public void setOnly_creditcard(String only_creditcard) {
        this.only_creditcard = only_creditcard;
    }


    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTeetime() {
        return teetime;
    }

    public void setTeetime(String teetime) {
        this.teetime = teetime;
    }

    public int getDeposit_each_man() {
        return deposit_each_man;
    }

    public void setDeposit_each_man(int deposit_each_man) {
        this.deposit_each_man = deposit_each_man;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMans() {
        return mans;
    }

    public void setMans(int mans) {
        this.mans = mans;
    }

    public int getNormal_cancel_book_hours() {
        return normal_cancel_book_hours;
    }

    public void setNormal_cancel_book_hours(int normal_cancel_book_hours) {
        this.normal_cancel_book_hours = normal_cancel_book_hours;
    }

    public int getHoliday_cancel_book_hours() {
        return holiday_cancel_book_hours;
    }

    public void setHoliday_cancel_book_hours(int holiday_cancel_book_hours) {
        this.holiday_cancel_book_hours = holiday_cancel_book_hours;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice_content() {
        return price_content;
    }

    public void setPrice_content(String price_content) {
        this.price_content = price_content;
    }

    public int getDisplayType() {
        return displayType;
    }

    /**
     * The parameter is named type but writes displayType, whose meanings are listed beside the
     * field.
     */
    public void setDisplayType(int type) {
        this.displayType = type;
    }


    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public void setAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getMyDeposit() {
        return myDeposit;
    }

    public void setMyDeposit(int myDeposit) {
        this.myDeposit = myDeposit;
    }

    /**
     * True only when payType is 2 and deposit_each_man is exactly 0; for example payType 2 with
     * deposit 0 gives true, payType 2 with deposit 50 gives false, and any other payType gives
     * false.
     */
    public boolean isZeroDeposit() {
        if (payType == 2 && deposit_each_man == 0) {
            return true;
        }

        return false;
    }

    /**
     * Unlike the other two checks this ignores deposit_each_man: with payType 2 the result is the
     * boolean SharedPreferencesManager.getBooleanByKey returns for Constants.NO_DEPOSIT, so it
     * needs a valid Context and can change when that stored value changes.
     */
    public boolean isNoDeposit(Context context) {
        if (payType == 2 && SharedPreferencesManager.getBooleanByKey(context, Constants.NO_DEPOSIT)) {
            return true;
        }

        return false;
    }

    /**
     * Mirror of isZeroDeposit: true only for payType 2 with deposit_each_man above 0, e.g. payType
     * 2 and deposit 50 gives true; a negative deposit with payType 2 makes both this and
     * isZeroDeposit false.
     */
    public boolean isNeedDeposit() {
        if (payType == 2 && deposit_each_man > 0) {
            return true;
        }

        return false;
    }

    public boolean isOnly_vip() {
        return only_vip;
    }

    public void setOnly_vip(boolean only_vip) {
        this.only_vip = only_vip;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Object.clone copies every field into a new instance, so Strings are shared and ints and
     * booleans copied; if it threw, the stack trace would be printed and null returned, so callers
     * casting the result should allow for null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }

    /**
     * Prints only the fields written into it, with displayType shown under the label "type";
     * fields added to the class do not appear until they are added here.
     */
    @Override
    public String toString() {
        return "TeeTimeResult [" +
                "only_creditcard=" + only_creditcard +
                ", deposit_each_man=" + deposit_each_man +
                ", course_id=" + course_id +
                ", course_name=" + course_name +
                ", teetime=" + teetime +
                ", price=" + price +
                ", mans=" + mans +
                ", is_search_teetime=" + is_search_teetime +
                ", phone=" + phone +
                ", normal_cancel_book_hours=" + normal_cancel_book_hours +
                ", holiday_cancel_book_hours=" + holiday_cancel_book_hours +
                ", agent_id=" + agent_id +
                ", agent_name=" + agent_name +
                ", description=" + description +
                ", price_content=" + price_content +
                ", memberName=" + memberName +
                ", mobilePhone=" + mobilePhone +
                ", payType=" + payType +
                ", myDeposit=" + myDeposit +
                ", isVip=" + isVip +
                ", isAgent=" + isAgent +
                ", type=" + displayType +
                ", only_vip=" + only_vip +
                "]";
    }

    /**
     * Static accessor for the constant serialVersionUID; changing that constant makes previously
     * serialized TeeTimeResult data fail to deserialize.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
