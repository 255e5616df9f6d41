/*
 * Queries club_special_offer for one club, sending club_id, week_day and date as caller-set
 * Strings. The reply is parsed as ClubSpecialOfferResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubSpecialOfferResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ClubSpecialOfferRequest implements BaseRequest<ClubSpecialOfferResponse>
{
	private String club_id;
	private String week_day;
	/**
	 * date has only a setter, while club_id and week_day also have getters. Any of the three left
	 * unset is handed to addStringParam as null.
	 */
	private String date;

	public String getClub_id() {
		return club_id;
	}

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek_day() {
		return week_day;
	}

	public void setWeek_day(String week_day) {
		this.week_day = week_day;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
			throws Exception 
	{
		parameterUtils.addStringParam("club_id", club_id);
		parameterUtils.addStringParam("week_day", week_day);
		parameterUtils.addStringParam("date", date);
		return parameterUtils.getParamsMap();
	}

	@Override
	public Class<ClubSpecialOfferResponse> getResponseClass() 
	{
		return ClubSpecialOfferResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "club_special_offer";
	}
	
}
