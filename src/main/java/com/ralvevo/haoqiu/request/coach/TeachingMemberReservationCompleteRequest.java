/*
 * Builds the session, coach, reservation, operation and period parameters for the
 * "teaching_member_reservation_complete" API method and names
 * TeachingMemberReservationCompleteResponse as its reply type. Setters fill the fields and
 * getTextParams reads all five.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationCompleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 完成预约
 *
 */
public class TeachingMemberReservationCompleteRequest implements BaseRequest<TeachingMemberReservationCompleteResponse> {

    /**
     * Sends all five values even when unset, so operation and period_id go in as 0 if their
     * setters were not called.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	utils.addStringParam("session_id",session_id);
    	utils.addStringParam("coach_id",coach_id);
    	utils.addStringParam("reservation_id",reservation_id);
    	utils.addStringParam("operation",operation);
    	utils.addStringParam("period_id",period_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingMemberReservationCompleteResponse> getResponseClass() {
        return TeachingMemberReservationCompleteResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_member_reservation_complete";
    }
    
    private String session_id;
	private int coach_id;
	private int reservation_id;
	/**
	 * operation is a plain int. No named set of values is defined here, and the setter stores any
	 * number.
	 */
	private int operation;
	private int period_id;

	/**
	 * period_id is the only field with a getter, and it returns the stored value unchanged.
	 */
	public int getPeriod_id() {
		return period_id;
	}

	public void setPeriod_id(int period_id) {
		this.period_id = period_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setReservation_id(int reservation_id) {
		this.reservation_id = reservation_id;
	}

	/**
	 * @param operation
	 *            the operation to set
	 */
	public void setOperation(int operation) {
		this.operation = operation;
	}
	
}
