/*
 * Asks for the available tee times of one club on a given date and time through search_teetime2,
 * along with agent and session ids set by the caller.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.SearchTeetime2Response;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 发球时间.
 *
 */
public class SearchTeetime2Request implements BaseRequest<SearchTeetime2Response> {

	private int club_id;
	private String date;
	private String time;
	/**
	 * Starts at -1 rather than 0, so a search with no agent chosen sends agent_id -1, while
	 * club_id defaults to 0.
	 */
	private int agent_id = -1;
	private String session_id;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setAgent_id(int agent_id) {
		this.agent_id = agent_id;
	}

	@Override
	public Class<SearchTeetime2Response> getResponseClass() {
		return SearchTeetime2Response.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("club_id", club_id);
		paramUtil.addStringParam("date", date);
		paramUtil.addStringParam("time", time);
		paramUtil.addStringParam("agent_id", agent_id);
		// The session id sent is the one set on this object, not one read from UserManager as some
		// sibling requests do.
		paramUtil.addStringParam("session_id", session_id);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "search_teetime2";
	}

}
