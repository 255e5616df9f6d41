/*
 * Sends device details to the device_info method: id, push token, location, OS and device name,
 * and push channel. Each value is held in a string field filled by its setter. getTextParams adds
 * all eight keys to the ParameterUtils map in one pass, and the reply is read into
 * DeviceInfoResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.DeviceInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 设备信息更新
 */
public class DeviceInfoRequest implements BaseRequest<DeviceInfoResponse> {
	// imei_num string 否 唯一识别码
	private String imei_num;
	// device_token string 否 设备令牌
	private String device_token;
	// longitude string 否 经度
	private String longitude;
	// latitude string 否 纬度
	private String latitude;
	// os_name string 否 操作系统名称 例：Android
	private String os_name;
	// device_name string 否 设备名称
	private String device_name;
	// os_version string 否 系统版本
	private String os_version;
	// pushChannel string 否 消息推送渠道
	private String pushChannel;

	// 推送渠道固定为 "10"，忽略传入值
	public void setPushChannel(String pushChannel) {
		this.pushChannel = "10";
	}

	public void setImei_num(String imei_num) {
		this.imei_num = imei_num;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	/**
	 * Longitude and latitude are sent as given, with no coordinate change, unlike the login
	 * request in this package. pushChannel stays null unless setPushChannel was called, and after
	 * that call it is always "10", whatever was passed in.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("imei_num", imei_num);
		parameter.addStringParam("device_token", device_token);
		parameter.addStringParam("longitude", longitude);
		parameter.addStringParam("latitude", latitude);
		parameter.addStringParam("os_name", os_name);
		parameter.addStringParam("device_name", device_name);
		parameter.addStringParam("os_version", os_version);
		parameter.addStringParam("pushChannel", pushChannel);
		return parameter.getParamsMap();
	}

	@Override
	public Class<DeviceInfoResponse> getResponseClass() {
		return DeviceInfoResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "device_info";
	}

}
