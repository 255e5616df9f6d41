/*
 * Asks the "shopping_cart_list" call for the cart, with the session id as its only parameter, and
 * parses the reply as CommodityAllCartResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAllCartResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityAllCartRequest implements
		BaseRequest<CommodityAllCartResponse> {
	private String session_id;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils utils)
			throws Exception {

		// No other key is added; if setSession_id was never called, the field is still null when
		// it reaches addStringParam.
		utils.addStringParam("session_id", session_id);

		return utils.getParamsMap();
	}

	@Override
	public Class<CommodityAllCartResponse> getResponseClass() {
		return CommodityAllCartResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "shopping_cart_list";
	}

}
