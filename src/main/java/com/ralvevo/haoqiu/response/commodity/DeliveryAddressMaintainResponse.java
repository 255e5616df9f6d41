package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one Address payload to BaseResponse. It is read through getData, and no setter is declared
 * for it.
 */
public class DeliveryAddressMaintainResponse extends BaseResponse {
    private Address data;

    public Address getData() {
        return data;
    }
}
