/*
 * Pages through the "commodity_flash_sale_list" call for a session and also sends a from value.
 * Its reply is parsed as CommodityAuctionResponse, the same type CommodityAuctionRequest uses.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityAuctionSaleRequest implements BaseRequest<CommodityAuctionResponse>{
	private int page_no;
	/**
	 * Unlike CommodityAuctionRequest, this field has no default, so page_size stays 0 until
	 * setPage_size is called.
	 */
	private int page_size;
	private int from;
	private String session_id;

	public void setPage_no(int page_no){
		this.page_no = page_no;
	}
	
	public void setPage_size(int page_size){
		this.page_size = page_size;
	}
	public void setFrom(int from){
		this.from = from;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	
	/**
	 * Adds session_id first, then the three paging ints, and returns the map.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("session_id", session_id);
		paramsUtils.addStringParam("page_no", page_no);
		paramsUtils.addStringParam("page_size", page_size);
		paramsUtils.addStringParam("from", from);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityAuctionResponse> getResponseClass() {
		return CommodityAuctionResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_flash_sale_list";
	}

}
