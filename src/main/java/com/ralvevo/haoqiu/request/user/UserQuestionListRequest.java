/*
 * Requests a member's question-and-answer list from topic_my_answer_list, read as
 * UserQuestionListResponse. Unlike most requests here it sends no session id: the member is named
 * by member_id, and paging uses page_no, page_size and last_id together.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserQuestionListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:我的问答列表
 */
public class UserQuestionListRequest implements BaseRequest<UserQuestionListResponse> {

	private int member_id;
	private int topic_type;
	private int page_no;
	/**
	 * page_size has no default here, so it is sent as 0 unless setPage_size is called, unlike the
	 * 20 and 10 used by the follow and chat lists.
	 */
	private int page_size;
	private int last_id;
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setTopic_type(int topic_type) {
		this.topic_type = topic_type;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setLast_id(int last_id) {
		this.last_id = last_id;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("member_id", member_id);
		paraUtils.addStringParam("topic_type", topic_type);
		paraUtils.addStringParam("page_no", page_no);
		paraUtils.addStringParam("page_size", page_size);//每页显示几条记录
		paraUtils.addStringParam("last_id", last_id);
		return paraUtils.getParamsMap();
	}

	public Class<UserQuestionListResponse> getResponseClass() {
		return UserQuestionListResponse.class;
	}

	public String getApiMethodName() {
		return "topic_my_answer_list";
	}

}
