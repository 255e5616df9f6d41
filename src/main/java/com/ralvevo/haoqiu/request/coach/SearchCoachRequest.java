/*
 * Searches coaches with filters and paging: callers set only the filters they need, and
 * getTextParams sends every field, using the field initialisers for the rest. The position is
 * first parsed from strings and converted from Baidu to GCJ coordinates by GPSPoint before it is
 * added, so the server receives the converted values, not the ones passed to the setters.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.SearchCoachResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestSearchCoach
 */
public class SearchCoachRequest implements BaseRequest<SearchCoachResponse> {

	private String keyword;
	/**
	 * Starts at -1 rather than 0, so an unset gender is sent as -1, while the other unset numeric
	 * filters go out as 0.
	 */
	private int gender = -1;
	private int coach_level = 0;
	private int min_seniority = 0;
	private int max_seniority = 0;
	private int min_class_fee = 0;
	private int max_class_fee = 0;
	private int order_by = 0;
	private String longitude;
	private String latitude;
	private int academy_id = 0;
	private int page_no;
	/**
	 * Has no setter, so each search asks for 20 results per page.
	 */
	private int page_size = 20;
	private String phone_num;

	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setCoach_level(int coach_level) {
		this.coach_level = coach_level;
	}

	public void setMin_seniority(int min_seniority) {
		this.min_seniority = min_seniority;
	}

	public void setMax_seniority(int max_seniority) {
		this.max_seniority = max_seniority;
	}

	public void setMin_class_fee(int min_class_fee) {
		this.min_class_fee = min_class_fee;
	}

	public void setMax_class_fee(int max_class_fee) {
		this.max_class_fee = max_class_fee;
	}

	public void setOrder_by(int order_by) {
		this.order_by = order_by;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		// 百度坐标转换为国测局坐标
		double[] point = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude));
		
		// Index 0 of the converted point is sent as longitude and index 1 as latitude; each double
		// becomes text by string concatenation, so 113.25 is sent as 113.25.
		p.addStringParam("longitude", point[0]+"");
		p.addStringParam("latitude", point[1]+"");
		p.addStringParam("keyword", keyword);
		p.addStringParam("gender", gender);
		p.addStringParam("coach_level", coach_level);
		p.addStringParam("min_seniority", min_seniority);
		p.addStringParam("max_seniority", max_seniority);
		p.addStringParam("min_class_fee", min_class_fee);
		p.addStringParam("max_class_fee", max_class_fee);
		p.addStringParam("order_by", order_by);
		p.addStringParam("academy_id", academy_id);
		p.addStringParam("page_no", page_no);
		p.addStringParam("page_size", page_size);
		p.addStringParam("phone_num", phone_num);
		
		return p.getParamsMap();
	}

	public Class<SearchCoachResponse> getResponseClass() {
		return SearchCoachResponse.class;
	}

	public String getApiMethodName() {
		return "search_coach";
	}

}
