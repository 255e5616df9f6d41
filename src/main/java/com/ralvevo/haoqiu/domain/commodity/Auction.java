/*
 * Holds one auction item as a mutable Serializable record: commodity identity and image, original,
 * floor and current prices, the bid increment, status codes, timing strings and a nested
 * flash-sale record. The fields are independent, so no price or status is derived from another.
 * Serializing an Auction also writes its flash_sale, which is itself Serializable.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

/**竞拍商品实体类
 * */
public class Auction implements Serializable{
	/**
	 * Fixed serialization version; changing it makes previously serialized Auction objects fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3863323398900465989L;
	private int auction_id;
	 private int auction_status;
	 private String auction_time;//开始时间
	 /**
	  * Kept as text like auction_time and submit_time, so no ordering between start and end is
	  * checked here.
	  */
	 private String end_time;
	 private int commodity_id;
	 private String commodity_name;
	 /**
	  * 图片
	  * */
	 private String photo_image;
	 /**
	  * 原价
	  * */
	 private int original_price;
	 /**
	  * 底价 竞拍
	  * */
	 private int selling_price;
	 /**
	  * 当前价 竞拍
	  * */
	 private int last_price;
	 /**
	  * 加价 竞拍
	  * */
	 private int next_interval;
	 private String auction_name;
	 private int markdown;
	 /**
	  * A separate code from auction_status; no setter keeps the two in step.
	  */
	 private int selling_status;
	 private String submit_time;
	 private int pay_duration;
	 /**
	  * Nested flash-sale data, null until set; the getter returns the same instance, so changes
	  * made through it show up in this Auction.
	  */
	 private ActionFlashSale flash_sale;
	 /**
	  * Starts false, which a fresh Auction reports through isSetting() until setSetting(true) is
	  * called.
	  */
	 private boolean setting = false;
	public int getMarkdown() {
		return markdown;
	}
	public void setMarkdown(int markdown) {
		this.markdown = markdown;
	}
	public String getAuction_name() {
		return auction_name;
	}
	public void setAuction_name(String auction_name) {
		this.auction_name = auction_name;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getSubmit_time() {
		return submit_time;
	}
	public void setSubmit_time(String submit_time) {
		this.submit_time = submit_time;
	}
	public int getPay_duration() {
		return pay_duration;
	}
	public void setPay_duration(int pay_duration) {
		this.pay_duration = pay_duration;
	}
	
	public boolean isSetting() {
		return setting;
	}
	public void setSetting(boolean setting) {
		this.setting = setting;
	}
	public int getAuction_id() {
		return auction_id;
	}
	public void setAuction_id(int auction_id) {
		this.auction_id = auction_id;
	}
	public int getAuction_status() {
		return auction_status;
	}
	public void setAuction_status(int auction_status) {
		this.auction_status = auction_status;
	}
	public int getCommodity_id() {
		return commodity_id;
	}
	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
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
	public int getLast_price() {
		return last_price;
	}
	public void setLast_price(int last_price) {
		this.last_price = last_price;
	}
	/**
	 * Only stored, never added here; with last_price 500 and next_interval 50, a caller that sums
	 * them gets 550 as the next amount.
	 */
	public int getNext_interval() {
		return next_interval;
	}
	public void setNext_interval(int next_interval) {
		this.next_interval = next_interval;
	}
	public ActionFlashSale getFlash_sale() {
		return flash_sale;
	}
	public void setFlash_sale(ActionFlashSale flash_sale) {
		this.flash_sale = flash_sale;
	}
	public int getSelling_status() {
		return selling_status;
	}
	public void setSelling_status(int selling_status) {
		this.selling_status = selling_status;
	}
	
}
