/*
 * Serializable description of one product, with an id, prices, valid days, class count and type,
 * two bonus amounts and text fields, plus plain accessors and a toString.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class ProductList implements Serializable {

	/**
	 * Keep this value when adding fields so instances serialized earlier still read back; fields
	 * added later simply take their default value during that read.
	 */
	private static final long serialVersionUID = 3738268604713819663L;
	private int product_id; // 商品ID
	/**
	 * give_yunbi and giveCoupon are ints with no bound, and 0 is also what an unset field holds.
	 */
	private int give_yunbi;
	/**
	 * Prices are plain ints, and nothing here converts units or compares selling_price with
	 * original_price.
	 */
	private int selling_price; // 售价
	private int original_price; // 原价
	private int valid_days; // 有效天数
	private int class_hour; // 课节数
	private int class_type; // 课程类型
	private int giveCoupon; //赠送优惠券

	private String product_name; // 名称
	private String product_intro; // 子标题介绍
	private String buy_guide; // 购买须知
	private String product_detail; // 产品详情

	public int getGive_yunbi() {
		return give_yunbi;
	}

	public void setGive_yunbi(int give_yunbi) {
		this.give_yunbi = give_yunbi;
	}

	public int getProduct_id() {
		return product_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public int getSelling_price() {
		return selling_price;
	}

	public void setSelling_price(int selling_price) {
		this.selling_price = selling_price;
	}

	public int getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(int original_price) {
		this.original_price = original_price;
	}

	public int getClass_hour() {
		return class_hour;
	}

	public void setClass_hour(int class_hour) {
		this.class_hour = class_hour;
	}

	public String getProduct_intro() {
		return product_intro;
	}

	public void setProduct_intro(String product_intro) {
		this.product_intro = product_intro;
	}

	public String getBuy_guide() {
		return buy_guide;
	}

	public void setBuy_guide(String buy_guide) {
		this.buy_guide = buy_guide;
	}

	public String getProduct_detail() {
		return product_detail;
	}

	public void setProduct_detail(String product_detail) {
		this.product_detail = product_detail;
	}

	public int getValid_days() {
		return valid_days;
	}

	public void setValid_days(int valid_days) {
		this.valid_days = valid_days;
	}

	public int getClass_type() {
		return class_type;
	}

	public void setClass_type(int class_type) {
		this.class_type = class_type;
	}

	public int getGiveCoupon() {
		return giveCoupon;
	}

	public void setGiveCoupon(int giveCoupon) {
		this.giveCoupon = giveCoupon;
	}

	@Override
	public String toString() {
		// Prints product_id, name, intro, buy_guide, both prices, product_detail, valid_days,
		// class_hour and class_type, but neither give_yunbi nor giveCoupon, so those two never
		// appear in this text; null strings print as null.
		return "ProductList [product_id=" + product_id + ", product_name=" + product_name + ", product_intro="
				+ product_intro + ", buy_guide=" + buy_guide + ", selling_price=" + selling_price + ", original_price="
				+ original_price + ", product_detail=" + product_detail + ", valid_days=" + valid_days
				+ ", class_hour=" + class_hour + ", class_type=" + class_type + "]";
	}

}
