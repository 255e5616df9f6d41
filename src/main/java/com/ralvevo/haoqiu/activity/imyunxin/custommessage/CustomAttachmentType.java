package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

/**
 * Wire values of "msgType"; parse switches on these strings, so changing one breaks reading
 * messages already sent with the old value.
 */
public interface CustomAttachmentType {
	String commdity = "shop_commdity";//商品消息
	String tip = "notice";//小灰条消息
	String link = "link";//带连接消息
	String topic = "topic";//话题
	String joincircle="joincircle";
	String videoTopic="videoTopic";//视频话题
	String ballInvite="ball_invite";//发球邀请

	/**
	 * No parser case uses this value, so messages of this type parse to null.
	 */
	String groupingactivities="groupingactivities";

	String voice = "voice";//直播视频
	String close_live = "close_live";//关闭直播
	String enterRoom = "enterRoom";//进入直播间，退出直播间
	String room_notice = "room_notice";//房间提示
	String gift = "gift";//卖出礼物
	String room_system_notice = "room_system_notice";//系统消息
	String level_up = "level_up";//升级
	String operation = "operation";//对主播操作
	String livelink= "livelink";//直播互动界面发的链接
	String danmu = "danmu";//弹幕介绍
	String apply_join="apply_join_circle";//加入圈子系统提示消息
    String advertising_push_message="advertising_push_message";//系统消息
    String topic_colligate = "topic_colligate";//话题综合体
	String business_colligate = "business_colligate";//活动综合体
}
