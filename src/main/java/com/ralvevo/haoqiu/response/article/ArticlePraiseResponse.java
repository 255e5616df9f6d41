/*
 * Returns an ArticleDetail in data after a praise, beside the base status fields.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.ArticleDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

public class ArticlePraiseResponse extends BaseResponse {
    private ArticleDetail data;

    public ArticleDetail getData() {
        return data;
    }
}
