/*
 * One coupon with an int amount, a name, an expiry time and a sub type; expire_time and sub_type
 * are Strings, and nothing here parses them.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class CouponList implements Serializable {
    private int coupon_amount;
    private String coupon_name;
    private String expire_time;
    private String sub_type;

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getSub_type() {
        return sub_type;
    }
}
