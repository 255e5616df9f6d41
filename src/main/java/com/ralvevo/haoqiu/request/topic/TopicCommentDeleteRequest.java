/*
 * Builds the topic_comment_delete call. A session, the comment to remove and the topic holding it
 * are copied into the parameter map, and the reply is parsed as a TopicCommentDeleteResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicCommentDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicCommentDeleteRequest implements BaseRequest<TopicCommentDeleteResponse> {
    private String session_id;
    private int comment_id;
    private int topic_id;

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // Both ids are ints and are passed even when never set, in which case they go in as 0.
        utils.addStringParam("comment_id", comment_id);
        utils.addStringParam("topic_id", topic_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicCommentDeleteResponse> getResponseClass() {
        return TopicCommentDeleteResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_comment_delete";
    }
}
