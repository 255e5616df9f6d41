/*
 * Builds the parameters for the "teaching_coach_detail" API method and names
 * TeachingCoachDetailResponse as its reply type. Each field is written only by its setter and read
 * only by getTextParams, so the setters must run first for their values to be sent.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 详情
 *
 */
public class TeachingCoachDetailRequest implements BaseRequest<TeachingCoachDetailResponse> {

	/**
	 * Adds all four fields whether they were set or not, so an unset coach_id goes in as 0 and an
	 * unset string goes in as null. The returned TreeMap orders its entries by key name, not by
	 * the order of these calls, so reordering the calls changes nothing.
	 */
	@Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("coach_id", coach_id);
        utils.addStringParam("longitude", longitude);
        utils.addStringParam("latitude", latitude);
        utils.addStringParam("session_id", session_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCoachDetailResponse> getResponseClass() {
        return TeachingCoachDetailResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_coach_detail";
    }
    
	private String session_id;
    
	/**
	 * 教练VIP记录id
	 */
	private int coach_id;
	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 纬度
	 */
	private String latitude;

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
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
