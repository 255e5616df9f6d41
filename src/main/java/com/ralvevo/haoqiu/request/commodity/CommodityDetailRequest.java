/*
 * Fetches one commodity's detail through "commodity_detail", sending the commodity id, an auction
 * id and the session id.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityDetailRequest implements BaseRequest<CommodityDetailResponse>{
	private String session_id;
	private int commodity_id;
	/**
	 * Sent on every call, as 0 if setAuction_id was never called.
	 */
	private int auction_id;

	public void setAuction_id(int auction_id) {
		this.auction_id = auction_id;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	/**
	 * Adds the two ids before session_id; since the result is a TreeMap, the order of these calls
	 * does not fix the key order.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("commodity_id", commodity_id);
		paramsUtils.addStringParam("auction_id", auction_id);
		paramsUtils.addStringParam("session_id", session_id);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityDetailResponse> getResponseClass() {
		return CommodityDetailResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_detail";
	}

}
