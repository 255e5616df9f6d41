/*
 * Packages a short message, its text and the recipient's member id, for the user_message_add
 * method, with UserMessageAddResponse as the reply type. The caller sets session_id, to_member_id
 * and msg_content, then getTextParams adds all three to paraUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserMessageAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:发送短消息
 */
public class UserMessageAddRequest implements BaseRequest<UserMessageAddResponse> {

	private String session_id;
	/**
	 * Left unset, to_member_id is 0 and is passed as 0.
	 */
	private int to_member_id;
	private String msg_content;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("to_member_id", to_member_id);
		paraUtils.addStringParam("msg_content", msg_content);
		return paraUtils.getParamsMap();
	}

	public Class<UserMessageAddResponse> getResponseClass() {
		return UserMessageAddResponse.class;
	}

	public String getApiMethodName() {
		return "user_message_add";
	}

}
