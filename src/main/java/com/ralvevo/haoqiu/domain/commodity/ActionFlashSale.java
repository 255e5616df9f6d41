/*
 * Holds flash-sale data for a single item: normal and flash prices, quantity, status, display
 * text, a notice flag and three long time values. An Auction carries one of these in its
 * flash_sale field, and the class implements Serializable so it is written out along with that
 * Auction. Fields are stored and returned as set.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class ActionFlashSale implements Serializable{
	private int selling_price;
	private int quantity;
	/**
	 * flash_time, end_time and server_time are raw longs; this class does no unit conversion,
	 * comparison or countdown on them.
	 */
	private long flash_time;
	private int flash_id;
	/**
	 * flash_price and selling_price sit side by side as ints; nothing here requires the flash
	 * price to be lower.
	 */
	private int flash_price;
	private int flash_status;
	private String flash_text;
	private boolean flash_notice;
	private long end_time;
	private long server_time;
	
	public int getSelling_price() {
		return selling_price;
	}
	public void setSelling_price(int selling_price) {
		this.selling_price = selling_price;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public long getFlash_time() {
		return flash_time;
	}
	public void setFlash_time(long flash_time) {
		this.flash_time = flash_time;
	}
	public int getFlash_id() {
		return flash_id;
	}
	public void setFlash_id(int flash_id) {
		this.flash_id = flash_id;
	}
	public int getFlash_price() {
		return flash_price;
	}
	public void setFlash_price(int flash_price) {
		this.flash_price = flash_price;
	}
	public int getFlash_status() {
		return flash_status;
	}
	public void setFlash_status(int flash_status) {
		this.flash_status = flash_status;
	}
	public String getFlash_text() {
		return flash_text;
	}
	public void setFlash_text(String flash_text) {
		this.flash_text = flash_text;
	}
	/**
	 * Boolean getter uses the is prefix, so name-based property lookups see the property as
	 * flash_notice through isFlash_notice.
	 */
	public boolean isFlash_notice() {
		return flash_notice;
	}
	public void setFlash_notice(boolean flash_notice) {
		this.flash_notice = flash_notice;
	}
	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public long getServer_time() {
		return server_time;
	}
	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}
	
}
