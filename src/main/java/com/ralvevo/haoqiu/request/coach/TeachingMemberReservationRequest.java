/*
 * Builds the parameters for the "teaching_member_reservation_list" method, a paged listing
 * narrowed by reservation status, coach, member and keyword. Setters fill the fields, and
 * getTextParams copies all seven into the caller's ParameterUtils, even those left at their
 * defaults. getResponseClass tells the caller to read the reply as
 * TeachingMemberReservationResponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-会员预约列表
 */
public class TeachingMemberReservationRequest implements BaseRequest<TeachingMemberReservationResponse> {
	private String session_id;
	/**
	 * An unset status stays 0 and is sent as 0, so choosing a filter means calling
	 * setReservation_status explicitly.
	 */
	private int reservation_status;
	private int page_no;
	/**
	 * The page size is 20 unless setPage_size is called. page_no starts at 0 when never set, so a
	 * fresh request asks for page 0 with 20 rows.
	 */
	private int page_size=20;
	private int coach_id;
	private int member_id;
	/**
	 * This starts as the empty string rather than null, so a request with no search text still
	 * passes "" under the "keyword" key.
	 */
	private String keyword="";

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setReservation_status(int reservation_status) {
		this.reservation_status = reservation_status;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("reservation_status", reservation_status);
		paramUtils.addStringParam("page_no", page_no);
		paramUtils.addStringParam("page_size", page_size);
		paramUtils.addStringParam("coach_id", coach_id);
		paramUtils.addStringParam("member_id", member_id);
		paramUtils.addStringParam("keyword", keyword);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingMemberReservationResponse> getResponseClass() {
		return TeachingMemberReservationResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_member_reservation_list";
	}

}
