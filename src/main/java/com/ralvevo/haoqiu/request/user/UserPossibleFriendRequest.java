/*
 * Asks user_possible_friend for possible friends, sending the session id plus a longitude and
 * latitude as the caller supplied them, and expects UserPossibleFriendResponse. Setters fill the
 * three fields, then getTextParams adds them to paraUtils and returns its map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserPossibleFriendResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:可能认识的球友
 */
public class UserPossibleFriendRequest implements BaseRequest<UserPossibleFriendResponse> {

	private String session_id;
	/**
	 * Coordinates are held as strings and forwarded unchanged; no coordinate conversion is applied
	 * here, unlike in UserRegistRequest.
	 */
	private String longitude;
	private String latitude;
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("longitude", longitude);
		paraUtils.addStringParam("latitude", latitude);
		return paraUtils.getParamsMap();
	}

	public Class<UserPossibleFriendResponse> getResponseClass() {
		return UserPossibleFriendResponse.class;
	}

	public String getApiMethodName() {
		return "user_possible_friend";
	}

}
