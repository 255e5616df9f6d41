/*
 * Sends the end_charity_donate call, which reports a transaction id and its status for the
 * logged-in session. The setters fill three string fields, and getTextParams copies them into the
 * ParameterUtils map. The reply is read into CharityEndDonateResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.CharityEndDonateResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CharityEndDonateRequest implements BaseRequest<CharityEndDonateResponse> {

	private String session_id;

	private String tran_id;

	private String tran_status;

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getTran_id() {
		return tran_id;
	}

	public void setTran_id(String tran_id) {
		this.tran_id = tran_id;
	}

	public String getTran_status() {
		return tran_status;
	}

	public void setTran_status(String tran_status) {
		this.tran_status = tran_status;
	}

	/**
	 * tran_id and tran_status are passed through as set, with no checks, so the caller must supply
	 * values the server accepts.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", session_id);
		parameter.addStringParam("tran_id", tran_id);
		parameter.addStringParam("tran_status", tran_status);
		return parameter.getParamsMap();
	}

	@Override
	public Class<CharityEndDonateResponse> getResponseClass() {
		return CharityEndDonateResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "end_charity_donate";
	}

}
