/*
 * Builds the yuedu_comment_list call, one page of comments for an article, parsed as
 * TopicCommentListResponse. The caller sets the article, session, comment type, version string and
 * a comment id, plus paging through page_no, page_size and last_id. getTextParams then sends all
 * eight keys in a fixed order.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicCommentListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章评论列表
 */
public class ArticleListRequest implements BaseRequest<TopicCommentListResponse> {


    private int article_id;
    /**
     * Held under the Java name sessionId but sent under the key session_id.
     */
    private String sessionId;
    private int comment_type;
    private String version;
    private int comment_id;

    private int page_no;
    /**
     * Unlike the other paged requests here, page_size has no default and stays 0 until
     * setPage_size is called.
     */
    private int page_size;
    private int last_id;

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }
    public void setSessionId(String sessionId){this.sessionId = sessionId;}
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // Every field is sent even if it was never set, so any of the five int values left
        // unassigned goes out as 0 and the two strings as null.
        paramsUtils.addStringParam("article_id", article_id);
        paramsUtils.addStringParam("session_id", sessionId);
        paramsUtils.addStringParam("comment_type",comment_type);
        paramsUtils.addStringParam("version",version);
        paramsUtils.addStringParam("comment_id",comment_id);
        paramsUtils.addStringParam("page_no", page_no);
        paramsUtils.addStringParam("page_size", page_size);
        paramsUtils.addStringParam("last_id", last_id);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<TopicCommentListResponse> getResponseClass() {
        return TopicCommentListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yuedu_comment_list";
    }
}
