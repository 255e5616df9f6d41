/*
 * Holds the coach_praise call, which sends a coach id and a device identifier string;
 * getTextParams adds both to the supplied ParameterUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachPraiseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachPraise
 */
public class CoachPraiseRequest implements BaseRequest<CoachPraiseResponse> {

	private int coach_id;
	private String imei_num;
	
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}
	public void setImei_num(String imei_num) {
		this.imei_num = imei_num;
	}
	/**
	 * Neither field is checked, so an unset coach id goes out as 0 and an unset identifier as
	 * null.
	 */
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("coach_id", coach_id);
		p.addStringParam("imei_num", imei_num);
		
		return p.getParamsMap();
	}
	public Class<CoachPraiseResponse> getResponseClass() {
		return CoachPraiseResponse.class;
	}
	public String getApiMethodName() {
		return "coach_praise";
	}

}
