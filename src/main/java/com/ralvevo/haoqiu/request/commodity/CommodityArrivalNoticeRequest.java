/*
 * Sends a commodity id, a spec id, a device token, a phone number, a notice type and an opera
 * value, with the session, to the "commodity_arrival_notice" call. Callers set fields through the
 * setters, and getTextParams passes all seven to the ParameterUtils.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityArrivalNoticeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityArrivalNoticeRequest  implements BaseRequest<CommodityArrivalNoticeResponse>{
	private String session_id;
	private int commodity_id;
	/**
	 * spec_id has no setter, so every request from this class sends 0 for it.
	 */
	private int spec_id = 0;
	private String device_token;
	private String phone_num;
	/**
	 * notice_type and opera are plain ints passed through without checks; if unset they go out as
	 * 0.
	 */
	private int notice_type;
	private int   opera;
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setPhone_num(String phone_num){
		this.phone_num = phone_num;
	}
	
	public void setCommodity_id(int commodity_id){
		this.commodity_id=commodity_id;
	}
	
	 public void setDevice_token(String device_token){
		 this.device_token = device_token;
	 }
	 public  void setNotice_type(int notice_type) {
		this.notice_type = notice_type;
	 }
	 public  void setOpera(int opera){
		this.opera  = opera;
	 }
	/**
	 * Adds all seven keys to paramsUtils, ints and strings alike, and returns the collected map.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("session_id", session_id);
		paramsUtils.addStringParam("commodity_id",commodity_id);
		paramsUtils.addStringParam("spec_id", spec_id);
		paramsUtils.addStringParam("device_token",device_token);
		paramsUtils.addStringParam("phone_num",phone_num);
		paramsUtils.addStringParam("notice_type", notice_type);
		paramsUtils.addStringParam("opera",opera);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityArrivalNoticeResponse> getResponseClass() {
		return CommodityArrivalNoticeResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_arrival_notice";
	}

}
