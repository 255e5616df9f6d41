/*
 * Holds one coupon entry: a sub_type string, an int coupon_amount and an int rule_id. It is not
 * Serializable.
 */
package com.ralvevo.haoqiu.domain.teetime;

public class NewCouponList {

	/**
	 * Fields have package-private access, so code in this package can read and write them
	 * directly, bypassing the accessors.
	 */
	String sub_type;
	int coupon_amount;
	int rule_id;

	
	
	
	public int getCoupon_amount() {
		return coupon_amount;
	}

	public void setCoupon_amount(int coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public int getRule_id() {
		return rule_id;
	}

	public void setRule_id(int rule_id) {
		this.rule_id = rule_id;
	}

	public String getSub_type() {
		return sub_type;
	}

	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}

}
