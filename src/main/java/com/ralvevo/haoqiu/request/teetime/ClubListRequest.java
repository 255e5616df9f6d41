/*
 * Searches clubs via club_list. It combines a club id, coordinates, a keyword, page_no and
 * page_size into one parameter map, and parses the reply as ClubListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ClubListRequest implements BaseRequest<ClubListResponse> {

	/**
	 * club_id, page_no and page_size are ints defaulting to 0. longitude, latitude and keyword
	 * default to null.
	 */
	private int club_id;
	private String longitude;
	private String latitude;
	private int page_no;
	private String keyword;
	private int page_size;

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
		// addStringParam is called for all six fields whether or not they were set. The caller
		// must set any value it does not want passed as 0 or null.
		parameterUtils.addStringParam("club_id", club_id);
		parameterUtils.addStringParam("longitude", longitude);
		parameterUtils.addStringParam("latitude", latitude);
        parameterUtils.addStringParam("page_size", page_size);
		parameterUtils.addStringParam("page_no", page_no);
		parameterUtils.addStringParam("keyword", keyword);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<ClubListResponse> getResponseClass() {
		return ClubListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "club_list";
	}

}
