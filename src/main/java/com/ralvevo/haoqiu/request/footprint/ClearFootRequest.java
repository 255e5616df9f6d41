/*
 * Builds the "footprint_clear_unreadcount" call for one footprint and club, with both ids set by
 * the caller. The session id comes from the logged-in user when the parameters are built, and
 * replies are parsed as a plain BaseResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class ClearFootRequest implements BaseRequest<BaseResponse> {

	private int club_id;// 球会ID

	public int getFootprint_id() {
		return footprint_id;
	}

	public void setFootprint_id(int footprint_id) {
		this.footprint_id = footprint_id;
	}

	private int footprint_id;

	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
		// The session id is not a field. It is read from UserManager through the application
		// object each time this runs, so it reflects whoever is logged in at send time.
		parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		parameterUtils.addStringParam("footprint_id", footprint_id);
		parameterUtils.addStringParam("club_id", club_id);
		return null;
	}

	@Override
	public Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "footprint_clear_unreadcount";
	}
}
