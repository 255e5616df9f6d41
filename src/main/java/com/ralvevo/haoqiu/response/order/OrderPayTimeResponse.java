/*
 * Carries an OrderPayTime object in data, exposed read-only with no setter.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.OrderPayTime;
import com.ralvevo.haoqiu.response.BaseResponse;

public class OrderPayTimeResponse extends BaseResponse {
    private OrderPayTime data;

    public OrderPayTime getData() {
        return data;
    }
}
