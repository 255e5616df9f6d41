/*
 * Builds the parameters for the "teaching_order_detail" method. Setters fill an order id, a
 * session id, a coach id and a pair of coordinates. getTextParams passes all five to the supplied
 * ParameterUtils and returns its map, and getResponseClass names TeachingOrderDetailResponse as
 * the reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingOrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-教学订单详情
 */
public class TeachingOrderDetailRequest implements BaseRequest<TeachingOrderDetailResponse> {
	private int coach_id;
	/**
	 * Longitude and latitude are kept as strings and passed through unchanged. When they are never
	 * set, null is what reaches addStringParam.
	 */
	private String longitude;
	private String latitude;
	private String session_id;
	private int order_id;


	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		// The add calls run in a different order from the field declarations. Every field is still
		// added exactly once.
		paramUtils.addStringParam("longitude", longitude);
		paramUtils.addStringParam("latitude", latitude);
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("order_id", order_id);
		paramUtils.addStringParam("coach_id", coach_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingOrderDetailResponse> getResponseClass() {
		return TeachingOrderDetailResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_order_detail";
	}

}
