/*
 * Calls the user_edit_industry method carrying only the session id, with UserIndustyResponse as
 * the reply type.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserIndustyResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:修改行业、职业
 */
public class UserIndustyRequest implements BaseRequest<UserIndustyResponse> {

	private String session_id;

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}


	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		// The value is read through getSession_id, so it is whatever setSession_id last stored, or
		// null if it was never called.
		paraUtils.addStringParam("session_id", getSession_id());

		return paraUtils.getParamsMap();
	}

	public Class<UserIndustyResponse> getResponseClass() {
		return UserIndustyResponse.class;
	}

	public String getApiMethodName() {
		return "user_edit_industry";
	}

}
