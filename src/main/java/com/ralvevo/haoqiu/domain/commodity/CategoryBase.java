/*
 * A basic category record of id, name, icon, relation type and sub-category list, with plain
 * getters and setters. Category's copying constructor reads four of these five fields.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.util.ArrayList;

public class CategoryBase {
	private int category_id;
	private String category_name;
	/**
	 * Declared as ArrayList rather than List, so its setter accepts only that concrete type; null
	 * until set.
	 */
	private ArrayList<SubCategory> sub_category_list;
	private int relative_type;
	private String category_icon;
	
	public String getCategory_icon() {
		return category_icon;
	}

	public void setCategory_icon(String category_icon) {
		this.category_icon = category_icon;
	}

	public ArrayList<SubCategory> getSub_category_list() {
		return sub_category_list;
	}

	public void setSub_category_list(ArrayList<SubCategory> sub_category_list) {
		this.sub_category_list = sub_category_list;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public int getRelative_type() {
		return relative_type;
	}

	public void setRelative_type(int relative_type) {
		this.relative_type = relative_type;
	}

}
