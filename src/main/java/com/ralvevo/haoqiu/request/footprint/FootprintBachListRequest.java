/*
 * Builds the "footprint_batch_list" call, whose only parameter is the session id set by the
 * caller. getTextParams adds it to the helper and returns the helper's map, and the reply is
 * parsed as FootprintBatchListResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.FootprintBatchListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 获取足迹列表
 */
public class FootprintBachListRequest implements
		BaseRequest<FootprintBatchListResponse> {
	/**
	 * Sent as given; nothing here fills it from the logged-in user, so it stays null unless set.
	 */
	private String session_id; // 用户成功登陆后得到的session_id

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<FootprintBatchListResponse> getResponseClass() {
		return FootprintBatchListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "footprint_batch_list";
	}

}
