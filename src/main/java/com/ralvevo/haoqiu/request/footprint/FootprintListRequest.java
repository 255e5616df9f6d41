/*
 * Builds the paged "footprint_list" query for a member. It sends session id, member id, page
 * number, page size and a card status filter, in that order, and the reply is parsed as
 * FootprintListResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class FootprintListRequest implements BaseRequest<FootprintListResponse> {
	private String session_id; // 用户成功登陆后得到的session_id
	private int member_id;
	/**
	 * Pages count from 1 by default. page_size has no setter, so every request built from this
	 * class asks for 20 entries per page.
	 */
	private int page_no = 1;
	private int page_size = 20;
	/**
	 * Defaults to -1, so a caller that never calls setCardstatus gets the unfiltered query.
	 */
	private int cardstatus = -1; // -1 查询全部足迹，9 查询我的足迹，2 查询其他人的足迹

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setCardstatus(int cardstatus) {
		this.cardstatus = cardstatus;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils) throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("member_id", member_id);
		paramUtils.addStringParam("page_no", page_no);
		paramUtils.addStringParam("page_size", page_size);
		paramUtils.addStringParam("cardstatus", cardstatus);
		return null;
	}

	@Override
	public Class<FootprintListResponse> getResponseClass() {
		return FootprintListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "footprint_list";
	}

}
