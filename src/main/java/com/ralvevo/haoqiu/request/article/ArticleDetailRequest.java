/*
 * Builds the article_detail call for one article plus a device identifier string, both set by the
 * caller, and maps the reply to ArticleDetailResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章详情
 */
public class ArticleDetailRequest implements BaseRequest<ArticleDetailResponse> {

    private int article_id;
    /**
     * Nothing here fills this value, so the caller must supply it through setImei_num before
     * parameters are built.
     */
    private String imei_num;

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setImei_num(String imei_num) {
        this.imei_num = imei_num;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // An article_id that was never set goes out as 0, and an unset imei_num reaches
        // addStringParam as null.
        paramsUtils.addStringParam("article_id", article_id);
        paramsUtils.addStringParam("imei_num", imei_num);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleDetailResponse> getResponseClass() {
        return ArticleDetailResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_detail";
    }
}
