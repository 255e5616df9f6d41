/*
 * Sends the caller's phone number and a phone list to user_recommend and expects
 * UserRecommendResponse. The list travels as one string, in whatever format the caller built it,
 * and no session id is sent.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserRecommendResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:联系人推荐好友
 */
public class UserRecommendRequest implements BaseRequest<UserRecommendResponse> {

	private String phone_num;
	private String phone_list;
	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setPhone_list(String phone_list) {
		this.phone_list = phone_list;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("phone_num", phone_num);
		paraUtils.addStringParam("phone_list", phone_list);
		return paraUtils.getParamsMap();
	}

	public Class<UserRecommendResponse> getResponseClass() {
		return UserRecommendResponse.class;
	}

	public String getApiMethodName() {
		return "user_recommend";
	}

}
