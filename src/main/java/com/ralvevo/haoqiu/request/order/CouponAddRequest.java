/*
 * Submits a coupon code for the session's account through "coupon_add" and reads a
 * CouponAddResponse back.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.CouponAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 小黄卡加入接口
 */

public class CouponAddRequest implements BaseRequest<CouponAddResponse> {
    private String session_id;
    private String coupon_code;


    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    /**
     * Both values are strings and are not trimmed or format-checked here, so whatever was given to
     * setCoupon_code is what ParameterUtils receives.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("coupon_code", coupon_code);
        return params.getParamsMap();
    }

    @Override
    public Class<CouponAddResponse> getResponseClass() {
        return CouponAddResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "coupon_add";
    }
}
