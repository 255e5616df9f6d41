package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single CouponAward payload. CouponResponse holds a list of the same type, and this one
 * is read through getData.
 */
public class CouponAddResponse extends BaseResponse {
    private CouponAward data;

    public CouponAward getData() {
        return data;
    }
}
