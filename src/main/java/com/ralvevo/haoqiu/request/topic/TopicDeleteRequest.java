/*
 * Builds the topic_delete call from a session and a topic id only, with TopicDeleteResponse as the
 * reply type. TopicDeleteAndBlackRequest uses the same method name and adds add_black.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicDeleteRequest implements BaseRequest<TopicDeleteResponse> {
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
        // topic_id is an int, so an id that was never set goes in as 0.
        utils.addStringParam("topic_id", topic_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicDeleteResponse> getResponseClass() {
        return TopicDeleteResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_delete";
    }
}
