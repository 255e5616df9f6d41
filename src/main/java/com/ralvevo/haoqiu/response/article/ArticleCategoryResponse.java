/*
 * Holds the list of article categories in data. data stays null when the reply omits it, so check
 * before iterating.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.ArticleCategory;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class ArticleCategoryResponse extends BaseResponse {
    private ArrayList<ArticleCategory> data;

    public ArrayList<ArticleCategory> getData() {
        return data;
    }
}
