/*
 * Changes a logged-in user's password through password_modify, sending the session id with the old
 * and new passwords. The reply is read into FlagResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 修改密码
 *
 */
public class PasswordModifyRequest implements BaseRequest<FlagResponse> {

    // session_id string 否 登录后服务器返回的session_id
    private String session_id;

    // old_password string 否 旧密码
    private String old_password;

    // new_password string 否 新密码
    private String new_password;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    /**
     * Both passwords go out as the caller set them, and setSession_id must be called first,
     * because this class never looks up the session itself.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
        parameter.addStringParam("session_id", session_id);
        parameter.addStringParam("new_password", new_password);
        parameter.addStringParam("old_password", old_password);
        return parameter.getParamsMap();
    }

    @Override
    public Class<FlagResponse> getResponseClass() {
        return FlagResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "password_modify";
    }

}
