/*
 * Builds the parameters for the topic_visible_state call, which changes whether a topic is
 * visible. The caller sets the session and topic ids. getTextParams adds them with a deleteFlag
 * entry and returns the collected map, and the reply is parsed into the plain BaseResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

// 话题可见变不可见
public class TopicVisibleRequest implements BaseRequest<BaseResponse>{
    private String session_id;
    private int topic_id;
    private int deleteFlag;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // session_id is taken from the field, not from UserManager, so the caller must set it
        // before the request is sent.
        paramsUtils.addStringParam("session_id", session_id);
        paramsUtils.addStringParam("topic_id", topic_id);
        paramsUtils.addStringParam("deleteFlag", 1);
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_visible_state";
    }
}
