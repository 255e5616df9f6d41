/*
 * Carries the registration form to user_regist: phone number, password, validation and activation
 * codes, country code, group data, chl, location and device details, expecting UserRegistResponse.
 * Setters and getters only store values; the one transformation happens in getTextParams, which
 * converts the location before adding it and passes every other field through as set.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserRegistResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

/**
 * @Description:注册接口
 */
public class UserRegistRequest implements BaseRequest<UserRegistResponse> {

	private String phone_num;
	private String password;
	/**
	 * longitude and latitude are kept as the strings the setters receive; they are only parsed and
	 * converted when getTextParams runs.
	 */
	private String longitude;
	private String latitude;
	private String imei_num;
	private String device_name;
	private String os_name;
	private String os_version;
	private String device_token;
	private String activation_code;
	private String validate_code;
	private String country_code;
	private String group_data;
	private String chl;



	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getGroup_data() {
		return group_data;
	}

	public void setGroup_data(String group_data) {
		this.group_data = group_data;
	}

	public String getChl() {
		return chl;
	}

	public void setChl(String chl) {
		this.chl = chl;
	}

	public void setValidate_code(String validate_code) {
		this.validate_code = validate_code;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public String getActivation_code() {
		return activation_code;
	}

	public void setActivation_code(String activation_code) {
		this.activation_code = activation_code;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils) throws Exception {
		// Phone number and password are added as given, with no hashing or trimming in this class.
		paraUtils.addStringParam("phone_num", phone_num);
		paraUtils.addStringParam("password", password);
		// 百度坐标转换为国测局坐标后上传
		double[] ds=GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude),StringUtils.stringToDouble(latitude));
		// Appending "" turns each double into its Double.toString text, so a converted value such
		// as 116.4 is sent as "116.4", and magnitudes below 0.001 would appear in exponent form.
		paraUtils.addStringParam("longitude", ds[0]+"");
		paraUtils.addStringParam("latitude", ds[1]+"");
		paraUtils.addStringParam("imei_num", imei_num);
		paraUtils.addStringParam("device_name", device_name);
		paraUtils.addStringParam("os_name", os_name);
		paraUtils.addStringParam("os_version", os_version);
		paraUtils.addStringParam("device_token", device_token);
		paraUtils.addStringParam("activation_code", activation_code);//激活码
		paraUtils.addStringParam("validate_code", validate_code);//验证码
		paraUtils.addStringParam("chl", chl);//渠道编码标志
		paraUtils.addStringParam("group_data", group_data);
		paraUtils.addStringParam("country_code", country_code);//区号

		return paraUtils.getParamsMap();
	}

	@Override
	public Class<UserRegistResponse> getResponseClass() {
		return UserRegistResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "user_regist";
	}


}
