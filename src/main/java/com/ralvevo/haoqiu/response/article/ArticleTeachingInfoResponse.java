/*
 * Holds one ArticleTeachingData in data, beside the base status fields.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.ArticleTeachingData;
import com.ralvevo.haoqiu.response.BaseResponse;

public class ArticleTeachingInfoResponse extends BaseResponse {
    private ArticleTeachingData data;

    public ArticleTeachingData getData() {
        return data;
    }
}
