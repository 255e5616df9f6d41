/*
 * Builds a paged article_info query filtered by category and an optional keyword. Setters fill the
 * category, page and keyword, and the page size comes from its default. getTextParams sends all
 * four, and the reply is parsed as ArticleInfoResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 获取文章列表
 */
public class ArticleInfoRequest implements BaseRequest<ArticleInfoResponse> {

    private int category_id;

    private int page_no;
    /**
     * 每页大小
     */
    private int page_size = 20;

    /**
     * 搜索关键字
     */
    private String keyword;

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // All four keys are added even when unset, so a plain page request sends category_id 0 and
        // a null keyword. page_size is always 20 because it has no setter.
        paramsUtils.addStringParam("category_id", category_id);
        paramsUtils.addStringParam("page_no", page_no);
        paramsUtils.addStringParam("page_size", page_size);
        paramsUtils.addStringParam("keyword", keyword);
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleInfoResponse> getResponseClass() {
        return ArticleInfoResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_info";
    }
}
