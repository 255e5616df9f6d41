package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single CommodityOrderDetail payload on BaseResponse. It is read through getData and
 * stays null until assigned.
 */
public class CommodityOrderDetailResponse extends BaseResponse {
    private CommodityOrderDetail data;

    public CommodityOrderDetail getData() {
        return data;
    }
}
