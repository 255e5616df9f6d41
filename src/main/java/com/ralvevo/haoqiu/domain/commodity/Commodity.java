/*
 * Describes a product as a mutable Serializable record: ids, name, image, prices, stock, sales,
 * freight and gift values, plus auction time, status and last price. Each field has a plain getter
 * and setter, so none is derived from another. A fixed serialVersionUID keeps its serialized form
 * readable while that number stays the same.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class Commodity implements Serializable{
	/**
	 * Changing this value makes previously serialized Commodity objects fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 5239364220550192597L;
	private int commodity_id;
	private int category_id;
	private String commodity_name;
	private String photo_image;
	private int original_price;
	private int selling_price;
	/**
	 * These three match fields of the same names in Auction, but nothing in either class copies or
	 * syncs them.
	 */
	private String auction_time;
	private int auction_status;
	private int last_price;
	private int sold_quantity;
	private int freight;//运费
	/**
	 * Independent of sold_quantity; setSold_quantity does not lower this count.
	 */
	private int stock_quantity;
	private int give_yunbi;//赠送云币
	/**
	 * Named in camelCase, unlike the snake_case fields around it, so any code that maps fields by
	 * name sees it as giveCoupon.
	 */
	private int giveCoupon;//是否有赠送
	public int getGiveCoupon() {
		return giveCoupon;
	}
	public void setGiveCoupon(int giveCoupon) {
		this.giveCoupon = giveCoupon;
	}
	public int getGive_yunbi() {
		return give_yunbi;
	}
	public void setGive_yunbi(int give_yunbi) {
		this.give_yunbi = give_yunbi;
	}
	public int getFreight() {
		return freight;
	}
	public void setFreight(int freight) {
		this.freight = freight;
	}
	public int getStock_quantity() {
		return stock_quantity;
	}
	public void setStock_quantity(int stock_quantity) {
		this.stock_quantity = stock_quantity;
	}
	public int getCommodity_id() {
		return commodity_id;
	}
	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}
	public int getCategory_id() {
		return category_id;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public String getCommodity_name() {
		return commodity_name;
	}
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}
	public String getPhoto_image() {
		return photo_image;
	}
	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}
	public int getOriginal_price() {
		return original_price;
	}
	public void setOriginal_price(int original_price) {
		this.original_price = original_price;
	}
	public int getSelling_price() {
		return selling_price;
	}
	public void setSelling_price(int selling_price) {
		this.selling_price = selling_price;
	}
	public String getAuction_time() {
		return auction_time;
	}
	public void setAuction_time(String auction_time) {
		this.auction_time = auction_time;
	}
	public int getSold_quantity() {
		return sold_quantity;
	}
	public void setSold_quantity(int sold_quantity) {
		this.sold_quantity = sold_quantity;
	}
	public int getAuction_status() {
		return auction_status;
	}
	public void setAuction_status(int auction_status) {
		this.auction_status = auction_status;
	}
	public int getLast_price() {
		return last_price;
	}
	public void setLast_price(int last_price) {
		this.last_price = last_price;
	}
	
}
