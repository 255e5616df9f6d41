/*
 * Holds the int codes and String keys that other classes compare against or pass along, as one
 * class of public static fields with no methods. The int codes sit loosely in numeric ranges by
 * feature (1000s, 1100s, 1800s, 2000s, 3000s, 7000s, 8000s, 12000s, 13000s), but the values are
 * written by hand and some repeat, so a matching number does not point to a single constant. Every
 * field but isClear is final, and those set from literals are compile-time constants that javac
 * copies into the classes that read them, so those classes must be recompiled whenever a value
 * here changes. Two codes are instead read from ActivityMemberApplyStatus when the class is
 * initialized, and isClear is one mutable flag shared by every reader.
 */
package com.ralvevo.haoqiu.activity.news;

import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;

/**
 * There is no constructor and no method, so Java supplies a public no-argument one. Every member
 * is static and is meant to be reached as Parameter.NAME. Creating an instance adds nothing,
 * because no state is held per object.
 */
public class Parameter {
	
	/**
	 * END_VOICE and AGREE_VOICE sit beside the other voice codes from 2019 to 2031 further down.
	 * No other constant in the class uses 2020, 2021 or 2030.
	 */
	public static final int AGREE_VOICE = 2021;
	public static final int END_VOICE = 2020;
	public static final int END_VOICE_BASE = 2030;

	/**
	 * These three continue the cart and order block 1101 to 1107 declared further down. 1108, 1109
	 * and 1110 appear nowhere else.
	 */
	public static final int COMMODITY_ORDER_MAINTAIN = 1108;
	public static final int COMMODITY_MESSAGE = 1109;
	public static final int COMMODITY_EVALUATE_LIST = 1110;
	/**
	 * 3002 is also the value of SEARCH_DATA and LOGIN_TO_DATE_INFO_LIVE, so code comparing an int
	 * against any one of the three accepts all three. Only one of them can be a case label in a
	 * single switch.
	 */
	public final static int MAINTAIN_DELIVERY_ADDRESS = 3002;
	
	/**
	 * The circle and activity block runs from 1800 to 1896, and the declarations are not in
	 * numeric order. Order has no effect on the values, so before adding a code in this range,
	 * check every existing one. 1868 and 1869 are each already held by two constants.
	 */
	public final static int CHANGE_JOIN_TYPE = 1810;
	public final static int CHANGE_PRIVACY = 1811;
	public static final int REPORT_CIRCLE = 1812;
	public static final int EXIT_CIRCLE = 1813;
	public static final int GET_MEMBER_PROFILE = 1814;
	public static final int SET_CIRCLE_ADMIN = 1815;
	public static final int GET_CIRCLE_MEMBER_LIST = 1816;
	public static final int GET_MY_CIRCLE_LIST = 1817;
	public static final int GET_ALL_FRIENDS = 1819;
	public static final int FIND_CIRCLE_BEAN = 1818;
	public static final int CHANGE_CIRCLE_SIMILAR_LIST = 1823;
	public static final int SHARE_CIRCLE = 1820;
	public final static int JOIN_CIRCLE = 1808;
	public final static int SAVE_CIRCLE_PROFILE = 1809;
	public final static int CREATE_CIRCLE = 1802;
	public final static int VERIFY_CIRCLE_NAME = 1801;
	/**
	 * 1800 opens the circle range. VERIFY_CIRCLE_NAME at 1801 and CREATE_CIRCLE at 1802 follow it,
	 * although they are declared above it.
	 */
	public final static int GET_CREATE_CIRCLE_INIT_DATA = 1800;
	public final static int GET_ALL_CATEGORY_BEAN = 1803;
	public final static int GET_SELECT_CIRCLE_LIST = 1804;
	public final static int GET_SEARCH_CIRCLE_INIT_DATA = 1805;
	public final static int GET_SEARCH_CIRCLE_RESULT_DATA = 1806;
	public final static int GET_CIRCLE_DETAIL_DATA = 1807;
	public final static int ENTER_CIRCLE_DETAIL_ACTIVITY = 1842;
	public final static int UPDATE_CIRCLE_PROFILE = 1821;
	public final static int USER_REPORT_ADD_USER = 1822;
	public static final int GET_ACTIVITY_LIST = 1825;
	public static final int GET_ACTIVITY_DIRECTION_RESULT = 1826;
	public static final int GET_ACTIVITY_BEAN = 1827;
	public static final int SHARE_ACTIVITY = 1828;
	public static final int APPLY_ACTIVITY = 1829;
	public static final int APPLY_PAY_ACTIVITY = 1840;
	public static final int CANCEL_APPLY_ACTIVITY = 1830;
	public static final int CLOSE_ACTIVITY = 1831;
	public static final int SAVE_ACTIVITY_INFO = 1832;
	public static final int ACTIVITY_CREATE = 1835;
	public static final int GET_CIRCLE_ANNOUNCEMENT_LIST = 1850;
	public static final int PUBLISH_NOTICE = 1851;
	public static final int DELETE_NOTICE = 1852;
	public static final int UPDATE_NOTICE = 1855;
	public static final int GET_NOTICE_DETAIL = 1859;
	public static final int RESULT_DELETE = 1856;
	public static final int RESULT_PUBLISH = 1857;
	public static final int RESULT_UPDATE = 1858;
	public static final int GET_CIRCLE_ALBUM_LIST = 1853;
	public static final int GET_CIRCLE_ALBUM_IMAGE_LIST = 1854;
	public static final int UPDATE_PERMISSION = 1860;
	public static final int UPDATE_NAME = 1861;
	public static final int UPDATE_ALBUM = 1862;
	public static final int DELETE_CIRCLE_ALBUM = 1863;
	public static final int DELETE_CIRCLE_ALBUM_IMAGE = 1866;
	/**
	 * 1868 is also the value of UPLOAD_VIDEO, so a check against either code cannot tell an album
	 * image upload from a video upload.
	 */
	public static final int UPLOAD_CIRCLE_ALBUM_IMAGE = 1868;
	public static final int GET_ACTIVITY_MEMBER_LIST = 1833;
	/**
	 * 3096 lies outside the 1800s used by the other activity codes around it, and no other
	 * constant here holds it.
	 */
	public static final int GET_ACTIVITY_ADMIN_MEMBER_LIST = 3096;
	public static final int HANDLE_INIT_ACTIVITY_CIRCLE_DATA = 1834;
	public static final int REMOVE_MEMBER = 1824;
	public static final int CHECK_IN = 1837;
	public static final int GET_CHECK_IN_DAYS = 1836;
	public static final int SHARE_IN_CIRCLE_TO_TOPIC = 1838;
	public static final int SEARCH_CIRCLE_MEMBER_LIST = 1841;
	public static final int GET_DISPLAY_GROUP_DETAIL = 1872;
	public static final int UPDATE_DISPLAY_GROUP = 1873;
	public static final int LEAVE_DISPLAY_GROUP = 1875;
	public static final int DELETE_DISPLAY_GROUP = 1876;
	public static final int MEMBER_SEAT_CHANGE = 1877;
	public static final int REQUEST_CODE_SEARCH = 1880;
	public static final int RESULT_USER_CONTACT = 1887;
	public static final int SHARE_CIRCLE_ALBUM = 1888;
	public static final int GET_CIRCLE_GROUP_MEMBER = 1891;
	public static final int SHARE_GROUP = 1892;

	/**
	 * A method call sets this value, so it is not a compile-time constant. It is computed when
	 * Parameter is first initialized, and that step first initializes ActivityMemberApplyStatus.
	 * For that reason it cannot be a switch case label, and a reader sees its value through a
	 * field read, not a copy inlined by javac. Its number is whatever getValue() returns for
	 * hadApply, so the enum, not this class, decides whether it matches a literal code.
	 */
	public static final int APPLY_CIRCLE = ActivityMemberApplyStatus.hadApply.getValue();
	/**
	 * Like APPLY_CIRCLE, this is set at initialization from cancelApply.getValue() and is not a
	 * compile-time constant.
	 */
	public static final int CANCEL_APPLY_CIRCLE = ActivityMemberApplyStatus.cancelApply.getValue();

	/**
	 * These String fields are keys. Two fields with equal strings address the same slot in any
	 * keyed store, and strings that differ only in case or punctuation address different slots.
	 */
	public static final String CIRCLE_ACTIVITY_ID = "activityId";
	/**
	 * CITYID stores under "cityId", while CITY_ID stores "city_id". A value written under one is
	 * not found by a lookup under the other.
	 */
	public static final String CITYID = "cityId";
	public final static String CIRCLE_MEMBER_ID = "circlememberid";
	public static final String ACTIVITY_MEMBER_TYPE = "ActivityMemberType";

	public static final String ADDRESS = "address";
	public static final String ADD_CART_OR_BUY = "add_cart_or_bug";
	public static final String ANGLE_TYPE = "angle_type";
	public static final String ARCHIVES_DATA_POSITION = "archives_data_position";
	public static final String ARCHIVES_IS_FROM_STUDENT_DETAIL = "archives_is_from_student_detail";
	public static final String BALANCE = "balance";
	
	public static final String ARTICLE_COMPILE_TYPE = "article_compile_type";
	public static final String ARTICLE_COMPILE_URL = "article_compile_url";
	/** 文章附件的类型 */
	public static final String ARTICLE_MEDIAID = "article_mediaId";
	public static final String ARTICLE_IMAGE = "image";
	public static final String ARTICLE_VIDEO = "video";
	public static final String ARTICLE_VIDEO_URL = "video_url";
	public static final String ARTICLE_LINK = "link";
	
	public static final String BIG_TEXT = "big_text";
	public static final String BOOK_ID = "book_id";
	public static final String CHECKING_STATUS = "MembershipCardInfoState";
	public static final String CITY_ID = "city_id";
	public static final String CLUBNAME = "clubName";
	public static final String CLUB_DATA = "club_data";
	/**
	 * The key text is "course_id" even though the field name says club. A value stored through
	 * CLUB_ID is found by any lookup of "course_id", and no field here stores "club_id".
	 */
	public static final String CLUB_ID = "course_id";
	public static final String CLUB_INFO = "club_info";
	public static final String CLUB_LIST = "club_list";
	public static final String CLUB_NAME = "club_name";
	public static final String COACH_ID = "coach_id";
	public static final String COACH_MARK_CONTENT = "coach_mark_content";
	public static final String COACH_MARK_RANK = "coach_mark_rank";
	public static final String COACH_NAME = "coach_name";
	public static final String CODE_CHARGE_YUNBI = "code_charge_yunbi";
	public static final String COLLEGE_ID = "college_id";
	public static final String COME_FROM_ARCHIVES = "come_from_archives";
	public static final String COME_FROM_ARCHIVES_EDIT = "come_from_archives_edit";
	public static final String COMMENT_ID = "comment_id";
	public static final String COMMODITYINFO_DETAIL = "commodityInfo_detail";
	public static final String COMMODITY_CART_LIST = "commodity_cart_list";
	public static final String COMMODITY_ID = "commodity_id";
	public static final String COMMODITY_ORDER_MESSAGE = "COMMODITY_ORDER_MESSAGE";
	public static final String COMMODITY_TYPE = "commodity_type";
	public static final String COMMODITY_TYPE_FICTITIOUS = "commodity_type_fictitious";
	public static final String COMMODITY_TYPE_MATTER = "commodity_type_matter";
	public static final String COUPON = "coupon";
	public static final String COUPON_TYPE = "coupons_types";
	public static final String COURSE_NAME = "course_name";
	public static final String COURT_ID = "court_id";
	public static final String DAY_TYPE = "day_type";
	public static final String DOWNLOADING_LIST = "download_list";
	public static final String EARNINGS = "earnings";
	public static final String EDIT_TYPE = "edit_type";
	public static final String FILE_NAME = "file_name";
	public static final String FILE_ORIENTATION = "file_orientation";
	public static final String FROM_WHERE = "from_where";
	public static final String GIFT_ID = "gift_id";
	public static final String GOLF_BAG_ID = "golfBagId";
	public static final String GOLF_BAG_ORDER_DETAIL_BEAN = "GolfBagOrderDetailBean";
	public static final String GOLF_BAG_PRICE_NOTICE = "golfBagPriceNotice";
	public static final String GOLF_BAG_WEBVIEW_URL = "webview_url";
	public static final String GROUP_COUNT = "groupCount";
	public static final String GROUP_ID = "groupId";
	public static final String ACTIIVTY_NAME = "activity_name";
	public static final String HEAD_URL = "headUrl";
	public static final String HIHENAME = "hiheName";
	public static final String ID_STRS = "idStrs";
	public static final String IMAGE_VIDEO_PATH = "imageVideoPath";
	public static final String IM_ACCOUNT = "im_account";
	public static final String IM_COMMODITY_DETAIL = "im_commodity_detail";
	public static final String IM_HEAD_PIC = "im_head_pic";
	public static final String IM_ISTEAM = "im_isteam";
	public static final String IM_MEMBER = "im_member";
	public static final String IM_MESSAGE_DATA = "im_message_data";
	public static final String IM_MESSAGE_DATA_SIZE = "im_message_data_size";
	public static final String IM_MESSAGE_LIST_DATA = "im_message_list_data";
	public static final String IM_NICK_NAME = "im_nick_mame";
	public static final String IM_START_CONTENT = "im_start_content";
	public static final String INVITE_MEMBER_ID = "inviteMemberId";
	public static final String IS_ATA = "isAta";
	public static final String IS_COMMENT = "is_comment";
	/**
	 * The dot in this key and in "new.vip" below is just another character of the key string.
	 * Nothing here splits or parses it.
	 */
	public static final String REAL_TRADE_PRICE = "real.price";
	public static final String IS_USER_NEW_VIP = "new.vip";
	public static final String IS_HAS_BALL = "isHasBall";
	public static final String IS_RETURN_MAIN = "isReturnMain";
	public static final String LIVEVIDEOID = "liveVideoId";
	public static final String LIVE_DATA = "live_data";
	public static final String LIVE_ID = "live_id";
	public static final String LIVE_PLAYBACK_BEAN = "live_playback_bean";
	public static final String LOCATION = "location";
	public static final String MENU_ID = "menuId";
	public static final String MODULE_ID = "module_id";

	public static final String NO_CAMERA = "no_camera";
	public static final String OPERATION = "operation";
	public static final String ORDER = "order";
	public static final String ORDER_DETAIL = "order_detail";
	public static final String ORDER_DETAIL_COME_FROM = "order_detail_come_from";
	public static final String ORDER_DETAIL_DATA = "order_detail_data";
	public static final String ORDER_DETAIL_SUCCESS = "order_detail_success";
	public static final String ORDER_ID = "order_id";
	public static final String ORDER_OPERATION = "order_operation";
	public static final String ORDER_PAY_TYPE = "order_pay_type";
	public static final String ORDER_PRICE = "order_price";
	
	public static final String ORDER_STATE = "order_state";
	public static final String ORDER_S_C = "order_success_content";
	public static final String ORDER_TYPE = "order_type";
	public static final String PAY_STATE = "pay_state";
	public static final String PLAYBACK_ID = "playbackId";
	public static final String PLAYER_NAME = "playerName";

	public static final String PLAY_DATA_ID = "play_data_id";
	/**
	 * NOTICE_POSITION further down holds the same "position" string. A value stored through either
	 * field overwrites and is read by the other in the same store.
	 */
	public static final String POSITION = "position";
	public static final String REASON_CONTENT = "reason_content";
	public static final String SECOND_COMMENT_COUNT = "second_comment_count";
	public static final String SEARCH_DATE = "search_date";
	/**
	 * SEARCH_FROM uses the short key "from", which is distinct from the "from_where" key of
	 * FROM_WHERE.
	 */
	public static final String SEARCH_FROM = "from";
	public static final String SEARCH_TIME = "search_time";
	public static final String SEARCH_TYPE = "searchType";
	public static final String SEND_TIME = "sendTime";
	public static final String SHARE_BEAN = "share_bean";
	public static final String SHARE_FORM = "share_form";
	public static final String SHARE_ID = "shareId";
	public static final String SHARE_TYPE = "share_type";
	public static final String SHOP_TYPE = "shop_type";
	public static final String STARTCOUNT = "startCount";
	public static final String STATUS_SELL_OR_BUY = "operateType";
	public static final String STATE_ISCHANGE = "state_isChange";
	public static final String STUDENT_ID = "student_id";
	public static final String STUDENT_OR_COACH = "student_or_coach";
	public static final String STUDENT_REMARKS_NAME = "student_remarks_name";	
	public static final String TEACHING_BOOKING_ORDER_ID = "teaching_booking_order_id";
	public static final String TEACHING_CLASS_DATA = "teaching_class_data";
	public static final String TEACHING_CLASS_HOUR_DATA = "teaching_class_hour_data";
	public static final String TEACHING_CLASS_ID = "teaching_class_id";
	public static final String TECHING_CLASS_HOUR_ID = "teaching_class_hour_id";
	public static final String TECHING_CLASS_HOUR_POSITION = "teaching_class_hour_position";
	public static final String TECHING_CLASS_POSITION = "teaching_class_position";
	public static final String TECHING_POSITION = "teaching_position";
	public static final String TEE_PRICE = "tee_price";
	public static final String TEE_TIME = "tee_time";
	public static final String TEAM_ID = "teamId";
	public static final String TEACH_ARCHIVES_DATA = "teach_archives_data";
	public static final String TEACH_BOOKING_TIME = "booking_time";
	public static final String TEACH_ClASS_DETIAL_IS_CHANGER = "teach_class_detial_is_change";
	public static final String TEACH_ClASS_HOUR_DETIAL_IS_CHANGER = "teach_class_hour_detial_is_change";
	public static final String TEACH_DELAY_COURSE_DATA = "teach_id";
	public static final String TEACH_DETIAL_EXPLAIN_URL = "teach_detial_explain_url";
	public static final String TEACH_STUDENT_DATA = "teach_student_data";
	public static final String TITLE = "title";
	public static final String TOPIC_COMMENT_ID = "topic_comment_id";
	public static final String TOPIC_COMMENT_MEMBER_ID = "topic_comment_member_id";
	public static final String TOPIC_COMMENT_STR = "topic_comment_str";
	public static final String TOPIC_DATA = "topic_data";
	public static final String TOPIC_ID = "topic_id";
	public static final String TOPIC_USER_RECOMMEND = "topic_user_recommend";
	public static final String TYPE = "type";
	public static final String TYPE_ADD_CART = "TYPE_ADD_CART";
	public static final String TYPE_DIRECT_BUY = "TYPE_DIRECT_BUY";
	public static final String TYPE_NOW_AUCTION = "TYPE_NOW_AUCTION";
	public static final String URL_PATH = "url_path";

	public static final String USER = "user";
	public static final String USER_CONTACT = "userContact";
	public static final String VALIDATE_PHONE = "validatephone";

	public static final String YUNBI = "yunbi";
	public static final String CIRCLE_ID = "circleId";
	public static final String YUEDU_ALBUM_ID = "album_id";
	public static final String YUEDU_ARTICLE_ID = "article_id";
	public static final String YUEDU_SEND_INFO = "article_send_info";
	public static final String CIRCLE_ALBUM_PERMISSION = "permission";
	public static final String CIRCLE_ALBUM_ID = "circlealbumid";
	public static final String CIRCLE_ALBUM_NAME = "albumname";
	public static final String CIRCLE_ALBUM_BEAN = "circleAlbumBean";
	public static final String CIRCLE_ALBUM_CHECK = "circleAlbumCheck";
	public static final String CIRCLE_ANNOUNCEMENT_BEAN = "circleannouncementbean";
	public static final String CIRCLE_ANNOUNCEMENT_ID = "CircleAnnouncementId";
	public static final String CIRCLE_SHARE_BEAN = "circle_share_bean";
	public static final String YUEDU_INTENT = "yuedu_intent";
	public static final String YUEDU_ALBUM = "yueduAlbumBean";
	public static final String YUEDU_ARTICLE = "yueduArticleBean";
	public static final String YUEDU_ARTICLE_LIST = "yueduArticleListBean";

	/*** 点击最新动态加载更多 */
	public static final int ALL_LIST_DATA = 1001;
	/*** 实时加载最新的数据 */
	public static final int LAST_LIST_DATA = 1002;

	/*** 列表加载更多 */
	public static final int TOP_LIST_DATA = 1000;
	/*** 点击再加载一次加载详情 */
	public static final int TYPE_LIST_DATA = 1003;
	/*** 点击再加载一次加载详情 */
	public static final int TYPE_COMMODITY_DATA = 1004;

	// 购物车
	public static final int SHOPPING_CART_LIST = 1101;
	/**
	 * The cart block runs from 1101 to 1107, and COMMODITY_ORDER_MAINTAIN through
	 * COMMODITY_EVALUATE_LIST extend it to 1110.
	 */
	public static final int OUYU_COMMODITY_CART = 1102;
	public static final int SHOPPING_CART_DELETE = 1103;
	public static final int SHOPPING_CART_ADD = 1104;
	public static final int ORDER_ADDRESS_LIST = 1105;
	/**
	 * 1106 is also the value of ORDER_SUMBIT in the order section, so a handler matching either
	 * code also fires for the other.
	 */
	public static final int ORDER_COMMODITY_DETAIL = 1106;
	public static final int ORDER_COMMODITY_DELETE = 1107;

	// 推送
	public static final int PUSH_MAIN_DATA = 1500;
	/**
	 * The push codes run from 1500 to 1505. The last one, PSUH_PLAY_ADD_COLLECT at 1505, is
	 * declared far below with the live codes.
	 */
	public static final int PSUH_PLAY_BOLL_DATA = 1501;
	public static final int PUSH_PLAY_CLUD_LIST = 1502;
	public static final int PSUH_PLAY_DETAILBOLL = 1503;
	public static final int PSUH_PLAY_COLLECT = 1504;

	/*** 加载评论列表数据 */
	public static final int GET_COMMENT_LIST = 1705;
	/*** 加载详细评论列表数据 */
	public static final int GET_COMMENT_INFO = 1706;
	/*** 加载会员列表数据 */
	public static final int CLUB_MEMBER_LIST = 1707;
	/**
	 * The member-detail codes continue to 1710 with MEMBER_REFUND_DETAIL, and that value is also
	 * held by USER_MAIN_PLAY_BACK.
	 */
	public static final int MEMBER_DATA_DETAIL = 1708;
	public static final int MEMBER_DETAIL_CHOOSE_PRICE = 1709;
	
	/**
	 * 13027 is also MEMBERSHIP_CARD_LIST_BY_TYPE, so these two membership codes cannot be told
	 * apart by value.
	 */
	public static final int CANCEL_MEMBER_ORDER = 13027;

	// ----订单----//
	public static final int ORDER_SUMBIT = 1106;
	/**
	 * Each list code is odd, and its _TOP partner is the next even number: 1301/1302, 1303/1304,
	 * 1305/1306 and 1307/1308. After those, 1309 to 1311 are single codes. A new list and top pair
	 * that keeps this pattern would start at 1312.
	 */
	public static final int ORDER_LIST = 1301;// 订单列表
	public static final int ORDER_LIST_TOP = 1302;
	public static final int TEACHING_ORDER_LIST = 1303;
	public static final int TEACHING_ORDER_LIST_TOP = 1304;
	public static final int BOOKING_ORDER_LIST = 1305;// 预约订单
	public static final int BOOKING_ORDER_LIST_TOP = 1306;
	public static final int COMMODITY_ORDER_LIST = 1307;// 商品订单
	public static final int COMMODITY_ORDER_LIST_TOP = 1308;
	public static final int NEWLY_ORDER_LIST = 1309;// 最近订单列表
	public static final int ORDER_DELETE = 1310;// 订单删除
	public static final int ORDER_CANCEL = 1311;// 订单取消

	// 差旅订单 操作
	public static final int TRAVEL_ORDER_OPERATION = 1411;

	// 教学预约
	public static final int TEACHING_BOOKING_LIST = 6000;
	/**
	 * The teaching booking codes fill 6000 to 6006 without gaps, and no other constant uses the
	 * 6000s.
	 */
	public static final int TEACHING_SELECT_LIST = 6001;
	public static final int TEACHING_ORDER_DATA = 6002;
	public static final int DELETE_ORDER_BOOKING = 6003;
	public static final int BOOKING_ORDER_LIST_DATA = 6004;
	public static final int BOOKING_ORDER_LIST_DATA_LIST = 6005;
	public static final int BOOKING_ORDER_DETAIL = 6006;
	

	/**
	 * 3001 is shared with SHARE_COMMUNITY and LOGIN_FINSH_CODE. Three constants compare equal
	 * here.
	 */
	public static final int SEARCH_ADDRESS_LIST = 3001;
	/**
	 * 3002 is shared with MAINTAIN_DELIVERY_ADDRESS and LOGIN_TO_DATE_INFO_LIVE.
	 */
	public static final int SEARCH_DATA = 3002;// 搜索的feed
	public static final int SEARCH_MAP_LIST = 3901;
	/**
	 * 3020 is also GOLFBAG_RELATE_CLUB.
	 */
	public static final int NEARBY_ADDRESS_SELECT = 3020;
	/**
	 * 3006 is also GET_ADDRESS_BY_COURSEID.
	 */
	public static final int TO_SELECTCOURSEACTIVITY = 3006;

	public static final int GET_USER_VIDEO_LIST = 3162;
	/**
	 * 1710 is also USER_MAIN_PLAY_BACK, so a code check cannot tell a refund detail from a user
	 * playback.
	 */
	public static final int MEMBER_REFUND_DETAIL = 1710;// 会员的退款详情
	public static final int DETIAL_DATA = 3000;

	public static final int GET_RECOMEND_LIST = 3103;

	// 个人主页
	public static final int USER_MAIN_DETIAL_LAYOUT = 170011;
	/**
	 * The personal-page codes start at 1700 and continue with TOPIC_LIST at 1702,
	 * MEMBER_DATE_GOLF_DETAIL at 1703, MEMBER_LIST at 1704 and the comment codes from 1705, which
	 * are declared elsewhere in the class.
	 */
	public static final int USER_MAIN_DETIAL = 1700;// 用户详细信息

	public static final int USER_MAIN_FOOTPRINT = 1701;// 用户足迹
	public static final int USER_MAIN_PLAY_BACK = 1710;// 用户回放
	public static final int USER_MAIN_LIVE = 1711;// 用户直播
	public static final int USER_MAIN_GOODS = 1712;// 用户的商品
	
	public static final int DELETE_PERSONAL_COLLECTION_INFO = 3104;

	public static final int GET_ARTICLE_DRAFT_DETAIL = 3157;// 获取某个草稿详情
	public static final int GET_ARTICLE_DRAFT_LIST = 3158;
	public static final int GET_GOLFSHORLINK = 3156;
	public static final int GET_ADDRESS_BY_COURSEID = 3006;// 所在位置的获取
	/**
	 * 1869 is also CIRCLE_CREATE_ALBUM.
	 */
	public static final int GET_ACTION_GROUP_LIST = 1869;

	/**
	 * 个人提示信息拉取
	 **/
	public static final int GET_PERSONAL_CENTER_INIT_DATA = 2005;
	/**
	 * 2004 to 2006 sit next to 2000 to 2003, which are held several times over by the like, share
	 * and gift codes. From 2004 upward, no two constants in the 2000s share a value.
	 */
	public static final int GET_PERSON_CENTER_DETAIL_LINK = 2006;
	public static final int YUNBI_CHARGE_ORDER = 2004;
	/**
	 * The article and video codes from 3150 to 3163 are spread across this line,
	 * GET_MEMBER_MEDIA_LIST, GET_USER_VIDEO_LIST and GET_DRAFTS_LIST. Each value in that span is
	 * used once.
	 */
	public static final int DELETE_ARTICLE = 3151;// 删除帖子
	public static final int REPORT_ARTICLE = 3152;// 举报
	public static final int UPLOAD_ARTICLE = 3153;
	public static final int SAVE_ARTICLE_DRAFT = 3159;// 保存草稿
	public static final int DELETE_ARTICLE_DRAFT = 3160;// 删除草稿箱
	public static final int UPLOAD_USER_VIDEO = 3150;// 视频上传
	public static final int DELETE_USER_VIDEO = 3154;// 视频删除
	public static final int UPLOAD_IMAGE = 3161;// 上传多图
	

	public static final int CHECK_VALIDATE = 2059;
	/**
	 * The _BASE variant is 2031, not a fixed offset from 2019. END_VOICE_BASE is 2030 against
	 * END_VOICE at 2020, so no rule derives a _BASE code from its partner.
	 */
	public static final int VOICE_EXIT_OF_NOTICE = 2019;// 通知离开连麦模式
	public static final int VOICE_EXIT_OF_NOTICE_BASE = 2031;// 通知离开连麦模式
	public static final int HINT_MIKE_RECHARGE = 2023;
	public static final int EXIT_VOICE = 2022;// 退出连麦
	public static final int ENABLE_AND_DISABLE_VOICE = 2024;// 开关麦
	/**
	 * The contact codes 1882 to 1889 are spread out. 1885 is USER_DETAIL_BASE, 1887 is
	 * RESULT_USER_CONTACT and 1888 is SHARE_CIRCLE_ALBUM, so the whole run has to be read before a
	 * new code is placed here.
	 */
	public static final int REQUEST_MSGLIST_PLAYER = 1882;// 玩家
	public static final int REQUEST_MSGLIST_ACCEPT = 1883;// 同意
	public static final int REQUEST_MSGLIST_REJECT = 1884;// 拒绝
	public static final int REQUEST_SEARCH_CONTACT = 1886;// 搜索contancts
	public static final int REQUEST_SEARCH_RECENT_CONTACT = 1889;// 搜索ResentContact
	
	// 直播
	public static final int GET_PLAYBACK_END_BEAN = 2029;// 点击关闭回放信息
	/**
	 * The live codes are scattered between 2007 and 2073, and each value is used once. Codes such
	 * as LEAVE_LIVE_ROOM at 2014 and ENTER_LIVE_ROOM at 2036 are far apart although they are
	 * declared together.
	 */
	public static final int GET_CLOSE_LIVE_BEAN = 2009;// 直播关闭信息
	public static final int GET_PHONE_CODE = 2007;// 获取手机号码验证码
	public static final int GET_MEMBER_INFO = 2010;// 获取直播室的个人信息
	public static final int GET_LIVE_ONLINE_MEMBER_INFO_LIST_BEAN = 2013;
	public static final int GET_LIVE_VIDEO_LIST = 2051;// 我的录播
	public static final int USERINFO_DELETE_PLAY_BACK = 2050;// 删除我的录播
	public static final int DELETE_LIVE_NOTICT = 2033;
	public static final int GET_LIVE_GIFT = 2034;
	public static final int ENTER_LIVE_ROOM = 2036;// 进入直播间
	public static final int LEAVE_LIVE_ROOM = 2014;// 离开直播间
	 
	public static final int SET_USER_BE_SILENT = 2035;// 用户是否被禁言
	public static final int LIVE_SEND_DANMU = 2041;// 用户发弹幕
	public static final int GET_DEPOSIT = 2039;// 可用点数
	public static final int END_VOICE_AND_MIKE_OTHER = 2040;
	public static final int GET_MEMBER_INFO_SORT_LIST = 2062;
	public static final int CERTIFY_URL = 2063;
	public static final int CERTIFY_ALIPAY = 2064;
	public static final int CERTIFY_INFO = 2065;
	public static final int COMMIT_VERIFY_INFO = 2067;
	public static final int APP_CHECK_VERIFY = 2068;
	public static final int GET_VOICE_PRICE_RESULT = 2069;
	public static final int REQUEST_CODE_LOGIN_ENTER_LIVE = 2071;
	public static final int REQUEST_CODE_LOGIN_INFO = 2072;
	public static final int REQUEST_CODE_LOGIN_NO_INFO = 2073;
	
	
	/**
	 * The membership range runs from 13001 to 13031. In it, only 13027 is held twice, by
	 * MEMBERSHIP_CARD_LIST_BY_TYPE and CANCEL_MEMBER_ORDER.
	 */
	public static final int MEMBERSHIP_CARD_LIST = 13025;
	public static final int MEMBERSHIP_CARD_TREND = 13026;// 会员走势
	public static final int MEMBERSHIP_CARD_LIST_BY_TYPE = 13027;// 通过type获取有关信息
	public static final int MEMBER_ORDER_DETAIL = 13028;// 会员订单详情
	public static final int MEMBERSHIP_CARD_DRAFT = 13030;
	public static final int MEMBERSHIP_CHAT = 13031;// 会员模块即使聊天

	// 会员卡操作
	public static final int MEMBERSHIP_MY_RELEASE_DELETE = 13023;
	public static final int MEMBERSHIP_SELL_BUYING = 13022;
	public static final int MEMBER_COMPILE_INFO = 13019;// 获取会员卡编辑内容
	public static final int MEMBER_UPLOAD_COMPILE_INFO = 13020;// 上传会员卡编辑内容
	public static final int MEMBERSHIP_HOME_SEARCH = 13018;// 搜索我的会员卡信息
	public static final int MEMBERSHIP_RESULT_SEARCH = 13021;// 搜索结果的查找
	public static final int MEMBER_SHIP_SELLER_AND_PURCHASE_DETAIL = 13001;// 买家卖家获取列表信息
	

	public static final int ISSUE_ARTICLE = 31655;
	/**
	 * 1868 is shared with UPLOAD_CIRCLE_ALBUM_IMAGE. The cover and photo codes next to it do not
	 * share a value: 31654 is used once and 1867 is used once.
	 */
	public static final int UPLOAD_VIDEO = 1868;
	public static final int UPLOAD_COVER = 31654;
	public static final int UPLOAD_PHOTO = 1867;
	/**
	 * 3026 is also GET_MY_HUI_JI_LIST.
	 */
	public static final int PUBLISH_SELECT_IMAGE = 3026;
	public static final int PUBLISH_SELECT_IMAGE_COVER = 3028;
	public static final int PUBLISH_SELECT_VIDEO = 3027;

	public static final int GET_MEMBER_MEDIA_LIST = 3155;// 媒体获取

	public static final int UPDATE_CIRCLE_ALBUM_PRIVATE_STATUS = 1865;
	public static final int UPDATE_CIRCLE_ALBUM_NAME = 1864;
	public static final int UPDATE_LIVEROOM_DATA_BEAN = 2042;
	/**
	 * 1869 is also GET_ACTION_GROUP_LIST. CREATE_GROUP and DISPLAY_GROUP_CREATE, which follow, are
	 * unique.
	 */
	public static final int CIRCLE_CREATE_ALBUM = 1869;// 圈子创建相册
	public static final int CREATE_GROUP = 1870;
	public static final int DISPLAY_GROUP_CREATE = 1871;

	/**
	 * Unlike the other keys, this field name is lowercase. Its string equals the name, so a rename
	 * of the field alone leaves the stored key unchanged.
	 */
	public static final String atricle_release_hint = "atricle_release_hint";
	public static final int GET_KEFU = 3566;

	public static final int SEND_LIVE_NOTICT = 2032;

	public static final int AUTION_LIST = 1201;// 拍卖列表
	public static final int AUTION_LAST_TIME = 1202;// 拍卖结束的时间
	
	
	
	////////////////////*****会员卡部分******///////////////////////////
	/** 获取会员卡列表明细*/
	public static final int MEMBERSHIP_DETAIL_LIST = 13024;

	/** 会员卡出售的处理*/
	public static final int MEMBER_SELL_INFO = 13007;
	/** 会员卡购买信息的处理*/
	public static final int MEMBER_BUY_INFO = 13008;
	/** 会员卡意向商的处理*/
	public static final int MEMBER_COMMIT_INTENT = 13009;
	/** 会员商自己品卡进行修改删除*/
	public static final int MEMBER_COMMIT_MODIFY = 13011;
	/** 会员卡草稿 */
	public static final int MEMBER_DRAFT = 13012;
	/** 会员卡类型进行查找 */
	public static final int MEMBER_CARD_TYPE = 13013;
	/** 会员卡分享 */
	public static final int MEMBER_SHIP_SHARE = 13014;
	/** 热点推荐 */
	public static final int MEMBERSHIP_HOTSALE_RECOMMEND = 13015;

	/** 会员删除清除*/
	public static final int MEMBER_SHIP_DELETE_DETAIL = 13002;


	/** 会员卡卖家删除跟卖*/
	public static final int MEMBER_SHIP_SELL_DELETE_DETAIL = 13003;

	/** 会员卡价格趋势 */
	public static final int MEMBER_SHIP_TREND_PRICE = 13004;

	/** 会员模块跟购买者聊天 */
	public static final int MEMBER_SHIP_MESSAGE = 13005;

	/** 会员卡信息整个 */
	public static final int MEMBER_SHIP_MESSAGES = 13006;
	
	/** 键为会员卡 */
	public static final String MEMBER_SHIP_ID = "membershipInfoId";
	public static final String MEMBER_TYPE = "memberType";
	public static final String IS_SHOW_PAY_DIALOG = "isShowPayDialog";
	public static final String PULISH_MEMBERSHIP_CARD_RESULT_BEAN = "publishMembershipCardResultBean";
	
	/**
	 * 3026 is also PUBLISH_SELECT_IMAGE.
	 */
	public static final int GET_MY_HUI_JI_LIST = 3026;
	
	
	/**
	 * 3008 is also TO_TOPIC_PUBLIC.
	 */
	public static final int GET_GOLF_BAG_LOGISTICS = 3008;
	public static final int GET_YAO_PUB = 1751;
	public static final int GET_YAO_RECV = 1750;
	public static final int GET_YAO_RECV_MEMBER = 1752;
	public static final int GET_YAO_PUB_MEMBER = 1753;
	
	public static final int REQUEST_CLUB = 1878;
	public static final int REQUEST_ADD_PLAYER = 1881;// 添加球友
	public static final int YUNGAO_FRIEND = 1879;

	public static final int USER_FOLLOW = 2011;// 是否关注
	
	/**
	 * 1885 sits inside the contact codes 1882 to 1889 and is used only by this field.
	 */
	public final static int USER_DETAIL_BASE = 1885;

	public static final int RESULT_RECENT_CONTACT = 1890;
	/** 更新群成员个数 */
	public static final int REQUEST_UPDATE_GROUP_COUNT = 1893;
	public static final int SHARE_ARTICLE = 1895;
	
	public static final int SHARE_ARTICLE_VIDEO = 1896;
	
	/**
	 * 3001 is shared with SEARCH_ADDRESS_LIST and LOGIN_FINSH_CODE.
	 */
	public static final int SHARE_COMMUNITY = 3001;

	/**
	 * The 12051 to 12060 span is filled without repeats by SHARE_LIVE, SHARE_PLAYBACK,
	 * REQUEST_CORD_LIVE_MESSAGE_DETAIL, these three share targets and the four yunbi charge codes.
	 */
	public static final int SHARE_TO_ALL = 12054;// 从所有地方进行的分享
	public static final int SHARE_TO_CIRCLE = 12056;// 分享到圈子
	public static final int SHARE_TO_RECENTCONTACT = 12055;// 分享到最近联系人

	/**
	 * 2002 is also LIKE_VIDEO, so the album like and video like codes compare equal.
	 */
	public static final int COLLECT_LIKE_ALBUMN = 2002;// 喜欢
    /**
     * 2003 is also GET_GIFT_LIST_BEAN.
     */
    public static final int COLLECT_UNLIKE_ALBUMN = 2003;//不喜欢
	public static final int GET_PALYBACK_BANNER_INFO = 2054;

	public static final int GET_HUI_JI_ORDER_LIST = 30091;

	public static final int GET_INDEX_THREE_SUPERSTAR_INFO = 2052;

	/**
	 * 获取活动直播的Bannderinfo
	 **/
	public static final int GET_BANNER_INFO = 2053;
	public static final int GET_LIVE_INDEX_MENU_ONE = 2055;// 获取菜单1
	public static final int GET_LIVE_INDEX_MENU_TWO = 2056;// 获取菜单2
	public static final int GET_PLAYBACK_LIST = 2057;// 获取录播
	public static final int GET_PLAYBACK_HOT_LIST = 2058;// 录播热点

	public static final int CREATE_LIVE_WITH_SUCCESS = 2037;
	public static final int LIVE_VOICE_WITH_SUCCESS = 2038;// 触发连麦
	public static final int CREATE_LIVE = 2066;
	public static final int SEARCH_ALL = 2061;

	/** 获得这个验证码 */
	public static final int GET_VALIDATE_CODE = 2060;
	public static final int APPLY_VOICE = 2015;
	public static final int MAKESURE_VOICE_WAIT = 2016;
	public static final int ENTER_PLAYBACK = 2025;
	public static final int GET_LIVE_URL_OF_VOICE = 2017;
	public static final int GET_LIVE_URL_OF_MAIN = 2018;
	public static final int SEND_GIFT = 2026;
	public static final int GET_LOOK_PLAYBACK_RESULT = 2028;
	/**
	 * 2003 is shared with COLLECT_UNLIKE_ALBUMN.
	 */
	public static final int GET_GIFT_LIST_BEAN = 2003;
	public static final int NOTICE_VOICE_LOSE_INFO = 2027;
	public static final int USER_FOLLOW_ADD = 2070;
	/**
	 * 2002 is shared with COLLECT_LIKE_ALBUMN.
	 */
	public static final int LIKE_VIDEO = 2002;
	/**
	 * 直播获取用户分享
	 */
	public static final int GET_SHARE_LIST = 2000;
	/**
	 * 直播播放的分享信息
	 */
	public static final int GET_SHARE_PLAYBACK_DATA = 2000;

	public static final int PSUH_PLAY_ADD_COLLECT = 1505;// 订阅集合添加
	/**
	 * 2012 is used only here among the live codes.
	 */
	public static final int GET_LINE_VOICE_LIST = 2012;// 拉取连麦人的数据

	// 是否赞
	public static final int COLLECT_LIKE = 2000;
	/**
	 * COLLECT_LIKE just above is 2000, the same as GET_SHARE_LIST and GET_SHARE_PLAYBACK_DATA.
	 * This 2001 equals SHARE_PLAYBACK_TO_TOPIC, so the like and share codes cannot be separated by
	 * value alone.
	 */
	public static final int COLLECT_UNLIKE = 2001;

	/** 获取文章草稿列表 */
	public static final int GET_DRAFTS_LIST = 3163;

	/**
	 * The archive codes 7005 to 7007 lie between the student class codes 7000 to 7004 and the
	 * cancel code 7008.
	 */
	public static final int TEACHING_CLASS_ARCHIVE_DELETE = 7007;
	public static final int TEACHING_CLASS_ARCHIVE_ADD = 7006;
	public static final int TEACHING_CALSS_ARCHIVE_LIST = 7005;

	/** 学员课程取消 */
	public static final int TEACHING_CANCEL_BOOKING = 7008;

	/**
	 * The student codes are 7000 to 7004 plus TEACHING_STUDENT_ADD_COMMENT at 7038, which lies
	 * past the coach block. No teaching code from 7000 to 7038 repeats.
	 */
	public static final int TEACHING_STUDENT_CLASS_LIST = 7000;
	public static final int TEACHING_STUDENT_CLASS_HOUR_LIST = 7001;
	public static final int TEACHING_STUDENT_CLASS_DETAIL = 7002;
	public static final int TEACHING_STUDENT_CLASS_HOUR_BOOKING = 7003;
	public static final int TEACHING_STUDENT_CLASS_HOUR_DETAIL = 7004;
	public static final int TEACHING_STUDENT_ADD_COMMENT = 7038;

	/** 教练信息获取 */
	public static final int TEACHING_COACH_CLASS_LIST = 7020;
	/**
	 * The coach codes fill 7020 to 7037 without gaps.
	 */
	public static final int TEACHING_COACH_CLASS_HOUR_LIST = 7021;
	public static final int TEACHING_COACH_CLASS_DETAIL = 7022;
	public static final int TEACHING_COACH_CLASS_HOUR_BOOKING = 7023;
	public static final int TEACHING_COACH_CLASS_HOUR_DETAIL = 7024;
	public static final int TEACHING_COACH_MEMBERS_DETAIL = 7025;
	public static final int TEACHING_COACH_MEMBERS_DETAIL_LAST = 7026;
	public static final int TEACHING_COACH_MEMBERS_DETAIL_RELATED_ORDER = 7027;
	public static final int TEACHING_COACH_MEMBERS_DETAIL_EDIT = 7028;
	public static final int TEACHING_COACH_YUYUE_MANGAER_LIST = 7029;
	public static final int TEACHING_COACH_HOUR_EDIT = 7030;
	public static final int TEACHING_COACH_HOUR_EDIT_LIST = 7031;
	public static final int TEACHING_COACH_CANCAL_BOOKING = 7032;

	public static final int TEACHING_COACH_CONFRIM_COMPELE = 7033;// 确认完成
	public static final int TEACHING_COACH_CONFRIM_UN_PERSENT = 7034;// 确定未出席
	public static final int TEACHING_COACH_ADD_COMMENT = 7035;
	public static final int TEACHING_COACH_DELAY_COURSE_DATA = 7036;// 教练课时延期申请
	public static final int TEACHING_COACH_REPLY_STUDENT = 7037;// 回复学员的信息

	/** 编辑备注名称 */
	public static final int REQUEST_CODE_COACH_REMARK = 8012;

	/** 编辑备注名称 */
	public static final int REQUEST_CODE_STUDENT_REMARK = 8011;
	/**
	 * The 8000s request and result codes, 8001 to 8016 and 8020 to 8025, are each used once.
	 */
	public static final int REQUEST_CODE_COACH_TEACH_CLASS = 8009;
	public static final int RESULT_CODE_COACH_TEACH_CLASS = 8010;

	/** 教练授课信息界面Code */
	public static final int REQUEST_CODE_COACH_DETIAL = 8016;
	/** 学员授课信息界面Code */
	public static final int REQUEST_CODE_STUDENT_DETIAL = 8015;
	/** 课时详情的界面Code */
	public static final int REQUEST_CODE_ClASS_HOUR_DETAIL = 8013;
	/** 课程详情界面Code */
	public static final int REQUEST_CODE_CLASS_DETAIL = 8014;

	// 档案相关
	public static final int REQUEST_CODE_TEACHI_CLASS = 8001;
	public static final int RESULT_CODE_TEACH_CLASS = 8002;
	public static final int REQUEST_CODE_COME_FROM = 8003;
	public static final int RESULT_CODE_FINSIH_ADD_ARCHIVES = 8004;
	public static final int REQUEST_CODE_COME_FROM_EDIT = 8005;
	public static final int RESULT_CODE_COME_FROM_EDIT = 8006;

	public static final int REQUEST_CODE_EDIT_NAME = 8007;
	/**
	 * The address request codes use 3003 and 3004 rather than the 8000s, so they compare equal to
	 * LOGIN_TO_DATE_INFO_BALL and LOGIN_TO_DATE_INFO_FOOTPRINT.
	 */
	public static final int REQUEST_CODE_EDIT_ADDRESS = 3003;
	public static final int REQUEST_CODE_CREATE_ADDRESS = 3004;
	public static final int REQUEST_CODE_REASON_ROUND_APPLY = 8020;

	public static final int REQUEST_CODE_REASON_REFUSE = 8021;

	/** 订单取消原因 */
	public static final int REQUEST_CODE_REASON_CANCEL = 8022;
	/** 订单取消延期原因 */
	public static final int REQUEST_CODE_REASON_CANCEL_ROUND = 8023;
	/** 编辑学员次数 */
	public static final int REQUEST_CODE_REASON_EDIT_COUNT = 8024;

	/**
	 * 3014 is used by this field only.
	 */
	public static final int REQUEST_CODE_WEBVIEW = 3014;

	/** 获取订单列表 */
	public static final int GET_GOLF_BAG_ORDER_LIST = 3009;
	/** 获取订单列表头部 */
	public static final int GET_GOLF_BAG_ORDER_LIST_TOP = 3010;

	/** 延期申请拒绝 */
	public static final int REQUEST_CODE_REASON_REFUSE_ROOUD = 8025;

	/**
	 * 3007 is also LOGIN_TO_DATE_INFO_DYNAMIC. The golf bag list codes 3009 and 3010 above are
	 * likewise equal to LOGIN_TO_DATE_INFO_ARTICLE and LOGIN_TO_DATE_INFO_QUESTIONS.
	 */
	public static final int GET_GOLF_BAG_ORDER_DETAIL = 3007;

	/*** 获取订单详情 */
	public static final int GET_ORDER_DETAIL = 3015;

	public static final int GOLFBAG_ORDER_CANCEL = 3019;
	/**
	 * This is a String key placed among int codes. It takes no part in the numeric ranges.
	 */
	public static final String RECENT_CONTACT_LIST = "recentContactList";
	/**
	 * The FROM_ codes 3011, 3012, 3013, 3016, 3017, 3018 and 3022 are each held by only one
	 * constant.
	 */
	public static final int FROM_GOLF = 3011;

	public static final int CLUB_RELATE_GOLFBAG = 3021;
	public static final int FROM_CLUB_ORDER = 3017;
	public static final int FROM_BAG_ORDER = 3018;

	public static final int FROM_BAG = 3012;
	public static final int FROM_WEBVIEW = 3016;
	public static final int FROM_GOLF_BAG = 3013;
	/** 关联高球的相关操作 */
	public static final int GOLFBAG_RELATE_CLUB = 3020;

	public static final int FROM_DIALOG = 3022;
	public static final int QUERY_RELATE_CLUBID = 3024;

	/** 支付信息 */
	public static final int PAY_TIME = 3025;
	public static final int CONSUME_AWARD = 3023;
	
	/**
	 * 3005 is also LOGIN_TO_DATE_INFO_SCORE.
	 */
	public static final int GET_CLUB_LIST = 3005;
	/** 课程延期 */
	public static final int REQUESTDELAY_COURSE_DATA = 8008;

	/**
	 * The collection and share-info codes 3099 to 3104 do not repeat. 3102 is held by no field.
	 */
	public static final int GET_PERSONAL_COLLECTION_INFO = 3100;

	public static final int SET_PERSONAL_COLLECTION_INFO = 3099;
	
	/***获取分享信息*/
	public static final int GET_SHARE_DATA_INFO=3101;
	
	/** 获取我加入的圈子 */
	public static final int GET_MEMBER_GROUP_BEAN = 1874;
	

	/**
	 * GET_INITLIVE_ROOM_DATA uses 2100, while its enter variant uses 2043 in the live block. The
	 * two are not adjacent values.
	 */
	public static final int GET_INITLIVE_ROOM_DATA = 2100;// 获取初始化数据
	public static final int GET_INITLIVE_ROOM_DATA_AND_ENTER = 2043;// 获取初始化数据
																		// 并直接进入
	public static final int GET_RECOMEND_LIVE_VIDEO_LIST = 2101;// 获取推荐列表

	/**
	 * 跳转检验证的传递的比较参数
	 **/
	public static final int RESULT_CODE_SHOPPINT_CART = 10000;
	/**
	 * The result codes fill 10000 to 10009 without gaps, and they are the only five-digit codes in
	 * that span.
	 */
	public static final int RESULT_CODE_EVALUTE = 10001;
	public static final int RESULT_CODE_SINGLE_EVALUTE = 10002;
	public static final int RESULT_CODE_COMFIRM_ORDER = 10003;
	public static final int RESULT_CODE_MESSAGE = 10004;
	public static final int RESULT_CODE_ORDER_DETAIL = 10005;
	public static final int RESULT_CODE_ORDER_ROUND = 10006;
	public static final int RESULT_CODE_ORDER_CANCLE_ROUND = 10007;
	public static final int RESULT_CODE_ORDER_PAY= 10008;
	/*** 选择商品数量 */
	public static final int RESULT_CODE_SHOPPING_CHOOSE = 10009;

	public static final int REQUEST_CORD_LIVE_MESSAGE_DETAIL = 12053;

	/**
	 * 1600 is the only code in the 1600s.
	 */
	public static final int IM_ACCOUNT_LIST = 1600;
	public static final int MEMBER_DATE_GOLF_DETAIL = 1703;
	public static final int MEMBER_LIST = 1704;
	public static final int TOPIC_LIST = 1702;
	
	/** 下载列表 */
	public static final int RESULT_LOG_DOWNLOAD = 4003;

	/**
	 * The log result codes are 4000 to 4003, each used once.
	 */
	public static final int RESULT_LOG_SEND_CONTENT = 4002;
	public static final int RESULT_LOG_CONTENT_SHARE = 4001;
	/** 文章收藏 */
	public static final int RESULT_LOG_COLLECT = 4000;
	public static final int RESULT_LOG_BOOKING = 5005;
	public static final int RESULY_CODE_ORDER = 5003;
	/**
	 * The 5000 to 5005 codes are unique except 5001, which LOGIN_RESULT and
	 * LOGIN_RESULT_TO_REQEUST_RECOMMEND both hold.
	 */
	public static final int NORMAL_CLICK = 5000;
	/** 登陆校验 */
	public static final int LOGIN_RESULT = 5001;
	/** 会员推荐 */
	public static final int LOGIN_RESULT_TO_REQEUST_RECOMMEND = 5001;
	/** 用户详情 */
	public static final int LOGIN_RESULT_TO_USER_DETAIL = 5002;
	/** 订单 */
	public static final int REQUEST_CODE_ORDER = 5004;
	/**
	 * 3001 is shared with SEARCH_ADDRESS_LIST and SHARE_COMMUNITY.
	 */
	public static final int LOGIN_FINSH_CODE = 3001;
	/** 转化球币 **/
	public static final int GAOQIU_CONVERSION_YUNBI = 2008;
	/** 跳转到分享话题 */
	public static final int TO_TOPIC_PUBLISH = 12004;
	/**
	 * 3008 is also GET_GOLF_BAG_LOGISTICS.
	 */
	public static final int TO_TOPIC_PUBLIC = 3008;
	public static final int TO_CIRCLE_MESSAGE_LIST = 12005;
	/** 直播还是回播 */
	public static final int SHARE_LIVE = 12051;
	public static final int SHARE_PLAYBACK = 12052;
	/** 回播分享开动弹 */
	public static final int SHARE_PLAYBACK_TO_TOPIC = 2001;
	/** 在会员推荐中登陆 */
	public static final int LOGIN_TO_DATE_INFO_QUESTIONS = 3010;
	public static final int LOGIN_TO_DATE_INFO_ARTICLE = 3009;

	/**
	 * Each LOGIN_TO_DATE_INFO code from 3002 to 3010 shares its value with another constant: 3002
	 * with SEARCH_DATA, 3003 and 3004 with the address request codes, 3005 with GET_CLUB_LIST,
	 * 3007, 3009 and 3010 with the golf bag order codes. A handler keyed on one of these numbers
	 * also receives the other.
	 */
	public static final int LOGIN_TO_DATE_INFO_DYNAMIC = 3007;
	public static final int LOGIN_TO_DATE_INFO_SCORE = 3005;
	public static final int LOGIN_TO_DATE_INFO_FOOTPRINT = 3004;
	public static final int LOGIN_TO_DATE_INFO_BALL = 3003;
	public static final int LOGIN_TO_DATE_INFO_LIVE = 3002;

	// 云币充值请求码
	public static final int REQUEST_CODE_CHARGE_YUNBI_PERSONAL = 12057;
	/**
	 * The four yunbi charge codes fill 12057 to 12060 and close the 12051 to 12060 span.
	 */
	public static final int REQUEST_CODE_CHARGE_YUNBI_LIVE = 12058;
	public static final int REQUEST_CODE_CHARGE_YUNBI_PLAYBACK = 12059;
	public static final int REQUEST_CODE_CHARGE_YUNBI_ENTER_LIVE = 12060;

	public static final String VIP_LINK = "vip_link";
	public static final String MEMBER_ID = "member_id";
	/**
	 * The key is the same "position" string as POSITION, so both fields name one slot.
	 */
	public static final String NOTICE_POSITION = "position";
	
	public  static final String YUEDU_DOWNLOAD = "yuedu_download";
	
	public  static final String YUEDU_SEARCH   = "yuedu_search";
	
	public static final String IS_ANCHOR = "is_anchor";
    
	/**
	 * This is the one non-final static field, so every class reading Parameter.isClear sees the
	 * same value until some code sets it again. It starts false, and nothing in this class changes
	 * it.
	 */
	public static boolean isClear = false;//清空所有选择的条件
	
	/*****  全部编辑页面界面 ****/
	public static final int FROM_CIRCLE_INFO_NAME = 12000;
	/**
	 * 12000 to 12005 are shared by these four edit codes, TO_TOPIC_PUBLISH and
	 * TO_CIRCLE_MESSAGE_LIST, and none of them repeats.
	 */
	public static final int FROM_CIRCLE_INFO_DES = 12001;
	public static final int UPDATE_MEMBER_REMARK = 12002;
	public static final int UPDATE_MEMBER_PHONE = 12003;
	
	public static final String YAO_ID = "yao_id";
	
	/**
	 * 2120 to 2122 are each used once.
	 */
	public static final int GET_LIST_USER_VETERAN = 2120;
	public static final int GET_LIST_USER_LABEL = 2121;
	public static final int SUBMIT_LIST_USER_LABEL = 2122;
	
	/**
	 * 1894 differs from CREATE_GROUP at 1870, so the two group creation codes compare unequal.
	 */
	public static final int REQUEST_CREATE_GROUP = 1894;
}
