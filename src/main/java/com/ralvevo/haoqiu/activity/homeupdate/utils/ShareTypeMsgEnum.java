package com.ralvevo.haoqiu.activity.homeupdate.utils;

/**
 * Share message types, each with its integer code from getValue. None is -1 and the real types run
 * from 2000 to 2022 with no gaps.
 */
public enum ShareTypeMsgEnum {

	None(-1),

	F00TPRINT(2000),       //足迹

	INFORMATION(2001),     //资讯－图文

	DYMAMIC(2002),   //动态

	BALL(2003),     //约球

	CIRCLE(2004),        //圈子

	ACTIVITY(2005),       //活动

	LIVE(2006),     //直播

	USER(2007),     //用户

	ORDER(2008), //订单

	GOODS(2009),     //商品

	STADIUM(2010),      //场馆

	PACKAGE(2011),      //套餐

	PROJECT(2012),	 //项目

	TOPIC(2013),   //话题

	INFORMATION_ViDEO(2014),   //资讯－视频

	SHARE_GROUP(2015),  //一起购

	SELLGOODS(2016),     //卖旧物

	BUYGOODS(2017),     //买旧物

	FROMVIPINTRODUCE(2018),     //来自VIP的推荐

	FROMVIPOPEN(2019),     //来自VIP的开通链接

	INVITE_CIRCLE(2020),//加入圈子邀请

	INVITE_ACTIVITY(2021),//加入活动邀请

	LINK(2022);//外部连接

	private ShareTypeMsgEnum(int value) {
		this.value =value;
	}
	
	private int value;

	public int getValue() {
		return value;
	}

 
}
