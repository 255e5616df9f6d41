package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Carries a List of Address as data. DeliveryAddressMaintainResponse holds a single Address, and
 * getData here returns the stored list.
 */
public class DeliveryAddressListResponse extends BaseResponse {
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }
}
