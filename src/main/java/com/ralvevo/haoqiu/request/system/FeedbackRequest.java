/*
 * Submits a phone number and feedback contents to the feedback method, and parses the reply as
 * FlagResponse. The class offers setters only.
 */
package com.ralvevo.haoqiu.request.system;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class FeedbackRequest implements BaseRequest<FlagResponse> {

	private String phone_num;
	private String contents;

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	@Override
	public Class<FlagResponse> getResponseClass() {

		return FlagResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
			throws Exception {
		// No session_id is added, so this call carries only what the caller set. Fields left unset
		// are handed to addStringParam as null.
		parameterUtils.addStringParam("phone_num", phone_num);
		parameterUtils.addStringParam("contents", contents);
		return parameterUtils.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "feedback";
	}

}
