/*
 * Searches academies by position and keyword: getTextParams parses the stored longitude and
 * latitude strings, converts the point from Baidu to GCJ coordinates through GPSPoint, and sends
 * the converted pair along with the keyword and paging values.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.SearchAcademyResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestSearchAcademy
 */
public class SearchAcademyRequest implements BaseRequest<SearchAcademyResponse> {

	private String longitude;
	private String latitude;
	private String keyword;
	private int page_no;
	/**
	 * Has a setter but no initial value, so it is sent as 0 unless the caller sets it.
	 */
	private int page_size;
	
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		// 百度坐标转换为国测局坐标
		double[] point = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude));
		
		// The code reads index 0 of the converted array as longitude and index 1 as latitude,
		// matching the argument order passed to baidu2Gcj; concatenating with an empty string
		// turns a double such as 116.5 into the text 116.5.
		p.addStringParam("longitude", point[0]+"");
		p.addStringParam("latitude", point[1]+"");
		p.addStringParam("keyword", keyword);
		p.addStringParam("page_no", page_no);
		p.addStringParam("page_size", page_size);
		
		return p.getParamsMap();
	}
	public Class<SearchAcademyResponse> getResponseClass() {
		return SearchAcademyResponse.class;
	}
	public String getApiMethodName() {
		return "search_academy";
	}

}
