/*
 * Groups a featured ThemeCommodityBean with its Auction list and a ServerTime in one object. Each
 * field is held as given through plain getters and setters, with no copying or checks, so callers
 * share the same list instance.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import cn.com.valralia.tf.ThemeCommodityBean;

import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.domain.commodity.ServerTime;

import java.util.List;

/**
 * 精品商品Domain
 */
public class NiceGoodsBean {

	private ThemeCommodityBean themeCommodityBean;

	private List<Auction> auctionList;

	private ServerTime serverTime;

	public ThemeCommodityBean getThemeCommodityBean() {
		return themeCommodityBean;
	}

	public void setThemeCommodityBean(ThemeCommodityBean themeCommodityBean) {
		this.themeCommodityBean = themeCommodityBean;
	}


	public List<Auction> getAuctionList() {
		return auctionList;
	}

	public void setAuctionList(List<Auction> auctionList) {
		this.auctionList = auctionList;
	}

	public ServerTime getServerTime() {
		return serverTime;
	}

	public void setServerTime(ServerTime serverTime) {
		this.serverTime = serverTime;
	}
}
