/*
 * Builds the session, class, order and coach parameters for the "teaching_member_class_detail" API
 * method and names TeachingMemberClassDetailResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 课程详情
 *
 */
public class TeachingMemberClassDetailRequest implements BaseRequest<TeachingMemberClassDetailResponse> {

    /**
     * Sends all four values, and each int left unset goes in as 0. A caller that fills only
     * class_id therefore still sends order_id and coach_id as 0.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	utils.addStringParam("session_id", session_id);
    	utils.addStringParam("class_id", class_id);
    	utils.addStringParam("order_id", order_id);
    	utils.addStringParam("coach_id", coach_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingMemberClassDetailResponse> getResponseClass() {
        return TeachingMemberClassDetailResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_member_class_detail";
    }
    

	/**
	 * session_id is the only string field here, and it stays null until setSession_id runs.
	 */
	private String session_id;
	/**
	 * 课次id
	 */
	private int class_id;
	/**
	 * 待上课显示订单ID，待评价—显示训练ID
	 */
	private int order_id;

	/**
	 * 当前教练id
	 */
	private int coach_id;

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
	 * @param order_id
	 *            the order_id to set
	 */
	public void setOrder_id(int order_id) {
		// Per the field comment, what order_id refers to depends on the class state. This setter
		// stores either kind of id without telling them apart.
		this.order_id = order_id;
	}

	/**
	 * @param coach_id
	 *            the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

}
