/*
 * Searches packages in a province or city through city_package_list, with a keyword, paging and a
 * radius around a point. All values are held as strings. getTextParams passes most of them on
 * unchanged but converts the coordinates with GPSPoint.baidu2Gcj first, and the reply is a
 * SearchPackageListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.SearchPackageListResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

/**
 * 城市套餐列表.
 *
 */
public class SearchPackageListRequest implements BaseRequest<SearchPackageListResponse> {
	private String province_id;
	private String city_id;
	private String keyword;
	private String page_no;
	private String page_size;
	private String longitude;
	private String latitude;
	private String range;

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	/**
	 * The setter is named setKeywords but fills keyword, which is sent under the singular key
	 * keyword.
	 */
	public void setKeywords(String keyword) {
		this.keyword = keyword;
	}

	public void setPage_no(String page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setRange(String range) {
		this.range = range;
	}

	@Override
	public Class<SearchPackageListResponse> getResponseClass() {
		return SearchPackageListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("province_id", province_id);
		paramUtil.addStringParam("city_id", city_id);
		paramUtil.addStringParam("keyword", keyword);
		paramUtil.addStringParam("page_no", page_no);
		paramUtil.addStringParam("page_size", page_size);
		// The coordinate strings are parsed to doubles and converted as a pair. Index 0 of the
		// result is sent as longitude and index 1 as latitude, each turned back into text by
		// string concatenation.
		double[] geos = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude),
				StringUtils.stringToDouble(latitude));
		paramUtil.addStringParam("longitude", geos[0] + "");
		paramUtil.addStringParam("latitude", geos[1] + "");
		paramUtil.addStringParam("range", range);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "city_package_list";
	}

}
