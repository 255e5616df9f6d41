/*
 * Wraps one CouponBeanList in data alongside the base status fields.
 */
package com.ralvevo.haoqiu.response;

import com.ralvevo.haoqiu.domain.teetime.CouponBeanList;

public class CouponBeanResponse extends BaseResponse {
    private CouponBeanList data;

    public CouponBeanList getData() {
        return data;
    }
}
