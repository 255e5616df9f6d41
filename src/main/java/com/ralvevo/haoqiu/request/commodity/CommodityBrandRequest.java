/*
 * Names the "commodity_brand" call and CommodityBrandResponse as the reply type; it has no fields
 * to send.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityBrandResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityBrandRequest implements BaseRequest<CommodityBrandResponse>{

	@Override
	public Class<CommodityBrandResponse> getResponseClass() {
		return CommodityBrandResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_brand";
	}

	/**
	 * Returns null without touching paramsUtils, so no parameter map is produced.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		return null;
	}

}
