/*
 * Pairs one order state code with the number of orders in that state; both ints read 0 until set.
 */
package com.ralvevo.haoqiu.domain.order;

public class OrderStationList {
	private int order_count;
	private int order_state;
	public int getOrder_count() {
		return order_count;
	}
	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}
	public int getOrder_state() {
		return order_state;
	}
	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}
	
}
