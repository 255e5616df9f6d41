/*
 * Fetches the full club list via club_all_list, sending only last_update_time. The reply is parsed
 * as ClubListResponse, the same type ClubListRequest uses.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class AllClubListRequest implements BaseRequest<ClubListResponse> {

	/**
	 * Only a setter exists. If it is never called, null is handed to addStringParam.
	 */
	private String last_update_time;
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
		parameterUtils.addStringParam("last_update_time", last_update_time);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<ClubListResponse> getResponseClass() {
		return ClubListResponse.class;
	}

	public void setLast_update_time(String last_update_time) {
		this.last_update_time = last_update_time;
	}

	@Override
	public String getApiMethodName() {
		return "club_all_list";
	}

}
