package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassReserveResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 预约方法
 * 
 */
public class TeachingMemberClassReserveRequest implements
		BaseRequest<TeachingMemberClassReserveResponse> {

	/**
	 * Builds the reservation parameters; the location, date and time strings stay null unless they
	 * are set.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils utils)
			throws Exception {
		utils.addStringParam("longitude", longitude);
		utils.addStringParam("latitude", latitude);
		utils.addStringParam("session_id", session_id);
		utils.addStringParam("class_id", class_id);
		utils.addStringParam("date", date);
		// Sent as "time", the slot chosen for the class.
		utils.addStringParam("time", time);
		utils.addStringParam("coach_id", coach_id);
		// Sent under the key "period_id", though its setter is named setPeriodId; any renaming has
		// to keep the key.
		utils.addStringParam("period_id", period_id);
		return utils.getParamsMap();
	}

	@Override
	public Class<TeachingMemberClassReserveResponse> getResponseClass() {
		return TeachingMemberClassReserveResponse.class;
	}

	@Override
	public String getApiMethodName() {
		// Server method name; it must match the endpoint exactly and pairs with the reserve
		// response.
		return "teaching_member_reservation_add";
	}

	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 纬度
	 */
	private String latitude;
	private String session_id;
	/**
	 * 课次id
	 */
	private int class_id;

	/**
	 * 上课日期
	 */
	private String date;

	/**
	 * 上课时间段
	 */
	private String time;
	/**
	 * 教练id
	 */
	private int coach_id;

	/**
	 * 预约时的时间段id
	 */
	private int period_id;

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @param class_id
	 *            the class_id to set
	 */
	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @param coach_id
	 *            the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	/**
	 * @param period_id
	 *            the period_id to set
	 */
	public void setPeriodId(int period_id) {
		// Its name breaks the setX_y pattern the other setters here use.
		this.period_id = period_id;
	}

}
