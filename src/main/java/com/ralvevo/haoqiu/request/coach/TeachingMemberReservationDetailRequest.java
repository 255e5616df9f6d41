/*
 * Describes one call to the "teaching_member_reservation_detail" API method. Callers fill the
 * fields through the setters. getTextParams then hands every field to the supplied ParameterUtils
 * and returns its map, and getResponseClass names the type the reply is read into.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-会员预约单详情
 */
public class TeachingMemberReservationDetailRequest implements BaseRequest<TeachingMemberReservationDetailResponse> {
	private String session_id;
	/**
	 * Int fields that are never set keep Java's default of 0 and are still passed to
	 * addStringParam as 0. A missing reservation or coach id therefore goes out as id 0 rather
	 * than being left out.
	 */
	private int reservation_id;
	private int coach_id;
	private String longitude;
	private String latitude;


	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setReservation_id(int reservation_id) {
		this.reservation_id = reservation_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("reservation_id", reservation_id);
		paramUtils.addStringParam("coach_id", coach_id);
		// Longitude and latitude are stored as strings exactly as given, with no parsing or range
		// check. If they are never set, null is what addStringParam receives.
		paramUtils.addStringParam("longitude", longitude);
		paramUtils.addStringParam("latitude", latitude);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingMemberReservationDetailResponse> getResponseClass() {
		return TeachingMemberReservationDetailResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_member_reservation_detail";
	}

}
