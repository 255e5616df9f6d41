/*
 * Builds the parameters for the "teaching_order_list" method, a paged order listing narrowed by
 * order state, coach, member and keyword. Setters fill the fields, and getTextParams adds all
 * seven to the supplied ParameterUtils and returns its map. Of this set of request classes, only
 * this one also exposes a getter, for the page size.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-教学订单列表
 */
public class TeachingOrderListRequest implements BaseRequest<TeachingOrderListResponse> {
	private String session_id;
	private int order_state;
	private int page_no;
	/**
	 * The page size starts at 20, and page_no starts at 0. An untouched request therefore asks for
	 * page 0 with 20 rows.
	 */
	private int page_size=20;
	private int coach_id;
	private int member_id;
	/**
	 * This starts as "" rather than null, so the "keyword" key is always given a non-null string
	 * unless setKeyword(null) is called.
	 */
	private String keyword="";
	
	/**
	 * Returns the page size that will be sent: 20 by default, or the last value passed to
	 * setPage_size.
	 */
	public int getPage_size() {
		return page_size;
	}

	/**
	 * The parameter is named pageSize, but it assigns the same field that getTextParams sends as
	 * "page_size".
	 */
	public void setPage_size(int pageSize) {
		page_size = pageSize;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("order_state", order_state);
		paramUtils.addStringParam("page_no", page_no);
		paramUtils.addStringParam("page_size", page_size);
		paramUtils.addStringParam("coach_id", coach_id);
		paramUtils.addStringParam("member_id", member_id);
		paramUtils.addStringParam("keyword", keyword);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingOrderListResponse> getResponseClass() {
		return TeachingOrderListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_order_list";
	}

}
