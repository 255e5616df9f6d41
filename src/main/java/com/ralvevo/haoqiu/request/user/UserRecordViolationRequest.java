/*
 * Fetches the current user's violation record through record_user_violation, sending only the
 * session id read from UserManager when getTextParams runs. The reply type is
 * UserViolationInfoResponse, the same class UserViolationInfoRequest uses.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserViolationInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * @Description:用户举报信息
 */
public class UserRecordViolationRequest implements BaseRequest<UserViolationInfoResponse> {


	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils) throws Exception {
		paraUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		return paraUtils.getParamsMap();
	}

	@Override
	public Class getResponseClass() {
		return UserViolationInfoResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "record_user_violation";
	}

}
