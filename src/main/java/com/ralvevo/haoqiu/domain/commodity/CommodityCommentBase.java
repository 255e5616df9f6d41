/*
 * Groups a comment page: total_list holds per-level comment counts and data_list holds the
 * comments themselves. Both lists are null until set and are returned as the stored references.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.util.ArrayList;

public class CommodityCommentBase {

	private ArrayList<CommodityCommentTotal> total_list;
	private ArrayList<CommodityComment> data_list;
	public ArrayList<CommodityCommentTotal> getTotal_list() {
		return total_list;
	}
	public void setTotal_list(ArrayList<CommodityCommentTotal> total_list) {
		this.total_list = total_list;
	}
	public ArrayList<CommodityComment> getData_list() {
		return data_list;
	}
	public void setData_list(ArrayList<CommodityComment> data_list) {
		this.data_list = data_list;
	}
}
