/*
 * Builds the parameters for the paged topic_message_list call. The caller sets the session,
 * message category and page number. getTextParams adds all four values to the supplied
 * ParameterUtils and returns its map, and getResponseClass names the type the reply is parsed
 * into.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicMessageListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**话题消息列表
 */
public class TopicMessageListRequest implements BaseRequest<TopicMessageListResponse> {

	/**
	 * 会话id
	 * */
	private String session_id;
	
	/**
	 * 消息类型:从0，表示显示所有消息；从1，表示提醒我的；从2，表示提到我的；从3，表示人脉；4,系统消息
	 * */
	private int msg_status;
	
	/**
	 * 当前页码
	 * */
	private int page_no;
	
	/**
	 * 每页显示条数 默认20
	 * */
	private int page_size = 20;
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	
	public void setMsg_status(int msg_status) {
		this.msg_status = msg_status;
	}
	
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
		paramsUtils.addStringParam("session_id", session_id);
		paramsUtils.addStringParam("msg_status", msg_status);
		paramsUtils.addStringParam("page_no", page_no);
		// page_size has no setter, so every request asks for 20 rows. page_no is added as it
		// stands, which is 0 when setPage_no was never called.
		paramsUtils.addStringParam("page_size", page_size);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<TopicMessageListResponse> getResponseClass() {
		return TopicMessageListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "topic_message_list";
	}

}
