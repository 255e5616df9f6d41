/*
 * Carries the list position of an order together with its new state value.
 */
package com.ralvevo.haoqiu.activity.adapter.user.event;

/**
 * 订单状态已改变 (列表中的位置、新的订单状态)
 */
public class OrderOperaEvent {

    private int position;
    /**
     * State as an int code supplied by the sender; this class gives it no meaning.
     */
    private int orderState;

    public OrderOperaEvent(int position, int orderState) {
        this.position = position;
        this.orderState = orderState;
    }

    public int getPosition() {
        return position;
    }

    public int getOrderState() {
        return orderState;
    }
}
