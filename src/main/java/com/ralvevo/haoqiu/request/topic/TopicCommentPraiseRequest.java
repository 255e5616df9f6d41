/*
 * Builds the comment_praise_add call that praises one comment, passing the session, topic id and
 * comment id, with a TopicPraiseAddResponse as the reply type.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicCommentPraiseRequest implements BaseRequest<TopicPraiseAddResponse> {
    private String session_id;
    private int topic_id;
    private int comment_id;

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // Both ids are passed; either one stays 0 if its setter was never called.
        utils.addStringParam("topic_id", topic_id);
        utils.addStringParam("comment_id", comment_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicPraiseAddResponse> getResponseClass() {
        return TopicPraiseAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "comment_praise_add";
    }
}
