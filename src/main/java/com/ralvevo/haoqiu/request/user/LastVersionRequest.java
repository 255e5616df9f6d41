/*
 * Asks get_last_version whether a newer app version exists. The caller sets the session id, device
 * id and app key, and getTextParams copies them into the map. The reply is read into
 * LastVersionResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.LastVersionResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 检查版本更新
 */
public class LastVersionRequest implements BaseRequest<LastVersionResponse> {
	// session_id string 否 登录后服务器返回的session_id
	private String session_id;

	// imei_num string 否 用户设备唯一识别码
	private String imei_num;

	// app_key string 否
	private String app_key;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setImei_num(String imei_num) {
		this.imei_num = imei_num;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	/**
	 * All three keys are sent on every call, so a field left unset goes to ParameterUtils as null.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter)
			throws Exception {
		parameter.addStringParam("session_id", session_id);
		parameter.addStringParam("imei_num", imei_num);
		parameter.addStringParam("app_key", app_key);
		return parameter.getParamsMap();
	}

	@Override
	public Class<LastVersionResponse> getResponseClass() {
		return LastVersionResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "get_last_version";
	}

}
