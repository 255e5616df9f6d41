/*
 * Despite the list name, data is a single RecommendThemeBean object returned as-is by getData.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.RecommendThemeBean;
import com.ralvevo.haoqiu.response.BaseResponse;

public class RecommendListResponse extends BaseResponse {
    private RecommendThemeBean data;

    public RecommendThemeBean getData() {
        return data;
    }
}
