/*
 * Extends BaseBean with a booking status code and a cancel time, both stored as given; cancelTime
 * stays a String and is not parsed here.
 */
package com.ralvevo.haoqiu.domain.order;

import com.ralvevo.haoqiu.domain.commodity.BaseBean;

public class GolfBagCancelBean extends BaseBean{
	private int bookStatus;
	private String cancelTime;
	
	public int getBookStatus() {
		return bookStatus;
	}
	public void setBookStatus(int bookStatus) {
		this.bookStatus = bookStatus;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
}
