/*
 * Builds the topic_comment_add call that posts a comment on a topic. It names the member being
 * answered and a comment id; getTextParams copies everything into the ParameterUtils map, and the
 * reply is a TopicCommentAddResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicCommentAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicCommentAddRequest implements BaseRequest<TopicCommentAddResponse> {
    private String session_id;
    private int topic_id;
    private int to_member_id;
    private String comment_content;
    /**
     * Stays 0 when never set; getTextParams passes it either way.
     */
    private int comment_id;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setTo_member_id(int to_member_id) {
        this.to_member_id = to_member_id;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("topic_id", topic_id);
        // to_member_id and comment_id are ints, so a target that was never set is passed as 0.
        utils.addStringParam("to_member_id", to_member_id);
        utils.addStringParam("comment_content", comment_content);
        utils.addStringParam("comment_id", comment_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicCommentAddResponse> getResponseClass() {
        return TopicCommentAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_comment_add";
    }
}
