package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityMainData;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one CommodityMainData payload to BaseResponse. It is read through getData, and the class
 * declares no setter.
 */
public class CommodityMainDataResonse extends BaseResponse {
    private CommodityMainData data;

    public CommodityMainData getData() {
        return data;
    }
}
