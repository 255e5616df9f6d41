/*
 * Sends the yungaovip_open call with the current session id and the app version, both looked up
 * when the parameters are built. The reply reuses PerfectInfoSecondResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PerfectInfoSecondResponse;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 开通VIP
 *
 */
public class PerfectInfoThirdCourtesyRequest implements BaseRequest<PerfectInfoSecondResponse> {
    /**
     * There are no fields or setters; session comes from UserManager and version from HQUtil using
     * the application context at call time.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
        parameter.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        parameter.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.getContext()));
        return parameter.getParamsMap();
    }

    @Override
    public Class<PerfectInfoSecondResponse> getResponseClass() {
        return PerfectInfoSecondResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yungaovip_open";
    }

}
