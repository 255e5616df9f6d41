/*
 * Builds the parameters for the user_masking_topic call. Only the topic id is set by the caller.
 * The session id is read from UserManager through the application object when getTextParams runs,
 * and the reply is parsed into the plain BaseResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 屏蔽话题
 */

public class TopicNoLookPeopleRequest implements BaseRequest<BaseResponse> {
    private int topic_id;

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // Reading the session here means the request carries whatever session is current when it
        // is sent, not when it was built.
        paramsUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        paramsUtils.addStringParam("topic_id", topic_id);
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_masking_topic";
    }
}
