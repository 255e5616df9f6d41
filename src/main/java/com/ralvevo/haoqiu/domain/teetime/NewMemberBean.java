/*
 * A read-only payload with a title, a description, an image URL and a list of CouponList entries,
 * all filled from outside. getCoupon_list returns the held list itself, and it is null if none was
 * supplied.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class NewMemberBean implements Serializable {
    private List<CouponList> coupon_list;
    private String coupon_window_img_url;
    private String description;
    private String title;

    public List<CouponList> getCoupon_list() {
        return coupon_list;
    }

    public String getCoupon_window_img_url() {
        return coupon_window_img_url;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
