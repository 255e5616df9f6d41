package com.ralvevo.haoqiu.domain.order;

/**
 * 红包
 */
public class RedPacket {
	private int total_amount;
	private int total_quantity;
	private String award_title;
	private String award_content;
	private String award_url;
	/**
	 * @return the total_amount
	 */
	public int getTotal_amount() {
		return total_amount;
	}
	/**
	 * @param total_amount the total_amount to set
	 */
	public void setTotal_amount(int total_amount) {
		this.total_amount = total_amount;
	}
	/**
	 * @return the total_quantity
	 */
	public int getTotal_quantity() {
		return total_quantity;
	}
	/**
	 * @param total_quantity the total_quantity to set
	 */
	public void setTotal_quantity(int total_quantity) {
		this.total_quantity = total_quantity;
	}
	/**
	 * @return the award_title
	 */
	public String getAward_title() {
		return award_title;
	}
	/**
	 * @param award_title the award_title to set
	 */
	public void setAward_title(String award_title) {
		this.award_title = award_title;
	}
	/**
	 * @return the award_content
	 */
	public String getAward_content() {
		return award_content;
	}
	/**
	 * @param award_content the award_content to set
	 */
	public void setAward_content(String award_content) {
		this.award_content = award_content;
	}
	/**
	 * @return the award_url
	 */
	public String getAward_url() {
		return award_url;
	}
	/**
	 * @param award_url the award_url to set
	 */
	public void setAward_url(String award_url) {
		this.award_url = award_url;
	}
	
	
}
