package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityCommentBase;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one CommodityCommentBase payload to BaseResponse. Although the class name suggests a list,
 * data is a single object read through getData.
 */
public class CommodityCommentListResponse extends BaseResponse {
    private CommodityCommentBase data;

    public CommodityCommentBase getData() {
        return data;
    }
}
