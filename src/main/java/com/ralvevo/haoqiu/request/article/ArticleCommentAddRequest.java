/*
 * Builds the article_comment_add call from a session id, comment text and article id set
 * beforehand. getTextParams adds the three values to paramsUtils in that order and returns its
 * map, and the reply type is ArticleCommentAddResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleCommentAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 提交文章评论
 */
public class ArticleCommentAddRequest implements BaseRequest<ArticleCommentAddResponse> {
    private String session_id;
    private String comment_content;
    private int article_id;


    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // Values are read when this runs, so the setters must be called first; an unset article_id
        // goes out as 0 and unset strings as null.
        paramsUtils.addStringParam("session_id", session_id);
        paramsUtils.addStringParam("comment_content", comment_content);
        paramsUtils.addStringParam("article_id", article_id);


        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleCommentAddResponse> getResponseClass() {
        return ArticleCommentAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_comment_add";
    }
}
