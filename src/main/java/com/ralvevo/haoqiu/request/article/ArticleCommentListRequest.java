/*
 * Builds one page request for article_comment_list. The caller picks the article and the page
 * number, the page size is fixed by the field default, and the reply maps to
 * ArticleCommentListResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleCommentListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章评论列表
 */
public class ArticleCommentListRequest implements BaseRequest<ArticleCommentListResponse> {
    private int article_id;
    private int page_no;
    /**
     * 页面大小；默认每页20条数据
     */
    private int page_size = 20;


    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // page_no stays 0 unless setPage_no is called, and 0 is still sent.
        paramsUtils.addStringParam("article_id", article_id);
        paramsUtils.addStringParam("page_no", page_no);
        paramsUtils.addStringParam("page_size", page_size);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleCommentListResponse> getResponseClass() {
        return ArticleCommentListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_comment_list";
    }
}
