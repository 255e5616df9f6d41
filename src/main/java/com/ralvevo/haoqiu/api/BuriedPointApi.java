/*
 * Holds the integer event codes that an Android app reports for page views and clicks, plus static
 * entry points that each send one code. setPoint reads the application-wide context held in
 * HaoQiuApplication.app and hands off to statistical. statistical wraps the send in a
 * BaseRequsetListener and passes it to NetworkUtils.toRequest. Inside doRequst the listener gets a
 * client from ShowUtil.getTFInstance(), builds a header object from the context, and calls either
 * statistical or statisticalNew on it, the latter with an extra string. No outcome reaches the
 * caller: exceptions from the call are caught and printed, and the success callback does nothing.
 */
package com.ralvevo.haoqiu.api;

import android.content.Context;

import cn.com.valralia.tf.IServices;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.base.mvp.BaseRequsetListener;

/**
 * Only static members. The constants have no behaviour of their own and matter only as the int
 * passed to setPoint or statistical. That int is the only event identifier sent, so a new constant
 * needs a value not already used in this class, or its events arrive looking like the other
 * event's. Values are grouped by screen rather than sorted, so scan the whole class before picking
 * one.
 */
public class BuriedPointApi {

	public static final int POINT_START_PGAE = 1; // 启动app
	public static final int POINT_TRAVEL_MAIN = 5000; // 旅游主页

	/**
	 * These constants are named only by their number. The name repeats the value, so changing one
	 * without the other leaves call sites sending a code their name no longer matches.
	 */
	public static final int POINT_5010 = 5010;
	public static final int POINT_5011 = 5011;
	public static final int POINT_5012 = 5012;
	public static final int POINT_5013 = 5013;
	public static final int POINT_5014 = 5014;
	public static final int POINT_5015 = 5015;
	public static final int POINT_5016 = 5016;
	public static final int POINT_5017 = 5017;
	public static final int POINT_5018 = 5018;

	/**
	 * The small codes here are not in source order: 5, 4 and 3 are declared after 5000, so the
	 * next free value can't be found by reading the last one.
	 */
	public static final int POINT_COACH_MAIN = 5; // 教练服务主页

	public static final int POINT_COMMDITY_MAIN = 4; // 商品商城主页

	public static final int POINT_TRAVEL_ICON = 104; // 商品首页，旅游入口
	public static final int POINT_COMMDITY_ICON = 106; // 商品商城，商品入口
	public static final int POINT_COACH_ICON = 107; // 球会首页，教练入口
	public static final int POINT_BOLL_BOOK_ICON = 105; // 球会首页，订场入口

	public static final int POINT_BOLL_BOOK = 3; // 订场主页
	public static final int POINT_PANIC_LIST = 52; // 抢订场列表页浏览
	public static final int POINT_BRAND_LIST = 53; // 品牌专营列表页浏览

	public static final int POINT_LE_ACTIVITY_LEFT_ONE = 54; // 乐活动首页左上
	public static final int POINT_LE_ACTIVITY_RIGHT_ONE = 55; // 乐活动首页右上
	public static final int POINT_LE_ACTIVITY_RIGHT_BOTTON_LEFT = 56; // 乐活动首页右下左侧
	public static final int POINT_LE_ACTIVITY_RIGHT_BOTTON_RIGHT = 57; // 乐活动首页右下右侧

	/**
	 * Six consecutive codes, 58 through 63, share one label and differ only by position. For
	 * position n from 1 to 6 the code is 57 + n, so POINT_HOT_THEME_4 is 61.
	 */
	public static final int POINT_HOT_THEME_1 = 58; // 热门主题点击数
	public static final int POINT_HOT_THEME_2 = 59; // 热门主题点击数
	public static final int POINT_HOT_THEME_3 = 60; // 热门主题点击数
	public static final int POINT_HOT_THEME_4 = 61; // 热门主题点击数
	public static final int POINT_HOT_THEME_5 = 62; // 热门主题点击数
	public static final int POINT_HOT_THEME_6 = 63; // 热门主题点击数

	public static final int POINT_OUYU = 64; // 欧宇品牌列表

	public static final int POINT_COMMODITY_DETAIL = 65; // 商品详情页浏览量
	public static final int POINT_COMMODITY_DETAIL_COMMENT = 66; // 商品详情未登录点击评论跳转登录

	public static final int POINT_COMMODITY_BUY = 67; // 商品详情未登录点击购买，跳转登录
	public static final int POINT_ADD_CART = 68; // 加入购物车
	public static final int POINT_COMMODITY_COMFIRT_ORDER = 69; // 确认订单页面浏览量
	public static final int POINT_COMMODITY_PAY = 70; // 跳转支付页面
	public static final int POINT_COMMODITY_CART = 71; // 乐聚惠购物车
	public static final int POINT_COMMODITY_CANCAL_ORDER = 72; // 取消订单

	public static final int POINT_BOLL_COURT_SEARCH_LIST = 73; // 球场搜索列表
	public static final int POINT_BOLL_COURT_DETAIL = 74; // 球场搜索球场详情

	public static final int POINT_BOLL_INFORMATION = 75; // 球会首页球场资讯点击数

	public static final int POINT_COMMODITY_LIST = 76; // 商品主页各列表
	public static final int POINT_COMMODITY_SPECIAL_LIST = 77; // 商品主页特惠活动列表

	public static final int POINT_COACH_LIST = 78; // 教练预约主页列表浏览量
	public static final int POINT_SCHOOL_LIST = 79; // 学校列表浏览量
	public static final int POINT_COACH_DETAIL = 80; // 教练资料详情浏览量

	public static final int POINT_SCHOOL_DETAIL = 81; // 学校详情

	public static final int POINT_H5_CLASS_DETAIL = 82; // H5课程详情浏览量

	public static final int POINT_COACT_NEWS_DETAIL = 83; // 基本资料课程详情浏览量

	public static final int POINT_TOPIC_LIST = 84; // 话题列表

	public static final int POINT_COURT_TOPIC_LIST = 85; // 球场话题列表

	public static final int POINT_USER = 86; // 个人资料

	public static final int POINT_TOPIC_DETAIL = 7; // 话题详情

	public static final int POINT_TOPIC_PUBLIC = 8;

	public static final int POINT_TOPIC_NEWS_NOTIFI = 9;

	/**
	 * The tab codes are not contiguous: the three tabs here use 100, 101 and 102, while
	 * POINT_FOOT_PRINT_TAB below uses 10.
	 */
	public static final int POINT_TOPIC_TAB = 100; // Tab话题

	public static final int POINT_DATE_GOLF_TAB = 101; // Tab约球

	public static final int POINT_MINE_TAB = 102;// Tab我

	public static final int POINT_FOOT_PRINT_TAB = 10;// Tab足迹

	public static final int POINT_IM_LIST = 87; // IM会话列表

	public static final int POINT_IN_TALK = 88; // IM进入会话

	public static final int POINT_ENGAGEMENT_BALL_MAIN = 89; // 约球主页

	public static final int POINT_ENGAGEMENT_BALL_DETAIL = 90; // 约球详情

	public static final int POINT_PHOTO_MAIN = 103;// 影集服务主页

	public static final int POINT_PLAY_SCORE_ICON = 203;// 记分入口

	public static final int POINT_USER_TRENDS = 6011; // 用户动态

	public static final int POINT_USER_QUESTIONS = 6012; // 用户提问

	public static final int POINT_USER_ANSWER = 6013; // 用户问答

	/**
	 * Together with 6011 to 6013 above, these continue the 6001–6010 run declared next. The 6000
	 * block is therefore split across two places in the source.
	 */
	public static final int POINT_USER_ARTICLE = 6014; // 用户文章

	/** 高尔夫话题tab */
	/** 最新栏目 */
	public static final int POINT_TOPIC_NEWEST = 6001;
	/** 精选栏目 */
	public static final int POINT_TOPIC_SELECT = 6002;
	/** 朋友栏目 */
	public static final int POINT_TOPIC_FRIEND = 6003;
	/** 最新话题页面，发起交流 */
	public static final int POINT_TOPIC_NEWEST_SELECT_CONVERSATION = 6004;
	/** 发起交流中选择好友邀请 */
	public static final int POINT_TOPIC_NEWEST_SELECT_CONVERSATION_INVITE_FRIEND = 6005;
	/** 发起交流中选择我关注的 */
	public static final int POINT_TOPIC_NEWEST_SELECT_MY_CHAT = 6006;
	/** 会话页面进入的次数 **/
	public static final int POINT_TOPIC_CONVERSATION_PAGE = 6007;
	/** 进入参与交流页面的次数 **/
	public static final int POINT_TOPIC_PART_CONVERSATION = 6008;
	/** 关注页 **/
	public static final int POINT_TOPIC_FOLLOW = 6009;
	/** 问答列表页 **/
	public static final int POINT_TOPIC_INTERLOCUTION = 6010;

	// ----------------------------超级球迷首页------------------
	/** 超级球迷动态 */
	public static final int POINT_SUPER_TRENDS = 3001;
	/** 超级球迷问答 */
	public static final int POINT_SUPER_INTERLOCUTION = 3002;
	/** 超级球迷文章 */
	public static final int POINT_SUPER_ARTICLE = 3003;
	/** 超级球迷球杆 */
	public static final int POINT_SUPER_BALL = 3004;
	/** 超级球迷足迹 */
	public static final int POINT_SUPER_FOOTPRINT = 3005;
	/** 超级球迷记分 */
	public static final int POINT_SUPER_SCORE = 3006;

	// -----------------------------赛事直播------------------
	public static final int POINT_ENTER_LIVE_FROM_MAIN = 8000;

	/**
	 * 8000 through 8003 carry no labels. Every value from 8000 to 8032 is taken, though 8019, 8020
	 * and 8021 are declared further down, after 8032.
	 */
	public static final int POINT_ENTER_RANK = 8001;

	public static final int POINT_ENTER_LIVE_FROM_LIVE = 8002;

	public static final int POINT_ENTER_PLAYBACK_FROM_LIVE = 8003;

	/** 直播间 **/
	public static final int POINT_CREATE_LIVE = 8004;

	/** 观看直播，开通云高会员 **/
	public static final int POINT_ENTER_CHARGE_LIVE = 8005;
	/** 观看直播，圆币不足，立即充值 **/
	public static final int POINT_LACK_BALANCE_CHARGE_LIVE = 8006;

	/** 观看回放，未开通云高会员，开通 **/
	public static final int POINT_ENTER_NOINFO_CHARGE_PLAYBACK = 8007;

	/** 观看回放，未开通云高会员，圆币不足，立即充值 **/
	public static final int POINT_LACK_BALANCE_NOINFO_CHARGE_PLAYBACK = 8008;

	/** 观看回放，开通云高会员 **/
	public static final int POINT_ENTER_INFO_CHARGE_PLAYBACK = 8009;
	/** 观看回放，圆币不足，立即充值 **/
	public static final int POINT_LACK_BALANCE_INFO_CHARGE_PLAYBACK = 8010;
	/** 直播列表，未关注主办方，点击关注 **/
	public static final int POINT_FOLLOW_ANCHOR_PLAYBACK = 8011;
	/** 直播列表，点击，分享至微信朋友圈 **/
	public static final int POINT_SHARE_WECHAT_PLAYBACK = 8012;
	/** 直播列表，点击，分享至微信好友 **/
	public static final int POINT_SHARE_WECHAT_FRIEND_PLAYBACK = 8013;
	/** 直播列表，点击，分享至微云高好友 **/
	public static final int POINT_SHARE_YUNGAO_FRIEND_PLAYBACK = 8014;
	/** 直播列表，点击，分享至微云高动态 **/
	public static final int POINT_SHARE_YUNGAO_DYNAMIC_PLAYBACK = 8015;
	/** 直播列表，点击，复制链接至微信 **/
	public static final int POINT_SHARE_COPY_LINK_PLAYBACK = 8016;
	/** 直播列表，提现，进行实名认证 **/
	public static final int POINT_REALNAME_CERTIFY = 8017;
	/** 直播列表，提现，支付宝认证并绑定 **/
	public static final int POINT_ALIPAY_CERTIFY = 8018;
	/**
	 * This has no label and takes 8022. The gap from 8019 to 8021, which sits between this and
	 * POINT_ALIPAY_CERTIFY's 8018, is filled by the three constants declared after
	 * POINT_ENTER_VIDEO_FROM_PLAYBACK.
	 */
	public static final int POINT_FOLLOW_ANCHOR_LIVE = 8022;
	/** 直播间，点击，分享至微信朋友圈 **/
	public static final int POINT_SHARE_WECHAR_LIVE = 8023;
	/** 直播间，点击，分享至微信好友 **/
	public static final int POINT_SHARE_WECHAT_FRIEND_LIVE = 8024;
	/** 直播间，点击，分享至微云高好友 **/
	public static final int POINT_SHARE_YUNGAO_FRIEND_LIVE = 8025;
	/** 直播间，点击，分享至微云高动态 **/
	public static final int POINT_SHARE_YUNGAO_DYNAMIC_LIVE = 8026;
	/** 直播间，右侧，点击分享至微信按钮，并进入微信 **/
	public static final int POINT_SHARE_COPY_LINK_LIVE = 8027;

	/** 直播间，观看直播，圆币不足，立即充值 **/
	public static final int POINT_IMMEDIATE_RECHARGE = 8028;
	/** 直播间，圆币充值，充值成功 **/
	public static final int POINT_RECHARGE_SUCCESS = 8029;
	/** 个人信息，点击，兑换云币 **/
	public static final int POINT_EXCHANGE_YUNBI = 8030;
	/** 个人信息，点击，兑换收益 **/
	public static final int POINT_EXCHANGE_PROFIT = 8031;
	/** 个人信息，点击视频，跳转回放 **/
	public static final int POINT_ENTER_VIDEO_FROM_PLAYBACK = 8032;

	/** 直播列表，点击，对主办方打赏 **/
	public static final int POINT_GAG_ANCHOR = 8021;

	/** 直播间，赛事，点击，与主办方联系 **/
	public static final int POINT_CALL_ANCHOR = 8020;

	/** 直播列表，点击，找到在哪里，跳转链接 **/
	public static final int POINT_SHARE_WHERE = 8019;

	// ---------------------------百球汇------------
	/** 热门圈子点击数 **/
	public static final int POINT_CIRCLE_HOT = 7020;
	/** 创建球队 **/
	public static final int POINT_CIRCLE_CREATE = 7003;
	/** 查找加入球队点击数 **/
	public static final int POINT_CIRCLE_FIND = 7002;
	/** 我的百球汇 **/
	public static final int POINT_CIRCLE_MINE = 7001;
	/** 查找加入球队——搜索条件 **/
	public static final int POINT_CIRCLE_SEARCH = 7004;
	/** 进入百球汇 **/
	public static final int POINT_ENTER_CIRCLE = 7000;
	/** 进入百球回控 **/
	public static final int POINT_ENTER_CIRCLE_FROM_MAIN = 7030;
	/** 加入圈子 **/
	public static final int POINT_JOIN_CIRCLE = 7005;
	/** 圈子介绍页 **/
	public static final int POINT_CIRCLE_INTRODUCE = 7006;
	/** 圈子活动 **/
	public static final int POINT_CIRCLE_ACTIVITY = 7007;
	/** 圈子相册 **/
	public static final int POINT_CIRCLE_ALBUM = 7008;
	/** 圈子群组 **/
	public static final int POINT_CIRCLE_GROUP = 7009;
	/** 群组详情信息 **/
	public static final int POINT_CIRCLE_GROUP_CHAT = 7010;
	/** 最新话题 **/
	public static final int POINT_CIRCLE_NEWEST_TOPIC = 7011;
	/** 精华话题 **/
	public static final int POINT_CIRCLE_HOT_TOPIC = 7012;
	/** 附近话题 **/
	public static final int POINT_CIRCLE_NEAR_TOPIC = 7013;
	/** 发布话题 **/
	public static final int POINT_PUBLISH_CIRCLE_TOPIC = 7014;
	/** 活动详情 **/
	public static final int POINT_CIRCLE_ACTIVITY_DETAIL = 7015;
	/** 报名参加 **/
	public static final int POINT_JOIN_CIRCLE_ACTIVITY = 7016;
	/** 百球汇详情页 **/
	public static final int POINT_CIRCLE_DETAIL = 7031;

	// ---------------------------打高尔夫首页------------
	/** 开始打高尔夫不带球童banner **/
	public static final int POINT_COMMODITY_ONE = 28;
	/** 开始打高尔夫带球童banner **/
	public static final int POINT_COMMODITY_OTHER = 29;
	/** 球会列表 **/
	public static final int POINT_MAIN_NEAR_CLUB_MORE = 25;
	/** 球头列表 **/
	public static final int POINT_GOLF_HEAD_LIST = 24;
	/** 球头点击入口 **/
	public static final int POINT_GOLF_HEAD_ICON = 202;
	/** 首页push点击 **/
	public static final int POINT_PUSH_CLICK = 200;

	/**
	 * The home-screen codes 204 to 207, 213 and 214 carry no labels. No constant in this class
	 * uses 208 to 212 or 201.
	 */
	public static final int POINT_HOME_SUPER_PUBLIC = 204;

	public static final int POINT_HOME_RECOMMEND_TAB = 205;

	public static final int POINT_HOME_VIDEO_TAB = 206;

	public static final int POINT_HOME_FOLLOW_TAB = 207;

	public static final int POINT_HOME_NEW_NO_INTEREST = 213;

	public static final int POINT_HOME_HEADLINE_TAB = 214;

	// ---------------------------热门资讯首页------------
	/** 球会游记列表 **/
	public static final int POINT_MAIN_TRAVEL_MORE = 120;
	/** 首页资讯顶部列表 **/
	public static final int POINT_MAIN_NEWS_HEAD_MORE = 32;
	/** 首页资讯顶部头条 **/
	public static final int POINT_NEWS_HEAD_1 = 131;
	/** 首页资讯顶部排名 **/
	public static final int POINT_NEWS_HEAD_2 = 132;
	/** 首页资讯顶部糗事 **/
	public static final int POINT_NEWS_HEAD_3 = 133;
	/** 首页攻略banner **/
	public static final int POINT_MAIN_BANNER_MAIN = 18;
	/** 专栏列表 **/
	public static final int POINT_NEWS_HEAD_34 = 34;

	// ---------------------------我的----------------------

	/** 球场成就点击数 */
	public static final int POINT_CLUB_26 = 26;

	/**
	 * These are named 1 to 8 but valued 111 to 118, so POINT_CLUB_n equals 110 + n; for example,
	 * POINT_CLUB_5 is 115. POINT_CLUB_26 above does not follow this scheme and is just 26.
	 */
	public static final int POINT_CLUB_1 = 111; // 杆数
	public static final int POINT_CLUB_2 = 112; // 发球成功率

	public static final int POINT_CLUB_3 = 113; // 二次攻球成功率
	public static final int POINT_CLUB_4 = 114; // 球场攻略使用率
	public static final int POINT_CLUB_5 = 115; // 打一杆
	public static final int POINT_CLUB_6 = 116; // 鹰
	public static final int POINT_CLUB_7 = 117; // 小鸟
	public static final int POINT_CLUB_8 = 118; // 柏

	/**
	 * These follow the same pattern as the club codes: POINT_TRAVEL_n equals 120 + n, so
	 * POINT_TRAVEL_7 is 127. The value 120 itself belongs to POINT_MAIN_TRAVEL_MORE.
	 */
	public static final int POINT_TRAVEL_1 = 121; // 旅游成就
	public static final int POINT_TRAVEL_2 = 122; // 旅游成就
	public static final int POINT_TRAVEL_3 = 123; // 旅游成就
	public static final int POINT_TRAVEL_4 = 124; // 旅游成就

	public static final int POINT_TRAVEL_5 = 125; // 旅游成就
	public static final int POINT_TRAVEL_6 = 126; // 旅游成就
	public static final int POINT_TRAVEL_7 = 127; // 旅游成就
	public static final int POINT_TRAVEL_8 = 128; // 旅游成就

	/**
	 * 首页的点击
	 */
	public static final int POINT_MAIN_CENTER_CONTENT = 141; // 首页中间的banner图

	public static final int POINT_MAIN_SKIP = 142; // 首页中间的banner图--延迟跳走

	/**
	 * This is declared after 141 and 142 but holds the lowest value of the three.
	 */
	public static final int POINT_FRIST_MAIN = 140; // 首页打开次数

	/** 商品详情过去进入次数 **/
	public static final int POINT_COMMIT_GOLFBAG_COUNT = 10020;

	/** 我积攒的高尔夫行囊页面 **/
	public static final int POINT_ENTER_GOLFBAG_FROM_MAIN = 10018;

	/** 别人的高尔夫行囊页面 **/
	public static final int POINT_ENTER_GOLFBAG_FROM_CLUB_DETAIL = 10019;

	/**
	 * The tab codes 2001 to 2003 match the 10001 to 10003 codes below by their last digit. Only
	 * the names tie each pair together; nothing in this class links them.
	 */
	public static final int POINT_NEWS_NEWS_TAB = 2001;

	public static final int POINT_NEWS_HOTS_TAB = 2002;

	public static final int POINT_NEWS_SPECIAL_TAB = 2003;

	public static final int POINT_NEWS_NEWS_DATA = 10001;

	public static final int POINT_NEWS_HOTS_DATA = 10002;

	public static final int POINT_NEWS_SPECIAL_DATA = 10003;

	public static final int POINT_NEWS_DETAIL = 10010;

	// 物流
	public static final int POINT_LOOK_LOGISTICS = 10021;

	/**
	 * This is declared between 10021 and 10022, out of value order with the 10018–10020 codes
	 * above.
	 */
	public static final int POINT_NEWS_VIDEO = 10013; //资讯视频播放次数
	
	public static final int POINT_ARTICLE_PLAYER_FAIL = 10014; //文章播放失败

	/**
	 * 我的--我的收藏页
	 */
	public static final int POINT_MINE_COLLECT = 10022;

	// 查看文章
	public static final int POINT_MINE_COLLECT_CONTENT = 10023;

	// 查看专栏
	public static final int POINT_MINE_COLLECT_SPECIAL = 10024;

	// 查看球会美食
	public static final int POINT_MINE_COLLECT_MEAL = 10025;

	// 查看球会球场
	public static final int POINT_MINE_COLLECT_BOLL = 10026;

	// 查看商品
	public static final int POINT_MINE_COLLECT_COMMODITY = 10027;

	// 查看活动
	public static final int POINT_MINE_COLLECT_ACTIVITY = 10028;

	/**
	 * Twenty-eight consecutive codes, 9000 through 9027, are named only by value. As with the 5010
	 * run, the name has to change along with the number.
	 */
	public static final int POINT_9000 = 9000;
	public static final int POINT_9001 = 9001;
	public static final int POINT_9002 = 9002;
	public static final int POINT_9003 = 9003;
	public static final int POINT_9004 = 9004;
	public static final int POINT_9005 = 9005;
	public static final int POINT_9006 = 9006;
	public static final int POINT_9007 = 9007;
	public static final int POINT_9008 = 9008;
	public static final int POINT_9009 = 9009;
	public static final int POINT_9010 = 9010;
	public static final int POINT_9011 = 9011;
	public static final int POINT_9012 = 9012;
	public static final int POINT_9013 = 9013;
	public static final int POINT_9014 = 9014;
	public static final int POINT_9015 = 9015;
	public static final int POINT_9016 = 9016;
	public static final int POINT_9017 = 9017;
	public static final int POINT_9018 = 9018;
	public static final int POINT_9019 = 9019;
	public static final int POINT_9020 = 9020;
	public static final int POINT_9021 = 9021;
	public static final int POINT_9022 = 9022;
	public static final int POINT_9023 = 9023;
	public static final int POINT_9024 = 9024;
	public static final int POINT_9025 = 9025;
	public static final int POINT_9026 = 9026;
	public static final int POINT_9027 = 9027;


	/**
	 * This reads HaoQiuApplication.app at each call, so the context used is whatever that static
	 * field holds at that moment. The caller does not need a Context of its own.
	 */
	public static void setPoint(int type) {
		statistical(HaoQiuApplication.app, type);
	}
	
	/**
	 * This works like the one-argument form but routes to the three-argument statistical, which
	 * sends through statisticalNew instead of statistical. extraField is passed on as given, null
	 * included.
	 */
	public static void setPoint(int type, String extraField) {
		statistical(HaoQiuApplication.app, type, extraField);
	}

	/**
	 * This returns once the listener is handed to NetworkUtils.toRequest. When and on which thread
	 * doRequst runs is up to toRequest, and the caller gets no signal of whether the event was
	 * sent.
	 */
	public static void statistical(final Context context, final int type) {
		NetworkUtils.toRequest(new BaseRequsetListener<Void>() {

			// Left empty because the send produces nothing to act on.
			@Override
			public void onSuccess(Void t) {

			}

			// All the work of the send happens here. The Void result carries no data.
			@Override
			public Void doRequst() {

				// The try covers both getting the client and making the call. An Exception from
				// either is printed here instead of leaving doRequst, but an Error is not caught
				// and still propagates.
				try {
					// A client is fetched for every event rather than kept in a field. Each send
					// uses whatever client getTFInstance provides at that moment.
					IServices.Iface ifa = ShowUtil
							.getTFInstance().client();
					// getHeadBean gets the context and null. The header it builds and the raw type
					// code are the only data sent for this event.
					ifa.statistical(ShowUtil.getHeadBean(context, null), type);
				} catch (Exception e) {

					// After a failure, the printed stack trace is the only record. The event is
					// not retried or queued.
					e.printStackTrace();
				}
				// Null is the only value a Void can hold, so onSuccess always receives null.
				return null;
			}

			@Override
			public void OnFaild(Throwable throwable) {
				// This defers to the base class's failure handling and adds nothing for the event.
				super.OnFaild(throwable);

			}

		});

	}
	
	public static void statistical(final Context context, final int type,final String extraField) {
		// Built the same way as the two-argument form; only the remote method and the extra
		// argument differ.
		NetworkUtils.toRequest(new BaseRequsetListener<Void>() {

			@Override
			public void onSuccess(Void t) {

			}

			@Override
			public Void doRequst() {
				try {
					IServices.Iface ifa = ShowUtil
							.getTFInstance().client();
					// statisticalNew takes the same header and type as statistical, plus
					// extraField. An event sent this way differs from the two-argument form only
					// in which method receives it and in that string.
					ifa.statisticalNew(ShowUtil.getHeadBean(context, null), type,extraField);
				} catch (Exception e) {
					// Same catch-and-print as in the two-argument form: a failed send leaves
					// nothing but the stack trace.
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void OnFaild(Throwable throwable) {
				// Again only defers to the base class; no failure handling specific to this form
				// is added.
				super.OnFaild(throwable);
			}
		});

	}

}
