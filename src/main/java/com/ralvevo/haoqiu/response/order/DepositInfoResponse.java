package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one DepositInfo payload to BaseResponse. It is read through getData, and no setter is
 * declared.
 */
public class DepositInfoResponse extends BaseResponse {
    private DepositInfo data;

    public DepositInfo getData() {
        return data;
    }
}
