/*
 * Prepares the deposit_recharge_unionpay call, which carries a session, an SMS code, an amount and
 * a payment channel. The caller sets the string fields, and getTextParams copies them, plus the
 * fixed is_mobile flag, into the ParameterUtils map. The reply is read into
 * DepositRechargeUnionPayResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.DepositRechargeUnionPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class DepositRechargeUnionPayRequest implements BaseRequest<DepositRechargeUnionPayResponse> {

	// session_id string 否 登录后服务器返回的session_id
	private String session_id;
	// validate_code String 否 短信验证码
	private String validate_code;
	// money string 否 充值金额
	private String money;
	// is_mobile INT 否 手机类型
	private int is_mobile = 1;
	// pay_channel string 否 支付渠道
	private String pay_channel;

	public void setPay_channel(String pay_channel) {
		this.pay_channel = pay_channel;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setValidate_code(String validate_code) {
		this.validate_code = validate_code;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * money is sent as the caller's string, unparsed, so its format is the caller's job. All five
	 * keys are added even if a field was never set.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", session_id);
		parameter.addStringParam("validate_code", validate_code);
		parameter.addStringParam("money", money);
		parameter.addStringParam("is_mobile", is_mobile);
		parameter.addStringParam("pay_channel", pay_channel);
		return parameter.getParamsMap();
	}

	@Override
	public Class<DepositRechargeUnionPayResponse> getResponseClass() {
		return DepositRechargeUnionPayResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "deposit_recharge_unionpay";
	}

}
