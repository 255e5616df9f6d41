/*
 * Despite its list name, the payload is one CourtArticleInfo object, not a collection.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.CourtArticleInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CourtArticleListResponse extends BaseResponse {
    private CourtArticleInfo data;

    public CourtArticleInfo getData() {
        return data;
    }
}
