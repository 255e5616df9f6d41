/*
 * Builds the parameters for the topic_praise_add call. The caller sets the session, topic and
 * comment ids. getTextParams always adds all three to the supplied ParameterUtils, so a comment_id
 * that was never set goes out as 0. The reply is parsed into TopicPraiseAddResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**点赞
 */
public class TopicPraiseAddRequest implements BaseRequest<TopicPraiseAddResponse> {

	/**
	 * 会话id
	 * */
	private String session_id;

	/**
	 * 话题id
	 * */
	private int topic_id;
	
	/**
	 * 评论id
	 * */
	private int comment_id;
	
	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
		paramsUtils.addStringParam("session_id", session_id);
		paramsUtils.addStringParam("topic_id", topic_id);
		paramsUtils.addStringParam("comment_id", comment_id);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<TopicPraiseAddResponse> getResponseClass() {
		return TopicPraiseAddResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "topic_praise_add";
	}

}
