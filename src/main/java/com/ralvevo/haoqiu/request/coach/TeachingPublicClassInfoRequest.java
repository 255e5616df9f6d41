/*
 * Builds the parameters for the "teaching_public_class_info" method, a paged search of public
 * classes by location, keyword and city. Setters fill the fields, and getTextParams adds all six
 * to the supplied ParameterUtils and returns its map. No session id is part of this request.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingPublicClassInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-公共课程信息
 */
public class TeachingPublicClassInfoRequest implements BaseRequest<TeachingPublicClassInfoResponse>{
	private String longitude;
	private String latitude;
	/**
	 * Unlike the list requests that start their keyword at "", this one starts as null. An
	 * untouched request therefore hands null to addStringParam for "keyword".
	 */
	private String keyword;
	/**
	 * An unset city stays 0 and is sent as 0.
	 */
	private int city_id;
	private int page_no;
	/**
	 * The page size is 20 unless setPage_size is called, and page_no starts at 0.
	 */
	private int page_size=20;

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("longitude", longitude);
		paramUtils.addStringParam("latitude", latitude);
		paramUtils.addStringParam("keyword", keyword);
		paramUtils.addStringParam("city_id", city_id);
		paramUtils.addStringParam("page_no", page_no);
		paramUtils.addStringParam("page_size", page_size);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingPublicClassInfoResponse> getResponseClass() {
		return TeachingPublicClassInfoResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_public_class_info";
	}
	
	

}
