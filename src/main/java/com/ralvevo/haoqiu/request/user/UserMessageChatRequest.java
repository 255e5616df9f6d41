/*
 * Fetches one page of the message history with a given member through user_message_chat, read as
 * UserMessageChatResponse. session_id, to_member_id and page_no come from setters, and
 * getTextParams sends them together with the page size.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserMessageChatResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:短消息聊天记录
 */
public class UserMessageChatRequest implements BaseRequest<UserMessageChatResponse> {

	private String session_id;
	private int to_member_id;
	private int page_no;
	/**
	 * page_size has no setter, so every page requested through this class asks for 10 entries;
	 * page_no starts at 0 when not set.
	 */
	private int page_size=10;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("to_member_id", to_member_id);
		paraUtils.addStringParam("page_no", page_no);
		paraUtils.addStringParam("page_size", page_size);
		return paraUtils.getParamsMap();
	}

	public Class<UserMessageChatResponse> getResponseClass() {
		return UserMessageChatResponse.class;
	}

	public String getApiMethodName() {
		return "user_message_chat";
	}

}
