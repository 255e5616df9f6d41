/*
 * Builds a request that sends only the current session id and reads the reply into
 * CircleUnreadResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.CircleUnreadResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class CircleUnreadRequest implements BaseRequest<CircleUnreadResponse> {

	String session_id;


	/**
	 * The session id is read from UserManager through the application object each time this runs,
	 * so it reflects whoever is logged in at that moment.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		return parameter.getParamsMap();
	}

	@Override
	public Class<CircleUnreadResponse> getResponseClass() {
		return CircleUnreadResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "";
	}

}
