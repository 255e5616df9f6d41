/*
 * Builds the parameters for the "teaching_coach_update_timeset" method. It sends a session id, a
 * coach id and a time_set string, adds all three to the supplied ParameterUtils, and reads the
 * reply as TeachingUpdateTimesetResponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingUpdateTimesetResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-完善教练上课时间信息
 */
public class TeachingUpdateTimesetRequest implements BaseRequest<TeachingUpdateTimesetResponse> {
	private String session_id;
	private int coach_id;
	/**
	 * The whole time setting travels as one string that this class neither parses nor checks, so
	 * its format is entirely up to the caller.
	 */
	private String time_set;


	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setTime_set(String time_set) {
		this.time_set = time_set;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		// The coach id is sent as 0 when setCoach_id was never called.
		paramUtils.addStringParam("coach_id", coach_id);
		paramUtils.addStringParam("time_set", time_set);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingUpdateTimesetResponse> getResponseClass() {
		return TeachingUpdateTimesetResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_coach_update_timeset";
	}

}
