/*
 * Names the "user_played_club_all" call and its UserPlayedClubAllResponse type. The class holds no
 * fields, and getTextParams adds nothing to the helper, so the request carries no parameters of
 * its own.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.UserPlayedClubAllResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserPlayedClubAllRequest implements BaseRequest<UserPlayedClubAllResponse> {

	@Override
	public Class<UserPlayedClubAllResponse> getResponseClass() {
		return UserPlayedClubAllResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "user_played_club_all";
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils) throws Exception {
		return null;
	}

}
