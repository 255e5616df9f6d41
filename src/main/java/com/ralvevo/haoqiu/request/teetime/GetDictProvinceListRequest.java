/*
 * Requests the province dictionary through dict_province, carrying a single version string.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.GetDictProvinceListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 获取省份列表.
 *
 */
public class GetDictProvinceListRequest implements BaseRequest<GetDictProvinceListResponse> {
	private String version;

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Class<GetDictProvinceListResponse> getResponseClass() {
		return GetDictProvinceListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		// Unlike the city request, version is added with no emptiness check, so a null or empty
		// value still reaches addStringParam and ParameterUtils decides what is sent.
		paramUtil.addStringParam("version", version);
		return paramUtil.getParamsMap();
	}

	@Override
    public String getApiMethodName() {
        return "dict_province";
    }

}
