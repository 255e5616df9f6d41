/*
 * Builds the club_vip_list call. The caller fills the session id and VIP status through setters;
 * getTextParams then copies both into the caller-supplied ParameterUtils and returns its map, and
 * getResponseClass pairs the reply with ClubVipListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubVipListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 某球场会员列表
 *
 */
public class ClubVipListRequest implements BaseRequest<ClubVipListResponse> {
	/**
	 * Passed as is to addStringParam under the key vip_status, with no default, so it stays null
	 * until the setter runs.
	 */
	private String vip_status;
	private String session_id;

	public String getVip_status() {
		return vip_status;
	}

	public void setVip_status(String vip_status) {
		this.vip_status = vip_status;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	@Override
	public Class<ClubVipListResponse> getResponseClass() {
		return ClubVipListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("session_id", session_id);
		paramUtil.addStringParam("vip_status", vip_status);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_vip_list";
	}

}
