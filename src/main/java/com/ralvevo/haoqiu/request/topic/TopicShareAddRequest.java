/*
 * Builds the parameters for the topic_share_add call. It holds no fields of its own and reads
 * every value through the getters inherited from TopicShareAdd. Session, topic and share type must
 * therefore be set on that inherited part before getTextParams runs. The reply is parsed into
 * TopicShareAddResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.domain.topic.TopicShareAdd;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicShareAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 分享数添加
 * 
 */
public class TopicShareAddRequest extends TopicShareAdd implements BaseRequest<TopicShareAddResponse> {
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
		paramsUtils.addStringParam("session_id", getSession_id());
		paramsUtils.addStringParam("topic_id", getTopic_id());
		paramsUtils.addStringParam("share_type", getShare_type());
		return paramsUtils.getParamsMap();
	}
	
	@Override
	public Class<TopicShareAddResponse> getResponseClass() {
		return TopicShareAddResponse.class;
	}
	@Override
	public String getApiMethodName() {
		return "topic_share_add";
	}
}
