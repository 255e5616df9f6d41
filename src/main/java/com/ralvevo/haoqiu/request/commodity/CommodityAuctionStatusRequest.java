/*
 * Asks the "commodity_auction_status" call about one auction. auction_id is the single parameter,
 * and CommodityAuctionStatusResponse is the type the reply is parsed into.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionStatusResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityAuctionStatusRequest implements BaseRequest<CommodityAuctionStatusResponse>{
	private int auction_id;

	/**
	 * If this is not called before the request is built, auction_id goes out as 0.
	 */
	public void setAuction_id(int auction_id) {
		this.auction_id = auction_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("auction_id", auction_id);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityAuctionStatusResponse> getResponseClass() {
		return CommodityAuctionStatusResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_auction_status";
	}

}
