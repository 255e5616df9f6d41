/*
 * Requests the dict_academy call, which takes no inputs of its own.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.DictAcademyResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestDictAcademy
 */
public class DictAcademyRequest implements BaseRequest<DictAcademyResponse> {

	/**
	 * Adds nothing, so the returned map is whatever the supplied ParameterUtils already holds.
	 */
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		return p.getParamsMap();
	}

	public Class<DictAcademyResponse> getResponseClass() {
		return DictAcademyResponse.class;
	}

	public String getApiMethodName() {
		return "dict_academy";
	}

}
