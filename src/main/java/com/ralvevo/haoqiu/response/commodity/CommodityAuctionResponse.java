package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of Auction as data. CommodityAuctionStatusResponse carries a single Auction, and
 * getData here returns the list reference.
 */
public class CommodityAuctionResponse extends BaseResponse {
    private List<Auction> data;

    public List<Auction> getData() {
        return data;
    }
}
