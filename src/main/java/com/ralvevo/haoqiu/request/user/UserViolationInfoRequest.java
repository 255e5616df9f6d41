/*
 * Sends msg_type and member_id, plus the session id that UserManager holds when getTextParams
 * runs, to check_message_is_enable. The reply is read as UserViolationInfoResponse, the same class
 * the violation record request uses.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserViolationInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * @Description:违规信息
 */
public class UserViolationInfoRequest implements BaseRequest<UserViolationInfoResponse> {


	/**
	 * Both ints default to 0 and are sent as 0 when their setters are not called; the session id
	 * needs no setter because it is looked up at build time.
	 */
	private int msg_type;
	private int member_id;
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils) throws Exception {
		paraUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		paraUtils.addStringParam("msg_type", msg_type);
		paraUtils.addStringParam("member_id", member_id); 
		return paraUtils.getParamsMap();
	}

	@Override
	public Class getResponseClass() {
		return UserViolationInfoResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "check_message_is_enable";
	}

}
