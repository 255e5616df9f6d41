/*
 * Builds the coach_message_edit_album call from a session string, a message id and one image
 * string, all of which getTextParams adds to the supplied ParameterUtils.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachMessageEditAlbumResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachMessageEditAlbum
 */
public class CoachMessageEditAlbumRequest implements BaseRequest<CoachMessageEditAlbumResponse> {
	
	private String session_id;
	private int msg_id;
	/**
	 * Passed through as given; this class does no encoding or checking of the image string, and if
	 * it was never set, addStringParam receives null.
	 */
	private String image_data;
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}
	public void setImage_data(String image_data) {
		this.image_data = image_data;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("session_id", session_id);
		p.addStringParam("msg_id", msg_id);
		p.addStringParam("image_data", image_data);
		
		return p.getParamsMap();
	}
	public Class<CoachMessageEditAlbumResponse> getResponseClass() {
		return CoachMessageEditAlbumResponse.class;
	}
	public String getApiMethodName() {
		return "coach_message_edit_album";
	}

}
