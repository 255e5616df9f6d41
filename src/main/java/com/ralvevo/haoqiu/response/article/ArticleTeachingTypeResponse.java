/*
 * Holds the teaching types as a List in data; data stays null when omitted.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.domain.article.TeachingType;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ArticleTeachingTypeResponse extends BaseResponse {
    private List<TeachingType> data;

    public List<TeachingType> getData() {
        return data;
    }
}
