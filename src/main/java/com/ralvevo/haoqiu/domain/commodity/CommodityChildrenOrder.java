/*
 * Describes one item inside an order as a serializable bean: commodity id and name, property name,
 * photo image, unit price and quantity, each with a plain getter and setter.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityChildrenOrder implements Serializable{
	private String prop_name;
	/**
	 * price and quantity are kept separately and nothing here multiplies them; no serialVersionUID
	 * is declared.
	 */
	private int price;
	private String photo_image;
	private int quantity;
	private String commodity_name;
	private int commodity_id;
	public String getProp_name() {
		return prop_name;
	}
	public void setProp_name(String prop_name) {
		this.prop_name = prop_name;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public String getPhoto_image() {
		return photo_image;
	}
	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public String getCommodity_name() {
		return commodity_name;
	}
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}
	public int getCommodity_id() {
		return commodity_id;
	}
	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}
}
