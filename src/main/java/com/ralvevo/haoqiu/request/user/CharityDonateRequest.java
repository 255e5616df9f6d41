/*
 * Collects the fields for the begin_charity_donate call and hands them to ParameterUtils as string
 * pairs. The caller fills the fields through the setters first, and getTextParams then reads them
 * in one pass. getResponseClass names CharityDonateResponse as the reply type. The other getters
 * only return the fields and play no part in building the request.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.CharityDonateResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CharityDonateRequest implements BaseRequest<CharityDonateResponse> {

	private String session_id;
	
	private String pay_amount;

	private String serial_no;

	private String member_name;

	private String description;
	
	/**
	 * delay_pay has a setter but no getter, and like the other fields it stays null until a setter
	 * is called.
	 */
	private String delay_pay;

	
	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}

	public String getSerial_no() {
		return serial_no;
	}

	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDelay_pay(String delay_pay) {
		this.delay_pay = delay_pay;
	}

	/**
	 * All six keys are added on every call, whether or not they were set. Values such as
	 * pay_amount go out exactly as the caller gave them, so any number formatting must be done
	 * before the setter is called.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", session_id);
        parameter.addStringParam("pay_amount", pay_amount);
        parameter.addStringParam("serial_no", serial_no);
        parameter.addStringParam("member_name", member_name);
        parameter.addStringParam("description", description);
        parameter.addStringParam("delay_pay", delay_pay);
		return parameter.getParamsMap();
	}

	@Override
	public Class<CharityDonateResponse> getResponseClass() {
		return CharityDonateResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "begin_charity_donate";
	}

}
