/*
 * Wraps a single Order as data, the same payload type as OrderDetailResponse.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.response.BaseResponse;

public class DesignOrderResponse extends BaseResponse {
    private Order data;

    public Order getData() {
        return data;
    }
}
