/*
 * Serializable summary row for orders: an int image value, a label string, a total order count and
 * a pay count, each kept as set.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class AllOrderData implements Serializable{

	private int drawable;
	/**
	 * The field name is capitalised, so the setter's parameter orderStr differs in case and the
	 * assignment needs no this.
	 */
	private String OrderStr;
	private int orderCounts;
	private int payOrderCounts;
	public int getOrderCounts() {
		return orderCounts;
	}
	public void setOrderCounts(int orderCounts) {
		this.orderCounts = orderCounts;
	}
	public int getDrawable() {
		return drawable;
	}
	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}
	public int getPayOrderCounts() {
		return payOrderCounts;
	}
	public void setPayOrderCounts(int payOrderCounts) {
		this.payOrderCounts = payOrderCounts;
	}
	public String getOrderStr() {
		return OrderStr;
	}
	public void setOrderStr(String orderStr) {
		OrderStr = orderStr;
	}
}
