/*
 * Adds a data list of CommodityNewCart entries to BaseBean; the list reference is stored and
 * returned unchanged.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.util.List;

public class CommodityCartAllBean extends BaseBean {

	private List<CommodityNewCart> data;

	public List<CommodityNewCart> getData() {
		return data;
	}

	public void setData(List<CommodityNewCart> data) {
		this.data = data;
	}
}
