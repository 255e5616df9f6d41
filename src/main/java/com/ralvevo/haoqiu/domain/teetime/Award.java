/*
 * Plain mutable holder for one award record: an int type code, two int totals, and title, content
 * and URL strings, each read and written through a getter and setter pair with no validation.
 */
package com.ralvevo.haoqiu.domain.teetime;

public class Award{

	/**
	 * Plain int code; nothing in this class limits its range or gives meaning to its values.
	 */
	private int award_type;
	private int total_amount;
	private int total_quantity;
	private String award_title;
	private String award_content;
	private String award_url;
	
	
	public int getAward_type() {
		return award_type;
	}
	public void setAward_type(int award_type) {
		this.award_type = award_type;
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
	public String getAward_title() {
		return award_title;
	}
	public void setAward_title(String award_title) {
		this.award_title = award_title;
	}
	public String getAward_content() {
		return award_content;
	}
	public void setAward_content(String award_content) {
		this.award_content = award_content;
	}
	public String getAward_url() {
		return award_url;
	}
	public void setAward_url(String award_url) {
		this.award_url = award_url;
	}
	
	
}
