package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityRecommendListBean;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a single CommodityRecommendListBean payload. Although that type's name suggests a list,
 * data itself is one object returned by getData.
 */
public class CommodityRecommendResponse extends BaseResponse {
    private CommodityRecommendListBean data;

    public CommodityRecommendListBean getData() {
        return data;
    }
}
