/*
 * Searches special offers through search_special_offer by province, city, weekday and a radius
 * around a point. getTextParams converts the stored coordinates with GPSPoint.baidu2Gcj before
 * adding them and passes the other strings on as set.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.SearchSpecialOfferResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

/**
 * 搜索特价.
 *
 */
public class SearchSpecialOfferRequest implements BaseRequest<SearchSpecialOfferResponse> {
	private String province_id;
	private String city_id;
	private String longitude;
	private String latitude;
	/**
	 * week_day is a free string, and no format or range is checked before it is sent.
	 */
	private String week_day;
	private String range;

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setWeek_day(String week_day) {
		this.week_day = week_day;
	}

	public void setRange(String range) {
		this.range = range;
	}

	@Override
	public Class<SearchSpecialOfferResponse> getResponseClass() {
		return SearchSpecialOfferResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("province_id", province_id);
		paramUtil.addStringParam("city_id", city_id);
		// Longitude and latitude should be set as a pair, because both are parsed and converted
		// together; the two halves of the result, longitude first, are written back as strings.
		double[] geos = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude),
				StringUtils.stringToDouble(latitude));
		paramUtil.addStringParam("longitude", geos[0] + "");
		paramUtil.addStringParam("latitude", geos[1] + "");
		paramUtil.addStringParam("week_day", week_day);
		paramUtil.addStringParam("range", range);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "search_special_offer";
	}

}
