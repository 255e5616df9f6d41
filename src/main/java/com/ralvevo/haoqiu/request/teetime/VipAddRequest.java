/*
 * Adds a club membership card for the given session through club_vip_add, sending session id, club
 * id, card number and member name, and reads the reply as a FlagResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 添加会员
 *
 */
public class VipAddRequest implements BaseRequest<FlagResponse> {
	private String session_id;
	/**
	 * club_id is an int defaulting to 0, whereas the other three fields are null until set.
	 */
	private int club_id;
	private String card_no;
	private String member_name;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	
	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	@Override
	public Class<FlagResponse> getResponseClass() {
		return FlagResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("session_id", session_id);
		paramUtil.addStringParam("club_id", club_id);
		paramUtil.addStringParam("card_no", card_no);
		paramUtil.addStringParam("member_name", member_name);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_vip_add";
	}

}
