/*
 * Requests the chat list through user_message_list with only the session id, expecting
 * UserMessageListResponse; set session_id before getTextParams, which adds it to paraUtils and
 * returns paraUtils's map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserMessageListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:聊天列表
 */
public class UserMessageListRequest implements BaseRequest<UserMessageListResponse> {

	/**
	 * Stays null until setSession_id is called.
	 */
	private String session_id;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		return paraUtils.getParamsMap();
	}

	public Class<UserMessageListResponse> getResponseClass() {
		return UserMessageListResponse.class;
	}

	public String getApiMethodName() {
		return "user_message_list";
	}

}
