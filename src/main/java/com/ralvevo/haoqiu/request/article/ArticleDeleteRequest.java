/*
 * Builds the yuedu_comment_delete call, which names a comment by comment_id together with its
 * article_id and the caller's session. getTextParams adds the three in that order, and the reply
 * is parsed as TopicCommentDeleteResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicCommentDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章评论删除
 */
public class ArticleDeleteRequest implements BaseRequest<TopicCommentDeleteResponse> {
    private String session_id;
    private int comment_id;

    private int article_id;

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // The session and both ids come only from the setters, so all three must be set before
        // this runs; an id left unset is sent as 0.
        paramsUtils.addStringParam("session_id", session_id);
        paramsUtils.addStringParam("comment_id", comment_id);
        paramsUtils.addStringParam("article_id", article_id);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<TopicCommentDeleteResponse> getResponseClass() {
        return TopicCommentDeleteResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yuedu_comment_delete";
    }
}
