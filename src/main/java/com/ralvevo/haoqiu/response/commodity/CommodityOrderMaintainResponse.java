package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a CommodityOrder payload, taken from the order domain package, to BaseResponse. It is
 * read-only through getData.
 */
public class CommodityOrderMaintainResponse extends BaseResponse {
    private CommodityOrder data;

    public CommodityOrder getData() {
        return data;
    }
}
