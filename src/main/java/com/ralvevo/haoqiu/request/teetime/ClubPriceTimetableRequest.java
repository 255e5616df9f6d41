/*
 * Requests the price timetable of one club for a date from club_price_timetable. It passes
 * club_id, date and a caller-supplied session_id, and parses ClubPriceTimetableResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubPriceTimetableResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ClubPriceTimetableRequest implements BaseRequest<ClubPriceTimetableResponse>{

	private int club_id;
	/**
	 * date starts as an empty string rather than null, so a String value is passed even if setDate
	 * is never called.
	 */
	private String date = "";
	/**
	 * session_id comes only from setSession_id, never from UserManager, and has no getter.
	 */
	private String session_id = "";

	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}


	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
			throws Exception {
		parameterUtils.addStringParam("club_id", club_id);
		parameterUtils.addStringParam("date", date);
		parameterUtils.addStringParam("session_id", session_id);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<ClubPriceTimetableResponse> getResponseClass() {
		return ClubPriceTimetableResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "club_price_timetable";
	}

}
