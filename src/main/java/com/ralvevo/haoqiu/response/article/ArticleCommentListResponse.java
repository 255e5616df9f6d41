/*
 * Holds one page of article comments in data; the base listcount can carry the total.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.ArticleComment;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class ArticleCommentListResponse extends BaseResponse {
    private ArrayList<ArticleComment> data;

    public ArrayList<ArticleComment> getData() {
        return data;
    }
}
