/*
 * Asks for the package list of a single club through club_package_list. It sends only club_id and
 * shares SearchPackageListResponse with the city-wide package search.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.SearchPackageListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 某球场的套餐列表.
 *
 */
public class SearchClubPackageListRequest implements BaseRequest<SearchPackageListResponse> {
	private String club_id;

	public String getClub_id() {
		return club_id;
	}

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	@Override
	public Class<SearchPackageListResponse> getResponseClass() {
		return SearchPackageListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		// club_id has no default, so it is null until setClub_id is called.
		paramUtil.addStringParam("club_id", club_id);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_package_list";
	}

}
