package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.ActionTime;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single ActionTime payload on BaseResponse. It is readable through getData and null
 * until assigned externally.
 */
public class CommodityAuctionTimeResponse extends BaseResponse {
    private ActionTime data;

    public ActionTime getData() {
        return data;
    }
}
