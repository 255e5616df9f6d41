/*
 * Builds the parameters for the paged topic_praise_list call. The caller sets the topic and the
 * page number, while page_size has no setter and stays at 20. getTextParams adds the three values
 * to the supplied ParameterUtils and returns its map, and the reply is parsed into
 * TopicPraiseListResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicPraiseListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**点赞列表
 */
public class TopicPraiseListRequest implements BaseRequest<TopicPraiseListResponse> {

	/**
	 * 话题ID	
	 * */
	private int topic_id;

	/**
	 * 每页显示数量 默认20
	 * */
	private int page_size = 20;
	
	/**
	 * 当前页码
	 * */
	private int page_no;
	
	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}
	
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
		// No session id is added here, unlike the other praise and message requests.
		paramsUtils.addStringParam("topic_id", topic_id);
		paramsUtils.addStringParam("page_no", page_no);
		paramsUtils.addStringParam("page_size", page_size);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<TopicPraiseListResponse> getResponseClass() {
		return TopicPraiseListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "topic_praise_list";
	}

}
