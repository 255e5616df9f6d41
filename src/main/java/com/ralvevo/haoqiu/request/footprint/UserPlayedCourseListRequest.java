/*
 * Builds the "user_played_club_list" call for one member. Only the member id is set by the caller;
 * the session id is read from UserManager through the application context when the parameters are
 * built. The reply is parsed as UserPlayedCourseListResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.UserPlayedCourseListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 获取用户的“玩足迹”的列表
 */
public class UserPlayedCourseListRequest implements BaseRequest<UserPlayedCourseListResponse> {
	/**
	 * Left at 0 if setMember_id is never called, and then passed on as 0.
	 */
	private int member_id;

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils) throws Exception {
		paramUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.getContext()));
		paramUtils.addStringParam("member_id", member_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<UserPlayedCourseListResponse> getResponseClass() {
		return UserPlayedCourseListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "user_played_club_list";
	}

}
