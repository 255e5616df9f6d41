/*
 * Builds the "footprint_batch_edit" call, which adds and removes clubs in one request. It sends
 * the session id and the two id lists exactly as the caller set them and returns the helper's
 * parameter map. The reply is parsed as FootprintBatchEditResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.FootprintBatchEditResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 批量添加或删除我去过的球场足迹列表
 */
public class FootprintBatchEditRequest implements
		BaseRequest<FootprintBatchEditResponse> {
	private String session_id; // 用户成功登陆后得到的session_id
	/**
	 * Both id fields are plain strings, not lists, and no splitting, trimming or validation of the
	 * ids happens here.
	 */
	private String add_id; // 添加的球场id,多个以逗号分隔
	private String remove_id; // 移除的球场id,多个以逗号分隔

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setAdd_id(String add_id) {
		this.add_id = add_id;
	}

	public void setRemove_id(String remove_id) {
		this.remove_id = remove_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("add_id", add_id);
		paramUtils.addStringParam("remove_id", remove_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<FootprintBatchEditResponse> getResponseClass() {
		return FootprintBatchEditResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "footprint_batch_edit";
	}

}
