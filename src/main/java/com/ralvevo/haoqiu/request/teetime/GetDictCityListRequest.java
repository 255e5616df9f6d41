/*
 * Requests the city dictionary through dict_city, optionally narrowed to hot cities and tagged
 * with a version string.
 */
package com.ralvevo.haoqiu.request.teetime;

import android.text.TextUtils;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.GetDictCityListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 获取城市列表.
 *
 */
public class GetDictCityListRequest implements BaseRequest<GetDictCityListResponse> {
	private String version;
	private int hot_city;

	public int getHot_city() {
		return hot_city;
	}

	public void setHot_city(int hot_city){
		this.hot_city = hot_city;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Class<GetDictCityListResponse> getResponseClass() {
		return GetDictCityListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		// TextUtils.isEmpty is true for both null and "", so the version key is left out in either
		// case, while hot_city is always sent, as 0 if never set.
		if(!TextUtils.isEmpty(version)){
			paramUtil.addStringParam("version", version);
		}
		paramUtil.addStringParam("hot_city",hot_city);
		return paramUtil.getParamsMap();
	}

	@Override
    public String getApiMethodName() {
        return "dict_city";
    }

}
