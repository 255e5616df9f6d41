/*
 * Holds four display strings for an order's payment: a description, its color, a pay time and a
 * note on that time. All are stored and returned as received, with no parsing of the time or the
 * color.
 */
package com.ralvevo.haoqiu.domain.order;

public class OrderPayTime {
	private String pay_dec;
	private String pay_dec_color;
	private String pay_time;
	private String pay_time_note;
	public String getPay_dec() {
		return pay_dec;
	}
	public void setPay_dec(String pay_dec) {
		this.pay_dec = pay_dec;
	}
	public String getPay_dec_color() {
		return pay_dec_color;
	}
	public void setPay_dec_color(String pay_dec_color) {
		this.pay_dec_color = pay_dec_color;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getPay_time_note() {
		return pay_time_note;
	}
	public void setPay_time_note(String pay_time_note) {
		this.pay_time_note = pay_time_note;
	}
	
	
	
}
