/*
 * Builds the parameters for the user_follow_list call, a paged list filtered by follow_type, an
 * optional keyword and a longitude/latitude pair kept as strings. Setters fill the fields, then
 * getTextParams passes all seven to paraUtils and returns its map, with UserFollowListResponse as
 * the response type.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserFollowListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:关注列表
 */
public class UserFollowListRequest implements BaseRequest<UserFollowListResponse> {

	private String session_id;
	private int follow_type;
	private String longitude;
	private String latitude;
	private int page_no;
	/**
	 * page_size is 20 unless setPage_size changes it, while page_no and follow_type start at 0 and
	 * are sent as 0 if never set.
	 */
	private int page_size=20;
	private String keyword;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setFollow_type(int follow_type) {
		this.follow_type = follow_type;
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

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("follow_type", follow_type);
		// Coordinates are passed through exactly as the caller gave them, with no conversion,
		// unlike UserRegistRequest.
		paraUtils.addStringParam("longitude", longitude);
		paraUtils.addStringParam("latitude", latitude);
		paraUtils.addStringParam("page_no", page_no);
		paraUtils.addStringParam("page_size", page_size);
		paraUtils.addStringParam("keyword", keyword);
		return paraUtils.getParamsMap();
	}

	public Class<UserFollowListResponse> getResponseClass() {
		return UserFollowListResponse.class;
	}

	public String getApiMethodName() {
		return "user_follow_list";
	}



}
