/*
 * Wraps a single AllOrderBean in the field data, which stays null until setData is called.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;

public class AllOrder implements Serializable{
	private AllOrderBean data;

	public AllOrderBean getData() {
		return data;
	}

	public void setData(AllOrderBean data) {
		this.data = data;
	}
 
}
