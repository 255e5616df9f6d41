/*
 * Requests the help_subject list, which takes no parameters of its own, and reads the reply into
 * HelpSubjectResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.HelpSubjectResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 帮助说明列表
 */
public class HelpSubjectRequest implements BaseRequest<HelpSubjectResponse>{

	@Override
	public Class<HelpSubjectResponse> getResponseClass() {
		return HelpSubjectResponse.class;
	}

	/**
	 * Nothing is added here; the map is returned with whatever ParameterUtils already holds.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		return parameter.getParamsMap();
	}
	
	@Override
	public String getApiMethodName() {
		return "help_subject";
	}

}
