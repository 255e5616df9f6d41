/*
 * Builds the parameters for the "teaching_coach_update_timetable" method. It combines a session
 * id, a coach id, a date, a time and an operation code into one change to a coach's timetable.
 * getTextParams adds all five to the supplied ParameterUtils and returns its map, and the reply is
 * read as TeachingUpdateTimetableReponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingUpdateTimetableReponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-修改教练上课时间信息
 */
public class TeachingUpdateTimetableRequest implements BaseRequest<TeachingUpdateTimetableReponse> {
	private String session_id;
	private int coach_id;
	/**
	 * Date and time are opaque strings passed on unchanged. No format check happens here.
	 */
	private String date;
	private String time;
	/**
	 * The operation code defaults to 0 when setOperation is not called, and that 0 is sent as the
	 * operation. This class gives no meaning to any of its values.
	 */
	private int operation;


	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("coach_id", coach_id);
		paramUtils.addStringParam("date", date);
		paramUtils.addStringParam("time", time);
		paramUtils.addStringParam("operation", operation);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingUpdateTimetableReponse> getResponseClass() {
		return TeachingUpdateTimetableReponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_coach_update_timetable";
	}

}
