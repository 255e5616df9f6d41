/*
 * Builds the "footprint_delete" call, which identifies a footprint by its id together with its
 * club id and the caller-supplied session id. getTextParams writes all three into the helper and
 * returns its map, and the reply is parsed as FootprintDeleteResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.FootprintDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 删除足迹
 */
public class FootprintDeleteRequest implements
		BaseRequest<FootprintDeleteResponse> {
	private String session_id; // 用户成功登陆后得到的session_id
	/**
	 * Int fields default to 0, so an unset footprint or club id is still passed to addStringParam,
	 * as 0, rather than left out.
	 */
	private int footprint_id; // 足迹id
	private int club_id; // 球场id

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setFootprint_id(int footprint_id) {
		this.footprint_id = footprint_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("footprint_id", footprint_id);
		paramUtils.addStringParam("club_id", club_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<FootprintDeleteResponse> getResponseClass() {
		return FootprintDeleteResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "footprint_delete";
	}

}
