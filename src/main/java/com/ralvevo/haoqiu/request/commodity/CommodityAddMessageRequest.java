/*
 * Attaches a user memo to an order through the "commodity_order_user_memo" call. Callers set the
 * session, the order id and the memo text. getTextParams then copies all three into the supplied
 * ParameterUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAddMessageResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityAddMessageRequest implements
		BaseRequest<CommodityAddMessageResponse> {
	private String session_id;
	/**
	 * If the order id is never set, it holds Java's default of 0 and is still sent.
	 */
	private int order_id;
	private String user_memo;

	public void setUser_memo(String user_memo) {
		this.user_memo = user_memo;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils utils)
			throws Exception {
		utils.addStringParam("session_id", session_id);
		utils.addStringParam("order_id", order_id);
		utils.addStringParam("user_memo", user_memo);
		return utils.getParamsMap();
	}

	@Override
	public Class<CommodityAddMessageResponse> getResponseClass() {
		return CommodityAddMessageResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_order_user_memo";
	}

}
