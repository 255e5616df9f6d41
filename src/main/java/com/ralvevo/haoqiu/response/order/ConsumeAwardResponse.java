package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one CouponRedPacket payload to BaseResponse. It is read through getData and stays null
 * until populated.
 */
public class ConsumeAwardResponse extends BaseResponse {
    private CouponRedPacket data;

    public CouponRedPacket getData() {
        return data;
    }
}
