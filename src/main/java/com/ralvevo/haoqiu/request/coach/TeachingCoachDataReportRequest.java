/*
 * Requests the teaching_coach_data_report for a coach under a session, along with a data_type
 * code; getTextParams adds the three values to the supplied ParameterUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachDataReportResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestTeachingCoachDataReport
 */
public class TeachingCoachDataReportRequest implements BaseRequest<TeachingCoachDataReportResponse> {

	private String session_id;
	private int coach_id;
	/**
	 * Not checked or limited here; 0 is sent when setData_type is not called.
	 */
	private int data_type;
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}
	public void setData_type(int data_type) {
		this.data_type = data_type;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("session_id", session_id);
		p.addStringParam("coach_id", coach_id);
		p.addStringParam("data_type", data_type);
		
		return p.getParamsMap();
	}
	/**
	 * Returns the class literal that matches this request's BaseRequest type argument, so both
	 * name the same response type.
	 */
	public Class<TeachingCoachDataReportResponse> getResponseClass() {
		return TeachingCoachDataReportResponse.class;
	}
	public String getApiMethodName() {
		return "teaching_coach_data_report";
	}

}
