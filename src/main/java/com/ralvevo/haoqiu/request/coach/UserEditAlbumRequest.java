/*
 * Carries a session id and the image delete and data strings for the "user_edit_album" call, turns
 * them into text parameters, and names UserEditAlbumResponse as the type to parse. The fields have
 * setters only, so getTextParams is their only reader.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.UserEditAlbumResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserEditAlbumRequest implements BaseRequest<UserEditAlbumResponse> {

	private String image_delete;
	private String image_data;
	private String session_id;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setImage_delete(String image_delete) {
		this.image_delete = image_delete;
	}

	public void setImage_data(String image_data) {
		this.image_data = image_data;
	}

	/**
	 * Sends the same three keys as UserEditAlbumOrderRequest, without the two position fields.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils utils)
			throws Exception {

		utils.addStringParam("session_id", session_id);
		utils.addStringParam("image_delete", image_delete);
		utils.addStringParam("image_data", image_data);
		return utils.getParamsMap();
	}

	@Override
	public Class<UserEditAlbumResponse> getResponseClass() {
		return UserEditAlbumResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "user_edit_album";
	}

}
