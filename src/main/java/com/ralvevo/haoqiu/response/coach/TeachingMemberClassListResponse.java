package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of ProductOrderDetail as data. TeachingOrderDetailResponse carries the same element
 * type singly, and getData here returns the stored list itself.
 */
public class TeachingMemberClassListResponse extends BaseResponse {
    private List<ProductOrderDetail> data;

    public List<ProductOrderDetail> getData() {
        return data;
    }
}
