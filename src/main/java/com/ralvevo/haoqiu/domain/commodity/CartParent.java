/*
 * Groups one shop's cart items with three int totals for amount, freight and money. The totals are
 * only stored and are never computed from commodityCarts.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车商铺
 * */
public class CartParent implements Serializable{
	private int all_amount;
	private int all_freight;
	private int all_money;
	/**
	 * Null until set; the getter returns the stored list itself, so edits made through it change
	 * this object, and the totals must be refreshed separately.
	 */
	private List<CommodityCart> commodityCarts;
	
	public List<CommodityCart> getCommodityCarts() {
		return commodityCarts;
	}
	public void setCommodityCarts(List<CommodityCart> commodityCarts) {
		this.commodityCarts = commodityCarts;
	}
	public int getAll_amount() {
		return all_amount;
	}
	public void setAll_amount(int all_amount) {
		this.all_amount = all_amount;
	}
	public int getAll_freight() {
		return all_freight;
	}
	public void setAll_freight(int all_freight) {
		this.all_freight = all_freight;
	}
	public int getAll_money() {
		return all_money;
	}
	public void setAll_money(int all_money) {
		this.all_money = all_money;
	}
	
	
	
}
