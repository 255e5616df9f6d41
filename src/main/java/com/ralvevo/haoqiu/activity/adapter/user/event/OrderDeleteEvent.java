/*
 * Carries the list position of an order that was deleted.
 */
package com.ralvevo.haoqiu.activity.adapter.user.event;

/**
 * 订单已删除 (列表中的位置)
 */
public class OrderDeleteEvent {

    /**
     * Position as given by the sender, unchecked.
     */
    private int position;

    public OrderDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
