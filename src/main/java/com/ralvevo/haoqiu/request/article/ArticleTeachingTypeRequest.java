/*
 * Describes the article_teaching_type call, which has no fields of its own and maps its reply to
 * ArticleTeachingTypeResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleTeachingTypeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学类型
 */
public class ArticleTeachingTypeRequest implements BaseRequest<ArticleTeachingTypeResponse>{


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // Adds nothing and returns whatever paramsUtils already holds, so the map only has
        // parameters the caller put there.
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleTeachingTypeResponse> getResponseClass() {
        return ArticleTeachingTypeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_teaching_type";
    }
}
