/*
 * Holds one Order in data, read through getData; null if never populated.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.response.BaseResponse;

public class OrderDetailResponse extends BaseResponse {
    private Order data;

    public Order getData() {
        return data;
    }
}
