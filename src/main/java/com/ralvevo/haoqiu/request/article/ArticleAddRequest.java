/*
 * Builds the parameters for the yuedu_comment_add call. A caller fills the session, article,
 * target member, content and comment id through setters. getTextParams then copies all five into
 * the shared paramsUtils map and returns that map, and the reply is parsed as
 * TopicCommentAddResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicCommentAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章评论提交
 */
public class ArticleAddRequest implements BaseRequest<TopicCommentAddResponse> {
    private String session_id;
    private int article_id;
    private int to_member_id;

    private String comment_content;
    /**
     * This is the only field with a getter; like the other ints it stays 0 unless set, and 0 is
     * still handed to addStringParam.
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

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setTo_member_id(int to_member_id) {
        this.to_member_id = to_member_id;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // Every field is added unconditionally, so the setters must run before this; an unset
        // session or content reaches addStringParam as null.
        paramsUtils.addStringParam("session_id", session_id);
        paramsUtils.addStringParam("article_id", article_id);
        paramsUtils.addStringParam("to_member_id", to_member_id);
        paramsUtils.addStringParam("comment_content", comment_content);
        paramsUtils.addStringParam("comment_id", comment_id);
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<TopicCommentAddResponse> getResponseClass() {
        return TopicCommentAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yuedu_comment_add";
    }
}
