/*
 * Sends a caller-set storeDescription with the current session id to the editStore API method, and
 * parses the reply as BaseResponse.
 */
package com.ralvevo.haoqiu.request.shop;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class EditStoreRequest implements BaseRequest<BaseResponse> {


    private String storeDescription;


    public String getStoreDescription() {
        return storeDescription;
    }

    public void setStoreDescription(String storeDescription) {
        this.storeDescription = storeDescription;
    }

    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {

        // The session id is fetched from UserManager inside this method, not stored in a field.
        // Each build therefore uses whatever session is current at that moment.
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        // The description is handed over as set. It is null when setStoreDescription was not
        // called.
        parameterUtils.addStringParam("storeDescription",storeDescription);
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
