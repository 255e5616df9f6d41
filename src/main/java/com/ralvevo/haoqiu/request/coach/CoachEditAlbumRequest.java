/*
 * Carries the inputs of the coach_edit_album call: a session string, a coach id and two image
 * strings. Callers set what they need, then getTextParams adds all four values to the given
 * ParameterUtils in one pass and returns its map, so unset strings are handed over as null and an
 * unset coach_id as 0.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachEditAlbumResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachEditAlbum
 */
public class CoachEditAlbumRequest implements BaseRequest<CoachEditAlbumResponse> {

	private String session_id;
	private int coach_id;
	
	private String image_delete;
	private String image_data;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public void setImage_delete(String image_delete) {
		this.image_delete = image_delete;
	}

	public void setImage_data(String image_data) {
		this.image_data = image_data;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("session_id", session_id);
		p.addStringParam("coach_id", coach_id);
		p.addStringParam("image_delete", image_delete);
		p.addStringParam("image_data", image_data);
		
		return p.getParamsMap();
	}

	public Class<CoachEditAlbumResponse> getResponseClass() {
		return CoachEditAlbumResponse.class;
	}

	public String getApiMethodName() {
		return "coach_edit_album";
	}

}
