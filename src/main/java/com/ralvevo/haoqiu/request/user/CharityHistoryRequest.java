/*
 * Asks the charity_donate_list method for a session's donation history, sending only the session
 * id.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.CharityHistoryResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CharityHistoryRequest implements BaseRequest<CharityHistoryResponse> {

	private String session_id;

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}


	/**
	 * The only key sent is session_id, taken from the field at call time, so setSession_id must
	 * come first.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", session_id);
		return parameter.getParamsMap();
	}

	@Override
	public Class<CharityHistoryResponse> getResponseClass() {
		return CharityHistoryResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "charity_donate_list";
	}

}
