/*
 * Requests shop index data for the logged-in user. It takes both session_id and member_id from
 * UserManager rather than from fields, and parses the reply as ShopIndexResponse.
 */
package com.ralvevo.haoqiu.request.shop;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.shop.ShopIndexResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class ShopIndexRequest implements BaseRequest<ShopIndexResponse> {

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        // member_id comes from UserManager and the class has no setter for it, so this request
        // always names the current user.
        parameterUtils.addStringParam("member_id",UserManager.getMemberId(HaoQiuApplication.app));
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<ShopIndexResponse> getResponseClass() {
        return ShopIndexResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "";
    }
}
