/*
 * A titled, described group of CouponList entries; all fields are read-only, and getCoupon_list
 * returns the stored list.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
    private List<CouponList> coupon_list;
    private String description;
    private String title;

    public List<CouponList> getCoupon_list() {
        return coupon_list;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
