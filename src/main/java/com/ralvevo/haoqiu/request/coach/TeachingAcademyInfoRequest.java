/*
 * Lists one page of teaching academies, filtered by city and keyword and sent with a position.
 * getTextParams adds the stored values as they are, with no coordinate conversion, then returns
 * the ParameterUtils map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingAcademyInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestTeachingAcademyInfo
 */
public class TeachingAcademyInfoRequest implements
		BaseRequest<TeachingAcademyInfoResponse> {

	private String longitude;
	private String latitude;
	private int city_id;
	private String keyword;
	private int page_no;
	
	/**
	 * Has no setter, so each page is requested with 20 entries.
	 */
	private int page_size = 20;
	
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		// Longitude and latitude are passed as the caller's strings, unlike the search requests,
		// which convert them first.
		p.addStringParam("longitude", longitude);
		p.addStringParam("latitude", latitude);
		p.addStringParam("city_id", city_id);
		p.addStringParam("keyword", keyword);
		p.addStringParam("page_no", page_no);
		p.addStringParam("page_size", page_size);
		
		return p.getParamsMap();
	}
	public Class<TeachingAcademyInfoResponse> getResponseClass() {
		return TeachingAcademyInfoResponse.class;
	}
	public String getApiMethodName() {
		return "teaching_academy_info";
	}
	
}
