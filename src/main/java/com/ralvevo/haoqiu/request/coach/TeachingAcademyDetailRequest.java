/*
 * Asks for the teaching_academy_detail of one academy, sending its id with a position. Unlike the
 * search requests, longitude and latitude go out exactly as set, with no parsing or Baidu-to-GCJ
 * conversion.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingAcademyDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练招生RequestTeachingAcademyDetail
 */
public class TeachingAcademyDetailRequest implements BaseRequest<TeachingAcademyDetailResponse> {

	private String longitude;
	private String latitude;
	private int academy_id;
	
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		// academy_id is 0 and the position strings are null if their setters were never called.
		p.addStringParam("academy_id", academy_id);
		p.addStringParam("longitude", longitude);
		p.addStringParam("latitude", latitude);
		
		return p.getParamsMap();
	}
	public Class<TeachingAcademyDetailResponse> getResponseClass() {
		return TeachingAcademyDetailResponse.class;
	}
	public String getApiMethodName() {
		return "teaching_academy_detail";
	}

}
