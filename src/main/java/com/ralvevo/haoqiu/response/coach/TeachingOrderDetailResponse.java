package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single ProductOrderDetail payload. It is read through getData, and no setter is
 * declared.
 */
public class TeachingOrderDetailResponse extends BaseResponse {
    private ProductOrderDetail data;

    public ProductOrderDetail getData() {
        return data;
    }
}
