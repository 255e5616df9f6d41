/*
 * Collects phone, password or validate code, device details, location and third-party group data
 * for the public_login call, and turns them into flat string parameters. Callers fill the fields
 * through setters. getTextParams then reads them all in one pass and adds a fixed pushChannel. The
 * coordinates are sent only after passing through GPSPoint.baidu2Gcj. The reply type is
 * PublicLoginResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PublicLoginResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

public class PublicLoginRequest implements BaseRequest<PublicLoginResponse> {
    
    private String phone_num;
    
    private String imei_num;
    
    private String device_name;
    
    private String os_name;
    
    private String os_version;
    
    private String password;
    
    /**
     * Longitude and latitude are kept as strings and only parsed to doubles inside getTextParams.
     */
    private String longitude;
    
    private String latitude;
    
    private String device_token;
    
    /**
     * Fixed tag with no setter; it is sent only when group_data is non-empty.
     */
    private String group_flag = "wechatApp";
    
    private String group_data;
    
    private String validate_code;
    private String country_code;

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

    public void setGroup_data(String group_data) {
        this.group_data = group_data;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setImei_num(String imei_num) {
        this.imei_num = imei_num;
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


    public void setPassword(String password) {
        this.password = password;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("phone_num", phone_num);
        utils.addStringParam("imei_num", imei_num);
        utils.addStringParam("device_name", device_name);
        utils.addStringParam("os_name", os_name);
        utils.addStringParam("os_version", os_version);
        utils.addStringParam("password", password);
        // Both strings go through StringUtils.stringToDouble and then GPSPoint.baidu2Gcj. Element
        // 0 of the result is sent as longitude and element 1 as latitude. Each is turned to text
        // by string concatenation, which gives Java's default double form, such as "116.4".
        double[] ds = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude));
        utils.addStringParam("longitude", ds[0]+"");
        utils.addStringParam("latitude",  ds[1]+"");
        utils.addStringParam("device_token", device_token);
        // Without group data, group_flag is sent as an empty string, so a plain phone login
        // carries no wechatApp tag; with group data, the fixed group_flag is sent.
        if (StringUtils.isEmpty(group_data)) {
            utils.addStringParam("group_flag","");
        } else {
            utils.addStringParam("group_flag", group_flag);
        }
        utils.addStringParam("group_data", group_data);
        utils.addStringParam("validate_code", validate_code);
        utils.addStringParam("country_code", country_code);
        // pushChannel has no field or setter and is always sent as 10.
        utils.addStringParam("pushChannel", "10");
        return utils.getParamsMap();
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
