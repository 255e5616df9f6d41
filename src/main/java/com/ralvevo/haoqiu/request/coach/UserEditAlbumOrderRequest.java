/*
 * Builds the text parameters for the "user_edit_album" call, sending album image edits together
 * with a move of one image from one position to another. Callers fill the fields through the
 * setters. The request pipeline then calls getTextParams with a ParameterUtils to collect them,
 * uses getApiMethodName to name the call, and uses getResponseClass to pick the type the reply is
 * parsed into.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.UserEditAlbumOrderResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserEditAlbumOrderRequest implements BaseRequest<UserEditAlbumOrderResponse> {
	/**
	 * Positions are ints, so a position that is never set goes out as Java's default of 0.
	 */
	private int curr_position;
	private int new_position;
	private String image_delete;
	private String image_data;
	private String session_id;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getImage_delete() {
		return image_delete;
	}

	public void setImage_delete(String image_delete) {
		this.image_delete = image_delete;
	}

	public String getImage_data() {
		return image_data;
	}

	public void setImage_data(String image_data) {
		this.image_data = image_data;
	}

	public int getCurr_position() {
		return curr_position;
	}

	public void setCurr_position(int curr_position) {
		this.curr_position = curr_position;
	}

	public int getNew_position() {
		return new_position;
	}

	public void setNew_position(int new_position) {
		this.new_position = new_position;
	}

	/**
	 * Adds all five fields to the shared utils and returns its map; since the result is a TreeMap,
	 * the key order follows the map's comparator, not the order of these calls.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils utils)
			throws Exception {
		utils.addStringParam("session_id", session_id);
		utils.addStringParam("image_delete", image_delete);
		utils.addStringParam("image_data", image_data);
		utils.addStringParam("curr_position", curr_position);
		utils.addStringParam("new_position", new_position);
		return utils.getParamsMap();
	}

	@Override
	public Class<UserEditAlbumOrderResponse> getResponseClass() {
		return UserEditAlbumOrderResponse.class;
	}

	/**
	 * UserEditAlbumRequest uses the same method name; the two position parameters are the only
	 * keys that set this request apart.
	 */
	@Override
	public String getApiMethodName() {
		return "user_edit_album";
	}

}
