package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.ProductDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a single ProductDetail payload to BaseResponse. The class provides no way to set it, and it
 * is read through getData.
 */
public class TeachingProductDetailResponse extends BaseResponse {
    private ProductDetail data;

    public ProductDetail getData() {
        return data;
    }
}
