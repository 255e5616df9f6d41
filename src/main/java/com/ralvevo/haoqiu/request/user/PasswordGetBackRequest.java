/*
 * Resets a forgotten password through password_get_back, using a phone number, an SMS code and the
 * new password. The setters fill the three string fields, and getTextParams copies them into the
 * ParameterUtils map. The reply is read into the shared FlagResponse type.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 忘记密码
 *
 */
public class PasswordGetBackRequest implements BaseRequest<FlagResponse> {
    // phone_num String 否 注册账号手机号码
    private String phone_num;
    // validate_code String 否 短信验证码
    private String validate_code;
    // new_password String 否 新密码
    private String new_password;

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    /**
     * The new password is sent exactly as set, with no hashing or checks in this class, so any
     * rules on its form must be enforced before the setter.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
        parameter.addStringParam("phone_num", phone_num);
        parameter.addStringParam("validate_code", validate_code);
        parameter.addStringParam("new_password", new_password);
        return parameter.getParamsMap();
    }

    /**
     * FlagResponse comes from the teetime package and is also used by PasswordModifyRequest.
     */
    @Override
    public Class<FlagResponse> getResponseClass() {
        return FlagResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "password_get_back";
    }

}
