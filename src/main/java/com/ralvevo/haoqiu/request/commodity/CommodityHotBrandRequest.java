/*
 * Names the "commodity_hot_brand" call and its reply type, CommodityHotBrandResponse; the class
 * keeps no fields.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityHotBrandResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityHotBrandRequest implements BaseRequest<CommodityHotBrandResponse>{

	@Override
	public Class<CommodityHotBrandResponse> getResponseClass() {
		return CommodityHotBrandResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_hot_brand";
	}

	/**
	 * Returns null and adds nothing to paramsUtils, so this call has no parameter map.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		return null;
	}

}
