/*
 * Fetches categories for one brand through the "commodity_brand_category" call, sending brand_id
 * as the only parameter.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityBrandCategoryResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityBrandCategoryRequest implements BaseRequest<CommodityBrandCategoryResponse>{
	
	/**
	 * An int id; if it is never set, it is sent as 0.
	 */
	private int brand_id;

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
	/**
	 * Puts brand_id into paramsUtils and returns that utility's map.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("brand_id", brand_id);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityBrandCategoryResponse> getResponseClass() {
		return CommodityBrandCategoryResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_brand_category";
	}

}
