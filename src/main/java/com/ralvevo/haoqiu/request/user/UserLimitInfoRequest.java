/*
 * Sends a privilege and limit level pair to member_privilege_edit, with the plain BaseResponse as
 * the reply type. Both values are fixed by the constructor since there are no setters, while the
 * session id is fetched from UserManager for the application each time getTextParams runs.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * @Description:修改限制
 */
public class UserLimitInfoRequest implements BaseRequest<BaseResponse> {

	private int memberPrivilege;
	private int limitLevel;

	public UserLimitInfoRequest(int memberPrivilege, int limitLevel) {
		super();
		this.memberPrivilege = memberPrivilege;
		this.limitLevel = limitLevel;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils) throws Exception {
		// Because the session is looked up here, the request carries the session current when its
		// parameters are assembled, not when it was constructed.
		paraUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		paraUtils.addStringParam("memberPrivilege", memberPrivilege);
		paraUtils.addStringParam("limitLevel", limitLevel);
		return paraUtils.getParamsMap();
	}

	@Override
	public Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "member_privilege_edit";
	}

}
