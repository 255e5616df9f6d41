/*
 * Builds the parameters for the "teaching_order_pay" method. The order id and session id identify
 * what is paid, and use_account, coupon_id, delay_pay and pay_channel carry the payment choices.
 * getTextParams passes all six to the supplied ParameterUtils and returns its map, and the reply
 * is read as TeachingOrderPayResponse.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-订单付款
 */
public class TeachingOrderPayRequest implements BaseRequest<TeachingOrderPayResponse> {
	private String session_id;
	private int order_id;
	/**
	 * The three int options here default to 0 when their setters are not called, and 0 is what
	 * gets sent for each.
	 */
	private int use_account;
	private int coupon_id;
	private int delay_pay;
	/**
	 * Held as a free-form string and passed on as given. This class neither checks it against any
	 * set of channels nor changes it.
	 */
	private String pay_channel;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setUse_account(int use_account) {
		this.use_account = use_account;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public void setDelay_pay(int delay_pay) {
		this.delay_pay = delay_pay;
	}

	public void setPay_channel(String pay_channel) {
		this.pay_channel = pay_channel;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		// Every field is added whether it was set or not, so the map always holds the same six
		// keys.
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("order_id", order_id);
		paramUtils.addStringParam("use_account", use_account);
		paramUtils.addStringParam("coupon_id", coupon_id);
		paramUtils.addStringParam("delay_pay", delay_pay);
		paramUtils.addStringParam("pay_channel", pay_channel);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingOrderPayResponse> getResponseClass() {
		return TeachingOrderPayResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_order_pay";
	}

}
