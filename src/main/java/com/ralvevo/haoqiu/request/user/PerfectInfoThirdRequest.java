/*
 * Builds the parameters for the member_education_edit call: the current session id plus the
 * education entries of a PerfectInfoThirdListBean, sent together as one JSON string. The reply is
 * mapped to PerfectInfoSecondResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.user.PerfectInfoThirdListBean;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PerfectInfoSecondResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

public class PerfectInfoThirdRequest implements BaseRequest<PerfectInfoSecondResponse> {
    /**
     * Package-private and may stay null; getTextParams then sends an empty memberEducation value
     * instead of JSON.
     */
    PerfectInfoThirdListBean perfectInfoThirdListBean;

    public PerfectInfoThirdListBean getPerfectInfoThirdListBean() {
        return perfectInfoThirdListBean;
    }

    public void setPerfectInfoThirdListBean(PerfectInfoThirdListBean perfectInfoThirdListBean) {
        this.perfectInfoThirdListBean = perfectInfoThirdListBean;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // The session id is read from UserManager for the application instance each time
        // getTextParams runs, so it is never stored on the request and has no setter.
        utils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        // Gson serializes only the list returned by getMemberEducation, not the whole bean.
        utils.addStringParam("memberEducation", perfectInfoThirdListBean == null ? "" : new Gson().toJson(perfectInfoThirdListBean.getMemberEducation()));
        return utils.getParamsMap();
    }

    @Override
    public Class<PerfectInfoSecondResponse> getResponseClass() {
        return PerfectInfoSecondResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "member_education_edit";
    }
}
