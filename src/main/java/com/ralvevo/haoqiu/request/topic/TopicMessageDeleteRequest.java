/*
 * Builds the parameters for the topic_message_delete call, which removes one message or a whole
 * category of messages. The caller fills the fields through the setters. The request framework
 * then calls getTextParams with a ParameterUtils that collects the name/value pairs, and uses
 * getResponseClass to pick the type the reply is parsed into.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicMessageDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**删除单个消息
 */
public class TopicMessageDeleteRequest implements BaseRequest<TopicMessageDeleteResponse> {

	/**
	 * 会话id
	 * */
	private String session_id;

	/**
	 * 消息id:删除单个消息时，msg_id 必传
	 * */
	private int msg_id;
	
	/**
	 * 消息类型:删除全部时，msg_type 必传 0 或显示所有消息 1 提醒我的 2 提到我的 3 人脉消息 4 系统消息
	 */
	private int msg_type;
	
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
		// All three values are added on every call. An int field whose setter was never called
		// still holds 0, and that 0 is what gets added.
		paramsUtils.addStringParam("session_id", session_id);
		paramsUtils.addStringParam("msg_id", msg_id);
		paramsUtils.addStringParam("msg_type", msg_type);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<TopicMessageDeleteResponse> getResponseClass() {
		return TopicMessageDeleteResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "topic_message_delete";
	}

}
