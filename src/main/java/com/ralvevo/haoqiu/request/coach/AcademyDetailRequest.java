/*
 * Builds the parameters for the academy_detail call: the caller sets academy_id, then
 * getTextParams adds it to the supplied ParameterUtils and returns that helper's map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.AcademyDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestAcademyDetail
 */
public class AcademyDetailRequest implements BaseRequest<AcademyDetailResponse> {

	/**
	 * Stays 0 if setAcademy_id is never called, and 0 is then the value that gets added.
	 */
	private int academy_id;

	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}
	
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("academy_id", academy_id);
		
		return p.getParamsMap();
	}

	public Class<AcademyDetailResponse> getResponseClass() {
		return AcademyDetailResponse.class;
	}

	public String getApiMethodName() {
		return "academy_detail";
	}

}
