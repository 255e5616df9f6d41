/*
 * Names the "commodity_flash_sale_status" call and its response type,
 * CommodityAuctionTimeResponse; the class holds no fields.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionTimeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityAuctionTimeRequest implements BaseRequest<CommodityAuctionTimeResponse>{

	@Override
	public Class<CommodityAuctionTimeResponse> getResponseClass() {
		return CommodityAuctionTimeResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_flash_sale_status";
	}

	/**
	 * Adds nothing to paramsUtils and returns null instead of its map, so the caller gets no
	 * parameter map for this call.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		return null;
	}

}
