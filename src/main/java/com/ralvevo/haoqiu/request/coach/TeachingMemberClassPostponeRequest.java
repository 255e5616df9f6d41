/*
 * Builds the session, class id and day count parameters for the "teaching_member_class_postpone"
 * API method and names TeachingMemberClassPostponeResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassPostponeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 顺延课
 *
 */
public class TeachingMemberClassPostponeRequest implements BaseRequest<TeachingMemberClassPostponeResponse> {

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	// Sends all three values. day_num is sent as stored, with no check that it is positive, so
    	// an unset count goes in as 0.
    	utils.addStringParam("session_id",session_id);
    	utils.addStringParam("class_id",class_id);
    	utils.addStringParam("day_num",day_num);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingMemberClassPostponeResponse> getResponseClass() {
        return TeachingMemberClassPostponeResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_member_class_postpone";
    }
    

	/**
	 * session_id stays null until setSession_id runs.
	 */
	private String session_id;
	/**
	 * 课程ID
	 */
	private int class_id;
	/**
	 * 顺延天数
	 */
	private int day_num;


	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @param class_id
	 *            the class_id to set
	 */
	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	/**
	 * @param day_num
	 *            the day_num to set
	 */
	public void setDay_num(int day_num) {
		this.day_num = day_num;
	}

}
