/*
 * Requests the club home data through club_index. The coordinates come from the setters, but the
 * session id is read from UserManager only when getTextParams runs, so it reflects whoever is
 * logged in at that moment rather than when the request was built.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.CourtMainListResonse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 球场首页
 */
public class CourtMainListRequest implements BaseRequest<CourtMainListResonse> {
	/**
	 * Both default to empty strings, so an unset coordinate is sent as empty text rather than
	 * null; unlike the search requests, no coordinate conversion is applied.
	 */
	private String longitude = "";
	private String latitude = "";

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public Class<CourtMainListResonse> getResponseClass() {

		return CourtMainListResonse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("longitude", longitude);
		paramUtil.addStringParam("latitude", latitude);
		paramUtil.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_index";
	}

}
