/*
 * Builds the session and reservation id parameters for the "teaching_member_reservation_cancel"
 * API method and names TeachingMemberClassCancelResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassCancelResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 取消预约
 *
 */
public class TeachingMemberClassCancelRequest implements BaseRequest<TeachingMemberClassCancelResponse> {

    /**
     * reservation_id goes in as 0 when setReservation_id was not called.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	utils.addStringParam("session_id", session_id);
    	utils.addStringParam("reservation_id", reservation_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingMemberClassCancelResponse> getResponseClass() {
        return TeachingMemberClassCancelResponse.class;
    }
    
    /**
     * TeachingMemberReservationCancelRequest returns this same method name but also sends
     * coach_id, so the two classes reach one API method with different parameter sets.
     */
    @Override
    public String getApiMethodName() {
        return "teaching_member_reservation_cancel";
    }
    

	private String session_id;
	/**
	 * 教练私教课预约ID
	 */
	private int reservation_id;

	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @param reservation_id
	 *            the reservation_id to set
	 */
	public void setReservation_id(int reservation_id) {
		this.reservation_id = reservation_id;
	}

}
