/*
 * Searches users through user_search with a session id and a keyword, expecting
 * UserSearchResponse; both are set before getTextParams adds them to paraUtils and returns its
 * map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserSearchResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:用户搜索
 */
public class UserSearchRequest implements BaseRequest<UserSearchResponse> {

	private String session_id;
	/**
	 * keyword stays null unless setKeyword is called, and is then passed to addStringParam as
	 * null.
	 */
	private String keyword;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("keyword", keyword);//关键字
		return paraUtils.getParamsMap();
	}

	public Class<UserSearchResponse> getResponseClass() {
		return UserSearchResponse.class;
	}

	public String getApiMethodName() {
		return "user_search";
	}

}
