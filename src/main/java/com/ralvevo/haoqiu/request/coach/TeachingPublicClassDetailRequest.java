/*
 * Builds the parameters for the "teaching_public_class_detail" method from a public class id, a
 * product id and a pair of coordinates. Unlike the order and reservation requests, it carries no
 * session id. getTextParams adds all four values to the supplied ParameterUtils and returns its
 * map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingPublicClassDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-公开拼团课详情
 */
public class TeachingPublicClassDetailRequest implements BaseRequest<TeachingPublicClassDetailResponse> {
	private int public_class_id;
	/**
	 * Both ids default to 0 when their setters are not called, and they are passed on as 0.
	 */
	private int product_id;
	private String longitude;
	/**
	 * Coordinates are strings passed through unchanged. When they are never set, null reaches
	 * addStringParam.
	 */
	private String latitude;


	public void setPublic_class_id(int public_class_id) {
		this.public_class_id = public_class_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("public_class_id", public_class_id);
		paramUtils.addStringParam("product_id", product_id);
		paramUtils.addStringParam("longitude", longitude);
		paramUtils.addStringParam("latitude", latitude);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingPublicClassDetailResponse> getResponseClass() {
		return TeachingPublicClassDetailResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_public_class_detail";
	}

}
