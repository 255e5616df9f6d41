/*
 * Serializable bean gathering the fields of one push notification: a type string, several int ids
 * and codes, an order state and a free-form extra string. The only constructor takes nine values,
 * so those are set from the start. description starts as "" and joinCount_date as 0 until their
 * setters are called. Every field stays writable afterwards.
 */
package com.ralvevo.haoqiu.domain;

import java.io.Serializable;

public class PushParam implements Serializable{
	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable after compatible field
	 * changes. Changing this value makes those old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1731511686084232173L;
	private String description = "";
	private String data_type;
	private int sub_type;
	private int order_state;
	private String data_extra;
	private int order_id;
	private int data_id;
	private int auction_id;
	private int push_id;
	/**
	 * joinCount_date is not a constructor parameter, so it stays 0 unless setJoinCount_date is
	 * called.
	 */
	private int joinCount_date=0;
	private int member_id;
	
	/**
	 * There is no no-argument constructor, so code that creates instances through one cannot build
	 * this class. Seven of the parameters are int and appear in a fixed order, so passing order_id
	 * where data_id belongs still compiles.
	 */
	public PushParam(String data_type, int sub_type, int order_state,
			String data_extra, int order_id, int data_id, int auction_id,
			int push_id, int member_id) {
		super();
		this.data_type = data_type;
		this.sub_type = sub_type;
		this.order_state = order_state;
		this.data_extra = data_extra;
		this.order_id = order_id;
		this.data_id = data_id;
		this.auction_id = auction_id;
		this.push_id = push_id;
		this.member_id = member_id;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Accepts null, which replaces the "" default.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public int getSub_type() {
		return sub_type;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public int getOrder_state() {
		return order_state;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}

	public String getData_extra() {
		return data_extra;
	}

	public void setData_extra(String data_extra) {
		this.data_extra = data_extra;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public int getData_id() {
		return data_id;
	}

	public void setData_id(int data_id) {
		this.data_id = data_id;
	}

	public int getAuction_id() {
		return auction_id;
	}

	public void setAuction_id(int auction_id) {
		this.auction_id = auction_id;
	}

	public int getPush_id() {
		return push_id;
	}

	public void setPush_id(int push_id) {
		this.push_id = push_id;
	}

	public int getJoinCount_date() {
		return joinCount_date;
	}

	public void setJoinCount_date(int joinCount_date) {
		this.joinCount_date = joinCount_date;
	}
	
}
