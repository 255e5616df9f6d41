/*
 * Sends the current session id and a caller-set storeCoverImage string to the editStoreCover API
 * method, and parses the reply as a plain BaseResponse.
 */
package com.ralvevo.haoqiu.request.shop;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class EditStoreImageRequest implements BaseRequest<BaseResponse>{

    private String storeCoverImage;


    public String getStoreCoverImage() {
        return storeCoverImage;
    }

    public void setStoreCoverImage(String storeCoverImage) {
        this.storeCoverImage = storeCoverImage;
    }

    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        // The session is looked up in UserManager at build time, so a request object held across a
        // login change uses the newer session.
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        // The value goes out unchanged, and is null if setStoreCoverImage was never called.
        parameterUtils.addStringParam("storeCoverImage",storeCoverImage);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "editStoreCover";
    }
}
