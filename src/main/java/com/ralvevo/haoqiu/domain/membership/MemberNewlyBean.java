/*
 * Serializable holder for one order entry: club logo and name, first and second type names, sale
 * price and total cost as strings, an order status code and an order id. It has no logic of its
 * own. Since prices are text, callers have to parse them before doing any arithmetic. No
 * serialVersionUID is declared, so the JVM computes one from the class's structure. Adding or
 * changing members can then stop earlier serialized instances from being read.
 */
package com.ralvevo.haoqiu.domain.membership;

import java.io.Serializable;

public class MemberNewlyBean implements Serializable {

	private String clubLogo;

	public String getClubLogo() {
		return clubLogo;
	}

	public void setClubLogo(String clubLogo) {
		this.clubLogo = clubLogo;
	}

	private String totalPriceCost;

	public String getTotalPriceCost() {
		return totalPriceCost;
	}

	public void setTotalPriceCost(String totalPriceCost) {
		this.totalPriceCost = totalPriceCost;
	}

	private String firstTypeName;

	public String getFirstTypeName() {
		return firstTypeName;
	}

	public void setFirstTypeName(String firstTypeName) {
		this.firstTypeName = firstTypeName;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getSecondTypeName() {
		return secondTypeName;
	}

	public void setSecondTypeName(String secondTypeName) {
		this.secondTypeName = secondTypeName;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	private String salePrice;
	private String clubName;
	private String secondTypeName;
	private int orderStatus;
	private int order_id;

}
