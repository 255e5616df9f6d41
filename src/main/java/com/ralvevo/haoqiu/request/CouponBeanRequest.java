/*
 * Request for coupon_activity_popout, sending the current session ID, the app version and the
 * popout type, with the reply parsed as CouponBeanResponse.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.response.CouponBeanResponse;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class CouponBeanRequest implements BaseRequest<CouponBeanResponse>{

    /**
     * Package-private, and 0 until setPopoutType is called; sent as popoutType.
     */
    int popoutType;

    public int getPopoutType() {
        return popoutType;
    }

    public void setPopoutType(int popoutType) {
        this.popoutType = popoutType;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        // Session and version are read at call time through HaoQiuApplication, so the caller only
        // has to set the popout type.
        parameterUtils.addStringParam("sessionId", UserManager.getSessionId(HaoQiuApplication.app));
        parameterUtils.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.getContext()));
        parameterUtils.addStringParam("popoutType",getPopoutType());
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<CouponBeanResponse> getResponseClass() {
        return CouponBeanResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "coupon_activity_popout";
    }
}
