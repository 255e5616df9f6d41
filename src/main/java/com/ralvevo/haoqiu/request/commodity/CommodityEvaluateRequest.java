/*
 * Lists the comments tied to one order through "commodity_order_comment_list", using the session
 * id and the order id, and parses the reply as CommodityEvaluateListRespone.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityEvaluateListRespone;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityEvaluateRequest implements
		BaseRequest<CommodityEvaluateListRespone> {
	private String session_id;
	private int order_id;

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * Adds session_id and then order_id to utils, and returns the resulting map.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils utils)
			throws Exception {
		utils.addStringParam("session_id", session_id);
		utils.addStringParam("order_id", order_id);
		return utils.getParamsMap();
	}

	@Override
	public Class<CommodityEvaluateListRespone> getResponseClass() {
		return CommodityEvaluateListRespone.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_order_comment_list";
	}

}
