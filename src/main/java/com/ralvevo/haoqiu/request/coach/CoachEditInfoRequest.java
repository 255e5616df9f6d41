/*
 * Maps a CoachParameter onto the coach_edit_info call: getTextParams reads each of its getters,
 * adds each value under a parameter name, then returns the ParameterUtils map. The request holds
 * no other state, so every field of the edit comes from the one object passed to setCp.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.domain.coach.CoachParameter;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachEditInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachEditInfo
 */
public class CoachEditInfoRequest implements BaseRequest<CoachEditInfoResponse> {

	/**
	 * Must be set before getTextParams runs; if it is still null, the first getter call throws a
	 * NullPointerException.
	 */
	private CoachParameter cp;

	public void setCp(CoachParameter cp) {
		this.cp = cp;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		// Each key here is a wire name paired with the matching getter, so adding a field to the
		// edit means adding a getter on CoachParameter and a line to this list.
		p.addStringParam("session_id", cp.getSession_id());
		p.addStringParam("coach_id", cp.getCoach_id());
		p.addStringParam("coach_name", cp.getCoach_name());//教练姓名
		p.addStringParam("gender", cp.getGender());
		p.addStringParam("head_image_data", cp.getHead_image_data());
		p.addStringParam("photo_image_data", cp.getPhoto_image_data());
		p.addStringParam("birthday", cp.getBirthday());
		p.addStringParam("academy_id", cp.getAcademy_id());
		p.addStringParam("academy_name", cp.getAcademy_name());
		p.addStringParam("coach_level", cp.getCoach_level());
		p.addStringParam("seniority", cp.getSeniority());
		p.addStringParam("link_phone", cp.getLink_phone());
		p.addStringParam("best_grade", cp.getBest_grade());
		p.addStringParam("semester_duration", cp.getSemester_duration());
		p.addStringParam("semester_fee", cp.getSemester_fee());
		p.addStringParam("class_fee", cp.getClass_fee());
		p.addStringParam("often_go_place", cp.getOften_go_place());
		p.addStringParam("signature", cp.getSignature());
		p.addStringParam("introduction", cp.getIntroduction());
		p.addStringParam("career_achievement", cp.getCareer_achievement());
		p.addStringParam("teaching_achievement", cp.getTeaching_achievement());
		p.addStringParam("teaching_specialty", cp.getTeaching_specialty());
		p.addStringParam("latitude", cp.getLatitude());
		p.addStringParam("longitude", cp.getLongitude());
		
		return p.getParamsMap();
	}

	public Class<CoachEditInfoResponse> getResponseClass() {
		return CoachEditInfoResponse.class;
	}

	public String getApiMethodName() {
		return "coach_edit_info";
	}

}
