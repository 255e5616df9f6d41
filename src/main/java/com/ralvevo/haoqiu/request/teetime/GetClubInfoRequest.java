/*
 * Fetches one club's details through club_info, with flags that choose whether packages and topics
 * come back. The session id is not stored on the object; it is looked up from UserManager with the
 * application context when the parameters are built.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.GetClubInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 获取球场信息.
 *
 */
public class GetClubInfoRequest implements BaseRequest<GetClubInfoResponse> {
	private String club_id;
	private String need_package;
	/**
	 * An int defaulting to 0, so need_topic is sent as 0 unless setNeed_topic is called, whereas
	 * need_package has no default and stays null.
	 */
	private  int need_topic = 0;

	public void setNeed_topic(int need_topic) {
		this.need_topic = need_topic;
	}

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	public void setNeed_package(String need_package) {
		this.need_package = need_package;
	}

	@Override
	public Class<GetClubInfoResponse> getResponseClass() {
		return GetClubInfoResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("club_id", club_id);
		paramUtil.addStringParam("need_package", need_package);
		paramUtil.addStringParam("need_topic", need_topic);
		paramUtil.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.getContext()));
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_info";
	}
}
