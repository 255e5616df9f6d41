/*
 * Submits a custom booking through order_submit_custom. The constructor takes all booking details
 * at once, and getTextParams sends them along with the session id and the device location, both
 * read from the application when it runs. The reply is read into DesignOrderResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.DesignOrderResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.TreeMap;

/**
 * 自定义预订
 */
public class DesignOrderRequest implements BaseRequest<DesignOrderResponse> {

	String member_num;
	String serial_no;
	int pay_type;
	String mobile_phone;
	String member_name;
	String user_memo;
	String date;
	String time;
	int courtId;

	/**
	 * The arguments start with date, time and courtId, which is not the order the fields are
	 * declared in, so callers must follow this signature.
	 */
	public DesignOrderRequest(String date, String time, int courtId, String member_num, String serial_no, int pay_type, String mobile_phone, String member_name, String user_memo) {
		this.courtId = courtId;
		this.member_num = member_num;
		this.serial_no = serial_no;
		this.pay_type = pay_type;
		this.mobile_phone = mobile_phone;
		this.member_name = member_name;
		this.user_memo = user_memo;
		this.date = date;
		this.time = time;
	}

	@Override
	public Class<DesignOrderResponse> getResponseClass() {
		return DesignOrderResponse.class;
	}

	/**
	 * date and time go out as teetime_date and teetime_time, courtId as club_id, and is_mobile as
	 * a fixed 1. Longitude and latitude come from the application at call time, not from the
	 * constructor.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		parameter.addStringParam("teetime_date", date);
		parameter.addStringParam("teetime_time", time);
		parameter.addStringParam("club_id", courtId);
		// This only writes a debug log and adds nothing to the parameters.
		GLog.d("DesignOrderRequest.LINE", "52");
		parameter.addStringParam("member_num", member_num);
		parameter.addStringParam("serial_no", serial_no);
		parameter.addStringParam("pay_type", pay_type);
		parameter.addStringParam("mobile_phone", mobile_phone);
		parameter.addStringParam("member_name", member_name);
		parameter.addStringParam("user_memo", user_memo);
		parameter.addStringParam("is_mobile", 1);
		parameter.addStringParam("longitude", HaoQiuApplication.app.getLongitude());
		parameter.addStringParam("latitude", HaoQiuApplication.app.getLatitude());
		return parameter.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "order_submit_custom";
	}

}
