/*
 * Requests the commodity category list through "commodity_category", sending a shop_type int as
 * the only parameter.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityCategoryResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityCategoryRequest implements BaseRequest<CommodityCategoryResponse>{
	/**
	 * If unset, shop_type stays 0, and that 0 is still passed to addStringParam.
	 */
	private int shop_type;

	public void setShop_type(int shop_type) {
		this.shop_type = shop_type;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("shop_type", shop_type);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityCategoryResponse> getResponseClass() {
		return CommodityCategoryResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_category";
	}

}
