package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.CancelOrderPayBean;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a CancelOrderPayBean payload to BaseResponse. It is read-only through getData and null
 * unless assigned.
 */
public class CancelOrderPayResponse extends BaseResponse {
    private CancelOrderPayBean data;

    public CancelOrderPayBean getData() {
        return data;
    }
}
