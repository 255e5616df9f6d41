/*
 * Sends only the session id to the user_follow_remark method and expects a
 * UserFollowRemarkResponse; the caller sets session_id before getTextParams, which adds it to
 * paraUtils and returns the resulting map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserFollowRemarkResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:备注名
 */
public class UserFollowRemarkRequest implements BaseRequest<UserFollowRemarkResponse> {

	private String session_id;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		return paraUtils.getParamsMap();
	}

	public Class<UserFollowRemarkResponse> getResponseClass() {
		return UserFollowRemarkResponse.class;
	}

	public String getApiMethodName() {
		return "user_follow_remark";
	}

}
