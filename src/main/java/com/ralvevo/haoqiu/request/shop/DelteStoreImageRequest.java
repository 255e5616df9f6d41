/*
 * Sends the caller-set ids string and the current session id to the editStore API method, and
 * expects a plain BaseResponse in reply.
 */
package com.ralvevo.haoqiu.request.shop;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class DelteStoreImageRequest implements BaseRequest<BaseResponse>{


    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        // The session id is read from UserManager each time the parameters are built. It therefore
        // reflects the login state when the request is sent, not when this object was created.
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        // ids is passed exactly as set. This class does no splitting or checking of it.
        parameterUtils.addStringParam("ids",ids);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "editStore";
    }
}
