/*
 * Groups coupon offers under three campaign keys, plus one link string. cash_coupon_due uses the
 * CouponBean type. new_member and two_month_not_consumer both use NewMemberBean. The class only
 * stores and returns these references.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class CouponBeanList implements Serializable {

    /**
     * cash_coupon_due : {"coupon_amount":1,"rule_id":634}
     * new_member : {"coupon_amount":2,"rule_id":633}
     * two_month_not_consumer : {"coupon_amount":1,"rule_id":632}
     */

    private CouponBean cash_coupon_due;
    /**
     * new_member and two_month_not_consumer share the NewMemberBean type, so code that handles one
     * works unchanged on the other.
     */
    private NewMemberBean new_member;
    private NewMemberBean two_month_not_consumer;
    /**
     * Stored as a raw String with no parsing or validation; it reads null until the setter is
     * called.
     */
    private String welfare_cash_coupon_link_url;

    public CouponBean getCash_coupon_due() {
        return cash_coupon_due;
    }

    public void setCash_coupon_due(CouponBean cash_coupon_due) {
        this.cash_coupon_due = cash_coupon_due;
    }

    public NewMemberBean getNew_member() {
        return new_member;
    }

    public void setNew_member(NewMemberBean new_member) {
        this.new_member = new_member;
    }

    public NewMemberBean getTwo_month_not_consumer() {
        return two_month_not_consumer;
    }

    public void setTwo_month_not_consumer(NewMemberBean two_month_not_consumer) {
        this.two_month_not_consumer = two_month_not_consumer;
    }

    public String getWelfare_cash_coupon_link_url() {
        return welfare_cash_coupon_link_url;
    }

    public void setWelfare_cash_coupon_link_url(String welfare_cash_coupon_link_url) {
        this.welfare_cash_coupon_link_url = welfare_cash_coupon_link_url;
    }
}
