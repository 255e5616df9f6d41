/*
 * Requests one page of the coach_message_list for a coach, sending the coach id, page number and
 * page size through getTextParams.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachMessageListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachMessageList
 */
public class CoachMessageListRequest implements BaseRequest<CoachMessageListResponse> {
	
	private int coach_id;
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	private int page_no;
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	
	/**
	 * Has no setter, so every page asks for 20 items; page_no is left to the caller and is 0 if
	 * never set.
	 */
	private int page_size=20;
	
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("coach_id", coach_id);
		p.addStringParam("page_no", page_no);
		p.addStringParam("page_size", page_size);
		
		return p.getParamsMap();
	}
	public Class<CoachMessageListResponse> getResponseClass() {
		return CoachMessageListResponse.class;
	}
	public String getApiMethodName() {
		return "coach_message_list";
	}

}
