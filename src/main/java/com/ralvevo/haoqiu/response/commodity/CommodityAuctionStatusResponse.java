package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one Auction payload to BaseResponse. It is read through getData, and no setter is declared
 * for it.
 */
public class CommodityAuctionStatusResponse extends BaseResponse {
    private Auction data;

    public Auction getData() {
        return data;
    }
}
