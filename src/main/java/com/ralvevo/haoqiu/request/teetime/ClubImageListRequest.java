/*
 * Fetches a club's pictures from club_picture_list, sending only club_id and parsing
 * ClubImageListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubImageListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ClubImageListRequest implements BaseRequest<ClubImageListResponse> {

	/**
	 * This int field defaults to 0 if setClub_id is not called, and goes through the int overload
	 * of addStringParam.
	 */
	private int club_id;

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
		parameterUtils.addStringParam("club_id", club_id);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<ClubImageListResponse> getResponseClass() {
		return ClubImageListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "club_picture_list";
	}

}
