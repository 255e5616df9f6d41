/*
 * Holds an order count paired with an order state; with getters only, both stay 0 unless
 * deserialization fills them.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityOrderTotal implements Serializable {
    private int order_count;
    private int order_state;

    public int getOrder_count() {
        return order_count;
    }

    public int getOrder_state() {
        return order_state;
    }
}
