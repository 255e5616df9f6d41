/*
 * Holds a list of ArticleInfo in data; the base listcount can carry the total.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.ArticleInfo;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class ArticleInfoResponse extends BaseResponse {
    private ArrayList<ArticleInfo> data;

    public ArrayList<ArticleInfo> getData() {
        return data;
    }
}
