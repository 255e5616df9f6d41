package com.ralvevo.haoqiu.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Thumbnails;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.CardInfo;
import cn.com.valralia.tf.Parner;
import cn.com.valralia.tf.UserScore;
import cn.com.valralia.tf.YaoBallBean;
import cn.com.valralia.tf.YaoBallRecvBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.HaveScoreCard_FootprintAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintAddActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailModifyActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintFragment;
import com.ralvevo.haoqiu.activity.footprint.FootprintMapModifyActivity;
import com.ralvevo.haoqiu.activity.footprint.ScoreCardActivity;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.activity.footprint.UserPlayedActivity;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.teetime.GroundDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicPublicActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.db.UserDAO;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.footprint.ScoreMessage;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.user.UserBase;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.imservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imyunxinservice.event.UserInfoEvent;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.Blur;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达人详情
 */
public class UserDetailFurtherActivity extends BaseTopicActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	/**
	 * Codes used both as request types for run and as startActivityForResult request codes. Raw
	 * numbers (101 to 110, 40, 7) are also used inline as types or request codes next to these
	 * named ones, so a new code must differ from all of them; two equal constants in one switch
	 * would not compile.
	 */
	private static final int FOOTPRINT_LIST = 201;
	private static final int LOGIN_TO_INSTANT_MESSAGE = 209;
	private static final int LOGIN_TO_REPORT = 207;
	private static final int LOGIN_TO_TOPIC_PUBLISH = 210;
	/**
	 * Compared with UserDetail.getMember_rank in setDetail; a rank equal to none of the three
	 * leaves the rank icon as it was.
	 */
	private static final int RANK_BIG = 3;
	private static final int RANK_NORMAL = 1;
	private static final int RANK_VIP = 2;
	private static final int RESULT_CHAT = 23;
	private static final int TOPIC_ADD = 15;
	private static final int TO_CLUB_SELECT = 203;
	private static final int TO_EDIT_FURTHER = 202;
	private static final int TO_FOOTPRINT_ADD = 204;
	private static final int TO_LOGIN_ACTIVITY = 216;
	private static final int TO_REMARK_ACTIVITY = 206;
	private static final int TO_TOPIC_PUBLISH = 208;
	private static final int TO_USER_PLAYED = 213;
	private static final int UPLOAD_RESOURCE = 16;
	private static final int USER_DETAIL = 211;
	private static final int USER_FOLLOW_ADD_TOP = 27;
	private static final int USER_PLAYED_COURSE_LIST = 205;
	private static final int USER_REPORT_ADD_USER = 212;
	private static final int YAOINFO = 215;
	private static final int YAOJOIN = 214;
	/**
	 * Instance fields, but final with constant initialisers, so they are compile-time constants
	 * and can serve as case labels in the request switches.
	 */
	private final int FOOTPRINT_DELETE = 4;
	/*
	 * 获取球记数据
	 */
	private final int GET_CARD_INFORMATION = 5;
	/**顶部头像显示框*/
	private LinearLayout rl_user_detail_further_top;
	/**标题*/
	private RelativeLayout user_detail_further_title;
	/**返回*/
	private ImageButton user_detail_further_back;
	/**标题中部*/
	private TextView user_detail_further_title_center;
	/**编辑*/
	private Button user_detail_further_edit;
	/**更多*/
	private ImageButton user_detail_further_more;
	/**图片墙描述*/
	private TextView photo_wall_description;
	/**顶部地图按钮*/
	private ImageButton user_detail_further_map;
	/**
	 * The one list on the screen; the header view and the load_modify footer stay attached, and
	 * showTopicContent and showFootprintContent swap the adapter under them.
	 */
	private ListView user_detail_list;
	private TopicData topic_data;
	/**
	 * Its session id is set in onCreate and refreshed in onResume and after a successful login.
	 */
	private UserInfoParam up;
	/**姓名*/
	private TextView user_detail_further_name;
	/**资格认证*/
	private ImageView user_detail_further_rank;
	/**粉丝*/
	private TextView user_detail_further_fans;
	/**关注*/
	private TextView user_detail_further_follow;
	/**性别*/
	private ImageView user_detail_further_gender;
	/**年龄*/
	private TextView user_detail_further_age;
	/**标签*/
	private FlowLayout user_detail_further_tags;
	/**性别/年龄的容器*/
	private LinearLayout user_detail_further_private;
	/**差点*/
	private TextView user_detail_further_handicap;
	/**地址*/
	private TextView user_detail_further_location;
	/**签名*/
	private TextView user_detail_further_signature;
	/**教练执教信息*/
	private RelativeLayout rl_coach_information;
	/**关联学院*/
	private TextView user_detail_further_academy_name;
	/**
	 * Tab views live in the header's user_detail_tabs row; changeTabAndTitle moves the topic and
	 * footprint tabs into user_detail_tabs_pinned and back while scrolling.
	 */
	private RelativeLayout user_detail_tab_topic;
	private TextView tab_topic_text;
	private View tab_topic_indicator;
	private RelativeLayout user_detail_tab_footprint;
	private TextView tab_footprint_text;
	private View tab_footprint_indicator;
	private View header;
	private TextView user_detail_further_no_topic;
	/** 动态数 */
	private TextView user_detail_footprint_number;
	/**
	 * Tapping this layout opens UserPlayedActivity for the played-course list; the count inside is
	 * filled by the USER_PLAYED_COURSE_LIST result.
	 */
	private LinearLayout user_detail_course_number_layout;
	/** 耍耍数 */
	private TextView user_detail_course_number;
	/** 当前标签：0话题，1动态 */
	private int currentIndex = -1;
	/**
	 * Result of USER_PLAYED_COURSE_LIST; it supplies the play and footprint counts and is passed
	 * on to UserPlayedActivity.
	 */
	private UserPlayedInfo userPlayedInfo;
	private TextView user_detail_further_no_footprint;
	/**
	 * 动态添加按钮
	 */
	private LinearLayout layout_publish_new_footprint;
	/** 动态模块 */
	private LinearLayout user_detail_footprint_module;
	/** 话题模块 */
	private LinearLayout user_detail_topic_module;
	/** 发布话题按钮 */
	private LinearLayout layout_publish_new_topic;
	/** 列表底部，已加载全部 */
	private TextView load_over;
	/** 数据加载更多 */
	private LinearLayout loading;
	/** 列表底部布局 */
	private View load_modify;
	/** 底部的分隔 */
	private View user_detail_gap;
	/** 底部工具条 */
	private RelativeLayout user_detail_further_bottom_tools;
	/** 添加约球按钮 */
	private Button user_detail_further_add_date;
	/** 发私信按钮 */
	private LinearLayout user_detail_further_message;
	/** 发私信 */
	private LinearLayout user_detail_send_message;
	/** 加关注 */
	private LinearLayout user_detail_add_followed;
	/** 加关注 */
	private TextView user_detail_add_followed_text;
	/** 是否有照片墙 */
	private boolean hasImageList;
	/** 是否是个人 */
	private boolean myself = false;
	/**
	 * Reply to YAOJOIN; its error code and success code decide whether the add-date button is
	 * hidden and the chat is opened.
	 */
	private AckBean ackBean2;
	private HaoQiuApplication app;
	/**约球对象 */
	private YaoBallBean yaoBallBean;
	/**约球对象 */
	private YaoBallRecvBean yaoBallRecvBean;
	/**
	 * Date-golf id taken from whichever bean came with the intent and sent by YAOJOIN and in the
	 * date_info_change broadcast.
	 */
	private int yaoId;
	private int item_position;
	private UserDetail userDetail;
	private EmojiconsFragment emojiconsFragment;
	private boolean isAddVideo_ok = false;
	private int res_id;
	private String topic_content;
	/**
	 * Status and join type of a received invite; the AVAILABLE and TO_JOIN pair keeps the add-date
	 * button, any other pair hides it.
	 */
	private int dateGolfStatus;
	private int joinType;
	/**
	 * Index into the selected topic's comment list, set through setClick_comment and used by
	 * request 106 to find and remove a comment.
	 */
	private int click_comment = 0;
	/**弹窗*/
	private MorePopupWindow topPopupWindow;
	/** 头像图片 */
	private RoundAngleImageView user_detail_further_avatar_image;
	/** 顶部图片 */
	private ImageButton user_detail_further_top_image;
	/**
	 * Set by the album broadcasts; while any of swap_image, user_album_delete or user_album_added
	 * is true, onClick keeps the locally edited imageList instead of reloading it from userDetail.
	 */
	private boolean user_album_delete = false;
	private boolean user_album_added = false;
	private List<String> file_list;
	private int image_count;
	/**
	 * Re-read from UserUtil at the start of every doDataConnection call, so requests use the
	 * current login session.
	 */
	private String session_id = "";
	private UserDetailFurtherActivity activity;
	private TopicAddParam topicAddParam;
	/**
	 * Index the album screen reported as deleted; onResume redraws the top image only when index
	 * 0, the shown image, was removed.
	 */
	private int removeIndex;
	private boolean image_remove_all = false;
	/**
	 * Member id to remark name, loaded in initializeView; setDetail, the topic list result and the
	 * remark screen use it to show remark names in place of display names.
	 */
	private Hashtable<Integer, String> has_user_remark_name;
	private String name_remark;
	/** 用户状态修改操作，是关注，取消关注，设为黑名单，移除黑名单  */
	private int user_follow_add_operation = 1;
	/**
	 * Follow relation with the shown member as the server reports it. The code reads 1 and 4 as
	 * followed, 3 as blacklisted and 6 as refusing messages; 0, 2, 5 and 6 show the plus-follow
	 * label. Set from userDetail, follow replies and broadcasts.
	 */
	private int is_followed;
	private int member_id;
	/**
	 * Report parameters stored by setValues; request 102 reads the keys reason, target_type and
	 * target_id from this map.
	 */
	private Map<Object, Object> values;
	private String report_reason;
	/**
	 * Report target kind sent by USER_REPORT_ADD_USER; the user-report path sets it to 1 again
	 * before each report.
	 */
	private int target_type = 1;
	private int target_id;
	private int curr_position;
	/**是否滑动照片墙图片*/
	private boolean swap_image;
	/**
	 * URL of the shown member's avatar; also replaced by the head_image_change and
	 * notify_topic_adapter broadcasts, and onResume redraws the avatar when headImageChange is
	 * set.
	 */
	private String headImage;
	private boolean headImageChange;
	private int pro = 0;
	private LocalBroadcastManager localBroadcastManager;
	private ImageLoader imageLoader;
	private ImageButton ib_plus_image;
	private boolean edit_head_image;
	private boolean edit_nick_name;
	/**
	 * Radius handed to Blur.fastblur when the avatar or default sky image stands in for an empty
	 * photo wall.
	 */
	private int BLUR_RADIUS =15;
	private String display_name;
	private Handler handler;
	/**
	 * True while the login screen opened from onCreate is showing, so the onResume that follows
	 * onCreate does not finish the activity before login returns.
	 */
	private boolean loginPending;

	/**转换为list用于传递给相册*/
	private ArrayList<String> imageList = new ArrayList<String>();

	/**标题底部的分隔线*/
	private View v_title_line;
	/**导航条的高度*/
	private int userDetailTabsHeight;
	/**标题的高度*/
	private int userDetailTitleHeight;
	/**置顶的导航按钮*/
	private LinearLayout user_detail_tabs_pinned;
	private LinearLayout user_detail_tabs;
	
	/**
	 * Reused on every scroll callback as the out-array for getLocationOnScreen; index 1 holds the
	 * tabs' y position.
	 */
	private int[] location = new int[2];
	private KPSwitchPanelRelativeLayout rl_root;
	private EditText et_sendmessage;
	private ImageButton btn_face;
	private Button btn_send;
	private LinearLayout ll_biaoqin;
	
	private String tag_name = "";

	/**
	 * Recreated on each call to showTopicContent and kept as the adapter that topic requests read
	 * positions and data from.
	 */
	private TopicAdapter topicAdapter;
	/**
	 * One-based page of the topic list. The scroll listener increments it before request 110; a
	 * null list or a failed request decrements it again so the same page is asked for next time.
	 */
	private int topic_page_no = 1;
	private int club_id = 0;
	private int topic_type = 0;
	private int tag_id = 0;
	private int topic_list_member_id = 0;
	/**
	 * Card id and card owner of the tapped unfinished score card, set in onItemClick and sent by
	 * GET_CARD_INFORMATION.
	 */
	private int unFinishedScorecardID;
	/**
	 * Keeps the follow label in step when another screen broadcasts a new follow state for this
	 * same member; the -1 default for a missing extra matches neither group in
	 * setFollowedContentOnlyTwoState, so the label then stays unchanged.
	 */
	private BroadcastReceiver followedInformationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("user_followed_information")) {
				int received_member_id = intent.getIntExtra("member_id", 0);
				if (received_member_id == member_id) {
					is_followed = intent.getIntExtra("is_followed", -1);
					setFollowedContentOnlyTwoState(is_followed);
				}
			}
		}
	};
	private int topicCount;
	/** 列表滚动到的位置 */
	private int lastItem;
	private int topicPosition;
	/** 状态修改操作，是关注，取消关注，设为黑名单，移除黑名单 */
	private BroadcastReceiver followStateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Another screen asked for a follow operation on this member; the operation is stored
			// and sent to the server here, and the reply updates the label, fan count and topics.
			if (intent.getAction().equals("follow_state_change")) {
				int received_member_id = intent.getIntExtra("member_id", 0);
				if (received_member_id == member_id) {
					user_follow_add_operation = intent.getIntExtra("operation", 0);
					topicPosition = intent.getIntExtra("topicPosition", 0);
					run(USER_FOLLOW_ADD_TOP);
				}

			}
		}
	};
	/**
	 * Index into footprintInfoArrayList set by the adapter's delete callback; FOOTPRINT_DELETE
	 * reads it for the request and again to remove the row on success.
	 */
	private int deletePrintPosition;
	private HaveScoreCard_FootprintAdapter footprintAdapter;
	/**
	 * Number of footprints loaded: the page size on page 1 and the running total on later pages.
	 * The scroll listener loads more only when this is a positive multiple of 20.
	 */
	private int footprintCount;
	private int footprintPosition;
	private ArrayList<TopicInfo> topicInfoArrayList = new ArrayList<TopicInfo>();
	private ArrayList<FootprintInfo> footprintInfoArrayList = new ArrayList<FootprintInfo>();
	private int toMemberId;
	/**
	 * Topics at the adapter's clicked positions, keyed by topic id; back returns the map to the
	 * caller under "topicInfo".
	 */
	Map<Integer, TopicInfo> hashMap=new HashMap<Integer, TopicInfo>();
	private int clickPosition;
	/**
	 * Set after a new footprint is added; showTopicContent then reloads the topic list on the
	 * topic tab even when topics are already cached.
	 */
	private boolean footprint_add_success=false;
	private int footprint_page_no = 1;
	
	/**
	 * In the footprint tab, taps are routed by footprint kind. On the user's own profile an
	 * unfinished score card opens ScoreCardActivity, a bare play record opens either the publish
	 * screen or the course page, and anything else opens the footprint detail. On someone else's
	 * profile every tap opens the detail for result code 40.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// In the footprint tab row 0 is the header and the row after the last footprint is the
		// load_modify footer; neither has a backing FootprintInfo, so taps on them are ignored.
		if (currentIndex == 1
				&& (position == 0 || position > footprintInfoArrayList.size())) {
			return;
		}
		// Nothing happens on the topic tab here, and the size check keeps an empty footprint list
		// from being indexed.
		if (currentIndex == 1 && footprintInfoArrayList.size() > 0) {
			if (member_id == AndroidUtils.getIntByKey(this, "member_id")) {
				// Row 0 of the list is the header view, so data index is position - 1; the footer
				// (last row) was filtered out above.
				FootprintInfo footprintInfo = footprintInfoArrayList
						.get(position - 1);
				// Card status 0 is treated as unfinished. pageIndex is one less than the holes
				// scored when the card has 18 or 9 holes, e.g. 18 gives 17, and equal to it
				// otherwise, e.g. 5 gives 5.
				if (footprintInfo.getScore_card() != null
						&& footprintInfo.getScore_card().getCardstatus() == 0) {

					// 要到球记页面
					unFinishedScorecardID = footprintInfo.getScore_card()
							.getCardid();
					toMemberId = footprintInfo.getScore_card().getCardmemberid();

					clickPosition = position - 1;
					Intent intent = new Intent(this, ScoreCardActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("club_id", footprintInfo.getClub_id());
					bundle.putString("tee_date", footprintInfo.getTee_date());
					bundle.putInt("footprint_id", footprintInfo.getFootprint_id());
					bundle.putInt("unFinishedScorecardID", unFinishedScorecardID);
					bundle.putInt("toMemberId", toMemberId);
					bundle.putString("comeFrom", FootprintFragment.class.getName());
					bundle.putBoolean("isUnfinishedCard", true);
					if (footprintInfoArrayList.get(clickPosition)
							.getScore_card().getScorehole() == 18
							|| footprintInfoArrayList.get(clickPosition)
									.getScore_card().getScorehole() == 9) {
						bundle.putInt("pageIndex", footprintInfoArrayList
								.get(clickPosition).getScore_card()
								.getScorehole() - 1);
					} else {
						bundle.putInt("pageIndex", footprintInfoArrayList
								.get(clickPosition).getScore_card()
								.getScorehole());
					}
					intent.putExtras(bundle);
					startActivity(intent);

				} else if (footprintInfo.getScore_card() == null
						&& footprintInfo.getTopic_pictures().size() == 0
						&& "".equals(footprintInfo.getTopic_content())
						&& footprintInfo.getPlay_flag() == 1) {
					// A play record with no card, pictures or text. Its key is the club id's
					// digits followed by the tee date text; if the key is in unPublicMap the
					// publish screen opens and the key is set to 1, and the whole map is saved to
					// preferences as JSON so the state survives restarts.
					if (unPublicMap.get(footprintInfo.getClub_id()
							+ footprintInfo.getTee_date()) != null) {
						Intent intent = new Intent(activity,
								FootprintAddActivity.class);
						Bundle bundle = new Bundle();
						Club club = new Club();
						club.setClub_id(footprintInfo.getClub_id());
						club.setClub_name(footprintInfo.getClub_name());
						bundle.putSerializable("club", club);
						bundle.putString("tee_date", footprintInfo.getTee_date());
						bundle.putInt("footprint_id",
								footprintInfo.getFootprint_id());
						bundle.putBoolean("isTeetimeToPublic", true);
						intent.putExtras(bundle);
						startActivity(intent);
						unPublicMap
								.put(footprintInfo.getClub_id()
										+ footprintInfo.getTee_date(), 1);
						SharedPreferencesUtils.saveData(activity,
								"unPublicMapStatus", mapToJSON(unPublicMap));

					} else {
						Intent intent = new Intent(activity,
								GroundDetailActivity.class);
						Bundle bundle = new Bundle();
						Club club = new Club();
						club.setClub_id(footprintInfo.getClub_id());
						club.setClub_name(footprintInfo.getClub_name());
						club.setClub_image(footprintInfo.getClub_image());
						bundle.putSerializable("club", club);
						intent.putExtras(bundle);
						startActivity(intent);
					}

				} else {
					// A score card footprint with no pictures or text whose card belongs to
					// another member is recorded in otherShareScoreCardMap, keyed by footprint id,
					// and the map is saved to preferences before the detail screen opens.
					if (footprintInfo.getScore_card() != null
							&& footprintInfo.getTopic_pictures().size() == 0
							&& "".equals(footprintInfo.getTopic_content())) {// 记录别人分享的球记的动态
						if (footprintInfo.getScore_card().getCardmemberid() != AndroidUtils
								.getIntByKey(activity, "member_id")) {
							otherShareScoreCardMap.put(footprintInfo.getFootprint_id(), 1);
							SharedPreferencesUtils.saveData(activity,
									"otherShareScoreCard",
									ShowUtil.mapToJSON(otherShareScoreCardMap));
						}
					}
					Intent intent = new Intent(activity,
							FootprintDetailModifyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("myself", myself);
					bundle.putSerializable("footprintInfo", footprintInfo);
					bundle.putString("comeFrom", UserDetailFurtherActivity.class.getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else {
				// Result code 40 from this detail screen makes onActivityResult reload the
				// played-course counts, which in turn reloads the footprint list.
				FootprintInfo fInfo = footprintInfoArrayList.get(position - 1);
				Intent intent = new Intent(this, FootprintDetailModifyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("myself", myself);
				bundle.putSerializable("footprintInfo", fInfo);
				bundle.putString("comeFrom", UserDetailFurtherActivity.class.getName());
				intent.putExtras(bundle);
				startActivityForResult(intent, 40);
				
			}
		}

	}

	/**
	 * Both emoji callbacks edit et_sendmessage, the comment box that the send button submits as
	 * request 105.
	 */
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(et_sendmessage, emojicon);

	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(et_sendmessage);
	}
	/**
	 * These three overrides only store a value for a later request: click_comment for 106, values
	 * for 102, and the follow operation for USER_FOLLOW_ADD_TOP and 101.
	 */
	@Override
	public void setClick_comment(int click_comment) {
		this.click_comment = click_comment;
	}
	
	@Override
	public void setValues(Map<Object, Object> values) {
		this.values = values;
	}
	@Override
	public void setFollowOperation(int i) {
		this.user_follow_add_operation = i;
	}
	/**
	 * Steps are ordered: member_id and the yao beans are read first, myself is decided from them,
	 * and only then does initializeView run, because it chooses buttons and publish entries from
	 * myself and yaoBallRecvBean. initializeData registers the receivers before the first request,
	 * and the user detail is loaded last, or the login screen is opened.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_detail_further);
		AndroidUtils.statistical(context, 86);
		// On a restore the fragment manager already holds the emoji fragment, so it is found by
		// tag instead of adding a second copy to the same container.
		if (savedInstanceState == null) {
			emojiconsFragment = EmojiconsFragment.newInstance(false);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.faceChoseRelativeLayout, emojiconsFragment,"EmotionFragemnt").commit();
		} else {
			emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
		}
		app = (HaoQiuApplication) getApplication();
		activity = this;
		member_id = getIntent().getExtras().getInt("member_id");
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			// A YaoBallBean gives only yaoId, and its presence later makes list loads chain a
			// YAOINFO request. A YaoBallRecvBean also supplies the status and join type that set
			// the bottom buttons and the item position that the date_info_change broadcast echoes
			// back.
			if (bundle.getSerializable("yaoBallBean") != null) {
				yaoBallBean = (YaoBallBean) bundle.get("yaoBallBean");
				yaoId = yaoBallBean.getYaoid();
			} else if (bundle.getSerializable("yaoBallRecvBean") != null) {
				yaoBallRecvBean = (YaoBallRecvBean) bundle.get("yaoBallRecvBean");
				dateGolfStatus = yaoBallRecvBean.getStatus();
				joinType = yaoBallRecvBean.getJoinType();
				yaoId = yaoBallRecvBean.getYaoid();
				item_position = bundle.getInt("item_position");// 数据位置
			}
		}

		int my_member_id = AndroidUtils.getIntByKey(this, "member_id");
		// target_id is set only for someone else's profile, since the report menu is reached only
		// from there.
		if (member_id == my_member_id) {
			myself = true;
		} else {
			myself = false;
			target_id = member_id;
		}
		initializeView();
		initializeData();
		registerClickListener();
		handler = new MyHandler(this);
		up = new UserInfoParam();
		session_id = UserUtil.getSessionId(this);
		up.setSession_id(UserUtil.getSessionId(this));
		// When logged out, the login screen is opened for TO_LOGIN_ACTIVITY, and its RESULT_OK
		// reply loads the user detail there.
		if (UserUtil.isLogin(this)) {
			if (userDetail == null) {
				showLoadingDialog();
				run(USER_DETAIL);
			}
		} else {
			// 未登录状态
			Intent intent = new Intent(context, LoginActivity.class);
			loginPending = true;
			startActivityForResult(intent, TO_LOGIN_ACTIVITY);
		}

	}

	/**
	 * Looks up title and input views, inflates the header and the load_modify footer, and attaches
	 * them to the list. It then sets edit, more and publish visibility from myself, so it must run
	 * after myself is known.
	 */
	private void initializeView() {
		user_detail_further_title = (RelativeLayout) findViewById(R.id.user_detail_further_title);
		// 返回
		user_detail_further_back = (ImageButton) findViewById(R.id.user_detail_further_back);
		// 居中标题
		user_detail_further_title_center = (TextView) findViewById(R.id.user_detail_further_title_center);
		// 编辑
		user_detail_further_edit = (Button) findViewById(R.id.user_detail_further_edit);
		// 标题右侧更多
		user_detail_further_more = (ImageButton) findViewById(R.id.user_detail_further_more);
		// 置顶的导航
		user_detail_tabs_pinned = (LinearLayout) findViewById(R.id.user_detail_tabs_pinned);
		user_detail_list = (ListView) findViewById(R.id.user_detail_list);
		// 小表情按钮
		btn_face = (ImageButton) findViewById(R.id.btn_face);
		// 发送按钮
		btn_send = (Button) findViewById(R.id.btn_send);
		ll_biaoqin = (LinearLayout) findViewById(R.id.ll_biaoqin);
		rl_root = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		
		v_title_line = findViewById(R.id.v_title_line);
		// 添加头部（图片墙、签名等个人信息以及导航）
		header = View.inflate(this, R.layout.activity_user_detail_header, null);
		rl_user_detail_further_top = (LinearLayout) header
				.findViewById(R.id.rl_user_detail_further_top);
		// 图片墙描述
		photo_wall_description = (TextView) header
				.findViewById(R.id.photo_wall_description);

		// 标签
		user_detail_further_tags = (FlowLayout) header
				.findViewById(R.id.user_detail_further_tags);
		layout_publish_new_topic = (LinearLayout) header
				.findViewById(R.id.layout_publish_new_topic);// 添加话题

		/** 个人中心导航头 */
		user_detail_tab_topic = (RelativeLayout) header
				.findViewById(R.id.user_detail_tab_topic);
		tab_topic_text = (TextView) header.findViewById(R.id.tab_topic_text);
		tab_topic_indicator = header
				.findViewById(R.id.tab_topic_indicator);
		user_detail_tab_footprint = (RelativeLayout) header
				.findViewById(R.id.user_detail_tab_footprint);
		tab_footprint_text = (TextView) header
				.findViewById(R.id.tab_footprint_text);
		tab_footprint_indicator = header
				.findViewById(R.id.tab_footprint_indicator);

		// 顶部图像
		user_detail_further_top_image = (ImageButton) header
				.findViewById(R.id.user_detail_further_top_image);
		// 头像
		user_detail_further_avatar_image = (RoundAngleImageView) header
				.findViewById(R.id.user_detail_further_avatar_image);

		// 用户昵称
		user_detail_further_name = (TextView) header
				.findViewById(R.id.user_detail_further_name);
		user_detail_further_rank = (ImageView) header
				.findViewById(R.id.user_detail_further_rank);
		// 粉丝
		user_detail_further_fans = (TextView) header
				.findViewById(R.id.user_detail_further_fans);
		// 关注
		user_detail_further_follow = (TextView) header
				.findViewById(R.id.user_detail_further_follow);
		// 性别年龄
		user_detail_further_private = (LinearLayout) header
				.findViewById(R.id.user_detail_further_private);
		// 性别
		user_detail_further_gender = (ImageView) header
				.findViewById(R.id.user_detail_further_gender);
		// 年龄
		user_detail_further_age = (TextView) header
				.findViewById(R.id.user_detail_further_age);
		// 差点
		user_detail_further_handicap = (TextView) header
				.findViewById(R.id.user_detail_further_handicap);
		// 地址
		user_detail_further_location = (TextView) header
				.findViewById(R.id.user_detail_further_location);
		// 签名
		user_detail_further_signature = (TextView) header
				.findViewById(R.id.user_detail_further_signature);
		// 教练线
		coach_information_split = (View) header
				.findViewById(R.id.coach_information_split);
		// 教练模块
		rl_coach_information = (RelativeLayout) header
				.findViewById(R.id.rl_coach_information);
		// 关联学院
		user_detail_further_academy_name = (TextView) header
				.findViewById(R.id.user_detail_further_academy_name);
		// 导航
		user_detail_tabs = (LinearLayout) header
				.findViewById(R.id.user_detail_tabs);
		// 无话题提示
		user_detail_further_no_topic = (TextView) header
				.findViewById(R.id.user_detail_further_no_topic);
		// 动态数量
		user_detail_footprint_number = (TextView) header
				.findViewById(R.id.user_detail_footprint_number);
		// 耍耍布局
		user_detail_course_number_layout = (LinearLayout) header
				.findViewById(R.id.user_detail_course_number_layout);
		// 耍耍数量
		user_detail_course_number = (TextView) header
				.findViewById(R.id.user_detail_course_number);
		// 话题模块
		user_detail_topic_module = (LinearLayout) header
				.findViewById(R.id.user_detail_topic_module);
		// 动态模块
		user_detail_footprint_module = (LinearLayout) header
				.findViewById(R.id.user_detail_footprint_module);
		// 无动态提示
		user_detail_further_no_footprint = (TextView) header
				.findViewById(R.id.user_detail_further_no_footprint);
		// 添加动态
		layout_publish_new_footprint = (LinearLayout) header
				.findViewById(R.id.layout_publish_new_footprint);
		// 地图
		user_detail_further_map = (ImageButton) header
				.findViewById(R.id.user_detail_further_map);
		
		
		//底部按钮说明:添加约球，发信息，加关注
		user_detail_further_bottom_tools = (RelativeLayout) findViewById(R.id.user_detail_further_bottom_tools);
		user_detail_further_add_date = (Button) findViewById(R.id.user_detail_further_add_date);
		user_detail_further_message = (LinearLayout) findViewById(R.id.user_detail_further_message);
		// 私信
		user_detail_send_message = (LinearLayout) findViewById(R.id.user_detail_send_message);
		user_detail_add_followed = (LinearLayout) findViewById(R.id.user_detail_add_followed);
		// 加关注文字
		user_detail_add_followed_text = (TextView) findViewById(R.id.user_detail_add_followed_text);
		
		// + 号
		ib_plus_image = (ImageButton) header.findViewById(R.id.ib_plus_image);
		
		// 列表底部
		load_modify = View.inflate(this, R.layout.load_modify, null);
		// 加载更多
		loading = (LinearLayout) load_modify.findViewById(R.id.loading);
		// 已加载全部
		load_over = (TextView) load_modify.findViewById(R.id.load_over);
		// 底部分隔
		user_detail_gap = (View) load_modify.findViewById(R.id.user_detail_gap);
		
		// Loaded once per creation; later remark changes only reach this map through the
		// TO_REMARK_ACTIVITY result.
		has_user_remark_name = UserUtil.getHashUser(this);
		
		
		// 添加头部
		user_detail_list.addHeaderView(header);
		// Header and footer are attached before showTopicContent below sets the first adapter, so
		// list position 0 is the header and the last position is the footer, which onItemClick and
		// onScrollStateChanged rely on.
		user_detail_list.addFooterView(load_modify);
		if (myself) {
			user_detail_gap.setVisibility(View.GONE);
		} else if (!myself) {
			user_detail_gap.setVisibility(View.VISIBLE);
		}
		if (myself) {
			user_detail_further_edit.setVisibility(View.VISIBLE);
			user_detail_further_more.setVisibility(View.GONE);
		} else if (!myself) {
			user_detail_further_edit.setVisibility(View.GONE);
			user_detail_further_more.setVisibility(View.VISIBLE);
		}
		// 底部按钮
		if (yaoBallBean == null && yaoBallRecvBean != null) {
			// 已经邀请的状态
			if (dateGolfStatus == Constants.DATE_GOLF_STATUS.AVAILABLE.ordinal()
					&& joinType == Constants.DATE_JOIN_TYPE.TO_JOIN.ordinal()) {
				// The message entry is shown in every case. The add-date button keeps its layout
				// visibility only when the activity was opened with a received invite whose status
				// is AVAILABLE and join type TO_JOIN, or with no received invite; any other
				// received invite hides it.
				user_detail_further_message.setVisibility(View.VISIBLE);
			} else {
				user_detail_further_add_date.setVisibility(View.GONE);
				user_detail_further_message.setVisibility(View.VISIBLE);
			}
		} else {
			// 未被邀请状态
			user_detail_further_message.setVisibility(View.VISIBLE);
		}
		// currentIndex starts at -1, so creation always takes the topic branch. showTopicContent
		// then builds the adapter but does not request topics at -1; the topic list is requested
		// by afterProcess once USER_DETAIL returns.
		if (currentIndex != 1) {
			user_detail_topic_module.setVisibility(View.VISIBLE);// 显示话题模块
			user_detail_footprint_module.setVisibility(View.GONE);
			// 显示话题
			showLoadingDialog();
			showTopicContent();
			if (myself) {
				layout_publish_new_topic.setVisibility(View.VISIBLE);
			} else if (!myself) {
				layout_publish_new_topic.setVisibility(View.GONE);
			}
		} else if (currentIndex == 1) {
			user_detail_footprint_module.setVisibility(View.VISIBLE);
			user_detail_topic_module.setVisibility(View.GONE);
			if (myself) {
				layout_publish_new_footprint.setVisibility(View.VISIBLE);
			} else if (!myself) {
				layout_publish_new_footprint.setVisibility(View.GONE);
			}
			showLoadingDialog();
			showFootprintContent();
		}
	}

	/**
	 * Every receiver registered here with LocalBroadcastManager is unregistered again in
	 * onDestroy; a new receiver needs both steps, or it keeps a reference to a destroyed activity.
	 */
	private void initializeData() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// 关注信息
		localBroadcastManager.registerReceiver(followedInformationReceiver,
				new IntentFilter("user_followed_information"));
		// 删除图片
		localBroadcastManager.registerReceiver(imageDeleteReceiver,
				new IntentFilter("image_delete_information"));
		// 添加图片
		localBroadcastManager.registerReceiver(imageAddReceiver,
				new IntentFilter("image_add_information"));
		// 交换图片
		localBroadcastManager.registerReceiver(swapInformationReceiver,
				new IntentFilter("image_swap_information"));
		// 更新头像
		localBroadcastManager.registerReceiver(headImageChangeReceiver,
				new IntentFilter("head_image_change"));

		// 更改话题信息
		localBroadcastManager.registerReceiver(notifyTopicAdapterReceiver,
				new IntentFilter("notify_topic_adapter"));

		// 关注状态改变
		localBroadcastManager.registerReceiver(followStateChangeReceiver, new IntentFilter("follow_state_change"));
	}

	/**
	 * Routes every clickable header, title and bottom view to onClick, and wires the list's
	 * scroll, item and touch listeners and the keyboard and emoji panel switching.
	 */
	private void registerClickListener() {
		// 返回
		user_detail_further_back.setOnClickListener(this);
		// 编辑资料
		user_detail_further_edit.setOnClickListener(this);
		// 更多管理
		user_detail_further_more.setOnClickListener(this);
		// 照片墙
		rl_user_detail_further_top.setOnClickListener(this);
		// 新增话题
		layout_publish_new_topic.setOnClickListener(this);
		// 顶部图片
		user_detail_further_top_image.setOnClickListener(this);
		// 头像
		user_detail_further_avatar_image.setOnClickListener(this);
		// 教练
		rl_coach_information.setOnClickListener(this);

		// 个人中心导航头
		user_detail_tab_topic.setOnClickListener(this);
		user_detail_tab_footprint.setOnClickListener(this);

		// 耍耍数
		user_detail_course_number_layout.setOnClickListener(this);
		// 动态添加
		layout_publish_new_footprint.setOnClickListener(this);
		// 地图
		user_detail_further_map.setOnClickListener(this);
		// 发信息
		user_detail_send_message.setOnClickListener(this);
		// 加约球
		user_detail_further_add_date.setOnClickListener(this);
		user_detail_add_followed.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		// + 号
		ib_plus_image.setOnClickListener(this);

		user_detail_list.setOnScrollListener(this);
		user_detail_list.setOnItemClickListener(this);
		// Any touch on the list closes the keyboard and emoji panel; returning false leaves the
		// event to the list, so scrolling and item clicks still work.
		user_detail_list.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoft();
				return false;
			}
		});
		KeyboardUtil.attach(this, rl_root,
                new KeyboardUtil.OnKeyboardShowingListener() {

                    @Override
                    public void onKeyboardShowing(boolean isShowing) {

                    }
                });
        // The face button toggles between keyboard and emoji panel; its icon shows the mode the
        // next tap switches to, and focus moves off the input while the panel is open.
        KPSwitchConflictUtil.attach(rl_root, btn_face, et_sendmessage,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            et_sendmessage.clearFocus();
                            btn_face.setImageResource(R.mipmap.icon_keyboard);
                        } else {
                        	et_sendmessage.requestFocus();
                            btn_face.setImageResource(R.drawable.btn_insert_face);
                        }
                    }
                });

	}

	/**
	 * Loads the next page once scrolling stops at the bottom. The topic tab checks that the last
	 * visible position is the footer; the footprint tab uses lastItem and a page-size test, e.g.
	 * 40 footprints loaded and scrolled to the end requests page 3.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int ct = view.getCount();
		if (ct == 0) {
			return;
		}
		if (currentIndex != 1) {
			// getCount includes header and footer, so count - 1 is the footer's position; showing
			// it means the last topic is on screen.
			if (view.getCount() - 1 == view.getLastVisiblePosition()
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				load_modify.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);// 数据加载更多
				load_over.setVisibility(View.GONE);// 已加载全部
				topic_page_no++;
				showLoadingDialog();
				run(110);// 话题列表
			}
		} else if (currentIndex == 1) {
			// A count that is not a multiple of 20 means the last page came back short, so no
			// further page is asked for.
			if (lastItem == footprintCount && footprintCount > 0
					&& footprintCount % 20 == 0
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

				load_modify.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);// 数据加载更多
				load_over.setVisibility(View.GONE);// 已加载全部
				handler.sendEmptyMessage(FOOTPRINT_LIST);
				footprint_page_no++;
				showLoadingDialog();
				run(FOOTPRINT_LIST);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// Last visible position minus one more, which skips the header. E.g. first 0 and 22
		// visible rows (header, 20 footprints, footer) give 20, equal to footprintCount 20, so the
		// footprint tab loads the next page.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
		changeTabAndTitle();
	}

	/**
	 * Guards against being called before the views exist; hides both the soft keyboard and the
	 * emoji panel.
	 */
	private void hideSoft() {
		if(ll_biaoqin!=null&&rl_root!=null) {
	        KPSwitchConflictUtil.hidePanelAndKeyboard(rl_root);
			ll_biaoqin.setVisibility(View.GONE);
		}
	}

	/**
	 * By the time the window gets focus the title and tabs have been laid out, so their heights
	 * are real; before layout getHeight returns 0 and changeTabAndTitle would compare against 0.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		userDetailTitleHeight = user_detail_further_title.getHeight();
		userDetailTabsHeight = user_detail_tabs.getHeight();
		super.onWindowFocusChanged(hasFocus);
	}
	
	
	/**
	 * 用来处理头部和tab跨越半个高度的时候，要否进行置顶
	 */
	private void changeTabAndTitle() {
		// The title bar turns white with dark icons once the header has scrolled more than 100dp
		// up, and turns transparent with white icons again below that.
		int threshold = DataTools.dip2px(this, 100.0f);
		// 图片滑出的距离超过阈值的时候
		if (Math.abs(header.getTop()) > threshold) {
			// header.getTop is zero or negative while the header scrolls off, hence the absolute
			// value; the centred title shows the display name only after userDetail has loaded.
			user_detail_further_title.setBackgroundColor(Color.WHITE);
			v_title_line.setVisibility(View.VISIBLE);
			user_detail_further_back.setImageResource(R.drawable.ic_back_gray);
			user_detail_further_more.setImageResource(R.mipmap.more_black_click);
			user_detail_further_edit.setTextColor(getResources().getColor(R.color.color_FF666666));
			user_detail_further_title_center.setVisibility(View.VISIBLE);
			if (userDetail != null) {
				user_detail_further_title_center.setText(userDetail.getDisplay_name());
			}
			user_detail_further_back.setBackgroundResource(R.drawable.user_detail_left_shadow);
			if (myself) {
				user_detail_further_edit.setBackgroundResource(R.drawable.user_detail_right_shadow);
			} else if (!myself) {
				user_detail_further_more.setBackgroundResource(R.drawable.user_detail_right_shadow);
			}
		} else {
			user_detail_further_title.setBackgroundColor(Color.TRANSPARENT);
			v_title_line.setVisibility(View.GONE);
			user_detail_further_back.setImageResource(R.mipmap.ic_back_btn_default_white);
			user_detail_further_more.setImageResource(R.mipmap.ic_chat_more_default);
			user_detail_further_edit.setTextColor(Color.WHITE);
			user_detail_further_title_center.setVisibility(View.GONE);
			user_detail_further_back.setBackgroundResource(R.mipmap.bg_button);
			if (myself) {
				user_detail_further_edit.setBackgroundResource(R.mipmap.user_detail_right);
			} else if (!myself) {
				user_detail_further_more.setBackgroundResource(R.mipmap.user_detail_right);
			}
		}
		// 导航靠近标题时置顶
		user_detail_tabs.getLocationOnScreen(location);
		// The tabs pin when their screen y, less half their height, reaches the title's height.
		// E.g. title 96px and tabs 80px pin once the tabs' y drops to 136px or below.
		if (location[1] - userDetailTabsHeight / 2 <= userDetailTitleHeight) {
			// The parent check makes the move happen once per crossing rather than on every scroll
			// callback.
			if (user_detail_tab_topic.getParent() != user_detail_tabs_pinned) {
				user_detail_tabs.setVisibility(View.INVISIBLE);
				user_detail_tabs_pinned.setVisibility(View.VISIBLE);
				// A view can belong to one parent only, and addView throws if the child still has
				// one, so the old container is emptied before the tab views are added to the
				// other.
				user_detail_tabs.removeAllViews();
				user_detail_tabs_pinned.addView(user_detail_tab_topic);
				user_detail_tabs_pinned.addView(user_detail_tab_footprint);
			}
		} else {
			if (user_detail_tab_topic.getParent() != user_detail_tabs) {
				user_detail_tabs.setVisibility(View.VISIBLE);
				user_detail_tabs_pinned.setVisibility(View.INVISIBLE);
				user_detail_tabs_pinned.removeAllViews();
				user_detail_tabs.addView(user_detail_tab_topic);
				user_detail_tabs.addView(user_detail_tab_footprint);
			}
		}
	}
	
	
	/**
	 * Refreshes the session and loads the detail if it is still missing. A logged-out resume
	 * finishes the activity, except the first one after onCreate started the login screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (UserUtil.isLogin(this)) {
			up.setSession_id(UserUtil.getSessionId(this));
			if (userDetail == null) {
				showLoadingDialog();
				run(USER_DETAIL);
			}
		} else if (loginPending) {
			// 等待登录页返回
			loginPending = false;
		} else {
			// 未登录状态
			finish();
		}

		// The album screen changed the order or added images; its new first image becomes the top
		// image and the empty-wall prompt is hidden.
		if ((swap_image || user_album_added) && imageList != null && imageList.size() > 0) {
			MyBitmapUtils.getBitmapUtils(getApplicationContext(), 
					true, R.mipmap.ic_default_temp_image_yungao).display(user_detail_further_top_image,
							AndroidUtils.getLargeUrl(imageList.get(0)));
			rl_user_detail_further_top.setVisibility(View.GONE);
		}
		// Set by headImageChangeReceiver, which accepts changes only for the user's own profile.
		if (headImageChange && !StringUtils.isEmpty(headImage)) {
			MyBitmapUtils.getBitmapUtils(getApplicationContext(),
					true, R.mipmap.ic_abc_default_head).display(user_detail_further_avatar_image,
					AndroidUtils.getLargeUrl(headImage));
		}

		// 分享成功，向服务器加
		if (app.getShareErrorCode() == 0 && UserUtil.isLogin(this)) {
			// A share error code of 0 triggers request 104 to record the share; the code is reset
			// first so the request is sent once per share.
			app.setShareErrorCode(-4);
			run(104);// 分享网络请求
		}
		// Only removing image 0 changes the shown top image. With the album now empty the blurred
		// avatar and the add-image prompt come back; otherwise the new first image is shown.
		if (user_album_delete && removeIndex == 0) {
			if (!StringUtils.isEmpty(headImage)) {
				if (imageList.size() == 0) {
					MyBitmapUtils.getBitmapUtils(getApplicationContext(), 
							true, R.mipmap.ic_default_temp_image_yungao).display(user_detail_further_top_image,
									AndroidUtils.getLargeUrl(headImage));
					rl_user_detail_further_top.setVisibility(View.VISIBLE);
					ib_plus_image.setVisibility(View.VISIBLE);
					photo_wall_description.setVisibility(View.VISIBLE); 
					photo_wall_description.setText(R.string.add_image_to_get_more_attention);
					photo_wall_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					imageLoader.displayImage(headImage, user_detail_further_top_image, new SimpleImageLoadingListener(){
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
									Bitmap pseudoTopImage = Blur.fastblur(UserDetailFurtherActivity.this,
											loadedImage, BLUR_RADIUS);
									user_detail_further_top_image.setImageBitmap(pseudoTopImage);
						}
					});
				} else if (imageList.size() > 0) {
					MyBitmapUtils.getBitmapUtils(getApplicationContext(),
							true, R.mipmap.ic_default_temp_image_yungao).display(user_detail_further_top_image,
							AndroidUtils.getLargeUrl(imageList.get(0)));
					rl_user_detail_further_top.setVisibility(View.GONE);
				}
			}
		}
	}

	// 后退
	private void back() {
		// Without a loaded userDetail the activity just finishes with no result.
		if (userDetail != null) {
			Intent intent = new Intent();
			intent.putExtra("is_followed", is_followed);
			if(userDetail!=null){
				intent.putExtra("member_id", userDetail.getMember_id());
			}
			// Positions that are not smaller than the adapter's data size are skipped, so a stale
			// click position cannot index past the list.
			List<Integer> position_click = topicAdapter.getPosition_click();
			List<TopicInfo> data =topicAdapter.getData();
			for(int i=0;i<position_click.size();i++){
				if(position_click.get(i)<data.size()){
					hashMap.put(data.get(position_click.get(i)).getTopic_id(), data.get(position_click.get(i)));
				}
			}
			Bundle bundle=new Bundle();
			bundle.putSerializable("topicInfo", (Serializable)hashMap);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The comment text, the topic position and the reply target are read from et_sendmessage
		// and topicAdapter when request 105 runs.
		case R.id.btn_send:// 发送按钮点击
			TopicUtils.closeInput(this, ll_biaoqin);
			run(105);// 评论添加
			break;
		case R.id.user_detail_further_back:// 返回按钮
			back();
			break;
		case R.id.user_detail_further_edit:// 编辑
			// TO_EDIT_FURTHER's result returns an edited UserDetail that replaces this one and
			// redraws the header.
			Intent intent = new Intent(this, UserEditFurtherActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("userDetail", userDetail);
			intent.putExtras(bundle);
			startActivityForResult(intent, TO_EDIT_FURTHER);
			break;
		case R.id.user_detail_further_more:// 右侧更多
			if (userDetail != null) {
				popItemControl();// 弹窗的管理
			}
			break;
		case R.id.user_detail_further_add_date:// 加约球
			if (UserUtil.isLogin(this)) {
				run(YAOJOIN);
			} else {
				Intent intent2 = new Intent(this, LoginActivity.class);
				intent2.putExtra("from", "from");
				startActivityForResult(intent2, LOGIN_TO_INSTANT_MESSAGE);
			}
			break;
		case R.id.user_detail_send_message:// 发信息
			if (UserUtil.isLogin(this)) {// 用户状态
				sendInstantMessageAccordingToIsFollowed();
			} else {
				Intent intent2 = new Intent(this, LoginActivity.class);
				intent2.putExtra("from", "from");
				startActivityForResult(intent2, LOGIN_TO_INSTANT_MESSAGE);
			}
			break;
		case R.id.user_detail_add_followed:// 加关注
			// Opens the message screen for the shown member; nothing happens while member_id is 0
			// or negative.
			if (member_id > 0) {
				sendInstantMessage();
			}
			break;
		case R.id.user_detail_further_top_image:// 顶部图像
			// For the own profile the album opens only when there are images, either from the
			// server list or from local album edits.
			if (myself) {
				Intent intent3 = new Intent(this, UserAlbumActivity.class);
				if ((userDetail.getImage_list() != null && userDetail.getImage_list().size() > 0)
						|| (imageList != null && imageList.size() > 0)) {
					// With no pending local album edits, imageList is refreshed from the server
					// list; after edits reported by broadcast the local list is kept, because it
					// is newer.
					if (!swap_image && !user_album_delete && !user_album_added) {
						imageList.clear();
						imageList.addAll(userDetail.getImage_list());
					}
					intent3.putStringArrayListExtra("list", imageList);
					intent3.putExtra("member_id", userDetail.getMember_id());
					intent3.putExtra("edit", true);
					intent3.putExtra("title", getResources().getString(R.string.text_album));
					intent3.putExtra("myself", myself);
					intent3.putExtra("from", "UserDetailFurtherActivity");
					startActivity(intent3);
				}
			} else if (!myself) {
				// Others' photos open read-only at index 0, and only when the server list held
				// images.
				if (!myself && hasImageList) {
					Intent intent4 = new Intent(this, UserAlbumBrowserActivity.class);
					imageList.clear();
					imageList.addAll(userDetail.getImage_list());
					intent4.putStringArrayListExtra("imageList", imageList);
					intent4.putExtra("showIndex", 0);
					intent4.putExtra("myself", myself);
					startActivity(intent4);
				}
			}
			break;
		// The empty photo wall and its plus button share this branch; unlike the top image it
		// opens the album even with no images, so the first image can be added.
		case R.id.rl_user_detail_further_top:// 图片墙顶部
		case R.id.ib_plus_image:// +号
			if (myself) {
				Intent intent5 = new Intent(this, UserAlbumActivity.class);
				if (userDetail.getImage_list() != null && userDetail.getImage_list().size() > 0) {
					if(!swap_image && !user_album_delete && !user_album_added){
						imageList.clear();
						imageList.addAll(userDetail.getImage_list());
					}
					intent5.putStringArrayListExtra("list", imageList);
				}
				intent5.putExtra("member_id", userDetail.getMember_id());
				intent5.putExtra("edit", true);
				intent5.putExtra("title", getResources().getString(R.string.text_album));
				intent5.putExtra("myself", myself);
				intent5.putExtra("from", "UserDetailFurtherActivity");
				startActivity(intent5);
			}
			break;
		case R.id.user_detail_further_avatar_image:// 头像
			// 修改头像
			Intent intent6 = new Intent(this, EditAvatarActivity.class);
			// No avatar screen opens while the member has no head image.
			if (!StringUtils.isEmpty(headImage)) {
				intent6.putExtra("head_image", headImage);
				intent6.putExtra("myself", myself);
				startActivity(intent6);
			} 
			break;
		case R.id.rl_coach_information:// 教练信息
			Intent intent7 = new Intent(this, CoachDetailActivity.class);
			intent7.putExtra("coach_id", member_id);
			startActivity(intent7);
			break;
		case R.id.user_detail_tab_topic:// 标签显示 话题
			// currentIndex is set before the show method because both use it, and showTopicContent
			// loads data only when it is 0.
			currentIndex = 0;
			showTopicContent();
			break;
		case R.id.user_detail_tab_footprint:// 标签显示 动态
			currentIndex = 1;
			showFootprintContent();
			break;
		case R.id.layout_publish_new_topic:// 添加话题
			// -1 counts as the topic tab here, since that is the state before any tab tap.
			if (currentIndex == 0 || currentIndex == -1) {
				// 查看是否登录
				if (UserUtil.isLogin(this)) {
					if (TopicUtils.checkAvatarAndNickName(this)) {
						Intent intent8 = new Intent(this, TopicPublicActivity.class);
						intent8.putExtra("club_id", 0);
						intent8.putExtra("club_name", "");
						startActivityForResult(intent8, TO_TOPIC_PUBLISH);
					}
				} else {
					Intent intent9 = new Intent(this, LoginActivity.class);
					startActivityForResult(intent9, LOGIN_TO_TOPIC_PUBLISH);
				}
			}
			break;
		case R.id.user_detail_course_number_layout:// 耍耍数点击
			// TO_USER_PLAYED's result reloads the played-course counts, which chains a footprint
			// reload.
			Intent intent10 = new Intent(this, UserPlayedActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("member_id", member_id);
			bundle2.putSerializable("userPlayedInfo", userPlayedInfo);
			intent10.putExtras(bundle2);
			startActivityForResult(intent10, TO_USER_PLAYED);
			break;
		case R.id.user_detail_further_map:// 地图点击（进入耍耍地图）
			Intent intent11 = new Intent(this, FootprintMapModifyActivity.class);
			Bundle bundle3 = new Bundle();
			bundle3.putInt("member_id", member_id);
			intent11.putExtras(bundle3);
			startActivity(intent11);
			break;
		case R.id.layout_publish_new_footprint:// 添加动态
			// Course selection returns through TO_CLUB_SELECT, which then opens the footprint
			// publish screen.
			if (TopicUtils.checkAvatarAndNickName(this)) {
				Intent intent12 = new Intent(this, SelectCourseActivity.class);
				// 动态
				intent12.putExtra("from", UserDetailFurtherActivity.class.getName());
				startActivityForResult(intent12, TO_CLUB_SELECT);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every case runs only for RESULT_OK; a cancelled screen leaves state untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Login finished: the new session id is stored and the detail loaded if this is the
			// first successful login.
			case TO_LOGIN_ACTIVITY:
				up.setSession_id(UserUtil.getSessionId(this));
				if (userDetail == null) {
					showLoadingDialog();
					run(USER_DETAIL);
				}
				break;
			case 40:
				run(USER_PLAYED_COURSE_LIST);
				break;
			case TO_EDIT_FURTHER:
				userDetail = (UserDetail)data.getExtras().getSerializable("userDetail");
				setDetail(userDetail);
				break;
			// 7 and LOGIN_TO_REPORT both go straight to the report reason dialog.
			case 7:
			case LOGIN_TO_REPORT:
				getReason();
				break;
			case TO_CLUB_SELECT:
				// An empty tee_date and footprint_id 0 are passed to the publish screen for a
				// footprint that has no existing record.
				if (resultCode == RESULT_OK && data != null) {
					Club club = (Club) data.getExtras().getSerializable("club");
					Intent intent6 = new Intent(this, FootprintAddActivity.class);
					Bundle bundle2 = new Bundle();
					// 获取跳转的球场信息
					bundle2.putSerializable("club", club);
					bundle2.putString("tee_date", "");
					bundle2.putInt("footprint_id", 0);
					intent6.putExtras(bundle2);
					startActivityForResult(intent6, TO_FOOTPRINT_ADD);
				}
				break;
			case TO_FOOTPRINT_ADD:
				if (resultCode == RESULT_OK) {
					// Page 1 makes the reloaded footprint list replace the cached one; the request
					// goes through mConnectionTask directly, and its afterProcess chains
					// FOOTPRINT_LIST.
					footprint_page_no = 1;
					footprint_add_success = true;
					mConnectionTask.setConnectionType(USER_PLAYED_COURSE_LIST);
					mConnectionTask.connection();
				}
				break;
			case TO_REMARK_ACTIVITY:
				// The remark is saved to the database and pushed to listeners by two events. The
				// in-memory map is updated only when it already holds this member. Operation 3 is
				// then sent, and its reply applies the name in setFollowOperation.
				name_remark = data.getExtras().getString("name_remark");
				EventBus.getDefault().post(new RemarkNameEvent());
				
				// 备注名操作
				user_follow_add_operation = 3;
				
				// 备注名数据同步
				UserRemark u = new UserRemark();
				u.setName_remark(name_remark);
				u.setMember_id(userDetail.getMember_id());
				u.setSelf_member_id(UserUtil.getMemberId(this));
				UserDAO userDAO = new UserDAO(this);
				userDAO.insert(u);
				if (has_user_remark_name != null) {
					if (has_user_remark_name
							.containsKey(u.getMember_id())) {
						has_user_remark_name.put(u.getMember_id(),
								u.getName_remark());
					}
				}
				EventBus.getDefault().post(new UserInfoEvent());
				
				run(USER_FOLLOW_ADD_TOP);
				break;
			case TO_TOPIC_PUBLISH:// 话题发布
				// 重新获取图片、内容等信息后上传
				topicAddParam = (TopicAddParam) data.getExtras().get("topicAddParam");
				ArrayList<TopicInfo> list = new ArrayList<TopicInfo>();
				TopicInfo topicInfo = new TopicInfo();
				topicInfo.setDisplay_name(AndroidUtils.getStringByKey(this, "nick_name"));// 昵称从本地获取
				topicInfo.setTopic_content(topicAddParam.getContent());
				// A video topic shows its video path as the single entry of the picture list.
				if ((topicAddParam.getVideo() != null) && !"".equals(topicAddParam.getVideo())) {
					List<String> arrayList = new ArrayList<String>();
					arrayList.add(topicAddParam.getVideo());
					topicInfo.setTopic_pictures(arrayList);
				} else {
					topicInfo.setTopic_pictures(topicAddParam.getFile_list());// 如果有图列表展示
				}
				topicInfo.setTopic_video(topicAddParam.getVideo());// 视频
				topicInfo.setHead_image(AndroidUtils.getStringByKey(this, "head_image"));// 头像从本地获取
				topicInfo.setMember_rank(AndroidUtils.getIntByKey(this, "member_rank"));// 会员等级从本地获取
				topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));// 添加时间显示为发布中...
				list.add(topicInfo);
				list.addAll(topicInfoArrayList);
				topicAdapter.setData(list);
				user_detail_list.setAdapter(topicAdapter);
				run(TOPIC_ADD);
				showLoadingDialog();
				break;
			case LOGIN_TO_INSTANT_MESSAGE:// 发私信
				sendInstantMessage();
				break;
			case LOGIN_TO_TOPIC_PUBLISH:// 发布话题登录
				// If the adapter holds a tag name, it is passed on with club 0 and cleared so it
				// is not reused.
				Intent intent = new Intent(this, TopicPublicActivity.class);
				// 需要传入标签时
				if (!StringUtils.isEmpty(topicAdapter.getTag_name())) {
					intent.putExtra("club_id", 0);
					intent.putExtra("club_name", "");
					intent.putExtra("tag_name", topicAdapter.getTag_name());
					topicAdapter.setTag_name("");
				}
				startActivityForResult(intent, TO_TOPIC_PUBLISH);// 发布话题
				break;
			case TO_USER_PLAYED:// 耍耍列表返回
				run(USER_PLAYED_COURSE_LIST);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Of these, only coach_information_split is used in this code, as the divider above the coach
	 * block that setDetail shows or hides.
	 */
	private boolean needNotifyTopicAdapter;
	private String newHeadImage;
	private int new_position;
	private View coach_information_split;

	/**
	 * Switches the header to topic mode and sets a new TopicAdapter, wired to the comment input
	 * and emoji panel, on the list.
	 */
	private void showTopicContent() {
		user_detail_topic_module.setVisibility(View.VISIBLE);// 显示话题模块
		user_detail_footprint_module.setVisibility(View.GONE);// 不显示动态模块
		if (myself) {
			layout_publish_new_topic.setVisibility(View.VISIBLE);
		} else if (!myself) {
			layout_publish_new_topic.setVisibility(View.GONE);
		}
		tab_topic_text.setTextColor(getResources().getColor(R.color.color_65c5eb));
		tab_topic_indicator.setVisibility(View.VISIBLE);
		tab_footprint_text.setTextColor(getResources().getColor(R.color.font_333333));
		tab_footprint_indicator.setVisibility(View.INVISIBLE);
		topicAdapter = new TopicAdapter(this);
		topicAdapter.setLl_biaoqin(ll_biaoqin);
		topicAdapter.setEt_sendmessage(et_sendmessage);
		topicAdapter.setBaseTopicActivity(this);
		user_detail_list.setAdapter(topicAdapter);
		// At -1 the adapter is left empty; the first topic load comes from the USER_DETAIL chain.
		// On tab 0 cached topics are rebound unless none are cached or a footprint was just added.
		if (currentIndex == 0) {
			if (topicInfoArrayList == null
					|| topicInfoArrayList.size() == 0  || footprint_add_success) {
				showLoadingDialog();
				run(110);// 话题列表
			} else if (topicInfoArrayList.size() > 0) {
				topicAdapter.setData(topicInfoArrayList);
				topicAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Restored from preferences each time the footprint tab opens and shared with the footprint
	 * adapter; onItemClick writes them back when they change.
	 */
	private Map<String, Integer> unPublicMap;
	private Map<Integer, Integer> otherShareScoreCardMap;
	/**
	 * Switches the header to footprint mode, restores the two status maps, and sets a new
	 * HaveScoreCard_FootprintAdapter built over footprintInfoArrayList itself, so adding to or
	 * removing from that list plus notifyDataSetChanged updates the rows.
	 */
	private void showFootprintContent() {
		tab_topic_indicator.setVisibility(View.INVISIBLE);
		tab_footprint_text.setTextColor(getResources().getColor(R.color.color_65c5eb));
		tab_topic_text.setTextColor(getResources().getColor(R.color.font_333333));
		tab_footprint_indicator.setVisibility(View.VISIBLE);
		user_detail_footprint_module.setVisibility(View.VISIBLE);
		user_detail_topic_module.setVisibility(View.GONE);
		// An absent or empty preference starts a new map; stored text is parsed by JSON2map, which
		// returns null on a JSON error.
		String unPublicMapStatus = SharedPreferencesUtils.getData(activity,
				"unPublicMapStatus");
		if (unPublicMapStatus == null || "".equals(unPublicMapStatus)) {
			unPublicMap = new HashMap<String, Integer>();
		} else {
			unPublicMap = JSON2map(unPublicMapStatus);
		}
		String otherShareScoreCard = SharedPreferencesUtils.getData(activity,
				"otherShareScoreCard");
		if (otherShareScoreCard == null || "".equals(otherShareScoreCard)) {
			otherShareScoreCardMap = new HashMap<Integer, Integer>();
		} else {
			otherShareScoreCardMap = ShowUtil.JSON2map(otherShareScoreCard);
		}
		footprintAdapter = new HaveScoreCard_FootprintAdapter(activity,
				footprintInfoArrayList, unPublicMap, otherShareScoreCardMap);
		// The adapter reports a data index; it is kept in deletePrintPosition because both the
		// request and the result step read it.
		footprintAdapter.setOnDeleteClickListener(new HaveScoreCard_FootprintAdapter.OnDeleteClickListener() {
			@Override
			public void onClick(int position) {
				deletePrintPosition = position;
				showLoadingDialog();
				mConnectionTask.setConnectionType(FOOTPRINT_DELETE);
				mConnectionTask.connection();
			}
		});
		user_detail_list.setAdapter(footprintAdapter);
		if (myself) {
			layout_publish_new_footprint.setVisibility(View.VISIBLE);
		} else if (!myself) {
			layout_publish_new_footprint.setVisibility(View.GONE);
		}
		// With nothing cached the played-course counts are loaded first, and their afterProcess
		// chains FOOTPRINT_LIST, so counts and list both refresh.
		if (footprintInfoArrayList == null
				|| footprintInfoArrayList.size() == 0) {// 没有动态数据时
			run(USER_PLAYED_COURSE_LIST);// 加载耍耍历史
		} else if (footprintInfoArrayList != null) {
			footprintAdapter.notifyDataSetChanged();
		}
		if(userDetail!=null){
			footprintAdapter.setMemberId(userDetail.getMember_id());
		}
	}

	/**
	 * Makes the server call for one request type and returns its result object, which
	 * doProcessData reads as values[1]. Positions and texts come from fields set before the
	 * request starts; an unknown type returns null.
	 */
	@Override
	public Object doDataConnection(int type, Object... params) throws Exception {
		Object obj = null;
		session_id = UserUtil.getSessionId(this);
		switch (type) {
		// Both ids come from the row the adapter reported, so the list must not be reordered
		// between the tap and this call.
		case FOOTPRINT_DELETE:
			obj = FootprintService.deleteFootprint(UserUtil.getSessionId(activity), 
						footprintInfoArrayList.get(deletePrintPosition).getFootprint_id(),
						footprintInfoArrayList.get(deletePrintPosition).getClub_id());
			break;
		case GET_CARD_INFORMATION:
			// Asks for the unfinished card picked in onItemClick, for the card owner stored there.
			obj = ShowUtil.getTFInstance().client()
					.cardInfo(ShowUtil.getHeadBean(this, null),
							unFinishedScorecardID, toMemberId);
			break;
		// The shared topic comes from the adapter's current position; the share type is kept by
		// the application object.
		case 104:// 分享
			obj = TopicService.shareTopicAdd(session_id, topicInfoArrayList.get(topicAdapter.getPosition()).getTopic_id(), app.getShare_type());
			break;
		case 105:// 评论添加
			topicPosition = topicAdapter.getPosition();// 获取话题的位置
			obj = TopicService.addComment(session_id, topicInfoArrayList.get(topicAdapter.getPosition()).getTopic_id(), topicAdapter.getTo_member_id(), et_sendmessage.getText().toString());
			break;
		// Uses the adapter's data and click_comment to locate the comment to delete.
		case 106:// 评论删除
			int topic_id2 = topicAdapter.getData().get(topicAdapter.getPosition()).getTopic_id();
			int comment_id = topicAdapter.getData().get(topicAdapter.getPosition()).getComment_list().get(click_comment).getComment_id();
			obj = TopicService.deleteTopicComment(UserUtil.getSessionId(this), comment_id, topic_id2);
			break;
		case FOOTPRINT_LIST:// 动态列表
			obj = FootprintService.getFootprintList(session_id, member_id, footprint_page_no,1);
			break;
		// Acts on the shown member with the operation stored beforehand: 1 follow, 2 unfollow, 3
		// remark, 4 blacklist and 7 remove from blacklist in the shown code.
		case USER_FOLLOW_ADD_TOP:// 关注主页
			obj = UserService.userFollowAdd(session_id, member_id, "", user_follow_add_operation);
			break;
		case 101:// 话题列表中的关注
			topicPosition = topicAdapter.getPosition();
			obj = UserService.userFollowAdd(session_id, topicAdapter.getData().get(topicPosition).getMember_id(),"", user_follow_add_operation);
			break;
		// The image count sent is the size of the file list, which the later upload step also
		// uses; the video thumbnail is produced here from the video path.
		case TOPIC_ADD:
			topic_content = topicAddParam.getContent();
			file_list = topicAddParam.getFile_list();
			image_count = file_list.size();
			obj = TopicService.publicTopic(session_id, topicAddParam.getClub_id(), topic_content, image_count, file_list, app.getLongitude(), app.getLatitude(), topicAddParam.getLocation(),topicAddParam.getVideo(),ThumbnailUtils.createVideoThumbnail(topicAddParam.getVideo() ,Thumbnails.MICRO_KIND));
			break;
		// Uploads the topic's files in parallel on up to 10 threads and waits until all finish.
		// Success means one true entry per part: 3 images give partCount 3 and need 3 successes.
		case UPLOAD_RESOURCE:
			final ExecutorService pool = Executors.newFixedThreadPool(10);
			final ArrayList<Boolean> resultList = new ArrayList<Boolean>();
			int partCount = 0, partSize = 0;
			// Several images are uploaded one file per part, numbered from 1, with part size 0.
			if (file_list.size() > 1) {
				partCount = file_list.size();
				for (int i = 0; i < file_list.size(); i++) {
					Runnable run = new UploadResource(res_id, i + 1,file_list.get(i), 0, resultList);
					pool.execute(run);
				}
			} else if (topicAddParam.getVideo() != null && topicAddParam.getVideo().length() > 0) {
				// A video is split into partCount parts of partSize bytes, each part numbered from
				// 1 and reading the same file.
				int[] rc = ShowUtil.calcBigFilePartNumAndSize(topicAddParam.getVideo());
				partCount = rc[0];
				partSize = rc[1];
				for (int i = 0; i < partCount; i++) {
					Runnable run = new UploadResource(res_id, i + 1,topicAddParam.getVideo(), partSize, resultList);
					pool.execute(run);
				}
			}
			pool.shutdown();
			// Each pass waits up to 5 seconds; the loop ends only when every part task has
			// finished, so this request blocks until the whole upload is over.
			while (!pool.isTerminated()) {
				pool.awaitTermination (5, TimeUnit.SECONDS);
				pool.shutdown();
			}
			// With one image and no video neither branch runs, partCount stays 0 and the empty
			// result list counts as success.
			if (resultList.size() == partCount) {
				obj = true;
			} else {
				obj = false;
			}
			break;
		case USER_PLAYED_COURSE_LIST:
			obj = FootprintService.getUserPlayedCourse(member_id);
			break;
		case USER_DETAIL:
			obj = UserService.getUserDetail(session_id, member_id);
			break;
		case 102:// 话题举报
			obj = UserService.addUserReport(AndroidUtils.getImeiId(this), session_id, (String) values.get("reason"), (Integer) values.get("target_type"), (Integer) values.get("target_id"));
			break;
		case USER_REPORT_ADD_USER:
			obj = UserService.addUserReport(AndroidUtils.getImeiId(this), session_id,report_reason, target_type, target_id);
			break;
		// Topic list for the shown member, with club 0, the current type, page, location, tag id
		// and tag name.
		case 110:// 话题列表
			obj = TopicService.getTopList(session_id,member_id,club_id,0,topic_type,topic_page_no,
					app.getLongitude(),app.getLatitude(),UserUtil.getPhoneNum(this),tag_id,tag_name);
			break;
		case 103:// 点赞
			topicPosition = topicAdapter.getPosition();
			obj = TopicService.topicPraise(session_id, topicAdapter.getData().get(topicPosition).getTopic_id());
			break;
		case 109:// 删除话题
			int topic_id = topicInfoArrayList.get(topicAdapter.getPosition()).getTopic_id();
			obj = TopicService.deleteTopic(session_id, topic_id);
			break;
		case YAOJOIN:
			obj = ShowUtil.getTFInstance().client()
					.yaoJoin(ShowUtil.getHeadBean(this, null),
							yaoId);
			break;
		default:
			break;
		}
		return obj;
	}
	

	/**
	 * Applies one request's result, read from values[1], to fields and views. Each case casts
	 * inside try and logs a failed cast, leaving the local null or false, so a bad reply falls
	 * into the same branch as a failed one.
	 */
	@Override
	public void doProcessData(int type, Object... values) {
		switch (type) {
		case 110:// 话题列表
			// Topic list page: remark names are applied, page 1 replaces the cache, later pages
			// append, and the footer shows loading, all-loaded or nothing depending on whether the
			// page held 20 topics.
			Topic topic = null;
			try {
				topic = (Topic) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			List<TopicInfo> topicInfoList = null;
			if(topic!=null) {// 防止因空出错
				topicInfoList = topic.getTopic_list();
			}
			if(topicInfoList!=null){// 不为空
				if(topicInfoList.size()>0){
					for (int i = 0; i < topicInfoList.size(); i++) {
						// Remarks override the server's display name for matching authors before
						// the topics are cached.
						if (has_user_remark_name.containsKey(topicInfoList.get(i).getMember_id())) {
							topicInfoList.get(i).setDisplay_name(has_user_remark_name.get(topicInfoList.get(i).getMember_id()));
						}
					}
					// A full first page of 20 keeps the loading footer; a shorter one hides the
					// footer, since there is nothing more to load.
					if(topic_page_no==1){
						topicInfoArrayList.clear();
						topicInfoArrayList.addAll(topicInfoList);
						topicCount = topicInfoList.size();
						if(topicCount==20){// 满足20条则继续加载
							load_modify.setVisibility(View.VISIBLE);// 底部布局显示
							load_over.setVisibility(View.GONE);// 已加载全部的显示
							loading.setVisibility(View.VISIBLE);
						}else{// 小于20条了
							if(topicInfoList.size()!=20)
								load_modify.setVisibility(View.GONE);
						}
					}else if(topic_page_no>1){
						// topicCount becomes the running total; a short later page, e.g. 7 after
						// 20, switches the footer to all-loaded.
						topicInfoArrayList.addAll(topicInfoList);// 响应话题添加
						topicCount = topicInfoArrayList.size();
						if(topicInfoList.size()==20){
							load_modify.setVisibility(View.VISIBLE);// 底部布局显示
							load_over.setVisibility(View.GONE);// 已加载全部的显示
							loading.setVisibility(View.VISIBLE);
						}else{
							if(topicInfoList.size()!=20){
								load_modify.setVisibility(View.VISIBLE);// 底部布局显示
								load_over.setVisibility(View.VISIBLE);// 已加载全部的显示
								loading.setVisibility(View.GONE);
							}
						}
					}
				}else if(topicInfoList.size()==0){// 什么都没有
					// An empty first page shows the no-topic text in first or third person and
					// hides the footer.
					if(topic_page_no==1){// 第1页
						if (myself) {
							user_detail_further_no_topic.setVisibility(View.VISIBLE);
							user_detail_further_no_topic.setText(R.string.myself_has_not_published_topic);
							load_modify.setVisibility(View.GONE);
						} else if (!myself) {
							user_detail_further_no_topic.setVisibility(View.VISIBLE);
							user_detail_further_no_topic.setText(R.string.ta_has_not_published_topic);
							load_modify.setVisibility(View.GONE);
						}
					}else if(topic_page_no>1){
						load_modify.setVisibility(View.VISIBLE);// 底部布局显示
						load_over.setVisibility(View.VISIBLE);// 已加载全部的显示
						loading.setVisibility(View.GONE);
						
					}
				}
				topicAdapter.setData(topicInfoArrayList);
				topicAdapter.notifyDataSetChanged();
			}else if(topicInfoList==null){
				// A null list undoes the page increment, e.g. a null page 3 sets the counter back
				// to 2, so the next scroll asks for page 3 again.
				if(topic_page_no>1){
					topic_page_no--;//当topicInfoList为空时自减1
				}else if(topic_page_no==1){
					if (myself) {
						user_detail_further_no_topic.setVisibility(View.VISIBLE);
						user_detail_further_no_topic.setText(R.string.myself_has_not_published_topic);
					} else if (!myself) {
						user_detail_further_no_topic.setVisibility(View.VISIBLE);
						user_detail_further_no_topic.setText(R.string.ta_has_not_published_topic);
					}
				}
			}
			break;
		// The row is removed only when the server confirms the delete.
		case FOOTPRINT_DELETE:
			boolean success = false;
			try {
				success = (Boolean) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (success) {
				footprintInfoArrayList.remove(deletePrintPosition);
				footprintAdapter.notifyDataSetChanged();
			}
			break;
		// Converts the unfinished card into a ScoreMessage for ScoreCardActivity. A non-zero error
		// code is passed to ShowUtil.handleError and the dialog closed; nothing opens when no
		// player scores came back.
		case GET_CARD_INFORMATION:
			if (values[1] != null) {
				CardInfo cardInfo = null;
				try {
					cardInfo = (CardInfo) values[1];
				} catch (Exception e) {
					GLog.e();
				}
				if (cardInfo != null) {
					cn.com.valralia.tf.Error error = cardInfo.getErr();
					if (error != null && error.getCode() != 0) {
						ShowUtil.handleError(this, this, mConnectionTask, error);
						dismissLoadingDialog();
						break;
					}
					if (cardInfo.getUserScoreList() != null && cardInfo.getUserScoreList().size() > 0) {
						ScoreMessage scoreMessage = new ScoreMessage();
						scoreMessage.setClub_id(footprintInfoArrayList.get(clickPosition).getClub_id());
						scoreMessage.setScore_date(footprintInfoArrayList.get(clickPosition).getTee_date());
						scoreMessage.setScoreCardId(footprintInfoArrayList.get(clickPosition).getScore_card().getCardid());
						// 前九洞
						if (cardInfo.getOutHoleList() != null && cardInfo.getOutHoleListSize() > 0) {
							// Front-nine id and name come from the first player's score, and its
							// holes are appended to the message's hole list ahead of the back
							// nine's.
							scoreMessage.setPre_hole_id(((UserScore) cardInfo.getUserScoreList().get(0))
									.getOutBean().getNinecourseinfo().getNineId());
							scoreMessage.getHoleList().addAll(cardInfo.getOutHoleList());
							scoreMessage.setPre_hole_name(((UserScore) cardInfo.getUserScoreList().get(0))
									.getOutBean().getNinecourseinfo().getNineName());
						}
						// 后九洞
						if (cardInfo.getInHoleList() != null) {
							scoreMessage.setNext_hole_id(((UserScore) cardInfo.getUserScoreList().get(0))
									.getInBean().getNinecourseinfo().getNineId());
							scoreMessage.getHoleList().addAll(cardInfo.getInHoleList());
							scoreMessage.setNext_hole_name(((UserScore) cardInfo.getUserScoreList().get(0))
									.getInBean().getNinecourseinfo().getNineName());
						}
						// Each player's nick and id become a partner entry in the same order as
						// the score list.
						for (int i = 0; i < cardInfo.getUserScoreListSize(); i++) {
							UserScore userScore = (UserScore) cardInfo.getUserScoreList().get(i);
							Parner parner = new Parner();
							parner.setNick(userScore.getNick());
							parner.setParnerId(userScore.getId());
							scoreMessage.getUserList().add(parner);
						}
						scoreMessage.getUserScoreList().addAll(cardInfo.getUserScoreList());
						Intent intent = new Intent(activity, ScoreCardActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("myself", myself);
						bundle.putString("comeFrom", UserDetailFurtherActivity.class.getName());
						bundle.putBoolean("isUnfinishedCard", true);
						bundle.putSerializable("scoreMessage", scoreMessage);
						// Here only an 18-hole card moves back one page, e.g. 18 gives page 17; a
						// 9-hole card keeps 9, unlike onItemClick.
						if (footprintInfoArrayList.get(clickPosition).getScore_card().getScorehole() == 18) {
							bundle.putInt("pageIndex", footprintInfoArrayList.get(clickPosition)
									.getScore_card().getScorehole() - 1);
						} else {
							bundle.putInt("pageIndex", footprintInfoArrayList.get(clickPosition)
									.getScore_card().getScorehole());
						}
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
			break;
		// A returned topic may be shared out when the share_to_wx preference is set, and a
		// non-zero res_id is kept because afterProcess uses it to decide whether files still need
		// uploading.
		case TOPIC_ADD:
			TopicAdd topicAdd = null;
			try {
				topicAdd = (TopicAdd) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (topicAdd != null) {
				boolean shareToWX = AndroidUtils.getBooleanByKey(this,"share_to_wx");
				if(shareToWX)
					shareWX(topicAdd);
				if (topicAdd.getRes_id() != 0)
					res_id = topicAdd.getRes_id();
			}
			
			break;
		// isAddVideo_ok records a completed upload; afterProcess reads it to reload topics or show
		// the upload failure message.
		case UPLOAD_RESOURCE:
			boolean uploaded = false;
			try {
				uploaded = (Boolean) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (uploaded) {
				isAddVideo_ok = true;
			}

			break;
		// Every cached topic belongs to the shown member, so each gets the new follow state. The
		// fan count is changed only when the state differs from userDetail's, which
		// setFollowOperation updates afterwards: with 120 fans, a successful follow (operation 1)
		// shows 121.
		case USER_FOLLOW_ADD_TOP:
			UserFollowFlag flag = null;
			try {
				flag = (UserFollowFlag) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (flag != null) {
				for (int i = 0; i < topicInfoArrayList.size(); i++) {
					topicInfoArrayList.get(i).setIs_followed(flag.getIs_followed());
				}
				topicAdapter.notifyDataSetChanged();// 刷新话题里面关注状态
				if (flag != null) {
					TopicUtils.toast(this, flag.getIs_followed(),
							user_follow_add_operation);
				}
				is_followed = flag.getIs_followed();
				if(userDetail!=null){
					if(is_followed!=userDetail.getIs_followed()){
						if(user_follow_add_operation==1){
							userDetail.setFollowed_count(userDetail.getFollowed_count()+1);
						}else if(user_follow_add_operation==2){
							userDetail.setFollowed_count(userDetail.getFollowed_count()-1);
						}
						user_detail_further_fans.setText(changeCountToString(R.string.text_fans,userDetail.getFollowed_count()));
					}
				}
				setFollowOperation(flag);
			}
			break;
		// Footprint page: page 1 replaces the cached list, later pages append, and the footer
		// shows loading only when exactly 20 footprints are loaded in total.
		case FOOTPRINT_LIST:
			FootprintListResponse value = null;
			try {
				value = (FootprintListResponse) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (value != null) {
				List<FootprintInfo> footprintInfoList = value.getData();
				if (footprintInfoList != null) {// 不为空
					if (footprintInfoList.size() > 0) {
						// A first page of 20 keeps the loading footer; fewer than 20 show
						// all-loaded at once.
						if (footprint_page_no == 1) {
							footprintInfoArrayList.clear();
							footprintInfoArrayList.addAll(footprintInfoList);
							footprintCount = footprintInfoList.size();
							if (footprintCount == 20) {
								load_modify.setVisibility(View.VISIBLE);// 底部布局显示
								load_over.setVisibility(View.GONE);// 已加载全部的显示
								loading.setVisibility(View.VISIBLE);
							} else if (footprintCount < 20) {
								load_modify.setVisibility(View.VISIBLE);// 底部布局显示
								load_over.setVisibility(View.VISIBLE);// 已加载全部的显示
								loading.setVisibility(View.GONE);
							}
						} else if (footprint_page_no > 1) {
							// footprintCount becomes the running total, which the scroll listener
							// tests for a multiple of 20.
							footprintInfoArrayList.addAll(footprintInfoList);
							footprintCount = footprintInfoArrayList.size();
							if (footprintCount == 20) {
								load_modify.setVisibility(View.VISIBLE);// 底部布局显示
								load_over.setVisibility(View.GONE);// 已加载全部的显示
								loading.setVisibility(View.VISIBLE);
							} else if (footprintCount != 20) {
								load_modify.setVisibility(View.VISIBLE);// 底部布局显示
								load_over.setVisibility(View.VISIBLE);// 已加载全部的显示
								loading.setVisibility(View.GONE);
							}
						}
						if (user_detail_further_no_footprint.getVisibility() == View.VISIBLE) {
							user_detail_further_no_footprint.setVisibility(View.GONE);
						}
					} else if (footprintInfoList.size() == 0) {
						if (footprint_page_no == 1) {
							if (myself) {
								user_detail_further_no_footprint.setVisibility(View.VISIBLE);
								user_detail_further_no_footprint.setText(R.string.myself_has_not_published_footprint);
								load_modify.setVisibility(View.GONE);
							} else if (!myself) {
								user_detail_further_no_footprint.setVisibility(View.VISIBLE);
								user_detail_further_no_footprint.setText(R.string.ta_has_not_published_footprint);
								load_modify.setVisibility(View.GONE);
							}
						} else if (footprint_page_no > 1) {
							load_modify.setVisibility(View.VISIBLE);// 底部布局显示
							load_over.setVisibility(View.VISIBLE);// 已加载全部的显示
							loading.setVisibility(View.GONE);
						}
					}
					footprintAdapter.notifyDataSetChanged();
				} else if (footprintInfoList == null) {
					// A null list or a null reply undoes the page increment so the same page is
					// requested next time.
					if (footprint_page_no > 1) {
						footprint_page_no--;
					} else if (footprint_page_no == 1) {

					}
				}
			}else if(value==null){
				if (footprint_page_no > 1) {
					footprint_page_no--;
				}
			}
			break;
		// Follow from inside a topic row: every topic by that row's author gets the new state, and
		// the profile's fan count changes by the same rule as USER_FOLLOW_ADD_TOP.
		case 101:// 话题列表中的关注
			UserFollowFlag topicFollowFlag = null;
			try {
				topicFollowFlag = (UserFollowFlag) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			// The author is taken from the adapter's current position, which must still match the
			// row that started request 101.
			int to_member_id = topicInfoArrayList.get(topicAdapter.getPosition()).getMember_id();
			for (int i = 0; i < topicInfoArrayList.size(); i++) {
				if (topicInfoArrayList.get(i).getMember_id() == to_member_id) {
					topicInfoArrayList.get(i).setIs_followed(topicFollowFlag.getIs_followed());
				}
			}
			// 局部刷新UI
			topicAdapter.notifyDataSetChanged();
			if (topicFollowFlag != null) {
				is_followed = topicFollowFlag.getIs_followed();
				TopicUtils.toast(this, topicFollowFlag.getIs_followed(), user_follow_add_operation);// 关注对方提醒
			}
			if(is_followed!=userDetail.getIs_followed()){
				if(user_follow_add_operation==1){
					userDetail.setFollowed_count(userDetail.getFollowed_count()+1);
				}else if(user_follow_add_operation==2){
					userDetail.setFollowed_count(userDetail.getFollowed_count()-1);
				}
				user_detail_further_fans.setText(changeCountToString(R.string.text_fans,userDetail.getFollowed_count()));
			}
			setFollowOperation(topicFollowFlag);
			break;
		// On success the topic at the adapter's position is removed from the cache and the rows
		// redrawn.
		case 109:// 删除话题
			boolean delete_success = false;
			try {
				delete_success = (Boolean) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (delete_success) {
				AndroidUtils.Toast(this, getResources().getString(R.string.text_delete_success_success));
				topicInfoArrayList.remove(topicAdapter.getPosition());
				topicAdapter.notifyDataSetChanged();
			}
			break;
		// Share recorded: the user is added to the front of the topic's share list unless already
		// there, and the share count becomes the list size.
		case 104:// 分享
			topicPosition = topicAdapter.getPosition();
			TopicShareResult tsr = null;
			try {
				tsr = (TopicShareResult) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (tsr != null) {
				if(!StringUtils.isEmpty(tsr.getHead_image())){
					UserHeadData ubs = new UserHeadData();
					ubs.setMember_id(AndroidUtils.getIntByKey(this,"member_id"));// 会员id
					ubs.setDisplay_name(AndroidUtils.getStringByKey(this,"display_name"));// 名称
					ubs.setHead_image(tsr.getHead_image());// 头像
					ubs.setMember_rank(AndroidUtils.getIntByKey(this,"member_rank"));// 会员认证
					TopicInfo tinfo = topicAdapter.getData().get(topicPosition);
					ArrayList<UserHeadData> share_list = tinfo.getShare_list();
					// Membership is matched by member id, so sharing again neither duplicates the
					// entry nor raises the count.
					boolean hasShared = false;
					for (int i = 0; i < share_list.size(); i++) {
						if (share_list.get(i).getMember_id() == AndroidUtils.getIntByKey(this,"member_id")) {
							hasShared = true;
						}
					}
					if (!hasShared) {
						share_list.add(0, ubs);
					}
					tinfo.setShare_list(share_list);// 更新分享的人
					tinfo.setShare_count(share_list.size());// 设置分享的数量
					topicAdapter.getData().set(topicPosition, tinfo);
					topicAdapter.setData(topicAdapter.getData());
					topicAdapter.notifyDataSetChanged();
				}
			}
			break;
		// The new comment is appended to the topic's comment list, created if missing, and
		// comment_count goes up by one.
		case 105:// 评论添加
			TopicComment tc = null;
			try {
				tc = (TopicComment) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (tc != null) {
				ArrayList<TopicComment> tc_list = topicInfoArrayList.get(topicAdapter.getPosition()).getComment_list();// 当前的评论列表
				if (tc_list == null)
					tc_list = new ArrayList<TopicComment>();
				// Five comments are kept: at five the oldest is dropped before appending. E.g. 12
				// comments with 5 shown become 13 with the newest 5 shown.
				if (tc_list.size() == 5) {
					tc_list.remove(0);// 数量达到5个删除第一个
				}
				tc_list.add(tc);
				// 存储到总数据包
				topicInfoArrayList.get(topicAdapter.getPosition()).setComment_list(tc_list);
				int count = topicInfoArrayList.get(topicAdapter.getPosition()).getComment_count() + 1;
				topicInfoArrayList.get(topicAdapter.getPosition()).setComment_count(count);
				topicAdapter.notifyDataSetChanged();// 更新列表适配器
			}

			break;
		// The comment at click_comment is removed and the count lowered by one, only after the
		// server confirms.
		case 106:// 评论删除
			boolean delete_comment_success = false;
			try {
				delete_comment_success = (Boolean) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if(delete_comment_success){
				ArrayList<TopicComment> comment_list = topicAdapter.getData().get(topicAdapter.getPosition()).getComment_list();
				comment_list.remove(click_comment);
				TopicInfo topicInfo = topicAdapter.getData().get(topicAdapter.getPosition());
				int comment_count = topicInfo.getComment_count();
				topicInfo.setComment_count(comment_count-1);
				topicAdapter.notifyDataSetChanged();
			}
			
			break;
		// Toggles the user's praise on the topic at topicPosition, which doDataConnection set when
		// the request started.
		case 103:// 点赞
			TopicPraise topicPraise = null;
			try {
				topicPraise = (TopicPraise) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (topicPraise != null) {
				UserHeadData ub = new UserHeadData();
				int member_id = AndroidUtils.getIntByKey(this,"member_id");
				String display_name = AndroidUtils.getStringByKey(this,"display_name");
				int member_rank = AndroidUtils.getIntByKey(this,"member_rank");
				ub.setMember_id(member_id);// 会员id
				ub.setDisplay_name(display_name);// 会员名
				ub.setHead_image(topicPraise.getHead_image());// 会员头像
				ub.setMember_rank(member_rank);// 会员认证

				if(topicPraise!=null){
					TopicInfo ti = topicAdapter.getData().get(topicPosition);
					ArrayList<UserHeadData> praise_list = ti.getPraise_list();
					// Already praised: the flag clears, the count drops by one and the user's
					// entry is removed from the list by member id, if present.
					if (ti.getPraised() == 1) {
						ti.setPraised(0);
						ti.setPraise_count(ti.getPraise_count() - 1);
						if (praise_list != null && praise_list.size() > 0) {
							int contains = -1;
							for (int i = 0; i < praise_list.size(); i++) {
								if (praise_list.get(i).getMember_id() == member_id) {
									contains = i;
									break;
								}
							}
							if (contains >= 0) {
								praise_list.remove(contains);
							}
						}
					} else {
						// Not praised yet: the user's entry goes to the front of the list and the
						// count rises by one.
						ti.setPraised(1);
						ti.setPraise_count(ti.getPraise_count() + 1);
						praise_list.add(0, ub);// 加入到头部
					}
					ti.setPraise_list(praise_list);
					topicAdapter.getData().set(topicPosition, ti);
					topicAdapter.setData(topicAdapter.getData());
					topicAdapter.notifyDataSetChanged();
				}
			}
			break;
		// Fills the played-course and footprint counts; zero or negative values show as "0".
		case USER_PLAYED_COURSE_LIST:
			try {
				userPlayedInfo = (UserPlayedInfo) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (userPlayedInfo != null) {
				// 耍耍和动态的数据
				if (userPlayedInfo.getPlay_count() > 0) {
					user_detail_course_number.setText(String.valueOf(userPlayedInfo.getPlay_count()));
				} else {
					user_detail_course_number.setText("0");
				}
				if (userPlayedInfo.getFootprint_count() > 0) {
					user_detail_footprint_number.setText(String.valueOf(userPlayedInfo.getFootprint_count()));
				} else {
					user_detail_footprint_number.setText("0");
				}
			}
			break;
		// Returns early when no result values were passed; otherwise a true result shows the
		// report success toast.
		case 102:// 话题举报
			if (values == null || values.length <= 0)
				return;
			boolean result = false;
			try {
				result = (Boolean) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (result) {
				AndroidUtils.Toast(this, getResources().getString(R.string.text_report_success));
			}
			break;

		case USER_REPORT_ADD_USER:
			boolean res = false;
			try {
				res = (Boolean) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (res) {
				AndroidUtils.Toast(this, getResources().getString(R.string.text_report_successed));
			}
			break;
		// A detail for another member reveals the bottom toolbar; a null detail shows the
		// member-not-found toast instead of filling the header.
		case USER_DETAIL:
			try {
				userDetail = (UserDetail) values[1];
			} catch (Exception e) {
				GLog.e();
			}
			if (userDetail != null) {
				if (userDetail.getMember_id() != UserUtil.getMemberId(this)) {
					user_detail_further_bottom_tools.setVisibility(View.VISIBLE);
				}
				setDetail(userDetail);
			} else {
				AndroidUtils.Toast(this, getResources().getString(R.string.text_not_esist_member));
			}

			if(userDetail!=null&&userDetail.getMember_id()!=app.getMember_id()){
			}
			break;
		// A non-zero error code goes to ShowUtil.handleError. A success code of 200 hides the
		// add-date button, broadcasts date_info_change with the list position and yaoId when the
		// activity came from a received invite, and opens a chat by follow state.
		case YAOJOIN:
			if (values[1] != null) {
				ackBean2 = (AckBean) values[1];
				cn.com.valralia.tf.Error error = ackBean2.getErr();
				if (error == null || (error != null && error.getCode() == 0)) {
				} else {
					ShowUtil.handleError(this, this, mConnectionTask, error);
					dismissLoadingDialog();
					break;
				}
				if (ackBean2.getSuccess().getCode() == 200) {
					// 请求发送成功
					user_detail_further_add_date.setVisibility(View.GONE);
					user_detail_further_message.setVisibility(View.VISIBLE);
					if (yaoBallBean == null && yaoBallRecvBean != null) {
						Intent intent = new Intent("date_info_change");
						intent.putExtra("change_position", item_position);
						intent.putExtra("yaoId", yaoId);
						Log.e("change_position", "change_position==" + item_position);
						LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					}
					sendInstantMessageAccordingToIsFollowed();
				}
			}
			break;
		// Refreshes the invite's status and join type and sets the bottom buttons by the same rule
		// as initializeView.
		case YAOINFO:
			if (values[1] != null) {
				yaoBallRecvBean = (YaoBallRecvBean) values[1];
				cn.com.valralia.tf.Error error = yaoBallRecvBean.getErr();
				if (error == null || (error != null && error.getCode() == 0)) {

				} else {
					ShowUtil.handleError(this, this, mConnectionTask, error);
					break;
				}
				if (yaoBallRecvBean != null) {
					dateGolfStatus = yaoBallRecvBean.getStatus();
					joinType = yaoBallRecvBean.getJoinType();
					if (dateGolfStatus == Constants.DATE_GOLF_STATUS.AVAILABLE.ordinal()
							&& joinType == Constants.DATE_JOIN_TYPE.TO_JOIN
							.ordinal()) {
						user_detail_further_message.setVisibility(View.VISIBLE);
					} else {
						user_detail_further_add_date.setVisibility(View.GONE);
						user_detail_further_message.setVisibility(View.VISIBLE);
					}
				} else if (yaoBallRecvBean == null) {

				}
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Starts follow-up work after doProcessData. The loading dialog shown before USER_DETAIL stays
	 * up through the chain and is dismissed when a list request finishes, after YAOINFO, or by the
	 * default branch.
	 */
	@Override
	public void afterProcess(int type, Object... values) {
		switch (type) {
		case TOPIC_ADD:
			// No resource id with at most one file means nothing needs uploading, so the topic
			// list reloads at once; a positive res_id starts UPLOAD_RESOURCE first.
			if (res_id == 0 && (image_count == 0 || image_count == 1)) {
				// 0不传图不传视频
				// 1传一个视频
				addDataAfter();
			} else if (res_id > 0) {
				run(UPLOAD_RESOURCE);
			}
			break;
		// pro is reset and topics reloaded after a successful upload; otherwise the failure
		// message is shown and no reload follows.
		case UPLOAD_RESOURCE:
			if (isAddVideo_ok) {
				pro = 0;
				addDataAfter();
			} else {
				ShowUtil.showToast(this, getResources().getString(R.string.text_public_pic));
			}
			break;
		case 101:
			setFollowedContentOnlyTwoState(is_followed);
			break;
		// Both list loads chain YAOINFO when a YaoBallBean was passed in; that request's
		// afterProcess closes the dialog.
		case FOOTPRINT_LIST:
			if (yaoBallBean != null) {
				run(YAOINFO);
			} else {
				dismissLoadingDialog();
			}
			break;
		case 110:
			if (yaoBallBean != null) {
				run(YAOINFO);
			} else {
				dismissLoadingDialog();
			}
			break;
		case YAOINFO:
			dismissLoadingDialog();
			break;
		// The first list is chosen from the current tab; -1 and 0 both load topics.
		case USER_DETAIL:
			if (currentIndex != 1) {
				topic_list_member_id = member_id;
				run(110);// 加载话题
			} else if (currentIndex == 1) {
				run(FOOTPRINT_LIST);// 加载动态
			}
			break;

		// Counts are loaded first and the footprint list second; showFootprintContent and the
		// footprint-add result rely on this chain.
		case USER_PLAYED_COURSE_LIST:
			run(FOOTPRINT_LIST);// 加载动态
			break;
		case USER_REPORT_ADD_USER:
			dismissLoadingDialog();
			break;
		default:
			dismissLoadingDialog();
			break;
		}
	}

	/**
	 * Closes the dialog and undoes a page increment for failed list loads, e.g. a failed topic
	 * page 4 sets the counter back to 3. Date-golf failures with codes 100018, 100019 or 100020
	 * show a dialog that finishes the activity on confirm; other errors are toasted unless the
	 * message is empty.
	 */
	@Override
	public void doProcessError(int type, String errorMsg) {
		dismissLoadingDialog();
		if (type == FOOTPRINT_LIST && footprint_page_no > 1) {
			footprint_page_no--;
		} else if (type == 110 && topic_page_no > 1) {
			topic_page_no--;
		}
		switch (type) {
		case GET_CARD_INFORMATION:
			break;
		case YAOJOIN:
		case YAOINFO:
			if (!StringUtils.isEmpty(errorMsg) && errorMsg.equals("100018")) {
				new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(R.string.no_permission_to_date_golf).setNegativeButton(R.string.text_confrim, new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							UserDetailFurtherActivity.this.finish();
						}
					}).show();
				} else if (!StringUtils.isEmpty(errorMsg) && errorMsg.equals("100019")) {
					new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(R.string.add_date_golf_too_often_date_golf_unavailable_today).setNegativeButton(R.string.text_confrim, new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							UserDetailFurtherActivity.this.finish();
						}
					}).show();
				} else if (!StringUtils.isEmpty(errorMsg) && errorMsg.equals("100020")) {
					new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(R.string.violation_date_golf_date_golf_unavailable_today).setNegativeButton(R.string.text_confrim, new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							UserDetailFurtherActivity.this.finish();
						}
					}).show();
				}
				break;
			default:
				if (StringUtils.isEmpty(errorMsg)) {
					return;
				}
				AndroidUtils.Toast(this, errorMsg);
				break;
		}
	}

	/**
	 * 加载用户信息
	 * 
	 * @param userDetail
	 */
	private void setDetail(final UserDetail userDetail) {
		// Redraws the whole header from a detail object. The remark name takes priority over the
		// display name, and the avatar and top image depend on whether a photo wall exists, so
		// hasImageList is decided before setHeadAndTopImage runs.
		is_followed = userDetail.getIs_followed();// 从服务器获取到的关注状态
		if (has_user_remark_name.containsKey(userDetail.getMember_id())) {
			name_remark = has_user_remark_name.get(userDetail.getMember_id());
		}
		// hasImageList is false for a null or empty list and true for one or more images; the
		// photo browser in onClick also checks it.
		if (userDetail.getImage_list() == null
				|| (userDetail.getImage_list() != null && userDetail.getImage_list().size() == 0)) {
			hasImageList = false;
		} else if (userDetail.getImage_list() != null
				&& userDetail.getImage_list().size() > 0) {
			hasImageList = true;
		}
		setHeadAndTopImage(userDetail);// 添加头像和背景

		display_name = userDetail.getDisplay_name();
		// A remark name replaces the display name in the header, and surrounding spaces are
		// trimmed either way.
		if(has_user_remark_name!=null){
			if(has_user_remark_name.containsKey(userDetail.getMember_id())){
				user_detail_further_name.setText(has_user_remark_name.get(Integer.valueOf(userDetail.getMember_id())).trim());
			}else if(!has_user_remark_name.containsKey(userDetail.getMember_id())){
				user_detail_further_name.setText(display_name.trim());
			}
		}else if(has_user_remark_name==null){
			user_detail_further_name.setText(display_name.trim());
		}
		// 会员等级（包括VIP、大咖、普通等）
		if (userDetail.getMember_rank() == RANK_VIP) {
			// VIP and RANK_BIG ranks each show their own icon; RANK_NORMAL hides it but keeps its
			// space.
			user_detail_further_rank.setVisibility(View.VISIBLE);
			user_detail_further_rank.setImageResource(R.mipmap.ic_vip_icon);// VIP
		} else if (userDetail.getMember_rank() == RANK_BIG) {
			user_detail_further_rank.setVisibility(View.VISIBLE);
			user_detail_further_rank.setImageResource(R.mipmap.ic_big_icon);// 大咖
		} else if (userDetail.getMember_rank() == RANK_NORMAL) {
			user_detail_further_rank.setVisibility(View.INVISIBLE);// 普通
		}
		// 粉丝数目
		user_detail_further_fans.setText(changeCountToString(R.string.text_fans,userDetail.getFollowed_count()));
		// 关注个数
		user_detail_further_follow.setText(changeCountToString(R.string.text_follow,userDetail.getFollowing_count()));
		// 性别年龄
		if (userDetail.getGender() == 0) {
			// Gender 0 and 1 pick the women's or men's background and icon. Gender 2 hides the box
			// when no birthday is set and otherwise shows the age on the women's background
			// without a gender icon.
			user_detail_further_private.setVisibility(View.VISIBLE);
			user_detail_further_private.setBackgroundResource(R.drawable.bg_gender_women);
			user_detail_further_gender.setVisibility(View.VISIBLE);
			user_detail_further_gender.setImageResource(R.mipmap.ic_woman);// 女
		} else if (userDetail.getGender() == 1) {
			user_detail_further_private.setVisibility(View.VISIBLE);
			user_detail_further_private.setBackgroundResource(R.drawable.bg_gender_men);
			user_detail_further_gender.setVisibility(View.VISIBLE);
			user_detail_further_gender.setImageResource(R.mipmap.ic_man);// 男
		} else if (userDetail.getGender() == 2) {// 未填写性别
			if (StringUtils.isEmpty(userDetail.getBirthday())) {
				user_detail_further_private.setVisibility(View.GONE);
			} else if (!StringUtils.isEmpty(userDetail.getBirthday())) {
				user_detail_further_private.setVisibility(View.VISIBLE);
				user_detail_further_private.setBackgroundResource(R.drawable.bg_gender_women);
				user_detail_further_gender.setVisibility(View.GONE);
			}
		}
		// oneDp actually holds 2dp. With a birthday the box is padded 3dp across and 0.5dp up and
		// down around the age; without one it gets 3dp and 2dp.
		int threeDp = DataTools.dip2px(this, 3f);
		int oneDp = DataTools.dip2px(this, 2f);
		int halfDp = DataTools.dip2px(this, 0.5f);
		if (!StringUtils.isEmpty(userDetail.getBirthday())) {// 存在生日
			user_detail_further_age.setVisibility(View.VISIBLE);
			// 年龄
			user_detail_further_age.setText(String.valueOf(getAge(userDetail.getBirthday())));
			user_detail_further_private.setPadding(threeDp, halfDp, threeDp, halfDp);
		} else if (StringUtils.isEmpty(userDetail.getBirthday())) {
			user_detail_further_private.setPadding(threeDp, oneDp, threeDp, oneDp);
		}
		// A handicap of -100 hides the handicap text; any other value is formatted into the
		// handicap string.
		int handicapValue = userDetail.getHandicap();// 差点
		if (handicapValue == -100) {// 差点为-100的时候不显示
			user_detail_further_handicap.setVisibility(View.GONE);
		} else if (handicapValue != -100) {
			user_detail_further_handicap.setVisibility(View.VISIBLE);
			user_detail_further_handicap.setText(String.format(getResources().getString(R.string.text_detail_handicap_value), handicapValue));
		}
		// 地址
		String location = userDetail.getLocation();
		if (!StringUtils.isEmpty(location)) {// 存在
			user_detail_further_location.setVisibility(View.VISIBLE);
			// Commas become spaces, e.g. "A,B" shows as "A B".
			if (location.contains(",")) {// 将逗号替换为空格
				user_detail_further_location.setText(location.replace(",", " "));
			} else if (!location.contains(",")) {
				user_detail_further_location.setText(location);
			}
		} else if (StringUtils.isEmpty(location)) {
			user_detail_further_location.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(userDetail.getSignature())) {
			user_detail_further_signature.setVisibility(View.VISIBLE);
			user_detail_further_signature.setText(userDetail.getSignature());
		} else if (StringUtils.isEmpty(userDetail.getSignature())) {
			user_detail_further_signature.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(userDetail.getPersonal_tag())) {
			// 标签相关
			user_detail_further_tags.setVisibility(View.VISIBLE);
			// Tags are a comma-separated string rebuilt into chips on every call.
			addChildToFlowLayout(userDetail.getPersonal_tag());
		} else if (StringUtils.isEmpty(userDetail.getPersonal_tag())) {
			user_detail_further_tags.setVisibility(View.GONE);
		}
		// A coach level above 0 shows the divider and the academy name followed by the teaching
		// suffix; 0 or less hides both.
		int coachLevel = userDetail.getCoach_level();
		if (coachLevel > 0) {
			coach_information_split.setVisibility(View.VISIBLE);
			rl_coach_information.setVisibility(View.VISIBLE);
			StringBuffer coachName = new StringBuffer(userDetail.getAcademy_name());
			coachName.append(getResources().getString(R.string.text_coach_teaching));// 执教
			user_detail_further_academy_name.setText(coachName.toString());// 教练信息训练营名称
		} else if (coachLevel <= 0) {
			coach_information_split.setVisibility(View.GONE);
			rl_coach_information.setVisibility(View.GONE);
		}
		// 更新话题中的头像
		if(topicInfoArrayList!=null&&topicInfoArrayList.size()>0){
			// The cached topics all belong to this member, so each gets the current head image
			// before the adapter is refreshed.
			for(int i=0;i<topicInfoArrayList.size();i++){
				topicInfoArrayList.get(i).setHead_image(userDetail.getHead_image());
			}
			topicAdapter.setData(topicInfoArrayList);// 设置数据
			topicAdapter.notifyDataSetChanged();
		}
		setFollowedContentOnlyTwoState(is_followed);
	}
	/**
	 * 设置头像和顶部图片（无图片墙时使用毛玻璃效果）
	 * @param userDetail
	 */
	private void setHeadAndTopImage(final UserDetail userDetail) {
		// Four cases: with no head image the default avatar is shown, and the top image is the
		// blurred sky picture when there is no photo wall or else the first wall image. With a
		// head image the avatar loads, and the top image is the blurred avatar or the first wall
		// image.
		headImage = userDetail.getHead_image();
		if (StringUtils.isEmpty(headImage)) {// 空头像
			user_detail_further_avatar_image.setImageResource(R.mipmap.ic_abc_default_head);
			if(!hasImageList){// 无图片墙
				Bitmap pseudoTopImage = ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_sky)).getBitmap();
				pseudoTopImage = Blur.fastblur(this, pseudoTopImage, BLUR_RADIUS);
				user_detail_further_top_image.setImageBitmap(pseudoTopImage);
				addPhotoWallDescription();
			}else if(hasImageList){
				MyBitmapUtils.getBitmapUtils(this, 
						true, R.mipmap.ic_default_temp_image_yungao)
				.display(user_detail_further_top_image,userDetail.getImage_list().get(0));
			}
		} else if (!StringUtils.isEmpty(headImage)) {
			MyBitmapUtils.getBitmapUtils(this,
					true, R.mipmap.ic_abc_default_head).display(user_detail_further_avatar_image,
					AndroidUtils.getLargeUrl(headImage));
			// The blur runs in the image loader's completion callback on the downloaded bitmap;
			// until then, or if loading fails, the top image keeps its previous content.
			if(!hasImageList){// 无图片墙
				imageLoader.displayImage(headImage, user_detail_further_top_image,  
						new SimpleImageLoadingListener(){
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
					@Override
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {
						Bitmap pseudoTopImage = Blur.fastblur(UserDetailFurtherActivity.this,loadedImage, BLUR_RADIUS);
						user_detail_further_top_image.setImageBitmap(pseudoTopImage);
					}
				});
				addPhotoWallDescription();
			}else if(hasImageList){
				MyBitmapUtils.getBitmapUtils(this,
						true, R.mipmap.ic_default_temp_image_yungao).display(user_detail_further_top_image,
								AndroidUtils.getLargeUrl(userDetail.getImage_list().get(0)));
				rl_user_detail_further_top.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 添加图片墙背景显示
	 */
	private void addPhotoWallDescription() {
		// An empty photo wall shows an invitation with a plus button on the user's own profile, or
		// a has-not-uploaded note without the button on others'; the text size is 14sp or 16sp to
		// match.
		if (myself) {
			rl_user_detail_further_top.setVisibility(View.VISIBLE);
			ib_plus_image.setVisibility(View.VISIBLE);
			photo_wall_description.setVisibility(View.VISIBLE); 
			photo_wall_description.setText(R.string.add_image_to_get_more_attention);
			photo_wall_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else if (!myself) {
			rl_user_detail_further_top.setVisibility(View.VISIBLE);
			ib_plus_image.setVisibility(View.GONE);
			photo_wall_description.setVisibility(View.VISIBLE); 
			photo_wall_description.setText(R.string.ta_hasnot_upload_photo_wall);
			photo_wall_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
	}
	
	/**
	 * 添加个人标签
	 * 
	 * @param str 逗号分隔的标签
	 */
	private void addChildToFlowLayout(String str) {
		// Old chips are removed first, so calling setDetail again does not duplicate tags.
		// String.split drops trailing empty parts, e.g. "a,b," gives two chips.
		user_detail_further_tags.removeAllViews();
		if (!StringUtils.isEmpty(str)) {
			String[] array = str.split(",");
			int length = array.length;
			for (int i = 0; i < length; i++) {
				String string = array[i];
				TextView textView = new TextView(this);
				textView.setHeight(DataTools.dip2px(this, 20F));
				textView.setBackgroundColor(0xfff2fcff);
				textView.setPadding(DataTools.dip2px(this, 10F),
						DataTools.dip2px(this, 2F), DataTools.dip2px(this, 10F),
						DataTools.dip2px(this, 2F));
				textView.setTextSize(12);
				textView.setTextColor(0xff666666);
				textView.setText(string);
				textView.setEnabled(true);
				textView.setGravity(Gravity.CENTER);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				user_detail_further_tags.addView(textView);
			}
		}
	}

	/**
	 * Only the years are compared, so month and day are ignored: a birth year Y and a current year
	 * of Y plus 30 give 30 even before the birthday comes round.
	 */
	public static int getAge(String date) {

		String now = DateUtil.getCurrentDate();
		int year = DateUtil.getYear(date);
		int currentYear = DateUtil.getYear(now);

		return currentYear - year;
	}

	/**
	 * "0" when the text equals the text_sex_l string and "1" for any other text.
	 */
	public static String getGender(Context context, String sex) {
		return sex.equals(context.getResources().getString(R.string.text_sex_l)) ? "0" : "1";// 0女，1男
	}

	/**
	 * 数量转换格式，一万以上以w表示
	 */
	private String changeCountToString(String category, int count) {
		// Prefixes the count with the given label. Counts up to 9999 are shown as they are, zero
		// or less as 0, and larger counts in units of ten thousand, rounded, with a w suffix.
		StringBuffer stringBuffer = new StringBuffer(category);
		if (count <= 0) {
			stringBuffer.append(" ").append(0);
		} else if (count > 0 && count < 10000) {
			stringBuffer.append(" ").append(count);
		} else if (count >= 10000) {
			// Math.round of count/10000, e.g. 15000 gives 1.5 and shows "2w", while 14999 gives
			// 1.4999 and shows "1w".
			float result = count / 10000f;
			stringBuffer.append(" ").append(Math.round(result)).append("w");
		}
		return stringBuffer.toString();
	}
	
	/**
	 * The same rule as the String overload, with the label taken from a string resource.
	 */
	private String changeCountToString(int resId, int count) {
		StringBuffer stringBuffer = new StringBuffer(getResources().getString(resId));
		if (count <= 0) {
			stringBuffer.append(" ").append(0);
		} else if (count > 0 && count < 10000) {
			stringBuffer.append(" ").append(count);
		} else if (count >= 10000) {
			float result = count / 10000f;
			stringBuffer.append(" ").append(Math.round(result)).append("w");
		}
		return stringBuffer.toString();
	}
	
	/** 删除图片的广播 */
	private BroadcastReceiver imageDeleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The removal is applied to imageList at once, but the header is only redrawn in
			// onResume, and only when index 0 was removed.
			if (intent.getAction().equals("image_delete_information")) {
				removeIndex = intent.getIntExtra("remove_index", -1);// 移除的index
				image_remove_all = intent.getBooleanExtra("remove_all", false);// 是否移除全部
				user_album_delete = true;
				if (imageList.size() > removeIndex) {
					imageList.remove(removeIndex);// 将imageList的第position张图片删除
				}
			}
		}
	};

	/** 添加图片的广播 */
	private BroadcastReceiver imageAddReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The whole list is replaced with the album's new contents, and only on the user's own
			// profile, where the album can be edited.
			if (intent.getAction().equals("image_add_information")) {
				@SuppressWarnings("unchecked")
				ArrayList<String> user_album = (ArrayList<String>) intent.getExtras().getSerializable("image_added_list");
				if (myself) {
					user_album_added = true;
					imageList.clear();
					imageList.addAll(user_album);
					GLog.e("imageAddReceiver", "imageList=="
							+ imageList.size());
				}
			}
		}
	};

	/** 交换顺序的广播 */
	private BroadcastReceiver swapInformationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Moves one image: from [a,b,c], current 0 and new 2 remove a to get [b,c], then
			// insert at 2 for [b,c,a].
			if (intent.getAction().equals("image_swap_information")) {
				curr_position = intent.getIntExtra("curr_position", 0);
				new_position = intent.getIntExtra("new_position", 0);
				swap_image = true;
				if (curr_position < imageList.size()) {
					String removeString = imageList.remove(curr_position);// 移除原来位置图片
					imageList.add(new_position, removeString);// 图片重新添加
				}
			}
		}
	};

	/** 变更头像 */
	private BroadcastReceiver headImageChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only records the new avatar; onResume draws it.
			if (intent.getAction().equals("head_image_change") && myself) {
				headImage = intent.getStringExtra("head_image");
				headImageChange = true;
			}
		}
	};

	/** 修改话题信息 */
	private BroadcastReceiver notifyTopicAdapterReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The adapter is always given the current display_name and headImage, replaced first
			// by any values the broadcast carries.
			if (intent.getAction().equals("notify_topic_adapter")) {
				edit_nick_name = intent.getBooleanExtra("edit_nick_name", false);
				edit_head_image = intent.getBooleanExtra("edit_nick_name", false);
				if (edit_head_image) {
					headImage = intent.getStringExtra("head_image");
				}
				if (edit_nick_name) {
					display_name = intent.getStringExtra("nick_name");
				}
				topicAdapter.setNew_display_name(display_name);
				topicAdapter.setNew_head_image(headImage);
			}
		}
	};

	/**
	 * Unregisters each receiver that initializeData registered, keeping the two lists in step.
	 */
	@Override
	protected void onDestroy() {
		localBroadcastManager.unregisterReceiver(followedInformationReceiver);
		localBroadcastManager.unregisterReceiver(imageDeleteReceiver);
		localBroadcastManager.unregisterReceiver(imageAddReceiver);
		localBroadcastManager.unregisterReceiver(swapInformationReceiver);
		localBroadcastManager.unregisterReceiver(headImageChangeReceiver);
		localBroadcastManager.unregisterReceiver(notifyTopicAdapterReceiver);
		localBroadcastManager.unregisterReceiver(followStateChangeReceiver);
		super.onDestroy();
	}
	
	/**
	 * Builds the more-menu for another member from userDetail's follow state: follow or unfollow,
	 * blacklist add or remove with confirmation, remark and report. Every item dismisses the menu
	 * first.
	 */
	private void popItemControl() {
		//弹出菜单的初始化
		topPopupWindow = new MorePopupWindow(this);
		
		is_followed = userDetail.getIs_followed();
		setPopText(is_followed);
		final View view = (View) load_modify.getParent();
		topPopupWindow.showAsDropDown(user_detail_further_more);
		// TopicUtils decides the operation from the current state and hands it back; it is stored
		// before USER_FOLLOW_ADD_TOP sends it.
		topPopupWindow.setItemOneClick(new MorePopupWindow.MyPopupClickListener() {
					@Override
					public void onClick(MorePopupWindow pw) {
						pw.dismiss();
						TopicUtils.setFollowClick(1, is_followed, UserDetailFurtherActivity.this, new TopicUtils.FollowClickCallBack() {
									@Override
									public void onFollowClick(
											int operation, int type) {
										user_follow_add_operation = operation;
										run(USER_FOLLOW_ADD_TOP);
									}
								});
					}
				});
		topPopupWindow.setItemTwoClick(new MorePopupWindow.MyPopupClickListener() {
					@Override
					public void onClick(MorePopupWindow morePopupWindow) {
						morePopupWindow.dismiss();
						// State 3 offers removal from the blacklist (operation 7); states 0, 1, 2,
						// 4, 5 and 6 offer blacklisting (operation 4). Both ask for confirmation,
						// and any other state does nothing.
						if (is_followed == 3) {// 已在黑名单中
							AlertDialog.Builder builder = new AlertDialog.Builder(
									UserDetailFurtherActivity.this);
							builder.setTitle(R.string.text_sure_remove_black_msg);
							builder.setMessage(R.string.text_sure_remove_black_hint);
							builder.setPositiveButton(
									getResources().getString(R.string.sure),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, 
												int which) {
											dialog.dismiss();
											user_follow_add_operation = 7;// 移出黑名单
											run(USER_FOLLOW_ADD_TOP);
										}
									});
							builder.setNegativeButton(
									getResources().getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, 
												int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();

						} else if (is_followed == 0
								|| is_followed == 1
								|| is_followed == 2
								|| is_followed == 4
								|| is_followed == 5
								|| is_followed == 6) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									UserDetailFurtherActivity.this);
							builder.setTitle(R.string.text_sure_to_black_title);
							builder.setMessage(R.string.text_sure_to_black_msg);
							builder.setPositiveButton(
									getResources().getString(R.string.sure),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, 
												int which) {
											dialog.dismiss();
											user_follow_add_operation = 4;// 加入黑名单
											run(USER_FOLLOW_ADD_TOP);
										}
									});
							builder.setNegativeButton(
									getResources().getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();
						}

					}
				});
		// The remark screen gets the member's id and display name, plus the current remark if one
		// is stored; its result is handled as TO_REMARK_ACTIVITY.
		topPopupWindow.setItemThreeClick(new MorePopupWindow.MyPopupClickListener() {
					@Override
					public void onClick(MorePopupWindow morePopupWindow) {
						morePopupWindow.dismiss();
						Intent intent = new Intent(UserDetailFurtherActivity.this,
								RemarkActivity.class);
						UserBase userBase = new UserBase();
						userBase.setMember_id(userDetail.getMember_id());// 成员id
						userBase.setDisplay_name(userDetail.getDisplay_name());
						Bundle bundle = new Bundle();
						bundle.putSerializable("userBase", userBase);// 用户名信息
						if (has_user_remark_name.containsKey(userDetail.getMember_id())) {
							bundle.putString("remark_name", (String) has_user_remark_name.get(userDetail.getMember_id()));
						}
						intent.putExtras(bundle);
						startActivityForResult(intent, TO_REMARK_ACTIVITY);
					}
				});
		// Reports need a login; target type 1 and the member id are set before the reason dialog
		// opens, and a login started here returns as LOGIN_TO_REPORT and reopens the dialog.
		topPopupWindow.setItemFourClick(new MorePopupWindow.MyPopupClickListener() {
					@Override
					public void onClick(MorePopupWindow morePopupWindow) {
						morePopupWindow.dismiss();
						if (UserUtil.isLogin(UserDetailFurtherActivity.this)) {// 用户登录状态
							target_type = 1;
							target_id = userDetail.getMember_id();
							getReason();
						} else {
							Intent intent = new Intent(UserDetailFurtherActivity.this,
									LoginActivity.class);
							startActivityForResult(intent,
									LOGIN_TO_REPORT);// 用户登录
						}
					}
				});
		}

	// 弹窗管理
		private void setPopText(int is_followed) {
			//弹窗第一个的选择
			if (is_followed == 1 || is_followed == 4) {
				// States 1 and 4 label item one as unfollow; 0, 2, 5 and 6 as follow with
				// blacklisting on item two; 3 as follow with removal from the blacklist. Any other
				// state leaves items one and two as they were.
				topPopupWindow.setItemOneText(R.string.text_cancel_follow);
				topPopupWindow.setItemTwoText(R.string.text_blacklist_add);
			} else if (is_followed == 0 || is_followed == 2) {
				topPopupWindow.setItemOneText(R.string.text_follow);
				topPopupWindow.setItemTwoText(R.string.text_blacklist_add);
			} else if (is_followed == 3) {
				topPopupWindow.setItemOneText(R.string.text_follow);
				topPopupWindow.setItemTwoText(R.string.text_blacklist_remove);
			} else if (is_followed == 6 || is_followed == 5) {
				topPopupWindow.setItemOneText(R.string.text_follow);
				topPopupWindow.setItemTwoText(R.string.text_blacklist_add);
			}
			// Items three and four are always remark and report.
			topPopupWindow.setItemThreeText(R.string.text_change_remark);
			topPopupWindow.setItemFourText(R.string.text_report);
		}
	
	// 举报用户
		private void getReason() {
			// Shows five fixed report reasons in a full-width bottom sheet. A tap stores that
			// reason's text in report_reason and sends USER_REPORT_ADD_USER with the target fields
			// set beforehand; cancel only closes the sheet.
			BottomDialog.Builder builder = new BottomDialog.Builder(this);
			View view_message = View.inflate(this, R.layout.user_report, null);
			builder.setContentView(view_message);
			final BottomDialog myDialog = builder.create();
			Window window = myDialog.getWindow();
			WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
			// Width is set from the screen width so the sheet spans the screen.
			lp.width = (int) ScreenUtils.getScreenWidth(this);
			myDialog.getWindow().setAttributes(lp);
			myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
			myDialog.show();
			window.setGravity(Gravity.BOTTOM);
			TextView tv_reason1 = (TextView) view_message.findViewById(R.id.tv_reason1);
			TextView tv_reason2 = (TextView) view_message.findViewById(R.id.tv_reason2);
			TextView tv_reason3 = (TextView) view_message.findViewById(R.id.tv_reason3);
			TextView tv_reason4 = (TextView) view_message.findViewById(R.id.tv_reason4);
			TextView tv_reason5 = (TextView) view_message.findViewById(R.id.tv_reason5);
			TextView tv_cancel = (TextView) view_message.findViewById(R.id.tv_cancel);
			tv_reason1.setText(getResources().getString(
				R.string.text_report_reason1));
			tv_reason2.setText(getResources().getString(
				R.string.text_report_reason2));
			tv_reason3.setText(getResources().getString(
				R.string.text_report_reason3));
			tv_reason4.setText(getResources().getString(
				R.string.text_report_reason4));
			tv_reason5.setText(getResources().getString(
				R.string.text_report_reason5));
			tv_reason1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					report_reason = getResources().getString(
						R.string.text_report_reason1);
					showLoadingDialog();
					run(USER_REPORT_ADD_USER);
				}
			});
			tv_reason2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					report_reason = getResources().getString(
						R.string.text_report_reason2);
					showLoadingDialog();
					run(USER_REPORT_ADD_USER);
				}
			});
			tv_reason3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					report_reason = getResources().getString(
						R.string.text_report_reason3);
					showLoadingDialog();
					run(USER_REPORT_ADD_USER);
				}
			});
			tv_reason4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					report_reason = getResources().getString(
						R.string.text_report_reason4);
					showLoadingDialog();
					run(USER_REPORT_ADD_USER);
				}
			});
			tv_reason5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					report_reason = getResources().getString(
						R.string.text_report_reason5);
					showLoadingDialog();
					run(USER_REPORT_ADD_USER);
				}
			});
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();// 关闭弹窗
				}
			});
		}
		
		/**关注操作后同步状态和备注名*/
		private void setFollowOperation(UserFollowFlag flag) {
			// Stores the reply's state in userDetail too, which later fan-count checks compare
			// against. For operation 3 an empty remark restores the display name, while a set
			// remark goes into the header, the title and every cached topic.
			if (flag != null) {
				is_followed = flag.getIs_followed();
				userDetail.setIs_followed(is_followed);
				if (user_follow_add_operation == 3) {// 备注名
					if (StringUtils.isEmpty(name_remark)) {
						user_detail_further_name.setText(userDetail.getDisplay_name());
						user_detail_further_title_center.setText(userDetail.getDisplay_name());
					} else {
						user_detail_further_name.setText(TopicUtils.getShowName(
							this, userDetail.getDisplay_name(), name_remark));
						user_detail_further_title_center.setText(name_remark);
						for (int i = 0; i < topicInfoArrayList.size(); i++) {
							topicInfoArrayList.get(i).setDisplay_name(name_remark);
						}
						topicAdapter.notifyDataSetChanged();
					}
				}
				setFollowedContentOnlyTwoState(is_followed);
			}
		}
		
		/**两个状态：已关注和+关注 */
		private void setFollowedContentOnlyTwoState(int is_followed) {
			// Two-state label: 0, 2, 3, 5 and 6 show plus-follow in blue, but only on someone
			// else's profile; 1 and 4 show followed in grey. Any other value leaves the label as
			// it was.
			if (is_followed == 0
					|| is_followed == 2
					|| is_followed == 3
					|| is_followed == 5
					|| is_followed == 6) {
				if (!myself) {
					user_detail_add_followed_text.setText(getResources().getString(R.string.text_follow));
					user_detail_add_followed_text.setTextColor(getResources().getColor(R.color.color_ff55c0ea));
					user_detail_add_followed_text.setVisibility(View.VISIBLE);
					user_detail_add_followed_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_plus36_blue, 0, 0, 0);
				}
			} else if (is_followed == 1 || is_followed == 4) {
				user_detail_add_followed_text.setText(R.string.text_has_set_follow);
				user_detail_add_followed_text.setTextColor(getResources().getColor(R.color.font_cccccc));
				user_detail_add_followed_text.setVisibility(View.VISIBLE);
				user_detail_add_followed_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_follow_added, 0, 0, 0);
			}
		}
		
		/**关注、已关注、互相关注*/
		private void setFollowedContent(int is_followed) {
			// Like setFollowedContentOnlyTwoState, but state 4 gets its own mutual-follow text and
			// icon, and the plus-follow label uses other colour and icon resources.
			if (is_followed == 0
					|| is_followed == 2
					|| is_followed == 3
					|| is_followed == 5
					|| is_followed == 6) {
				if (!myself) {
					user_detail_add_followed_text.setText(getResources().getString(R.string.text_follow));
					user_detail_add_followed_text.setTextColor(getResources().getColor(R.color.blue_font_color));
					user_detail_add_followed_text.setVisibility(View.VISIBLE);
					user_detail_add_followed_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_icon, 0, 0,
						0);
				}
			} else if (is_followed == 1) { // 已关注
				user_detail_add_followed_text.setText(R.string.text_has_set_follow);
				user_detail_add_followed_text.setTextColor(getResources().getColor(R.color.font_cccccc));
				user_detail_add_followed_text.setVisibility(View.VISIBLE);
				user_detail_add_followed_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_follow_added, 0, 0,
					0);
			} else if (is_followed == 4) { // 互相关注
				user_detail_add_followed_text.setText(R.string.text_followed_huxiang);
				user_detail_add_followed_text.setTextColor(getResources().getColor(R.color.font_cccccc));
				user_detail_add_followed_text.setVisibility(View.VISIBLE);
				user_detail_add_followed_text.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.ic_topic_follow_huxiang_icon, 0, 0, 0);
			}
		}
	
	private void sendInstantMessageAccordingToIsFollowed() {
		// 根据关注状态发信息
		if (is_followed == 6) {
			// State 6 shows a refusal toast instead of opening a chat. State 3 asks to lift the
			// blacklist with operation 7, and no chat opens. States 0, 1, 2, 4 and 5 open the chat
			// with the member's IM account; -1 does nothing.
			AndroidUtils.Toast(this, getResources().getString(R.string.text_reject_receive));// 拒绝接收
		} else if (is_followed == 3) {// 在黑名单中
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.text_blacklist_follow_msg));// 黑名单提醒
			builder.setPositiveButton(getResources().getString(R.string.sure),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, 
							int which) {
						dialog.dismiss();
						user_follow_add_operation = 7; // 从黑名单移出
						run(USER_FOLLOW_ADD_TOP);
					}
				});
			// btn2:取消
			builder.setNegativeButton(
				getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, 
							int which) {
						dialog.dismiss();
					}
				}
			);
			builder.create().show();
		} else if (is_followed == 0
				|| is_followed == 1
					|| is_followed == 2
					|| is_followed == 4
					|| is_followed == 5) {
				MessageChatActivity.startMessageChatActivity(context,
					userDetail.getIm_account(), userDetail.getNick_name(),
					userDetail.getMember_id(), userDetail.getHead_image());
		} else if (is_followed == -1) {
		}
	}
	/** 关注加私信 */
	private void sendInstantMessage() {
		// Opens the message screen with a session id derived from the user's own member id and the
		// shown member's; nothing happens before userDetail has loaded.
		if (userDetail != null) {
			int memberId = userDetail.getMember_id();
			String sessionId = IMSessionManager.getSessionId(UserUtil.getMemberId(this), memberId);
			MessageActivity.startMessageActivity(this, sessionId, userDetail.getNick_name(), userDetail.getHead_image(), UserDetailFurtherActivity.class.getName());
		}

	}

	/**
	 *  分享到微信
	 * @param topicAdd
	 */
	private void shareWX(TopicAdd topicAdd) {
		// The title joins a fixed prefix, the user's stored display name and a suffix; the text is
		// the topic just published and the link carries the new topic id.
		StringBuffer titleString = new StringBuffer(getResources().getString(R.string.text_come_form));
		titleString.append(AndroidUtils.getStringByKey(this,"display_name")).append(getResources().getString(R.string.text_come_from_topic));
		String content = topic_content;
		String url = Constants.get_server_share_url+"account/topic.jsp?topicId="+topicAdd.getTopic_id();
		// The thumbnail is the first picture scaled to 70x70, or the app icon when the topic has
		// no pictures; if loading the picture throws, the exception is printed and the share still
		// goes out.
		Bitmap bitmap = null;
		if(topicAdd.getTopic_pictures()!=null&&topicAdd.getTopic_pictures().size()>0){
			try {
				bitmap = FileUtil.getBitmap(this,topicAdd.getTopic_pictures().get(0));
				bitmap = Bitmap.createScaledBitmap(bitmap, 70, 70, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
		}
		ShareUtils.shareWeixin(this, titleString.toString(),content, url, bitmap, true);
	}

	/**
	 * Reloads the topic list with the current topic_page_no so the published topic comes from the
	 * server instead of the placeholder.
	 */
	private void addDataAfter() {
		run(110);// 话题列表
	}

	/**
	 * One upload part per task; it adds true to the shared result list only on success. A failure
	 * or an exception adds nothing, so UPLOAD_RESOURCE sees fewer entries than parts and reports
	 * failure.
	 */
	class UploadResource implements Runnable {
		private int res_id;
		private int part_id;
		private String file_name;
		private int part_size;
		private ArrayList<Boolean> resultList;

		public UploadResource(int res_id, int part_id, String file_name,
				int part_size, ArrayList<Boolean> resultList) {
			this.res_id = res_id;
			this.part_id = part_id;
			this.file_name = file_name;
			this.part_size = part_size;
			this.resultList = resultList;
		}

		@Override
		public void run() {
			try {
				boolean uploaded = TopicService.uploadResource(res_id, part_id, file_name,part_size);
				if (uploaded) {
					resultList.add(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/** 将Map转化成JSON字符串 */
	public static String mapToJSON(Map<String, Integer> map) {
		// Each entry becomes its own single-key object with the value as a string, e.g. key "12X"
		// with value 1 becomes [{"12X":"1"}]; JSON2map reverses this.
		JSONArray jsonArray = new JSONArray();
		 
		Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			JSONObject object = new JSONObject();
			Map.Entry<String, Integer> entry = it.next();
			try {
				object.put(entry.getKey().toString(), entry.getValue()
						.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(object);
		}	
		return jsonArray.toString();
	}

	/** 将JSON字符串转化成map */
	public static Map<String, Integer> JSON2map(String jsonString) {
		// Reads every key of every object in the array and parses each value with Integer.valueOf;
		// the JSONException branch returns null instead of a map.
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonString);
			Map<String, Integer> map = new HashMap<String, Integer>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				@SuppressWarnings("rawtypes")
				Iterator it = jsonObject.keys();
				while (it.hasNext()) {
					String s = (String) it.next();
					String value = jsonObject.getString("" + s);
					Integer t = Integer.valueOf(value);
					map.put(s, t);
				}
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/** 持有弱引用的Handler */
	static class MyHandler extends Handler {
		/**
		 * Holds the activity through a WeakReference, so queued messages do not keep it reachable;
		 * only message 0 acts, by calling getTopicData, and other codes fall through to the
		 * superclass.
		 */
		WeakReference<UserDetailFurtherActivity> mActivity;
		MyHandler(UserDetailFurtherActivity activity) {
			mActivity = new WeakReference<UserDetailFurtherActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			UserDetailFurtherActivity theActivity = mActivity.get();
			switch (msg.what) {
			case 0:
				theActivity.getTopicData();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};	

	/**
	 * Requests the next topic page only when mConnectionTask reports no connection in progress, so
	 * overlapping calls do not skip pages.
	 */
	private void getTopicData() {
		//获取话题的网络请求数据
		if(!mConnectionTask.isConnection()){
			topic_data.setPage_no(topic_data.getPage_no()+1);
			run(110);
		}
	}
}
