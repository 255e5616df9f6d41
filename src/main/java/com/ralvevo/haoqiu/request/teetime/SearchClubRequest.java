/*
 * Builds the search_club query from location, date and time filters, with optional club, coupon
 * and agent narrowing. getTextParams converts the stored coordinates with GPSPoint.baidu2Gcj
 * before adding them, derives a millisecond timestamp from the date and time strings, and reads
 * the session id from UserManager at build time. Every field is added without a condition, so
 * unset strings reach ParameterUtils as null and unset ints as 0.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.SearchClubListResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.TreeMap;

/**
 * 搜索球场.
 *
 */
public class SearchClubRequest implements BaseRequest<SearchClubListResponse> {

	/**
	 * coupon_id and agent_id are ints defaulting to 0, so a search that never sets them sends 0
	 * for both keys.
	 */
	private int coupon_id;
	private String province_id;
	private String city_id;
	private String longitude;
	private String latitude;
	private String range;
	private String date;
	private String time;
	/**
	 * Stored as clubName but sent under the key club_name.
	 */
	private String clubName;
	private String club_ids;
	private int agent_id;

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public int getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(int agent_id) {
		this.agent_id = agent_id;
	}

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

	public void setRange(String range) {
		this.range = range;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public void setClub_ids(String club_ids) {
		this.club_ids = club_ids;
	}

	@Override
	public Class<SearchClubListResponse> getResponseClass() {
		return SearchClubListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("province_id", province_id);
		paramUtil.addStringParam("city_id", city_id);
		// 百度坐标转换为国测局坐标
		double[] geos = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude),
				StringUtils.stringToDouble(latitude));
		paramUtil.addStringParam("longitude", geos[0] + "");
		paramUtil.addStringParam("latitude", geos[1] + "");
		paramUtil.addStringParam("range", range);
		paramUtil.addStringParam("date", date);
		paramUtil.addStringParam("time", time);
		// Date and time are joined end to end before parsing, so together they must match the
		// layout ResourceHelper.getCalFromString expects. getTimeInMillis gives epoch
		// milliseconds, which are sent as text alongside the raw date and time.
		long timestamp = ResourceHelper.getCalFromString(date + time).getTimeInMillis();
		GLog.d("SearchClubRequest", "Long time = " + timestamp);
		paramUtil.addStringParam("time_stamp", timestamp + "");
		paramUtil.addStringParam("agent_id", agent_id);
		paramUtil.addStringParam("club_name", clubName);
		paramUtil.addStringParam("club_ids", club_ids);
		paramUtil.addStringParam("coupon_id", coupon_id);
		paramUtil.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "search_club";
	}

}
