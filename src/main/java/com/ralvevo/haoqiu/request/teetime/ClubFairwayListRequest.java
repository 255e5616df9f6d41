/*
 * Lists the fairways of one club through club_fairway_list, sending only club_id and parsing
 * ClubFairwayListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubFairwayListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ClubFairwayListRequest implements
		BaseRequest<ClubFairwayListResponse> {

	/**
	 * Here club_id is a String, whereas ClubImageListRequest and ClubListRequest hold it as an
	 * int. Both forms are added as text parameters.
	 */
	private String club_id;

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
			throws Exception {
		parameterUtils.addStringParam("club_id", club_id);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<ClubFairwayListResponse> getResponseClass() {
		return ClubFairwayListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "club_fairway_list";
	}

}
