/*
 * Wraps the "teaching_product_detail" call. It has a single field, the product id, which is sent
 * as the only parameter, and the reply is read as TeachingProductDetailResponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingProductDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-商品详情
 */
public class TeachingProductDetailRequest implements BaseRequest<TeachingProductDetailResponse> {
	/**
	 * This stays 0 if setProduct_id is never called, and 0 is then the id that gets sent.
	 */
	private int product_id;

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
        paramUtils.addStringParam("product_id", product_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingProductDetailResponse> getResponseClass() {
		return TeachingProductDetailResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_product_detail";
	}

}
