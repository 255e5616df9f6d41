/*
 * Request for vip_popout_activity that takes no caller input: getTextParams reads the session ID
 * from UserManager and the app version from HQUtil at call time, and the reply is parsed as
 * VipResponse.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.response.VipResponse;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class VipRequest implements BaseRequest<VipResponse> {


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        // Sent as sessionId and version, the same keys CouponBeanRequest uses.
        parameterUtils.addStringParam("sessionId", UserManager.getSessionId(HaoQiuApplication.app));
        parameterUtils.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.getContext()));
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<VipResponse> getResponseClass() {
        return VipResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "vip_popout_activity";
    }
}
