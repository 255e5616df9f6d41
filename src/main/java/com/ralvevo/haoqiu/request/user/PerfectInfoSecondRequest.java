/*
 * Uploads a member's work-experience list through member_work_experience_edit. The caller sets a
 * PerfectInfoSecondListBean. getTextParams then adds the current session id from UserManager and
 * the list serialised by Gson. The reply is read into PerfectInfoSecondResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.user.PerfectInfoSecondListBean;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PerfectInfoSecondResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.google.gson.Gson;

import java.util.TreeMap;

/**
 * 修改用户工作经历
 *
 */
public class PerfectInfoSecondRequest implements BaseRequest<PerfectInfoSecondResponse> {
    PerfectInfoSecondListBean perfectInfoSecondBean;

    public PerfectInfoSecondListBean getPerfectInfoSecondBean() {
        return perfectInfoSecondBean;
    }

    public void setPerfectInfoSecondBean(PerfectInfoSecondListBean perfectInfoSecondBean) {
        this.perfectInfoSecondBean = perfectInfoSecondBean;
    }

    /**
     * setPerfectInfoSecondBean must run first, because a null bean causes a NullPointerException
     * when its list is read. The whole list is sent as one JSON string under a single key.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
        parameter.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        Gson gson = new Gson();
        parameter.addStringParam("memberWorkExperience", gson.toJson(perfectInfoSecondBean.getMemberWorkExperienceList()));
        return parameter.getParamsMap();
    }

    @Override
    public Class<PerfectInfoSecondResponse> getResponseClass() {
        return PerfectInfoSecondResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "member_work_experience_edit";
    }

}
