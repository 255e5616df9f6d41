/*
 * Builds the parameters for the topic_rank call, which sends a hot_rank value for one topic
 * together with the session id. Setters fill the three fields, and getTextParams adds all of them
 * to the supplied ParameterUtils and returns its map. The reply is parsed into TopicRankResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicRankResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**精彩推荐设置
 */
public class TopicRankRequest implements BaseRequest<TopicRankResponse> {

	/**
	 * 会话id
	 * */
	private String session_id;

	/**
	 * 话题id	
	 * */
	private int topic_id;
	
	/**
	 * 热动值
	 * */
	private int hot_rank;
	
	public void setHot_rank(int hot_rank) {
		this.hot_rank = hot_rank;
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
		// A hot_rank that was never set is sent as 0.
		paramsUtils.addStringParam("hot_rank", hot_rank);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<TopicRankResponse> getResponseClass() {
		return TopicRankResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "topic_rank";
	}

}
