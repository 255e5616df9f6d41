package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one ProductOrder payload to BaseResponse, the same type TeachingOrderSubmitResponse
 * carries. It is read-only through getData.
 */
public class TeachingOrderCancelResponse extends BaseResponse {
    private ProductOrder data;

    public ProductOrder getData() {
        return data;
    }
}
