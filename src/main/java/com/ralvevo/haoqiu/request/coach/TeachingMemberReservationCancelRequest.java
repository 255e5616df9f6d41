/*
 * Builds the session, coach and reservation id parameters for the
 * "teaching_member_reservation_cancel" API method and names
 * TeachingMemberReservationCancelResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationCancelResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 取消预约
 *
 */
public class TeachingMemberReservationCancelRequest implements BaseRequest<TeachingMemberReservationCancelResponse> {

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	// Adds all three values whether set or not, and unset ints go in as 0. The returned
    	// TreeMap orders them by key, not by these calls.
    	utils.addStringParam("session_id",session_id);
    	utils.addStringParam("coach_id",coach_id);
    	utils.addStringParam("reservation_id",reservation_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingMemberReservationCancelResponse> getResponseClass() {
        return TeachingMemberReservationCancelResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        // TeachingMemberClassCancelRequest returns the same method name but does not send
        // coach_id.
        return "teaching_member_reservation_cancel";
    }
    
    private String session_id;
	private int coach_id;
	private int reservation_id;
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
	 * @param reservation_id
	 *            the reservation_id to set
	 */
	public void setReservation_id(int reservation_id) {
		this.reservation_id = reservation_id;
	}
	
}
