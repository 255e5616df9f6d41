/*
 * Carries the list position of an order whose cancellation request has succeeded.
 */
package com.ralvevo.haoqiu.activity.adapter.user.event;

/**
 * 订单取消申请成功 (列表中的位置)
 */
public class OrderCancelApplyEvent {

    /**
     * Index of the order in its list, as given by the sender; it is not range-checked here.
     */
    private int position;

    public OrderCancelApplyEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
