/*
 * Requests one page of the coach_message_mine call for the session holder, filtered by msg_type;
 * getTextParams adds the session, type, page number and page size to the given ParameterUtils.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachMessageMineResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachMessageMine
 */
public class CoachMessageMineRequest implements BaseRequest<CoachMessageMineResponse> {
	
	private String session_id;
	private int msg_type;
	private int page_no;
	
	/**
	 * Fixed at 40 with no setter, twice the page size that the coach_message_list request sends;
	 * msg_type and page_no default to 0.
	 */
	private int page_size=40;
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("session_id", session_id);
		p.addStringParam("msg_type", msg_type);
		p.addStringParam("page_no", page_no);
		p.addStringParam("page_size", page_size);
		
		return p.getParamsMap();
	}
	public Class<CoachMessageMineResponse> getResponseClass() {
		return CoachMessageMineResponse.class;
	}
	public String getApiMethodName() {
		return "coach_message_mine";
	}

}
