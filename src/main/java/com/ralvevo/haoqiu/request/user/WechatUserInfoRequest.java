/*
 * Request exchanging a WeChat authorization code for user information. The setter stores the code
 * and getTextParams adds it to the ParameterUtils map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.WechatUserInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 用微信授权 code 取微信用户信息
 */
public class WechatUserInfoRequest implements BaseRequest<WechatUserInfoResponse> {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // Sends the code alone, with no session_id.
        utils.addStringParam("code", code);
        return utils.getParamsMap();
    }

    @Override
    public Class<WechatUserInfoResponse> getResponseClass() {
        return WechatUserInfoResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "wechat_user_info";
    }
}
