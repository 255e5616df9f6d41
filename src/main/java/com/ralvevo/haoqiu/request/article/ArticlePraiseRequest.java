/*
 * Builds the article_praise call from an article id, a device identifier and a praise_type code,
 * all set by the caller, and maps the reply to ArticlePraiseResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticlePraiseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章点赞
 */
public class ArticlePraiseRequest implements BaseRequest<ArticlePraiseResponse> {
    /**
     * 文章id
     */
    private int article_id;
    /**
     * 手机硬件唯一id
     */
    private String imei_num;
    /**
     * Passed through unchanged under the key praise_type; it stays 0 unless setPraise_type is
     * called.
     */
    private int praise_type;

    public void setPraise_type(int praise_type) {
        this.praise_type = praise_type;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setImei_num(String imei_num) {
        this.imei_num = imei_num;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // No session id is sent; the request identifies the caller only by imei_num alongside the
        // article id.
        paramsUtils.addStringParam("article_id", article_id);
        paramsUtils.addStringParam("imei_num", imei_num);
        paramsUtils.addStringParam("praise_type", praise_type);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticlePraiseResponse> getResponseClass() {
        return ArticlePraiseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_praise";
    }
}
