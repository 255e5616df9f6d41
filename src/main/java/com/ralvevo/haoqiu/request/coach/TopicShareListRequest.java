/*
 * Builds the parameters for the "topic_share_list" method, which pages through entries for one
 * topic. The reply type, TopicShareListResponse, comes from the topic response package.
 * getTextParams adds the topic id, page number and page size to the supplied ParameterUtils and
 * returns its map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicShareListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicShareListRequest implements BaseRequest<TopicShareListResponse> {
	private int topic_id;
	private int page_no;
	/**
	 * There is no setter for this field, so every request built by this class sends a page size of
	 * 20.
	 */
	private int page_size=20;


	/**
	 * An unset topic id stays 0 and is still sent as 0.
	 */
	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("topic_id", topic_id);
		paramUtils.addStringParam("page_no", page_no);
		paramUtils.addStringParam("page_size", page_size);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TopicShareListResponse> getResponseClass() {
		return TopicShareListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "topic_share_list";
	}

}
