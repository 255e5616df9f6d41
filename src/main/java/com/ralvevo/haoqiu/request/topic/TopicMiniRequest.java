/*
 * Builds the parameters for fetching the mini-program page information tied to one topic. Unlike
 * the plain topic requests, it implements BaseMiniRequest. It reads the session id and app version
 * from the application object at the moment getTextParams runs, so only topic_id has to be set by
 * the caller.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseMiniRequest;
import com.ralvevo.haoqiu.response.topic.TopicWxMiniMessage;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 获取话题对应的小程序页面信息
 */
public class TopicMiniRequest implements BaseMiniRequest<TopicWxMiniMessage> {
    private int topic_id;

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // The topic id goes out under the generic key dataId, paired with pageType fixed to TOPIC.
        paramsUtils.addStringParam("dataId", topic_id);
        paramsUtils.addStringParam("pageType", "TOPIC");
        // Session and version are looked up when the map is built, not when the request object is
        // created.
        paramsUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        paramsUtils.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.app));
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<TopicWxMiniMessage> getResponseClass() {
        return TopicWxMiniMessage.class;
    }

    @Override
    public String getApiMethodName() {
        return "";
    }


}
