/*
 * Builds the single coach_id parameter for the "teaching_coach_timetable" API method and names
 * TeachingCoachTimetableResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachTimetableResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 列表
 *
 */
public class TeachingCoachTimetableRequest implements BaseRequest<TeachingCoachTimetableResponse> {

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // coach_id is sent even if setCoach_id was never called, and in that case it is 0.
        utils.addStringParam("coach_id", coach_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCoachTimetableResponse> getResponseClass() {
        return TeachingCoachTimetableResponse.class;
    }
    
    /**
     * The method name is fixed for the class, so every instance targets the same API method.
     */
    @Override
    public String getApiMethodName() {
        return "teaching_coach_timetable";
    }
    
	private int coach_id;

	/**
	 * @param coach_id
	 *            the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}
	
}
