/*
 * Builds a paged article_rank query for one category with an order_by code. getTextParams sends
 * the category, page number, fixed page size and ordering, and the reply maps to
 * ArticleRankResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleRankResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章排行
 */
public class ArticleRankRequest implements BaseRequest<ArticleRankResponse> {
    /**
     * This field has no comment and no default, so an unset category is sent as 0.
     */
    private int category_id;
    /**
     * 页号
     */
    private int page_no;
    /**
     * 排序方式
     */
    private int order_by;
    /**
     * 每页条数，默认20条
     */
    private int page_size = 20;

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // page_size is always 20 because no setter exists, and order_by is sent as 0 unless
        // setOrder_by is called.
        paramsUtils.addStringParam("category_id", category_id);
        paramsUtils.addStringParam("page_no", page_no);
        paramsUtils.addStringParam("page_size", page_size);
        paramsUtils.addStringParam("order_by", order_by);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleRankResponse> getResponseClass() {

        return ArticleRankResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_rank";
    }
}
