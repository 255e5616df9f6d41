/*
 * Builds the session, coach and member parameters for the "teaching_member_class_list" API method
 * and names TeachingMemberClassListResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 用户中心订单里我的课程列表
 *
 */
public class TeachingMemberClassListRequest implements BaseRequest<TeachingMemberClassListResponse> {

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	// All three are added whether set or not, so coach_id and member_id go in as 0 when their
    	// setters were skipped.
    	utils.addStringParam("session_id", session_id);
    	utils.addStringParam("coach_id", coach_id);
    	utils.addStringParam("member_id", member_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingMemberClassListResponse> getResponseClass() {
        return TeachingMemberClassListResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_member_class_list";
    }
    

	private String session_id;

	/**
	 * 教练id
	 */
	private int coach_id;
	
	/**
	 * member_id has a setter but no getter, and it is read only when getTextParams builds the map.
	 */
	private int member_id;


	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @param coach_id
	 *            the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}
	/**
	 * @param member_id
	 *            the member_id to set
	 */
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

}
