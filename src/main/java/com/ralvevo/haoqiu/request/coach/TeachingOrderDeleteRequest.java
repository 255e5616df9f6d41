/*
 * Wraps the "teaching_order_delete" call. Only a session id and an order id go into the parameter
 * map, and the reply is read as TeachingOrderDeleteResponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingOrderDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-删除教学订单
 */
public class TeachingOrderDeleteRequest implements BaseRequest<TeachingOrderDeleteResponse> {
	private String session_id;
	/**
	 * This stays 0 unless setOrder_id is called, and that 0 is still passed on as the order id.
	 */
	private int order_id;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		// Both values are added to the caller's ParameterUtils, whose map is then returned as the
		// request's text parameters.
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("order_id", order_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingOrderDeleteResponse> getResponseClass() {
		return TeachingOrderDeleteResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_order_delete";
	}

}
