/*
 * Carries the details of one red packet: its id, begin and expiry date strings, total and used
 * amount and quantity counters, share link and text, and a list of PacketUsed entries. Each
 * accessor reads or writes exactly one field with no checks, so nothing here keeps the used values
 * within the totals or in step with used_list.
 */
package com.ralvevo.haoqiu.domain.user;

import java.util.List;

public class RedpacketDetail {
	private int redpacket_id;
	/**
	 * Both dates are plain Strings with no parsing, so their format is whatever the setter
	 * received and any date arithmetic must parse them first.
	 */
	private String begin_date;
	private String expire_date;
	private int total_amount;
	private int total_quantity;
	private int used_amount;
	private int used_quantity;
	private String share_url;
	private String share_title;
	private String share_content;
	/**
	 * Null until setUsed_list is called; the getter returns this same list instance, so a caller's
	 * edits to it change this object's contents.
	 */
	private List<PacketUsed> used_list;
	
	
	public int getRedpacket_id() {
		return redpacket_id;
	}
	public void setRedpacket_id(int redpacket_id) {
		this.redpacket_id = redpacket_id;
	}
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public String getExpire_date() {
		return expire_date;
	}
	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}
	public int getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(int total_amount) {
		this.total_amount = total_amount;
	}
	public int getTotal_quantity() {
		return total_quantity;
	}
	public void setTotal_quantity(int total_quantity) {
		this.total_quantity = total_quantity;
	}
	public int getUsed_amount() {
		return used_amount;
	}
	public void setUsed_amount(int used_amount) {
		this.used_amount = used_amount;
	}
	public int getUsed_quantity() {
		return used_quantity;
	}
	public void setUsed_quantity(int used_quantity) {
		this.used_quantity = used_quantity;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	
	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public String getShare_content() {
		return share_content;
	}
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public List<PacketUsed> getUsed_list() {
		return used_list;
	}
	public void setUsed_list(List<PacketUsed> used_list) {
		this.used_list = used_list;
	}
	
	
	
	
}
