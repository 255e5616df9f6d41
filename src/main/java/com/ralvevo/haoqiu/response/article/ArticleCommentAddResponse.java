/*
 * Returns the newly added article comment in data, alongside the base status fields.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.ArticleComment;
import com.ralvevo.haoqiu.response.BaseResponse;

public class ArticleCommentAddResponse extends BaseResponse {
    private ArticleComment data;

    public ArticleComment getData() {
        return data;
    }
}
