/*
 * Holds an integer max_order_id together with a list of AllOrderChildrenBean order entries, both
 * stored and returned as given.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;
import java.util.List;

public class AllOrderBean implements Serializable {
	private int max_order_id;
	private List<AllOrderChildrenBean> data_list;
	public int getMax_order_id() {
		return max_order_id;
	}
	public void setMax_order_id(int max_order_id) {
		this.max_order_id = max_order_id;
	}
	public List<AllOrderChildrenBean> getData_list() {
		return data_list;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through getData_list.
	 */
	public void setData_list(List<AllOrderChildrenBean> data_list) {
		this.data_list = data_list;
	}
	 
}
