/*
 * Builds the yuedu_comment_praise_add call, which sends a session id and the id of the comment
 * being praised, and parses the reply as TopicPraiseAddResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章评论点赞
 */
public class ArticlePraiseAddRequest implements BaseRequest<TopicPraiseAddResponse> {
    private String session_id;
    private int comment_id;

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // Both values come only from the setters; a comment_id left unset is sent as 0 and a
        // missing session as null.
        paramsUtils.addStringParam("session_id", session_id);
        paramsUtils.addStringParam("comment_id", comment_id);


        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<TopicPraiseAddResponse> getResponseClass() {
        return TopicPraiseAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yuedu_comment_praise_add";
    }
}
