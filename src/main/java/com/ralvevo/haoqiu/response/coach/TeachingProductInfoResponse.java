package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.ProductDetail;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of ProductDetail as data. TeachingProductDetailResponse carries one such item,
 * while getData here returns the whole stored list directly.
 */
public class TeachingProductInfoResponse extends BaseResponse {
    private List<ProductDetail> data;

    public List<ProductDetail> getData() {
        return data;
    }
}
