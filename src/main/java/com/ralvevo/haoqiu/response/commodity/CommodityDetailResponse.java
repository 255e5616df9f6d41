package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a CommodityInfo payload to BaseResponse. It is read-only through getData and null unless
 * populated.
 */
public class CommodityDetailResponse extends BaseResponse {
    private CommodityInfo data;

    public CommodityInfo getData() {
        return data;
    }
}
