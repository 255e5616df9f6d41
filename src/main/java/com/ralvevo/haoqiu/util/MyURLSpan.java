/*
 * Turns a tapped link or a push payload into the app screen it names. HandlerUrl sends plain http
 * and https links to a web screen and passes everything else to HandlerShortLinkUrl. That method
 * parses a golfapi-style query string into a key/value map, converts the known keys to numbers
 * with defaults, and packs them into a PushParam. execute branches first on data_type, matched
 * against the public string constants, and then on sub_type, starting the matching activity with
 * data_id or data_extra as its argument. Some branches also write shared state on the application
 * object, on Constants or in shared preferences, and two yaoball branches make network calls on a
 * background task.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleAdminMemberListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleVideoAndImageActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleVideoLibraryActivity;
import com.ralvevo.haoqiu.activity.circle.activity.album.AlbumDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.album.CircleAlbumActivity;
import com.ralvevo.haoqiu.activity.circle.activity.calendar.CalendarListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.calendaractivity.CalendarTypeListActivty;
import com.ralvevo.haoqiu.activity.circle.activity.detail.AllCircleActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.message.CircleMessageListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.notice.CircleNoticeDetailActivity;
import com.ralvevo.haoqiu.activity.coach.AcademyActivity;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.ArchivesMainClassActivity;
import com.ralvevo.haoqiu.activity.coach.ClassActivity;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.activity.coach.CoachListActivity;
import com.ralvevo.haoqiu.activity.coach.CoachMainActivity;
import com.ralvevo.haoqiu.activity.coach.CoachTeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.coach.MineMessageActivity;
import com.ralvevo.haoqiu.activity.coach.PublicClassActivity;
import com.ralvevo.haoqiu.activity.coach.PublicClassDetailActivity;
import com.ralvevo.haoqiu.activity.coach.SelectCoachActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityCommentActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.commodity.CommoditySingleActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityThemeCommodityActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderDetial.CommodityOrdersDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.panicBuying.PanicBuyingListActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoMainActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfAssessListActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.footprint.CommentFragmentActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintFragment;
import com.ralvevo.haoqiu.activity.friends.InterestFiendsActivity;
import com.ralvevo.haoqiu.activity.homeupdate.activity.AddressBookActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipHomepageActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipOrderDetailActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellAndBuyActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsMainActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.activity.news.SpecialListActivity;
import com.ralvevo.haoqiu.activity.questions.activity.CompileVideoAndImageActivity;
import com.ralvevo.haoqiu.activity.questions.activity.MyVideoLibraryActivity;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.activity.teetime.GroundListActivity;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.SpreeDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.DynamicActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.main.CourtMainActivity;
import com.ralvevo.haoqiu.activity.topic.TagTopicActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicMessageActivity;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.activity.travel.TravelMainActivity;
import com.ralvevo.haoqiu.activity.travel.order.TravelOrderDetailActivity;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.RechargeConfirmActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.PerfectInformationFirstStepActivity;
import com.ralvevo.haoqiu.activity.vip.WebNewShareDataActivity;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoMainActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static, so callers route a link without creating an instance.
 */
public class MyURLSpan {

	private static final Logger log = LoggerFactory.getLogger(MyURLSpan.class);

	/**
	 * These constants are public and not final, so any code can reassign them; execute compares
	 * data_type against their current values with equals, which makes the match exact and
	 * case-sensitive.
	 */
	public static String DATA_TYPE_H5 = "h5";
	public static String DATA_TYPE_ORDER = "order";
	public static String DATA_TYPE_TEETIME = "teetime";
	public static String DATA_TYPE_PACKAGE = "package";
	public static String DATA_TYPE_COMMODITY = "commodity";
	public static String DATA_TYPE_ACTIVITY = "activity";
	public static String DATA_TYPE_COACH = "coach";
	public static String DATA_TYPE_ACCOUNT = "account";
	public static String DATA_TYPE_ARTICLE = "article";
	public static String DATA_TYPE_YUEDU = "yuedu";
	public static String DATA_TYPE_TOPIC = "topic";
	public static String DATA_TYPE_FOOTPRINT = "footprint";
	public static String DATA_TYPE_TEACHING = "teaching";
	public static String DATA_TYPE_BEGINNER = "beginner";
	public static String DATA_TYPE_COMMON = "common";
	public static String DATA_TYPE_FRIEND = "friend";
	public static String DATA_TYPE_YAOBALL = "yaoball";
	public static String DATA_TYPE_INVITECOMMENT = "inviteComment";
	public static String DATA_TYPE_CONTACTSERVICE = "contactService";
	public static String DATA_TYPE_BALLINVITE = "ballinvite";
	public static String DATA_TYPE_BALLYAO = "ballyao";
	public static String DATA_TYPE_COURSE = "course";
	public static String DATA_TYPE_CRICLE = "circle";
	public static String DATA_TYPE_CIRCLEALBUM = "circleAlbum";
	public static String DATA_TYPE_CRICLEANNOUNCEMENT = "circleAnnouncement";
	public static String DATA_TYPE_CIRCLEGROUP = "circleGroup";
	public static String DATA_TYPE_CIRCLEACTIVITY = "circleActivity";
	public static String DATA_TYPE_LIVEVIDEO = "liveVideo";
	public static String DATA_TYPE_GOLFBAG = "golfBag";
	public static String DATA_TYPE_ARTICLERELEASE = "articleRelease";
	public static String DATA_TYPE_MEMBERSHIP = "membership";
	public static String DATA_TYPE_CLUB_VIP = "vipmember";
	public static String DATA_CALENDAR_ACTIVITY = "calendar_activity";
	public static String DATA_STORE = "store";
	public static String DATA_TYPE_ORDER_PAY = "orderPay";

	/**
	 * 链接点击时调用的链接处理函数
	 * 
	 * @param context
	 * @param url
	 */
	public static void HandlerUrl(Context context, String url) {

		// A null context or url is ignored silently rather than throwing, because the context is
		// needed both for logging its class name and for starting any screen.
		if (context == null || url == null) {
			return;
		}
		GLog.w("MyURLSpan",
				context.getClass().getSimpleName() + ".HandlerUrl: " + url);

		/// 兼容普通链接
		if (url.startsWith("http://") || url.startsWith("https://")) {
			InformActivity.startIntentActivity(context, url);
		} else {
			/// 短链接处理
			HandlerShortLinkUrl(context, url);
		}
	}

	public static void HandlerShortLinkUrl(Context context, String url) {
		if (context == null || url == null) {
			return;
		}
		// Filled only for golfapi-prefixed urls; for every other url it stays empty and every
		// lookup below falls back to its default.
		HashMap<String, String> params = new HashMap<String, String>();
		if (url.startsWith("golfapi") || url.startsWith("http://golfapi")
				|| url.startsWith("https://golfapi")) {
			if (url.contains("?")) {
				// The "?" is wrapped in a character class because a bare "?" is a regex
				// quantifier. Only the segment after the first "?" is read: "golfapi?a=1?b=2"
				// splits into three parts and only "a=1" is parsed.
				String[] kvs = url.split("[?]");
				if (kvs.length >= 2) {
					kvs = kvs[1].split("&");
					for (String kv : kvs) {
						// A pair is kept only when it splits into exactly two parts. "k" and "k="
						// (the trailing empty part is removed by split) are dropped, and so is
						// "k=a=b", so a data_extra value that contains "=" must arrive
						// percent-encoded. A repeated key keeps its last value, and values are
						// stored undecoded.
						String[] kv_array = kv.split("=");
						if (kv_array.length == 2) {
							params.put(kv_array[0], kv_array[1]);
						}
					}
				}
			}
		}

		// Defaults for missing keys: data_type "", sub_type -1, data_id -1, data_extra "", push_id
		// 0, member_id -1. Because no branch in execute tests sub_type -1, a link without sub_type
		// opens only those screens that ignore sub_type.
		String data_type = params.containsKey("data_type") ? params
				.get("data_type") : "";
		int sub_type = params.containsKey("sub_type") ? StringUtils
				.stringToInt(params.get("sub_type")) : -1;
		int data_id = params.containsKey("data_id") ? StringUtils
				.stringToInt(params.get("data_id")) : -1;
		String data_extra = params.containsKey("data_extra") ? params
				.get("data_extra") : "";
		int push_id = params.containsKey("push_id") ? StringUtils
				.stringToInt(params.get("push_id")) : 0;
		// 订单推送时订单号放在 data_extra 中
		int order_id = "order".equals(data_type) ? StringUtils
				.stringToInt(data_extra) : -1;
		// For order links the order number comes from data_extra and data_id is kept separately;
		// for example "data_type=order&sub_type=1&data_extra=123" gives order_id 123. Every other
		// data_type gets -1 for both values.
		int order_data_id = "order".equals(data_type) ? data_id : -1;

		// The "has_message" preference flag is set before routing. It is set only on this
		// short-link path, so calling execute directly with a coach PushParam does not set it.
		if ("coach".equals(data_type)) {
			SharedPreferencesManager.saveBooleanByKey(context,
					"has_message", true);
		}

		int commodity_id = data_id == 1 && "commodity".equals(data_type)
				&& StringUtils.stringToInt("data_extra") > 0 ? StringUtils
				.stringToInt("data_extra") : 0;
		int member_id = params.containsKey("member_id") ? StringUtils
				.stringToInt(params.get("member_id")) : -1;
		// The nine values are passed positionally, so their order has to match the PushParam
		// constructor's parameter order.
		execute(
				context,
				new PushParam(data_type, sub_type, order_id, data_extra,
						order_data_id, data_id, commodity_id, push_id,
						member_id));
	}

	/**
	 * Opens the screen described by pushParam. The context must be non-null, and its application
	 * context must be a HaoQiuApplication, because the cast runs before pushParam is checked.
	 * Several branches also cast context to Activity, BaseActivity or a specific screen, so those
	 * link types work only from such a context.
	 */
	public static void execute(Context context, PushParam pushParam) {

		HaoQiuApplication app = (HaoQiuApplication) context
				.getApplicationContext();
		if (pushParam != null) {

			final String data_type = pushParam.getData_type();
			int sub_type = pushParam.getSub_type();
			final int data_id = pushParam.getData_id();
			final String str_data_extra = pushParam.getData_extra();
			log.info("MyURLSpan execute: data_type=" + data_type
					+ ", sub_type=" + sub_type + ", data_id=" + data_id
					+ ", data_extra=" + str_data_extra);

			// The h5 web address arrives percent-encoded in data_extra and is decoded as UTF-8
			// before loading; if decoding raises UnsupportedEncodingException, the raw string is
			// loaded instead. An empty data_extra only logs a warning.
			if (DATA_TYPE_H5.equals(data_type)) {
				if (!TextUtils.isEmpty(str_data_extra)) {
					try {
						String decodedUrl = URLDecoder.decode(str_data_extra, "UTF-8");
						WebDataExtraActivity.start(context, decodedUrl);
					} catch (UnsupportedEncodingException e) {
						GLog.e("MyURLSpan", "H5 URL解码失败: " + e.getMessage());
						WebDataExtraActivity.start(context, str_data_extra);
					}
				} else {
					GLog.w("MyURLSpan", "H5推送缺少data_extra参数");
				}

			} else if (DATA_TYPE_ORDER.equals(data_type)) {
				// Order screens are opened with getOrder_id(), the number HandlerShortLinkUrl
				// parsed from data_extra, not with data_id. Sub_type 4 and unknown values open
				// nothing.
				if (sub_type == 1) {// 球场订单
					OrderDetailActivity.start(context,
							pushParam.getOrder_id());
				} else if (sub_type == 2) {// 商品
					WebDataExtraActivity.start(context, Constants.getStoreUrl()
							+ "orderDetail?orderId=" + pushParam.getOrder_id());
					CommodityOrdersDetailActivity.start(context, pushParam.getOrder_id());
				} else if (sub_type == 3) {// 教学课程支付
					CoachTeachingOrderDetailActivity.start(
							context, pushParam.getOrder_id());
				} else if (sub_type == 5) {// 旅游订单
					TravelOrderDetailActivity.start(context,
							pushParam.getOrder_id());
				}
			} else if (DATA_TYPE_TEETIME.equals(data_type)) {
				// The tee date and time are stored on the application before the screen starts, so
				// the screen can read them. A value of 16 or more characters gives its first 10
				// characters as the date and characters 11 through 15 as the time, skipping index
				// 10. A value of 10 to 15 characters sets only the date and keeps the time already
				// stored, and a shorter value sets neither. An empty value defaults to tomorrow at
				// 09:30.
				if (!StringUtils.isEmpty(str_data_extra)) {
					if (str_data_extra.length() >= 16) {
						app.setDate(str_data_extra.substring(0, 10));
						app.setTime(str_data_extra.substring(11, 16));
					} else if (str_data_extra.length() >= 10) {
						app.setDate(str_data_extra.substring(0, 10));
					}
				} else {
					app.setDate(DateUtil.getTomorrowDate());
					app.setTime("09:30");
				}
				if (sub_type == 1) {// 球场详情
					GroundCourtDetailActivity.startIntentActivity(context,
							data_id);
				} else if (sub_type == 2) {// 旅游详情
					TravelDetailActivity.start(context, data_id);
				} else if (sub_type == 3) {// 球场列表<城市>
					// data_id fills the third argument for a city list (sub_type 3) but the first
					// argument for a tag list (sub_type 4); the unused slots get 0 and "".
					GroundListActivity.start(context, 0, "", data_id);
				} else if (sub_type == 4) {// 球场列表<标签>
					GroundListActivity.start(context, data_id, "", 0);
				} else if (sub_type == 5) {// 球场线下收款
					CourtMainActivity.start(context);
				} else if (sub_type == 6) {// 促销详情
					SpreeDetailActivity.start(context, data_id);
				} else if (sub_type == 7) {// 球场列表<当地>
					// Sub_type 7 ignores data_id and lists courses for the city currently held on
					// the application object.
					GroundListActivity
							.startIntentActivty(context, HaoQiuApplication
									.app.getCity());
				}
			} else if (DATA_TYPE_PACKAGE.equals(data_type)) {
				if (sub_type == 1) {// 旅游主页
					TravelMainActivity.startIntentActivity(context);
				}
			} else if (DATA_TYPE_COMMODITY.equals(data_type)) {
				if (sub_type == 1) {// 商品详情
					// The same data_id is passed as both arguments.
					CommodityDetailActivity.startIntentActivity(context,
							data_id, data_id);
				} else if (sub_type == 2) {// 品牌商品列表
					CommodityActivity.start(context, data_id, -1, "");
				} else if (sub_type == 3) {// 品牌折扣
					CommodityActivity.start(context, data_id, data_id,
							context.getResources().getString(
									R.string.text_brand_discount));
				} else if (sub_type == 4) {// 商品分类主页
					CommodityMainActivity.start(context);
				} else if (sub_type == 5) {// 指定商品分类列表
					CommodityThemeCommodityActivity.start(context, data_id, str_data_extra);
				} else if (sub_type == 6) {// 抢购活动
					PanicBuyingListActivity.start(context);
				} else if (sub_type == 7) {// 商品分享页面
					CommoditySingleActivity.start(context, data_id, str_data_extra);
				} else if (sub_type == 8) {// 商品分类列表（男装）
					CommodityActivity.start(context, data_id, -1, "", 1);
				} else if (sub_type == 9) {// 商品评论的详情
					if(data_id > 0){
						CommodityCommentActivity.start(context, data_id);
					}
				}
			} else if (DATA_TYPE_ACTIVITY.equals(data_type)) {
				// The activity type ignores sub_type and uses the int overload of
				// startIntentActivity, unlike HandlerUrl, which passes the whole url string.
				InformActivity.startIntentActivity(context, data_id);
			} else if (DATA_TYPE_COACH.equals(data_type)) {
				// Every coach link opens the message list whatever its sub_type; the has_message
				// flag it pairs with is written in HandlerShortLinkUrl.
				MineMessageActivity.startIntentActivity(context);
			} else if (DATA_TYPE_ACCOUNT.equals(data_type)) { // 账户
				// A logged-out user gets nothing here, with no redirect to login, unlike the
				// yaoball branch.
				if (UserManager.isLogin(context)) {
					if (sub_type == 1) {// 跳转到钱包
						MainFragmentActivity.startActivity(context, 4, 0);
					} else if (sub_type == 2) {//个人优惠券
						CouponActivity.start(context);
					}
				}
			} else if (DATA_TYPE_YUEDU.equals(data_type)) {
				if (sub_type == 1) {// 文章阅读, 0-图文, 1-图集, 2-组图

					// data_extra chooses the article layout: "0" or "2" open the normal detail,
					// "1" opens the photo detail, an empty value falls back to the normal detail,
					// and any other non-empty value opens nothing.
					if (!TextUtils.isEmpty(str_data_extra)) {
						switch (str_data_extra) {
						case "0":
						case "2":
							NewsDetailActivity.startIntentActivity(context,
									data_id);
							break;
						case "1":
							NewsPhotoDetailActivity
									.toNewsNormalDetail(context, data_id);
							break;
						}
					} else {
						NewsDetailActivity.startIntentActivity(context, data_id);
					}
				} else if (sub_type == 2) {// 聚合页
					SpecialListActivity.toSpecialList(context, data_id);
				} else if (sub_type == 3) {// 阅读主页
					NewsMainActivity.startNewsMainActivity(context, 0);
				}
			} else if (DATA_TYPE_TOPIC.equals(data_type)) {
				if (sub_type == 1 || sub_type == 6) {// 话题详情
					TopicDetailActivity.startIntentActivity(context, data_id);
				} else if (sub_type == 2) {
					/** 跳转到指定fragment */
					try {
						// The main screen is started first and the Constants fields are written
						// afterwards. If data_extra is empty or not numeric, parseInt throws after
						// isPush and currentFragmentIndex have already been set, so only
						// currentCardMemberId keeps its old value and the exception is only
						// logged.
						MainFragmentActivity.startActivity(context, 1, data_id);
						Constants.isPush = true;
						Constants.currentFragmentIndex = data_id;
						Constants.currentCardMemberId = Integer
								.parseInt(str_data_extra);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				} else if (sub_type == 3) {// 话题消息列表
					// The topic message list opens only for a logged-in user; otherwise nothing
					// happens.
					if (UserManager.isLogin(context)) {
						TopicMessageActivity.start(context, data_id);
					}
				} else if (sub_type == 4) { // 球场标签
					TagTopicActivity.start(context, "", 1,
							data_id);
				} else if (sub_type == 5) {
					/** 跳转到指定fragment */
					try {
						// Same sequence as sub_type 2, but with the tab and fragment index fixed
						// at 1 instead of taken from data_id.
						MainFragmentActivity.startActivity(context, 1, 1);
						Constants.isPush = true;
						Constants.currentFragmentIndex = 1;
						Constants.currentCardMemberId = Integer
								.parseInt(str_data_extra);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
			} else if (DATA_TYPE_FOOTPRINT.equals(data_type)) {// 足迹主页
				// The footprint type ignores both sub_type and data_id.
				CommentFragmentActivity.startIntentActivity(context,
						FootprintFragment.class.getName());
			} else if (DATA_TYPE_TEACHING.equals(data_type)) {
				if (sub_type == 1) {// 教学首页
					// The teaching screens are started with explicit Intents whose extra keys must
					// match the names the target activities read. Sub_types 9 to 12 differ only in
					// student_or_coach (1 for the student side, 0 for the coach side) and in
					// whether data_id is sent as a class id or as a class-hour id.
					context.startActivity(new Intent(context,
							CoachMainActivity.class));
				} else if (sub_type == 2) {// 学院
					context.startActivity(new Intent(context,
							AcademyActivity.class));
				} else if (sub_type == 3) {// 公开课主页
					context.startActivity(new Intent(context,
							PublicClassActivity.class));
				} else if (sub_type == 4) {// 教练列表
					context.startActivity(new Intent(context,
							CoachListActivity.class));
				} else if (sub_type == 5) {// 课程详情
					Intent intent = new Intent(context, ClassActivity.class);
					intent.putExtra("product_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 6) {// 选择教练
					Intent intent = new Intent(context,
							SelectCoachActivity.class);
					intent.putExtra("product_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 7) {// 公开课详情
					Intent intent = new Intent(context,
							PublicClassDetailActivity.class);
					// The public class detail receives product_id 0 and carries the actual id in
					// public_class_id.
					intent.putExtra("product_id", 0);
					intent.putExtra("public_class_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 8) {// 教练详情
					Intent intent = new Intent(context,
							CoachDetailActivity.class);
					intent.putExtra("coach_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 9) {// 课程档案
					Intent intent = new Intent(context,
							ArchivesMainClassActivity.class);
					intent.putExtra("student_or_coach", 1);
					intent.putExtra("teaching_class_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 10) {// 课时主页（学生端）
					Intent intent = new Intent(context,
							ArchivesDetailClassHourActivity.class);
					intent.putExtra("student_or_coach", 1);
					intent.putExtra("teaching_class_hour_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 11) {// 课程档案（教练端）
					Intent intent = new Intent(context,
							ArchivesMainClassActivity.class);
					intent.putExtra("student_or_coach", 0);
					intent.putExtra("teaching_class_id", data_id);
					context.startActivity(intent);
				} else if (sub_type == 12) {// 课时主页（教练端）
					Intent intent = new Intent(context,
							ArchivesDetailClassHourActivity.class);
					intent.putExtra("student_or_coach", 0);
					intent.putExtra("teaching_class_hour_id", data_id);
					context.startActivity(intent);
				}
			} else if (DATA_TYPE_COMMON.equals(data_type)) {
				// A positive data_id opens that user's page and needs an Activity context for the
				// cast. Zero or the default -1 opens the current member's own page instead.
				if (sub_type == 1) {// 打开用户主页
					if (data_id > 0) {
						IntentUtils.toUserDetail((Activity) context, data_id);
					} else {
						UserMainActivity.startUserMainActivity(context,
								UserManager.getMemberId(context));
					}
				} else if (sub_type == 2) { // 打开视频播放页面
					ExoPlayerActivity.startIntentActivity(context,
							str_data_extra);
				} else if (sub_type == 3) {// 会员电子卡充值
					// The recharge screen opens only when data_extra is empty; any non-empty value
					// makes this link do nothing.
					if (TextUtils.isEmpty(str_data_extra)) {
						RechargeConfirmActivity.startActivity((Activity) context,
								data_id,
								2);
					}
				} else if (sub_type == 4) {// vip视频
					VipVideoMainActivity.start(context);
				}
			} else if (DATA_TYPE_FRIEND.equals(data_type)) {// 同行筛选
				if (sub_type == 1) {// 添加会友
					AddressBookActivity.startAddressBookActivity(context, 2);
				} else if (sub_type == 2) {// 设置会友标签以及感兴趣的异性
					InterestFiendsActivity.statrIntentActivity(context);
				}
			} else if (DATA_TYPE_YAOBALL.equals(data_type)) {// 摇球
				// Needs a logged-in user, and otherwise sends them to login. A loading dialog is
				// shown only when the context is a BaseActivity. The current state is fetched in
				// doBackGround, and doAfter hides the dialog and opens the match screen only if a
				// result came back; a failed request is logged and leaves the result null, so
				// nothing opens.
				if (sub_type == 0) {
					if (UserManager.isLogin(context)) {
						if (context instanceof BaseActivity) {
							((BaseActivity) context).showLoadingDialog();
						}

						new MyAsyncTask() {
							// Carries the background result over to doAfter; it stays null when
							// the call throws.
							YaoBallCurrent yaoBallCurrent;

							@Override
							public void doCancel() {

							}

							@Override
							public void doBefore() {

							}

							@Override
							public void doBackGround() {
								try {
									yaoBallCurrent = ShowUtil
											.getTFInstance().client()
											.yaoCurrent(ShowUtil
													.getHeadBean(context, null));
								} catch (Exception e) {
									log.error(e.getMessage(), e);
								}
							}

							@Override
							public void doAfter() {
								if (context instanceof BaseActivity) {
									((BaseActivity) context)
											.dismissLoadingDialog();
								}
								if (yaoBallCurrent != null) {
									DateInfoMainActivity
											.startDateInfoMainActivity(
													(Activity) context,
													yaoBallCurrent);
								}
							}
						}.execute();

					} else {
						// 跳转登录
						LoginActivity.startIntentActivity(context);
					}
				} else if (sub_type == 1) {// 设置摇球
					// Sends the user's stored latitude and longitude in the background without
					// waiting for the result. The detail screen below starts straight away, once
					// isLoginAndToLogin confirms a login, so opening it does not depend on whether
					// this request succeeds.
					new MyAsyncTask() {
						@Override
						public void doCancel() {

						}

						@Override
						public void doBefore() {

						}

						@Override
						public void doBackGround() {
							try {
								Location location = new Location();
								location.setLatitude(HaoQiuApplication
										.app.getLatitude());
								location.setLongitude(HaoQiuApplication
										.app.getLongitude());
								ShowUtil.getTFInstance().client()
										.yaoWant(
												ShowUtil.getHeadBean(context, null),
												location);
							} catch (Exception e) {
								log.error(e.getMessage(), e);
							}
						}

						@Override
						public void doAfter() {

						}
					}.execute();
					if (UserManager.isLoginAndToLogin(context)) {
						DateInfoDetailActivity.startIntentActivity(context,
								data_id);
					}
				} else if (sub_type == 2) {// 约球
					DateInfoDetailActivity.startIntentActivity(context, data_id);
				}
			} else if (DATA_TYPE_INVITECOMMENT.equals(data_type)) {
				// These types ignore sub_type and pass data_id straight to their screen.
				DateGolfAssessListActivity.startIntentActivity(context, data_id);
			} else if (DATA_TYPE_CONTACTSERVICE.equals(data_type)) {
				// data_id 0 opens the customer service screen, and a positive data_id opens a chat
				// with that id. A negative data_id, including the default -1, opens neither.
				if (data_id == 0) {
					ServiceSystemActivity.startIntentActivity(context);
				}

				if (data_id > 0) {
					try {
						// Only the path of data_extra is passed: "/a/b?x=1" yields "/a/b", and the
						// "" default yields "". Text that is not valid URI syntax is logged and no
						// chat opens.
						MessageChatActivity.startMessageChatActivity(context,
								data_id, str_data_extra != null ? new URI(
										str_data_extra).getPath() : "");
					} catch (URISyntaxException e) {
						log.error(e.getMessage(), e);
					}
				}
			} else if (DATA_TYPE_BALLINVITE.equals(data_type)) {// 会员约球的详情(旧版)
				MemberDateGolfActivity.startIntentActivity(context, data_id);
			} else if (DATA_TYPE_BALLYAO.equals(data_type)) {
				DateInfoDetailActivity.startIntentActivity(context, data_id);
			} else if (DATA_TYPE_COURSE.equals(data_type)) {
				if (sub_type == 1) {
					DynamicActivity.startIntentActivity(context, data_id);
				}
			} else if (DATA_TYPE_CRICLE.equals(data_type)) {
				// Besides data_id, the circle detail receives member_id, which is -1 when the link
				// had no member_id key. Sub_type 5 has no branch.
				if (sub_type == 1) {// 球友圈详情
					CircleDetailLoadingActivity.startIntentActivity(context,
							data_id, pushParam.getMember_id());
				} else if (sub_type == 2) {// 球友圈主页
					CircleMainActivity.startIntentFindActivity(context);
				} else if (sub_type == 3) {// 圈子消息列表
					CircleMessageListActivity.startIntentActivity(context,
							data_id);
				} else if (sub_type == 4) {// 我加入的圈子
					CircleMainActivity.startIntentActivity(context);
				} else if (sub_type == 6) {// 全部圈子列表
					AllCircleActivity.startIntentActivity(context, data_id);
				}
			} else if (DATA_TYPE_CIRCLEALBUM.equals(data_type)) {
				if (sub_type == 1) {// 圈子相册详情
					AlbumDetailActivity.startIntentActivity(context, data_id);

				} else if (sub_type == 2) {// 圈子相册列表
					CircleAlbumActivity.start(context, data_id);
				}
			} else if (DATA_TYPE_CRICLEANNOUNCEMENT.equals(data_type)) {
				if (sub_type == 1) {
					// 圈子公告详情
					CircleNoticeDetailActivity.startIntentActivity(context,
							data_id);
				}
			} else if (DATA_TYPE_CIRCLEGROUP.equals(data_type)) {
				if (sub_type == 1) {
					// 圈子小组详情
					CircleGroupDetailActivity.startIntentActivity(context,
							data_id);
				}
			} else if (DATA_TYPE_CIRCLEACTIVITY.equals(data_type)) {
				if (sub_type == 1) {
					// 圈子活动详情
					CircleActivityDetailActivity.startIntentActivity(context,
							data_id);
				} else if (sub_type == 2) {
					// 圈子活动报名列表
					CircleAdminMemberListActivity.startIntentActivity(context,
							data_id, "admin", "1".equals(str_data_extra));
				} else if (sub_type == 3) {
					// data_extra must be a decimal long; any other non-empty text makes parseLong
					// throw NumberFormatException, which is not caught in this method.
					if (!TextUtils.isEmpty(str_data_extra)) {
						CalendarListActivity.start(context,
								Long.parseLong(str_data_extra));
					}
				}
			} else if (DATA_TYPE_GOLFBAG.equals(data_type)) {
				// These are separate ifs rather than else-if, but because sub_type has a single
				// value, at most one of them runs.
				if (sub_type == 1) {
					// 跳转到订单详情
					BallOrderDetailActivity.startActivity(context, data_id, true);
				}
				if (sub_type == 2) {
					// 跳转到大图 我的推送过来的类型
					BallSendBagDetailActivity.startActivity(context, Constants.getThriftGolfBagUrl());

				}
			} else if (DATA_TYPE_ARTICLERELEASE.equals(data_type)) {
				if (sub_type == 1) {//选择页
					if ("0".equals(str_data_extra)) {//我要写文章
						SearchCommendActivity.start(context, CompileVideoAndImageActivity.class.getName(), 1); // 1 - 图文模版
					} else if("1".equals(str_data_extra)) {//交易
						SearchCommendActivity.start(context, CompileVideoAndImageActivity.class.getName(), 7); //7 - 交易模版
					} else if ("2".equals(str_data_extra)) {//我要问教练
						SearchCommendActivity.start(context, CompileVideoAndImageActivity.class.getName(), 2); //2 - 问教练模版
					}
				} else if(sub_type == 2) {//选择本地图片或者拍摄
					// Sub_types 2 and 3 cast context to CompileVideoAndImageActivity, so they work
					// only when tapped inside that screen; the numbers passed are the request
					// codes its result handling receives. Any data_extra other than "0" or "1"
					// opens nothing.
					if("0".equals(str_data_extra)) {//拍照
						ClipAlbumActivity.startActivityForResilt((CompileVideoAndImageActivity) context, 3028);
					} else if ("1".equals(str_data_extra)) {
						AlbumActivity1.startAlbumActivity1((Activity) context, 9, 3026);
					}
				} else if (sub_type == 3) {//选择本地视频或者拍摄
					// An open video library screen is finished first, so the one started next is
					// the only one reporting back to the editor.
					AppManager.getAppManager().finishActivity(MyVideoLibraryActivity.class);//关闭
					MyVideoLibraryActivity.startActivityForResult((CompileVideoAndImageActivity) context, 3027);
				} else if (sub_type == 4) { //播放视频
					ExoPlayerActivity.startIntentActivity(context, str_data_extra);
				} else if (sub_type == 5) {//选择球友圈本地视频或者拍摄
					AppManager.getAppManager().finishActivity(CircleVideoLibraryActivity.class);//关闭
					// Same as sub_type 3, but the context must be a CircleVideoAndImageActivity.
					CircleVideoLibraryActivity.startActivityForResult((CircleVideoAndImageActivity) context, 3027);
				}
			} else if (DATA_TYPE_MEMBERSHIP.equals(data_type)){//会员卡信息
				if (1 == sub_type){//售卡
					MemberShipSellCardActivity.startActivity(context, data_id);
				} else if (2 == sub_type){//买卡
					MemberShipBuyCardActivity.startActivity(context, data_id);
				} else if (3 == sub_type){//会所享卡
					// The club clubhouse card view takes data_extra as a string rather than
					// data_id.
					MemberShipHomepageActivity.startIntentActivity(context, str_data_extra, 1);
				} else if (4 == sub_type){//会员卡订单详情
					MemberShipOrderDetailActivity.start((Activity) context, data_id);
				} else if (5 == sub_type){//卖旧卡
					MemberShipSellAndBuyActivity.startActivity(context, MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
				}else if (6 == sub_type){//买旧卡
					MemberShipSellAndBuyActivity.startActivity(context, MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD);
				}
			} else if (DATA_TYPE_CLUB_VIP.equals(data_type)){

				if (sub_type == 1){//俱乐部VIP h5资讯
					WebNewShareDataActivity.start(context,str_data_extra);
				}
				if (sub_type == 2){//VIP享会

					// With data_id 3, data_extra (default 2 when empty) is parsed as an int for
					// the profile screen, and a non-numeric value throws here. Any other data_id
					// loads data_extra in the web share screen.
					if (data_id == 3) {
						PerfectInformationFirstStepActivity.startIntentActivity((Activity) context, UserManager.getMemberId(context),
								!TextUtils.isEmpty(str_data_extra) ? Integer.parseInt(str_data_extra) : 2);
					} else {
						WebNewShareDataActivity.start(context,str_data_extra);
					}
				}

				if (sub_type == 3) {//完善认证信息跳转
					PerfectInformationFirstStepActivity.startIntentActivity((Activity) context, str_data_extra);

				}
				if (sub_type == 4) {//VIP视频
					// VIP video links only show a toast.
					ToastUtil.show(R.string.text_coming_online_expect);
				}

			}else if (DATA_CALENDAR_ACTIVITY.equals(data_type)){
				if (0 == sub_type){//台历
					CalendarTypeListActivty.start(context);
				}
			}else if (DATA_STORE.equals(data_type)){//支付进来
				// The order id and a price string are sent as extras, and the screen is started
				// for a result with request code 10008, so the context must be a BaseActivity.
				Intent intent = new Intent(context, OrderAllPayActivity.class);
				intent.putExtra("order_id", data_id);
				intent.putExtra("order_price", str_data_extra);
				((BaseActivity)context).startActivityForResult(intent, 10008);
			}else if (DATA_TYPE_ORDER_PAY.equals(data_type)){//支付进来
				// Payment links carry the order id in data_id, unlike the order type, which reads
				// it from data_extra; only sub_type 6 takes the id from data_extra and converts it
				// to an int.
				if(sub_type == 1){//球场订单
					OrderDetailActivity.start(context, data_id);
				}else if(sub_type == 2){//商城订单
					CommodityOrdersDetailActivity.start(context, data_id);
				}else if(sub_type == 3){//课程订单
					CoachTeachingOrderDetailActivity.start(context, data_id);
				}else if(sub_type == 4){//旅游订单
					TravelOrderDetailActivity.start(context, data_id);
				}else if(sub_type == 5){//会员卡订单
					BallOrderDetailActivity.startActivity(context, data_id, true);
				}else if(sub_type == 6){//订单号在data_extra中
					if(!StringUtils.isEmpty(str_data_extra)){
						BallOrderDetailActivity.startActivity(context, StringUtils.stringToInt(str_data_extra), true);
					}
				}
			}else {
				// Also reached by short links that were not golfapi-prefixed, because their
				// data_type is "".
				log.warn("未知的data_type: " + data_type + ", pushParam已忽略");
			}
		} else {
			// Only reached when execute is called directly with null; HandlerShortLinkUrl always
			// builds a PushParam.
			log.warn("pushParam为null，无法处理推送跳转");
		}
	}

}
