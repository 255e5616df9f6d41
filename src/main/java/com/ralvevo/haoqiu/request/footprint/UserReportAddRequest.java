/*
 * Builds the "user_report_add" call that reports a user or a footprint. The caller sets a device
 * identifier, session id, reason text, target type and target id, and getTextParams writes them
 * into the helper in that order and returns its map. The reply is parsed as UserReportAddResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.UserReportAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 用户举报
 */
public class UserReportAddRequest implements BaseRequest<UserReportAddResponse> {

	/**
	 * Passed through exactly as set, and stays null if never set.
	 */
	private String imei_num;
	private String session_id; // 用户成功登陆后得到的session_id
	private String report_reason; // 举报理由
	private int target_type; // 被举报目标类型 1 用户， 2用户所发足迹
	private int target_id; // 根据target的类型，代表用户id，或者足迹id

	public void setImei_num(String imei_num) {
		this.imei_num = imei_num;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setReport_reason(String report_reason) {
		this.report_reason = report_reason;
	}

	public void setTarget_type(int target_type) {
		this.target_type = target_type;
	}

	public void setTarget_id(int target_id) {
		this.target_id = target_id;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils) throws Exception {
		paramUtils.addStringParam("imei_num", imei_num);
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("report_reason", report_reason);
		// Type and id go out as separate parameters; nothing here checks that the id fits the
		// chosen type.
		paramUtils.addStringParam("target_type", target_type);
		paramUtils.addStringParam("target_id", target_id);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<UserReportAddResponse> getResponseClass() {
		return UserReportAddResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "user_report_add";
	}

}
