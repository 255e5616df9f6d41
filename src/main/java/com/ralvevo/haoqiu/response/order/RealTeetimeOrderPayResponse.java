/*
 * Wraps a single Order as its payload; getData returns null when unset.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.response.BaseResponse;

public class RealTeetimeOrderPayResponse extends BaseResponse {
    private Order data;

    public Order getData() {
        return data;
    }
}
