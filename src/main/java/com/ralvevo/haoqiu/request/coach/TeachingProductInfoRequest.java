/*
 * Builds the parameters for the "teaching_product_info" method. Setters fill a product-id string
 * and a class type, getTextParams adds both to the supplied ParameterUtils and returns its map,
 * and the reply is read as TeachingProductInfoResponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingProductInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-商品列表
 */
public class TeachingProductInfoRequest implements BaseRequest<TeachingProductInfoResponse> {
	/**
	 * Several ids travel as one string. This class neither splits nor checks it, so the caller
	 * builds the whole value.
	 */
	private String product_ids;
	/**
	 * An unset class type stays 0 and is sent as 0.
	 */
	private int class_type;

	public void setProduct_ids(String product_ids) {
		this.product_ids = product_ids;
	}

	public void setClass_type(int class_type) {
		this.class_type = class_type;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("product_ids", product_ids);
		paramUtils.addStringParam("class_type", class_type);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingProductInfoResponse> getResponseClass() {
		return TeachingProductInfoResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_product_info";
	}

}
