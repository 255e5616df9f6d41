/*
 * Binds a phone number to an account for the user_bound call. It sends the group tag and data, the
 * validation code, and profile details such as nickname, gender and head image URL. All eight
 * values are sent on every request, whether set or not. The reply type is UserBoundResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserBoundResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserBoundRequest implements BaseRequest<UserBoundResponse> {
    
    /**
     * Defaults to wechatApp. Unlike in PublicLoginRequest, it can be changed with setGroup_flag,
     * and it is sent even when group_data is empty.
     */
    private String group_flag = "wechatApp";
    
    private String group_data;
    
    private String phone_num;
    
    private String validate_code;
    
    private String nick_name;
    
    /**
     * Stays 0 until setGender is called, and that 0 is then sent.
     */
    private int gender;
    
    private String head_image_url;

    /**
     * Starts as an empty string rather than null. A request built without setSession_id therefore
     * still sends session_id as empty text.
     */
    private String session_id = "";

    public String getGroup_flag() {
        return group_flag;
    }

    public void setGroup_flag(String group_flag) {
        this.group_flag = group_flag;
    }

    public void setGroup_data(String group_data) {
        this.group_data = group_data;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }


    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }


    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public void setGender(int gender) {
        this.gender = gender;
    }


    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }


    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("group_flag", group_flag);
        utils.addStringParam("group_data", group_data);
        utils.addStringParam("phone_num", phone_num);
        utils.addStringParam("validate_code", validate_code);
        utils.addStringParam("nick_name", nick_name);
        utils.addStringParam("gender", gender);
        utils.addStringParam("head_image_url", head_image_url);
        utils.addStringParam("session_id", session_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserBoundResponse> getResponseClass() {
        return UserBoundResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_bound";
    }
    
}
