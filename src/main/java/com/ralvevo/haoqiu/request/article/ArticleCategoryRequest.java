/*
 * Describes the article_category call, which has no fields and parses its reply as
 * ArticleCategoryResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleCategoryResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 文章分类
 */
public class ArticleCategoryRequest implements BaseRequest<ArticleCategoryResponse>{

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // Returns null instead of the map and adds nothing to paramsUtils, so callers get no
        // parameter map for this call.
        return null;
    }

    @Override
    public Class<ArticleCategoryResponse> getResponseClass() {
        return ArticleCategoryResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_category";
    }
}
