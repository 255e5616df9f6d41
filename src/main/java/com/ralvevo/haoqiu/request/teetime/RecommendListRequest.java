/*
 * Loads a page of recommended courses for the club home screen through club_index_course_list. The
 * caller sets the data id, page number and session id. getTextParams adds a fixed page size and
 * the position read from HaoQiuApplication.app, so the location sent is whatever the application
 * holds when the parameters are built.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.RecommendListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 球场首页推荐列表.
 *
 */
public class RecommendListRequest implements BaseRequest<RecommendListResponse> {

	private int data_id;
	private int page_no;
	private String session_id;

	public int getData_id() {
		return data_id;
	}

	public void setData_id(int data_id) {
		this.data_id = data_id;
	}

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	@Override
	public Class<RecommendListResponse> getResponseClass() {
		return RecommendListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("data_id", data_id);
		paramUtil.addStringParam("page_no", page_no);
		paramUtil.addStringParam("session_id", session_id);
		// Page size is fixed at 10 and cannot be changed by callers, and the coordinates pass
		// through without any coordinate conversion.
		paramUtil.addStringParam("page_size", 10);
		paramUtil.addStringParam("latitude", HaoQiuApplication.app.getLatitude());
		paramUtil.addStringParam("longitude", HaoQiuApplication.app.getLongitude());
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_index_course_list";
	}

}
