/*
 * Reads the user's switch settings through user_switch_info, sending only the session id and
 * expecting UserSwitchInfoResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserSwitchInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:用户开关
 */
public class UserSwitchInfoRequest implements BaseRequest<UserSwitchInfoResponse> {

	private String session_id;

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}


	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		// The value comes through getSession_id rather than the field, so it is whatever
		// setSession_id last stored, or null if it was never called.
		paraUtils.addStringParam("session_id", getSession_id());

		return paraUtils.getParamsMap();
	}

	public Class<UserSwitchInfoResponse> getResponseClass() {
		return UserSwitchInfoResponse.class;
	}

	public String getApiMethodName() {
		return "user_switch_info";
	}

}
