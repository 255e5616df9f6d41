package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityOrderList;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one CommodityOrderList payload to BaseResponse. Despite the class name, data is a single
 * object, read through getData.
 */
public class CommodityOrderListResponse extends BaseResponse {
    private CommodityOrderList data;

    public CommodityOrderList getData() {
        return data;
    }
}
