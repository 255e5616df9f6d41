/*
 * Asks the city_weather method for one city by sending the caller-set city_id, and parses the
 * reply as CityWeatherResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.CityWeatherResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CityWeatherRequest implements BaseRequest<CityWeatherResponse> {

	/**
	 * Kept as a String and passed unchanged. It is null if setCity_id was never called.
	 */
	private String city_id;

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
		parameterUtils.addStringParam("city_id", city_id);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<CityWeatherResponse> getResponseClass() {
		return CityWeatherResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "city_weather";
	}

}
