/*
 * Builds the public_login request used for phone-number login and reads the reply into
 * PublicLoginResponse. The setters fill string fields. getTextParams then converts the given
 * coordinates and sends them with the account, device and group values. group_flag is fixed by the
 * constructor, and the token setter feeds group_data, so which of setToken or setGroup_data runs
 * last decides what is sent. pushChannel is always the literal "10".
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PublicLoginResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

/**
 * 手机号登录
 */
public class OneClickLoginRequest implements BaseRequest<PublicLoginResponse> {
	// phone_num String 否 注册账号手机号码
	private String phone_num;
	// imei_num string 否 唯一识别码
	private String imei_num;
	// device_name string 否 设备名称
	private String device_name;
	// os_name string 否 操作系统名称 例：Android
	private String os_name;
	// os_version String 否 操作系统版本
	private String os_version;
	// password string 否 用户密码
	private String password;
	// longitude string 否 经度
	private String longitude;
	// latitude string 否 纬度
	private String latitude;
	// device_token String 否 设备token
	private String device_token;
	// group_flag String 否 团体标识
	private String group_flag;

	/**
	 * token itself is never sent; getTextParams only sends the group_data copy that setToken
	 * makes.
	 */
	public String getToken() {
		return token;
	}

	/**
	 * This also overwrites group_data, so a later setGroup_data call replaces the token value, and
	 * a later setToken replaces an earlier setGroup_data.
	 */
	public void setToken(String token) {
		this.token = token;
		this.group_data = token;
	}

	private String token;
	// group_data String 否 团体数据
	private String group_data;
	// validate_code String 否 短信验证码
	private String validate_code;
	// country_code String 否 国家码
	private String country_code;

	/**
	 * group_flag starts as "numberAuth", and because of the check in getTextParams it is only sent
	 * when group_data is not empty.
	 */
	public OneClickLoginRequest() {
		this.group_flag = "numberAuth";
	}

	public String getGroup_flag() {
		return group_flag;
	}

	public void setGroup_flag(String group_flag) {

	}

	public void setGroup_data(String group_data) {
		this.group_data = group_data;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public String getImei_num() {
		return imei_num;
	}

	public void setImei_num(String imei_num) {
		this.imei_num = imei_num;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public String getOs_name() {
		return os_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

	public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getValidate_code() {
		return validate_code;
	}

	public void setValidate_code(String validate_code) {
		this.validate_code = validate_code;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("phone_num", phone_num);
		parameter.addStringParam("imei_num", imei_num);
		parameter.addStringParam("device_name", device_name);
		parameter.addStringParam("os_name", os_name);
		parameter.addStringParam("os_version", os_version);
		parameter.addStringParam("password", password);
		// 百度坐标转换为国测局坐标后上传
		double[] loca = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude));
		// loca[0] is the converted longitude and loca[1] the latitude, and each is joined with ""
		// to become its default double text.
		parameter.addStringParam("longitude", loca[0] + "");
		parameter.addStringParam("latitude", loca[1] + "");
		parameter.addStringParam("device_token", device_token);
        // When group_data is empty, group_flag goes out as an empty string. This way a flag is
        // never sent without its data, for example before setToken or setGroup_data has been
        // called.
        if (StringUtils.isEmpty(group_data)){
            parameter.addStringParam("group_flag", "");
        }else {
            parameter.addStringParam("group_flag", group_flag);
        }
		parameter.addStringParam("group_data", group_data);
        parameter.addStringParam("validate_code", validate_code);
		parameter.addStringParam("country_code", country_code);
		// The push channel is the fixed "10", the same value DeviceInfoRequest forces.
		parameter.addStringParam("pushChannel", "10");
		return parameter.getParamsMap();
	}

	@Override
	public Class<PublicLoginResponse> getResponseClass() {
		return PublicLoginResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "public_login";
	}

}
