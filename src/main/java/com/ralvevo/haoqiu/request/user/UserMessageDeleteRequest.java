/*
 * Asks user_message_delete to remove a message, identified by msg_id together with to_member_id,
 * and expects UserMessageDeleteResponse. The fields are filled by setters before getTextParams
 * copies all three into paraUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserMessageDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:删除短信
 */
public class UserMessageDeleteRequest implements BaseRequest<UserMessageDeleteResponse> {

	private String session_id;
	private int msg_id;
	private int to_member_id;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}

	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}

	/**
	 * Both ints are always added, as 0 when their setter was not called.
	 */
	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("msg_id", msg_id);
		paraUtils.addStringParam("to_member_id", to_member_id);
		return paraUtils.getParamsMap();
	}

	public Class<UserMessageDeleteResponse> getResponseClass() {
		return UserMessageDeleteResponse.class;
	}

	public String getApiMethodName() {
		return "user_message_delete";
	}

}
