/*
 * Calls the same topic_delete method as TopicDeleteRequest, with the same session and topic id,
 * but also adds add_black set to 1. The reply is parsed as a TopicDeleteAndBlackResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicDeleteAndBlackResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicDeleteAndBlackRequest implements BaseRequest<TopicDeleteAndBlackResponse> {
    private String session_id;
    private int topic_id;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("topic_id", topic_id);
        // The flag is a constant rather than a field, so every request built by this class carries
        // add_black=1.
        utils.addStringParam("add_black", 1);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicDeleteAndBlackResponse> getResponseClass() {
        return TopicDeleteAndBlackResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_delete";
    }
}
