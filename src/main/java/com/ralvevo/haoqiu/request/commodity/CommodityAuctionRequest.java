/*
 * Requests one page from the "commodity_auction" call, passing the caller's longitude and latitude
 * as strings. Paging uses page_no and page_size; page_size defaults to 20 and is the only field
 * with a getter.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityAuctionRequest implements BaseRequest<CommodityAuctionResponse>{
	private int page_no;
	/**
	 * Defaults to 20, so a caller that only sets page_no still sends a page size of 20.
	 */
	private int page_size=20;
	private String longitude;
	private String latitude;
	
	/**
	 * No bounds check here; an unset page_no goes out as 0.
	 */
	public void setPage_no(int page_no){
		this.page_no = page_no;
	}
	
	public void setLongitude(String longitude){
		this.longitude = longitude;
	}
	
	public void setLatitude(String latitude){
		this.latitude = latitude;
	}
	public int getPage_size() {
		return page_size;
	}
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("page_no", page_no);
		paramsUtils.addStringParam("page_size", page_size);
		paramsUtils.addStringParam("longitude", longitude);
		paramsUtils.addStringParam("latitude", latitude);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityAuctionResponse> getResponseClass() {
		return CommodityAuctionResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_auction";
	}

}
