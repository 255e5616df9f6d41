/*
 * Builds the parameters for the "teaching_public_class_join_list" method, which pages through the
 * list for one public class. getTextParams adds the class id, page number and page size to the
 * supplied ParameterUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingPublicClassJoinListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-参加拼团课列表
 */
public class TeachingPublicClassJoinListRequest implements BaseRequest<TeachingPublicClassJoinListResponse> {
	private int public_class_id;
	private int page_no;
	/**
	 * There is no setter for this field, so every request built by this class sends a page size of
	 * 20.
	 */
	private int page_size=20;

	/**
	 * Left unset, the class id stays 0 and is still sent.
	 */
	public void setPublic_class_id(int public_class_id) {
		this.public_class_id = public_class_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("public_class_id", public_class_id);
		paramUtils.addStringParam("page_no", page_no);
		paramUtils.addStringParam("page_size", page_size);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingPublicClassJoinListResponse> getResponseClass() {
		return TeachingPublicClassJoinListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_public_class_join_list";
	}


}
