/*
 * Groups one order's agent name, freight, user memo, state, id and commodity lines. The memo flag
 * starts as true and changes only through setHaveUserMemo. Nothing ties the flag to user_memo, so
 * a new instance reports a memo even while user_memo is null. No serialVersionUID is declared.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品订单
 */
public class CommodityOrders implements Serializable{
    private String agentName;
	private int freight;  // 邮费
	private String user_memo;  // 用户备注

	private int order_state; // 订单状态
	private int order_id; // 订单编号

	/**
	 * The accessor pair isHaveUserMemo / setHaveUserMemo exposes the bean property haveUserMemo,
	 * even though the field itself is named isHaveUserMemo.
	 */
	public boolean isHaveUserMemo() {
		return isHaveUserMemo;
	}

	public void setHaveUserMemo(boolean haveUserMemo) {
		isHaveUserMemo = haveUserMemo;
	}

	private boolean isHaveUserMemo = true; //true  有用户备注   false 无用户备注
	/**
	 * Null until set. The getter returns the stored list itself.
	 */
	private List<CommodityCartBean> commodity;

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public int getFreight() {
		return freight;
	}

	public void setFreight(int freight) {
		this.freight = freight;
	}

	public String getUser_memo() {
		return user_memo;
	}

	public void setUser_memo(String user_memo) {
		this.user_memo = user_memo;
	}

	public int getOrder_state() {
		return order_state;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public List<CommodityCartBean> getCommodity() {
		return commodity;
	}

	public void setCommodity(List<CommodityCartBean> commodity) {
		this.commodity = commodity;
	}
}
