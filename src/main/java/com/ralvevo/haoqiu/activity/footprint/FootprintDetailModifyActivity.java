/*
 * Shows one golf footprint: course, play date, gross and putts, posted text and photos, a one- or
 * multi-golfer score card and a scoring breakdown, and lets the viewer save, publish, change
 * visibility or delete it. The comeFrom extra names the opening screen. initializeData uses it to
 * decide where ids and data come from, and later steps reuse it to pick golfer ids, delete
 * arguments and which controls appear. Requests start with run(code), and doDataConnection,
 * doProcessData and afterProcess each switch on that code; a loaded card chains into the footprint
 * detail request. Saving to the album fills the hidden sv_root_save layout from cardInfo and
 * multiGolferScoreList, then captures it through ScoreCardHandler.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CardDescBean;
import cn.com.valralia.tf.CardInfo;
import cn.com.valralia.tf.FootCourseBean;
import cn.com.valralia.tf.FootDetailBean;
import cn.com.valralia.tf.Hole;
import cn.com.valralia.tf.RatioBean;
import cn.com.valralia.tf.TotBean;
import cn.com.valralia.tf.UserScore;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CardInfoAdapter1;
import com.ralvevo.haoqiu.activity.adapter.DetailScoreCardAdapter;
import com.ralvevo.haoqiu.activity.adapter.FootprintDetailGolferAdapter;
import com.ralvevo.haoqiu.activity.adapter.FootprintListAdapter;
import com.ralvevo.haoqiu.activity.adapter.ScoreAnalysisAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.OneGolferScoreCardAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserFootPrintActivity;
import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.footprint.BaseHole;
import com.ralvevo.haoqiu.domain.footprint.ClientHole;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.footprint.GolfHoleInformation;
import com.ralvevo.haoqiu.domain.footprint.GolferNameDisplay;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreAnalysis;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreInformation;
import com.ralvevo.haoqiu.domain.footprint.MultiGolferScoreInfo;
import com.ralvevo.haoqiu.domain.footprint.ScoreCard;
import com.ralvevo.haoqiu.domain.footprint.ScoreCardTableBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MeasureText;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.SaveUtils;
import com.ralvevo.haoqiu.util.ScreenShotUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.AverageAnalysisView;
import com.ralvevo.haoqiu.widget.MorePopupSmallText;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.base.mvp.BaseRequsetListener;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 足迹详情
 */
public class FootprintDetailModifyActivity extends BaseActivity implements View.OnClickListener{
	private static final Logger log = LoggerFactory
			.getLogger(FootprintDetailModifyActivity.class);
	private final int ONLY_MYSELF_CAN_SEE = 0;                                          // 私密，仅自己可见
	private final int EVERYONE_CAN_SEE = 1;                                             // 其他人公开可见
	/**
	 * Request codes handed to run(). doDataConnection, doProcessData and afterProcess all switch
	 * on these values, so each one has to stay distinct from the others used in this class.
	 */
	private final int FOOTPRINT_DELETE = 3;                                             // 删除足迹
	private final int GET_CARD_INFORMATION = 4;                                         // 获取记分卡信息
	private final int PUBLIC_MORE = 6;                                                  // 设置公开模式为多种模式（仅自己可见 or 所有人可见）
	private final int FOOTPRINT_LIST = 11;                                              // 获取足迹列表

	private final int GET_FOOTPRINT_DETAIL =13;                                         // 获取足迹详情
	private final int TO_FOOTPRINT_PUBLISH = 14;                                        // 发布足迹
	/**
	 * A message code for ScoreCardHandler, not a request code. It has to stay apart from 1, 2 and
	 * 3, which the handler treats as results of writing a file.
	 */
	private final int SAVE_PIC_TO_LOCAL = 18;                                           // 保存图片到本地相册
	private RecyclerView footprint_detail_one_golfer_recycler;                          // 只有自己玩球的计分
	private int courseId;                                                               // 球场ID
	private LinearLayout footprint_detail_average_gap;                                  // 平均数据偏离向量
	private AverageAnalysisView average_analysis_view;                                  // 自定义平均数据对比view
	private boolean footprintDeleted;                                                   // 是否删除足迹 true:删除足迹  false:没有删除足迹
	private String comeFrom = "";                                                       // 调到足迹详情的数据来源
	private View footprint_detail_space_holder;                                         // 占位空间holder
	private TextView tv_center_text;                                                    // 顶部中间的固定文案
	private LinearLayout ll_detail_save_and_publish;                                    // 下方有保存和发布两个按钮的layout（只有未发布过的记分卡用到）
	private LinearLayout footprint_detail_date_tee;                                     // 记分卡开球日期和球道颜色linear
	private RelativeLayout footprint_detail_publish;                                    // 顶部右侧 发布图标
	private LinearLayout footprint_detail_gross_group;                                  // 成绩（总杆数+推杆）
	/**
	 * Rows built by displayScoreCardDetail. It adds nine OUT holes and an OUT total, then either a
	 * TOT row (9 holes, index 10) or nine IN holes, an IN row and a TOT row (18 holes, TOT at
	 * index 20). handleSavePic reads the per-golfer totals from index 9 or 20.
	 */
	private final ArrayList<MultiGolferScoreInfo> multiGolferScoreList = new ArrayList<>();                     //多用户计分 的全部集合
	/**
	 * Cells for the scoring breakdown grid. displayAnalysisData appends to this list on every call
	 * and never clears it, so the grid's column count is taken from its size at that moment.
	 */
	private final List<GolferScoreAnalysis> golferScoreAnalysisList = new ArrayList<>();	    // 自己的成绩分析集合
	private LinearLayout footprint_detail_score_card_group;                             // 计分卡组
	/**
	 * Built on the main looper, so the delayed capture posted by handleSavePic runs on the UI
	 * thread, where the hidden views can be read.
	 */
	private final ScoreCardHandler handler = new ScoreCardHandler();
	/**
	 * Card list containers inside sv_root_save. handleSavePic hides both when the card has one
	 * golfer or none.
	 */
	LinearLayout ll_card_list1;
	LinearLayout ll_card_list;
	private RelativeLayout rl_card_save;                                                // 保存到相册
	private RelativeLayout rl_card_publish;                                             // 发布
	/**
	 * Set INVISIBLE while the capture is prepared and GONE once the bitmap has been saved or has
	 * failed.
	 */
	private LinearLayout llCardSaved;
	/**
	 * The off-screen card layout that ScreenShotUtil turns into the saved bitmap. initSavePicUI
	 * scopes all of the capture view lookups to it.
	 */
	ScrollView sv_root_save;
	/**
	 * These name rows belong to the OUT table. setPlayerName reveals one row per golfer, for up to
	 * four golfers.
	 */
	private RelativeLayout rlPlayer1Name;
	private TextView tvPlayer1Name;
	private RelativeLayout rlPlayer2Name;
	private TextView tvPlayer2Name;
	private RelativeLayout rlPlayer3Name;
	private TextView tvPlayer3Name;
	private RelativeLayout rlPlayer4Name;
	private TextView tvPlayer4Name;
	/**
	 * The same four name rows for the IN table. setPlayerName1 fills them only when the card has
	 * 18 holes.
	 */
	private RelativeLayout rlPlayer1Name1;
	private TextView tvPlayer1Name1;
	private RelativeLayout rlPlayer2Name1;
	private TextView tvPlayer2Name1;
	private RelativeLayout rlPlayer3Name1;
	private TextView tvPlayer3Name1;
	private RelativeLayout rlPlayer4Name1;
	private TextView tvPlayer4Name1;

	/**
	 * Receives the text of footprint_detail_date, so it shows whatever date the detail screen
	 * already shows.
	 */
	private TextView tvPlayDategolfTime;
	RoundImageView ivSelfHeadImg;  //自己的头像
	ImageView ivSelfWaterDrop;    //自己的水滴头像

	/**
	 * Filled from the gross and putt texts already shown on screen, not from the score list
	 * itself.
	 */
	private TextView tvSelfPoleNumAll;
	private TextView tvSelfPushNumAll;

	private TextView tvSelfPlayerName;   //自己的用户名

	LinearLayout llSelfInfo;
	/**
	 * Summary block for a second golfer, shown only when the card has exactly two golfers.
	 */
	LinearLayout llTwopersonSecond;
	private TextView tvSecondPoleNumAll;
	private TextView tvSecondPushNumAll;
	private TextView tvSecondPlayerName;
	/**
	 * Grid of every golfer after the first, used when the card has three or more golfers;
	 * UserSumPoleAdapter fills it.
	 */
	RecyclerView rvOtherPersonList;
	LinearLayout llOutTable;
	RecyclerView rvOutTable;
	LinearLayout llInTable;
	RecyclerView rvInTable;
	private TextView tvCourseName;

	//返回键
	private ImageButton footprint_detail_back;
	// 更多菜单
	private ImageButton footprint_detail_more;
	// 球场名称
	private TextView footprint_detail_course_name;
	// 球道颜色
	private View footprint_detail_tee_color;
	// 球道名称
	private TextView footprint_detail_tee;
	// 总杆数
	private TextView footprint_detail_gross;
	// 推杆
	private TextView footprint_detail_push;
	// 打球日期
	private TextView footprint_detail_date;
	// HIO 球杆
	private ImageView footprint_detail_hio_image;
	// score card recycler view
	private RecyclerView footprint_detail_score_card_recycler;
	// 球洞的列表
	ArrayList<ClientHole> holeList = new ArrayList<>();
	// 记分卡球员名字
	ArrayList<GolferNameDisplay> golferNameDisplayList = new ArrayList<>();
	// 球场高尔夫球员的数量，去掉其中的两项空白（HOLE和PAR）
	private int golferNumber;
	// 球场OUT球洞数
	private int outHoleNum;
	// 球场IN球洞数
	private int inHoleNum;
	// 球场总成绩的行数（9洞1行，18洞3行）
	private int scoreSummaryNum;
	// 和足迹详情相关的变量
	private int page_no = 1;                                                          // 获取足迹列表（传递参数用）
	/**
	 * The mode sent by PUBLIC_MORE. changePublishMode sets it to the opposite of public_mode, and
	 * doProcessData copies it back into public_mode when the request comes back.
	 */
	private int public_mode_operation = 1;                                            // 公开模式 1:所有人可见  0：仅自己可见
	/**
	 * Par totals summed while the multi-golfer card is built; they become the OUT, IN and TOT
	 * pars. On a 9-hole card inCoursePar stays 0, so the TOT par equals the OUT par.
	 */
	private int outCoursePar = 0;
	private int inCoursePar = 0;
	/**
	 * Becomes true as soon as any of the viewer's holes has a putt count above -1. This lets a
	 * putt total of 0 still be shown instead of hidden.
	 */
	private boolean egoPushDisplay;                                                              // 是否显示自己的推杆
	/**
	 * In the one-golfer path, the OUT and IN putt sums are added onto this value. In the
	 * multi-golfer path, it is replaced by the viewer's OUT or TOT putt sum.
	 */
	private int egoPushNumber;                                                          // 自己的推杆数量的和
	/**
	 * The viewer's row in the score list, found by comparing nicknames with the stored nick_name.
	 * If no nickname matches, it stays 0, the first golfer.
	 */
	private int egoIndex;
	/**
	 * Starts from the footprintInfo or the default 1, and is then overwritten by the footprint
	 * detail response. It drives the lock icon and the visibility item in the more menu.
	 */
	private int public_mode = 1;                                                        // 公开模式 1:所有人可见  0：仅自己可见
	// egoCreated表示自己创建的
	private boolean egoCreated = false;                                                 // true:用户自己打球的记录   false：他人打球的记录
	/**
	 * Set once a card request has started. displayFootprintInfo then skips its own detail request,
	 * because afterProcess requests the detail after the card arrives when footprint_id is
	 * positive.
	 */
	private boolean getCardInfoStarted = false;
	/**
	 * Base text of the course title. afterProcess writes it with the nine-hole names appended, so
	 * setting this field alone changes nothing on screen.
	 */
	private String selectedCourseName;
	/**
	 * 0 means the footprint has no score card. That decides between requesting the card and
	 * requesting only the detail, and which menu popItemControl builds.
	 */
	private int cardId;
	private int footprint_id;
	private ScoreCard scoreCard;
	// footCourseBean（从FootprintListAdapter传入的课程对象）
	private FootCourseBean footCourseBean;
	// footprintInfo（足迹动态使用的对象，在这里传值和显示）
	private FootprintInfo footprintInfo;
	// footDetailBean：足迹详情接口返回的数据
	private FootDetailBean footDetailBean;
	// 记分卡详情
	private CardDescBean cardDescBean;
	// 记分卡信息
	private CardInfo cardInfo;
	private TopicInfo topicInfo;
	// 是否是你自己的足迹详情
	private boolean myself = false;
	private TextView footprint_detail_topic_content;
	private LinearLayout footprint_detail_images;
	private TextView footprint_detail_publish_date;
	private LinearLayout footprint_detail_publish_linear;
	private RecyclerView footprint_detail_golfer_recycler;
	private RecyclerView score_analysis_recycler;
	private View footprint_detail_pencil_line;
	private int list_size;// 记分表的列数（18洞21，9洞11）
	// 启动足迹详情页
	public  static void toFootprintDetailModifyActivity(Activity from, String conutryFrom, int footprint_id,int card_id){
		Intent toFootprintModify = new Intent(from, FootprintDetailModifyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("footprintId", footprint_id);
		bundle.putInt("cardId", card_id);
		bundle.putSerializable("comeFrom", conutryFrom);
		toFootprintModify.putExtras(bundle);
		from.startActivityForResult(toFootprintModify, 12);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_footprint_detail_modify);
	    // Views are bound before initializeData, because it already sets visibilities and may
	    // start requests. Listeners are attached last.
	    initializeView();
	    initSavePicUI();
	    initializeData();
	    registerClickListener();
	}

	private void initializeView() {
		// 保存按钮改变UI的布局，点击直接保存记分卡
		llCardSaved = (LinearLayout) findViewById(R.id.ll_card_saved);
		// 返回键
		footprint_detail_back = (ImageButton) findViewById(R.id.footprint_detail_back);
		// 更多菜单
		footprint_detail_more = (ImageButton) findViewById(R.id.footprint_detail_more);
		// 记分卡开始部分
		// 我玩球的记分卡
		RelativeLayout footprint_detail_score_card_line_one = (RelativeLayout) findViewById(R.id.rl_player_name_score);
		// The row's own params object is changed in place during onCreate, before the view is
		// first laid out. A factor of 0.05556 is about one eighteenth of the width, so a 1080 px
		// screen gets a 60 px left margin and a 30 px top margin.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footprint_detail_score_card_line_one.getLayoutParams();
		layoutParams.setMargins((int) (ScreenUtils.getScreenWidth(this) * 0.05556), 30, 0, 0);
		// 球场名称
		footprint_detail_course_name = (TextView) findViewById(R.id.footprint_detail_course_name);

		// 球道颜色
		footprint_detail_tee_color = findViewById(R.id.footprint_detail_tee_color);

		// 球道名称
		footprint_detail_tee = (TextView) findViewById(R.id.footprint_detail_tee);

		// 成绩（总杆数+推杆）
		footprint_detail_gross_group = (LinearLayout) findViewById(R.id.footprint_detail_gross_group);
		// 总杆数
		footprint_detail_gross = (TextView) findViewById(R.id.footprint_detail_gross);
		// 推杆
		footprint_detail_push = (TextView) findViewById(R.id.footprint_detail_push);
		// 打球日期
		footprint_detail_date = (TextView) findViewById(R.id.footprint_detail_date);
		// 打球日期+球道linear
		footprint_detail_date_tee = (LinearLayout) findViewById(R.id.footprint_detail_date_tee);
		// 一个人的记分卡
		footprint_detail_one_golfer_recycler = (RecyclerView) findViewById(R.id.footprint_detail_one_golfer_recycler);
		// 多用户记分卡组
		footprint_detail_score_card_group = (LinearLayout) findViewById(R.id.footprint_detail_score_card_group);
		// 显示多用户的footprint_detail_golfer_recycler
		footprint_detail_golfer_recycler = (RecyclerView) findViewById(R.id.footprint_detail_golfer_recycler);
		// score card recycler view
		footprint_detail_score_card_recycler = (RecyclerView) findViewById(R.id.footprint_detail_score_card_recycler);
		// HIO图标
		footprint_detail_hio_image = (ImageView) findViewById(R.id.footprint_detail_hio_image);
		// The footprint_detail_hio_text field is declared next to setPublishDate further down.
		footprint_detail_hio_text = (TextView) findViewById(R.id.footprint_detail_hio_text);
		// 记分卡分析recycler View
		score_analysis_recycler = (RecyclerView) findViewById(R.id.score_analysis_recycler);
		// 平均数据偏离向量
		footprint_detail_average_gap = (LinearLayout) findViewById(R.id.footprint_detail_average_gap);
		average_analysis_view = (AverageAnalysisView) findViewById(R.id.average_analysis_view);
		// 铅笔点
		footprint_detail_pencil_line = findViewById(R.id.footprint_detail_pencil_line);
		// 用户发布的文字内容
		footprint_detail_topic_content = (TextView) findViewById(R.id.footprint_detail_topic_content);
		// 用户发布的图片内容
		footprint_detail_images = (LinearLayout) findViewById(R.id.footprint_detail_images);
		// 发布日期
		footprint_detail_publish_date = (TextView) findViewById(R.id.footprint_detail_publish_date);
		// 底部发布按钮（自己足迹显示）
		footprint_detail_publish_linear = (LinearLayout) findViewById(R.id.footprint_detail_publish_linear);
		// 顶部右侧 发布按钮
		footprint_detail_publish = (RelativeLayout) findViewById(R.id.footprint_detail_publish);
		// 占位holder
		footprint_detail_space_holder = findViewById(R.id.footprint_detail_space_holder);
		// 顶部中间的文案（显示记分卡）
		tv_center_text = (TextView) findViewById(R.id.tv_center_text);
		// 保存和发布按钮的layout（只有未发布的记分卡用到）
		ll_detail_save_and_publish = (LinearLayout) findViewById(R.id.ll_detail_save_and_publish);
		// 保存按钮
		rl_card_save = (RelativeLayout) findViewById(R.id.rl_card_save);
		// 发布按钮
		rl_card_publish = (RelativeLayout) findViewById(R.id.rl_card_publish);
	}

	private void initializeData() {

		// If there is no intent, no extras or an empty comeFrom, nothing is loaded and comeFrom
		// stays "". Each branch takes its ids from a different place: footprintInfo, a ScoreCard,
		// a FootCourseBean, a TopicInfo, or plain footprintId and cardId ints.
		Intent intent = getIntent();
		if (intent != null){
			Bundle bundle = intent.getExtras();
			if (bundle != null && !TextUtils.isEmpty(bundle.getString("comeFrom"))) {
				comeFrom = bundle.getString("comeFrom");
				if (Objects.equals(comeFrom, FootprintFragment.class.getName()) || comeFrom.equals(UserFootPrintActivity.class.getName())) {
					// The footprintInfo extra is required here. requireNonNull throws
					// NullPointerException if it is absent, which ends onCreate.
					footprintInfo = (FootprintInfo) Objects.requireNonNull(bundle.getSerializable("footprintInfo"));
					footprint_id = footprintInfo.getFootprint_id();
					// The myself flag is only read for the user footprint page. From the feed it
					// keeps its default false.
					if (comeFrom.equals(UserFootPrintActivity.class.getName())) {
						// 是否是自己的足迹
						myself = bundle.getBoolean("myself");
					}
					// This is the starting visibility. The GET_FOOTPRINT_DETAIL response replaces
					// it with the server value.
					public_mode = footprintInfo.getPublic_mode();
					displayFootprintInfo();
				} else if (comeFrom.equals(CourseRecordActivity.class.getName())) {
					// 我的记分卡列表
					footprint_id = bundle.getInt("footprintId");
					// The ScoreCard extra is required here, and its card id is the one loaded.
					// footprintId comes from a separate int extra, which defaults to 0.
					scoreCard = (ScoreCard) Objects.requireNonNull(bundle.getSerializable("scoreCard"));
					cardId = scoreCard.getCardid();
					footprint_detail_more.setVisibility(View.VISIBLE);
					getScoreCardInformation(cardId);
				} else if (comeFrom.equals(FootprintListAdapter.class.getName())) {
					// footCourseBean
					footCourseBean = (FootCourseBean) bundle.get("footCourseBean");
					// 是否是你自己的足迹详情
					myself = bundle.getBoolean("myself");
					if (footCourseBean != null) {
						footprint_id = footCourseBean.getFootprintId();
						courseId = footCourseBean.getCourseId();
						cardId = footCourseBean.getCardId();
						displayFootCourseBean();
						getScoreCardInformation(cardId);
					}
					if (myself) {
						footprint_detail_more.setVisibility(View.VISIBLE);
					} else {
						footprint_detail_more.setVisibility(View.GONE);
					}
				} else if (comeFrom.equals(TopicDetailActivity.class.getName())) {
					// TopicDetailActivity
					myself = bundle.getBoolean("myself");
					topicInfo = new TopicInfo();
					// The new TopicInfo made on the line above is replaced straight away. If the
					// extra is absent, topicInfo becomes null and displayTopicInfo shows nothing.
					topicInfo = (TopicInfo) bundle.getSerializable("topicInfo");
					displayTopicInfo();
					if (myself) {
						footprint_detail_more.setVisibility(View.VISIBLE);
					} else {
						footprint_detail_more.setVisibility(View.GONE);
					}
				} else if (comeFrom.equals(TopicAdapter.class.getName())) {
					// TopicAdapter
					topicInfo = new TopicInfo();
					topicInfo = (TopicInfo) bundle.getSerializable("topic_info");
					displayTopicInfo();
				} else if (comeFrom.equals(GrossPreviewActivity.class.getName())) {
					// 记分卡开球结束后计分卡预览
					tv_center_text.setText(getString(R.string.text_score_card));
					ll_detail_save_and_publish.setVisibility(View.VISIBLE);
					footprint_id = bundle.getInt("footprintId");
					cardId = bundle.getInt("cardId");
					getScoreCardInformation(cardId);
				} else if(comeFrom.equals(PublishTopicActivity.class.getName())) {
					// Opened from the publish screen, the screen is read-only: the more menu, the
					// publish link and the save and publish bar are all hidden.
					footprint_detail_more.setVisibility(View.GONE);
					footprint_detail_publish_linear.setVisibility(View.GONE);
					ll_detail_save_and_publish.setVisibility(View.GONE);
					footprint_id = bundle.getInt("footprintId");
					cardId = bundle.getInt("cardId");
					getScoreCardInformation(cardId);
				} else if (comeFrom.equals(UserPlayedActivity.class.getName())) {
					// 从打球记录页面进来的
					footprint_id = bundle.getInt("footprintId");
					// Like the course record branch, this one needs the ScoreCard extra. Here the
					// golfer id for the card request comes from the toMemberId intent extra.
					scoreCard = (ScoreCard)Objects.requireNonNull(bundle.getSerializable("scoreCard"));
					cardId = scoreCard.getCardid();
					myself = bundle.getBoolean("myself");
					if(myself){
						footprint_detail_more.setVisibility(View.VISIBLE);
					}else{
						footprint_detail_more.setVisibility(View.GONE);
					}
					getScoreCardInformation(cardId);
				}
			}
		}
	}
	//显示：从我的球友 我的打球历史->详情页面显示进来的数据
	private void displayFootCourseBean() {
		// Shows the more menu for every source except the publish screen. A pole count of 0 or
		// less hides the gross number. The course name is only stored here.
		if (!comeFrom.equals(PublishTopicActivity.class.getName())) {
			footprint_detail_more.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(footCourseBean.getCourseName())) {
			selectedCourseName = footCourseBean.getCourseName();
		}
		if (footCourseBean.getPoleCount() > 0){
			footprint_detail_gross.setVisibility(View.VISIBLE);
			footprint_detail_gross.setText(String.valueOf(footCourseBean.getPoleCount()));
		} else if (footCourseBean.getPoleCount() <= 0) {
			footprint_detail_gross.setVisibility(View.GONE);
		}
	}
	//显示：Topic发布的动态带有打球结果信息
	private void displayTopicInfo() {
		// Unlike the other paths, this one starts the card request with run directly. So no
		// loading dialog is shown here and getCardInfoStarted stays false.
		if (topicInfo != null){
			courseId = topicInfo.getClub_id();
			if (!TextUtils.isEmpty(topicInfo.getClub_name())){
				selectedCourseName = topicInfo.getClub_name();
			}
			if (topicInfo.getGross() > 0){
				footprint_detail_gross_group.setVisibility(View.VISIBLE);
				footprint_detail_gross.setText(String.valueOf(topicInfo.getGross()));
				// Putts appear only when the gross is positive and the putt count is above 0.
				// Otherwise the push view keeps its layout visibility.
				if (topicInfo.getPushnum() > 0) {
					footprint_detail_push.setVisibility(View.VISIBLE);
					footprint_detail_push.setText(String.valueOf(topicInfo.getPushnum()));
				}
			} else if (topicInfo.getGross() <= 0) {
				footprint_detail_gross_group.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(topicInfo.getTee_date())) {
				footprint_detail_date_tee.setVisibility(View.VISIBLE);
				footprint_detail_date.setVisibility(View.VISIBLE);
				footprint_detail_date.setText(topicInfo.getTee_date());
			} else if (TextUtils.isEmpty(topicInfo.getTee_date())) {
				footprint_detail_date_tee.setVisibility(View.GONE);
			}
			cardId = topicInfo.getCard_id();
			// A topic without a card skips the card request, and without a card nothing here
			// starts a detail request either.
			if (cardId > 0) {
				run(GET_CARD_INFORMATION);
			}
			// 用户发布的文字内容
			if (!TextUtils.isEmpty(topicInfo.getTopic_content())) {
				// The pencil line is given a 13 dp left and 25 dp top margin whenever posted text
				// or pictures exist. displayFootprintImage repeats this when it shows the line
				// itself.
				footprint_detail_pencil_line.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footprint_detail_pencil_line.getLayoutParams();
				layoutParams.setMargins(DataTools.dip2px(this,13),DataTools.dip2px(this,25),0,0);
				footprint_detail_pencil_line.setLayoutParams(layoutParams);
				footprint_detail_topic_content.setVisibility(View.VISIBLE);
				footprint_detail_topic_content.setText(topicInfo.getTopic_content());
			} else if (TextUtils.isEmpty(topicInfo.getTopic_content())) {
				footprint_detail_topic_content.setVisibility(View.GONE);
			}
			// 用户发布的图片内容
			displayFootprintImage(topicInfo.toPicUrlList());
			// This runs after displayFootprintImage, which hides the publish date whenever
			// pictures exist, so a non-empty topic time makes the date visible again with its
			// prefix.
			if (!TextUtils.isEmpty(topicInfo.getTopic_time())){
				footprint_detail_publish_date.setVisibility(View.VISIBLE);
				footprint_detail_publish_date.setText(getResources().getString(R.string.text_publish_on) + topicInfo.getTopic_time());
			}
		}
	}
	//显示：从足迹动态进来的显示信息
	private void displayFootprintInfo() {
		if (footprintInfo != null) {
			// Ownership is checked by comparing the card's member id with the member_id stored in
			// shared preferences.
			if (footprintInfo.getScore_card() != null) {
				scoreCard = footprintInfo.getScore_card();
				if (scoreCard.getCardmemberid() == SharedPreferencesManager.getIntByKey(this, "member_id")){
					egoCreated = true;
					footprint_detail_more.setVisibility(View.VISIBLE);
				} else if (scoreCard.getCardmemberid() != SharedPreferencesManager.getIntByKey(this, "member_id")){
					// Someone else's card still gets the more menu from the feed, or from the user
					// footprint page when that page belongs to the viewer.
					if (comeFrom.equals(FootprintFragment.class.getName())) {
						footprint_detail_more.setVisibility(View.VISIBLE);
					} else if (comeFrom.equals(UserFootPrintActivity.class.getName()) && myself){
						footprint_detail_more.setVisibility(View.VISIBLE);
					}
				}
				cardId = scoreCard.getCardid();
				// When the id is positive, this sets getCardInfoStarted before the check below, so
				// the detail request comes later from afterProcess.
				getScoreCardInformation(cardId);
			} else if (footprintInfo.getScore_card() == null) {
				// A footprint with no card opened from the feed counts as the viewer's own.
				if (comeFrom.equals(FootprintFragment.class.getName())){
					egoCreated = true;
					footprint_detail_more.setVisibility(View.VISIBLE);
				} else if (comeFrom.equals(UserFootPrintActivity.class.getName()) && myself){
					footprint_detail_more.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty(footprintInfo.getClub_name())) {
				selectedCourseName = footprintInfo.getClub_name();
			}
			if (footprintInfo.getGross() > 0) {
				footprint_detail_gross.setVisibility(View.VISIBLE);
				footprint_detail_gross.setText(String.valueOf(footprintInfo.getGross()));
			} else if (footprintInfo.getGross() <= 0) {
				footprint_detail_gross.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(footprintInfo.getTee_date())){
				footprint_detail_date_tee.setVisibility(View.VISIBLE);
				footprint_detail_date.setVisibility(View.VISIBLE);
				footprint_detail_date.setText(footprintInfo.getTee_date());
			} else if (TextUtils.isEmpty(footprintInfo.getTee_date())){
				footprint_detail_date.setVisibility(View.GONE);
			}
			// 用户发布的文字内容
			if (!TextUtils.isEmpty(footprintInfo.getTopic_content())) {
				footprint_detail_pencil_line.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footprint_detail_pencil_line.getLayoutParams();
				layoutParams.setMargins(DataTools.dip2px(this,13),DataTools.dip2px(this,25),0,0);
				footprint_detail_pencil_line.setLayoutParams(layoutParams);
				footprint_detail_topic_content.setVisibility(View.VISIBLE);
				footprint_detail_topic_content.setText(footprintInfo.getTopic_content());
			} else if (TextUtils.isEmpty(footprintInfo.getTopic_content())) {
				footprint_detail_topic_content.setVisibility(View.GONE);
			}
			// 用户发布的图片内容
			displayFootprintImage(footprintInfo.getTopic_pictures());
			// True when no card request began, for example when the card id is 0 or negative. The
			// detail is then fetched directly with its own loading dialog.
			if (!getCardInfoStarted) {
				showLoadingDialog();
				footprint_id = footprintInfo.getFootprint_id();
				run(GET_FOOTPRINT_DETAIL);
			}
			// An own footprint that has a card but no text and no pictures offers publishing. The
			// picture test reads as null or empty, because && binds tighter than ||.
			if (egoCreated && footprintInfo.getScore_card() != null &&
					TextUtils.isEmpty(footprintInfo.getTopic_content()) && (footprintInfo.getTopic_pictures() == null || footprintInfo.getTopic_pictures() != null && footprintInfo.getTopic_pictures().isEmpty())) {
				if (GrossPreviewActivity.class.getName().equals(comeFrom)) {
					ll_detail_save_and_publish.setVisibility(View.VISIBLE);
				} else {
					footprint_detail_space_holder.setVisibility(View.VISIBLE);
					if (!comeFrom.equals(PublishTopicActivity.class.getName())) {
						footprint_detail_publish_linear.setVisibility(View.VISIBLE);
					}
				}
			}
			// Publishing is also offered for someone else's card reached from the feed, or for any
			// card on the viewer's own footprint page, under the same no-text, no-picture rule.
			if (((!egoCreated && comeFrom.equals(FootprintFragment.class.getName())) || myself)&& footprintInfo.getScore_card() != null &&
					TextUtils.isEmpty(footprintInfo.getTopic_content()) && (footprintInfo.getTopic_pictures() == null || footprintInfo.getTopic_pictures() != null && footprintInfo.getTopic_pictures().isEmpty())){
				footprint_detail_space_holder.setVisibility(View.VISIBLE);
				if (!comeFrom.equals(PublishTopicActivity.class.getName())) {
					footprint_detail_publish_linear.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	//获取计分卡详情接口
	private void getScoreCardInformation(int cardId) {
		// The loading dialog always opens. A positive id requests the card, an id of 0 requests
		// only the footprint detail, and a negative id starts no request at all.
		showLoadingDialog();
		if (cardId > 0) {
			getCardInfoStarted = true;
			run(GET_CARD_INFORMATION);
		} else if (cardId == 0) {
			run(GET_FOOTPRINT_DETAIL);
		}
	}
	private void displayFootprintImage(List<String> topic_pictures) {
		// The container is cleared first, so calling this again replaces the pictures. A null list
		// returns without changing visibility, and an empty list hides the container.
		footprint_detail_images.removeAllViews();
		if (topic_pictures == null) {
			return;
		}
		if (topic_pictures.isEmpty()) {
			footprint_detail_images.setVisibility(View.GONE);
		} else {
			if (footprint_detail_pencil_line.getVisibility() == View.GONE){
				footprint_detail_pencil_line.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footprint_detail_pencil_line.getLayoutParams();
				layoutParams.setMargins(DataTools.dip2px(this,13),DataTools.dip2px(this,25),0,0);
				footprint_detail_pencil_line.setLayoutParams(layoutParams);
			}
			footprint_detail_images.setVisibility(View.VISIBLE);
			// Width available to the pictures. For example, with a 1080 px screen and 26 dp equal
			// to 78 px, image_width is 1002 px.
			int image_width = ScreenUtils.getScreenWidth(this) - DataTools.dip2px(this,26);
			// One picture keeps its natural size. Exactly four pictures form a 2 by 2 grid. Any
			// other count is laid out in rows of three.
			if (topic_pictures.size() == 1) {
				// 显示1张足迹图片
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(layoutParams);
				final String url = topic_pictures.get(0);
				MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(imageView, url);
				imageView.setOnClickListener(v -> toImage(url, topic_pictures));
				footprint_detail_images.addView(imageView);
			} else if (topic_pictures.size() == 4) {
				// 显示2行2列图片
				for (int i = 0; i < 2; i++) {
					LinearLayout linearLayout = new LinearLayout(FootprintDetailModifyActivity.this);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					linearLayout.setLayoutParams(layoutParams);
					if (i > 0){
						layoutParams.setMargins(0,DataTools.dip2px(this, 4),0,0);
					}
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					for (int j = 0; j < 2; j++) {
						ImageView imageView = new ImageView(FootprintDetailModifyActivity.this);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
								image_width/3 - DataTools.dip2px(this, 8)/3, image_width/3 - DataTools.dip2px(this, 8)/3);
						// The left cell gets a 2 dp right margin and the right cell a 2 dp left
						// margin, so the pair is 4 dp apart.
						if (j == 0){
							layoutParams2.setMargins(0,0,DataTools.dip2px(this, 2),0);
						} else {
							layoutParams2.setMargins(DataTools.dip2px(this, 2),0,0,0);
						}
						imageView.setLayoutParams(layoutParams2);
						final String url = topic_pictures.get(i * 2 + j);
						MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(imageView, url);
						imageView.setOnClickListener(v -> toImage(url, topic_pictures));
						linearLayout.addView(imageView);
					}
					footprint_detail_images.addView(linearLayout);
				}
			} else {
				// 显示3列图片
				int line;
				// The number of rows rounds up. For 5 pictures, 5 % 3 = 2, so there are 2 rows
				// with 3 and then 2 pictures. For 6 pictures there are 2 full rows.
				int number = topic_pictures.size() % 3;
				if (number > 0) {
					line = topic_pictures.size()/3 +1;
				} else {
					line = topic_pictures.size()/3;
				}
				for (int i = 0; i < line; i++) {
					LinearLayout linearLayout = new LinearLayout(this);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					if (i > 0){
						layoutParams.setMargins(0,DataTools.dip2px(this, 4),0,0);
					}
					linearLayout.setLayoutParams(layoutParams);
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					int num = 3;
					// Only the last row of a count that is not a multiple of three holds fewer
					// than three pictures. The index i * 3 + j then stays inside the list.
					if (number > 0 && i == line - 1){
						num = number;
					}
					for (int j = 0; j < num; j++) {
						ImageView imageView = new ImageView(this);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
								image_width/3 - DataTools.dip2px(this, 2.6666667F)/2, image_width/3 - DataTools.dip2px(this, 1.3333334F));
						// Margins give a 2 dp outer gap to the first and third cells and 2 dp on
						// both sides to the middle cell, which keeps the columns evenly spaced.
						if (j == 0){
							layoutParams2.setMargins(0,0,DataTools.dip2px(this, 2),0);
						} else if (j == 2){
							layoutParams2.setMargins(DataTools.dip2px(this, 2),0,0,0);
						} else {
							layoutParams2.setMargins(DataTools.dip2px(this, 2),0,DataTools.dip2px(this, 2),0);
						}
						imageView.setLayoutParams(layoutParams2);
						final String url = topic_pictures.get(i * 3 + j);
						imageView.setOnClickListener(v -> toImage(url, topic_pictures));
						MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(imageView, url);
						linearLayout.addView(imageView);
					}
					footprint_detail_images.addView(linearLayout);
				}
			}
			// INVISIBLE keeps the date's space in the layout. Callers that want the date after the
			// pictures set it visible again afterwards.
			footprint_detail_publish_date.setVisibility(View.INVISIBLE);
		}
	}
	private void toImage(String url, List<String> topic_pictures) {
		ArrayList<String> list = new ArrayList<>();
		ArrayList<String> small_list_url = new ArrayList<>();
		// pos ends at the last index whose URL equals the tapped one, so when a URL appears twice
		// the viewer opens at the later copy. A null list opens the viewer empty at position 0.
		int pos=0;
		if(topic_pictures!=null){
			for (int i = 0; i < topic_pictures.size(); i++) {
				if(url.equals(topic_pictures.get(i))){
					pos=i;
				}
				// The viewer gets two parallel lists: the large version of each picture from
				// AndroidUtils.getLargeUrl, and the URLs as they were shown.
				list.add(AndroidUtils.getLargeUrl(topic_pictures.get(i)));
				small_list_url.add(topic_pictures.get(i));
			}
		}
		Intent intent = new Intent(this, ImageViewActivity.class);
		intent.putExtra("pos", pos);
		intent.putStringArrayListExtra("image_list", list);
		intent.putExtra("small_list_url",small_list_url);
		startActivity(intent);
	}
	// 点击
	private void registerClickListener() {
		// These five views route their clicks to onClick.
		footprint_detail_back.setOnClickListener(this);
		footprint_detail_more.setOnClickListener(this);
		footprint_detail_publish.setOnClickListener(this);
		rl_card_save.setOnClickListener(this);
		rl_card_publish.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 保存记分卡，只允许保存记分卡
	 */
	private void saveCard() {
		// saveCard swallows its own exception and returns null. The volatile saved flag carries
		// the real outcome from doRequst to onSuccess, including when they run on different
		// threads.
		NetworkUtils.toRequest(new BaseRequsetListener<Void>() {
			private volatile boolean saved;
			@Override
			public Void doRequst() {
				try {
					ShowUtil.getTFInstance().client().saveCard(ShowUtil.getHeadBean(context, null), cardId);
					saved = true;
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				return null;
			}
			@Override
			public void onSuccess(Void response) {
				// Success shows a toast, jumps to the footprint list, and the screen closes.
				dismissLoadingDialog();
				if (!saved) {
					ToastUtil.show(getString(R.string.text_save_fail));
					return;
				}
				ToastUtil.show(getString(R.string.text_save_success));
				// After a successful save, the footprint feed opens and this screen finishes
				// without setting a result.
				CommentFragmentActivity.startIntentActivity(context, FootprintFragment.class.getName());
				finish();
			}
			@Override
			public void OnFaild(Throwable e) {
				super.OnFaild(e);
				dismissLoadingDialog();
				ToastUtil.show(getString(R.string.text_save_fail));
			}
		});
	}
	@Override
	public Object doDataConnection(int requestCode, Object... args) throws Exception {
		// Returns null for codes that issue no request, and for PUBLIC_MORE. doProcessData
		// receives the returned value as args[1].
		Object object = null;
		switch (requestCode) {
			case FOOTPRINT_DELETE:
				// Delete arguments depend on the source. Feed and user pages use footprintInfo.
				// Lists, course records and the preview use footprint_id and courseId, and
				// courseId is filled from the detail response. Topic sources use the topic's club.
				if (comeFrom.equals(FootprintFragment.class.getName()) || comeFrom.equals(UserFootPrintActivity.class.getName())){
					object = FootprintService.deleteFootprint(UserManager.getSessionId(this),
							footprintInfo.getFootprint_id(), footprintInfo.getClub_id());
				} else if (comeFrom.equals(FootprintListAdapter.class.getName()) || comeFrom.equals(CourseRecordActivity.class.getName()) || comeFrom.equals(GrossPreviewActivity.class.getName())){
					object = FootprintService.deleteFootprint(UserManager.getSessionId(this), footprint_id, courseId);
				} else if (comeFrom.equals(TopicAdapter.class.getName()) || comeFrom.equals(TopicDetailActivity.class.getName())){
					// footprint_id becomes positive for topic sources once the card response has
					// set it from the first user score. Until then, the topic's own footprint id
					// is used.
					if (footprint_id > 0) {
						object = FootprintService.deleteFootprint(UserManager.getSessionId(this), footprint_id, topicInfo.getClub_id());
					} else {
						object = FootprintService.deleteFootprint(UserManager.getSessionId(this), topicInfo.getFootprint_id(), topicInfo.getClub_id());
					}
				}
				break;
			case GET_FOOTPRINT_DETAIL:   // 足迹详情接口
				object = ShowUtil.getTFInstance().client().footprintDetail(ShowUtil.getHeadBean(this, null), footprint_id);
				break;
			case GET_CARD_INFORMATION:   // 获取记分卡的信息
				// The golfer whose card is requested. The viewer's member_id is used for their own
				// sources, the card owner on the user footprint page, the topic author for topics,
				// and the toMemberId extra for the played list and footprint list.
				int golferId = 0;
				if (comeFrom.equals(FootprintFragment.class.getName()) || comeFrom.equals(CourseRecordActivity.class.getName()) || comeFrom.equals(GrossPreviewActivity.class.getName()) || comeFrom.equals(PublishTopicActivity.class.getName())){
					golferId = SharedPreferencesManager.getIntByKey(this, "member_id");
				} else if (comeFrom.equals(UserFootPrintActivity.class.getName())) {
					if (scoreCard != null) {
						golferId = scoreCard.getCardmemberid();
					}
				} else if (comeFrom.equals(TopicDetailActivity.class.getName()) || comeFrom.equals(TopicAdapter.class.getName())) {
					if (topicInfo != null){
						golferId = topicInfo.getMember_id();
					}
				} else if (comeFrom.equals(UserPlayedActivity.class.getName())){
					golferId =  getIntent().getIntExtra("toMemberId",0);
				}else if(comeFrom.equals(FootprintListAdapter.class.getName())){
					golferId = getIntent().getIntExtra("toMemberId",0);
				}
				// A golferId of 0 sends no request, so doProcessData only logs a null card.
				if (golferId > 0) {
					object = ShowUtil.getTFInstance().client().cardInfo(ShowUtil.getHeadBean(this, null), cardId, golferId);
				}
				break;
			case PUBLIC_MORE:   // 设置是否可见
				// The response here is not kept. doProcessData applies public_mode_operation
				// without inspecting any result.
				ShowUtil.getTFInstance().client().publicMode(ShowUtil.getHeadBean(this, null),
						footprint_id, (short) public_mode_operation);
				break;
			case FOOTPRINT_LIST:    // 足迹列表
				// The page is incremented before the call, so starting from 1 the first request
				// asks for page 2.
				page_no++;
				object = FootprintService.getFootprintList(UserManager.getSessionId(this), SharedPreferencesManager.getIntByKey(this, "member_id"),
						page_no, -1);
				break;
			default:
				break;
		}
		return object;
	}

	@Override
	public void doProcessData(int requestCode, Object... args) {
		switch (requestCode) {
			case FOOTPRINT_DELETE:
				try {
					// The request result arrives in args[1]. A null or non-Boolean result throws
					// inside the try and is only logged, and the screen stays open.
					Boolean b = (Boolean) args[1];
					if (b) {
						footprintDeleted = true;
						// A confirmed delete sets have_change to true for the caller before the
						// screen closes.
						back();
					}
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				break;
			case GET_CARD_INFORMATION:
				Object objects = args[1];
				if (objects == null) {
					GLog.v("cardInfo", "==null");
				} else {
					cardInfo = (CardInfo) objects;
					GLog.v("cardInfo", new Gson().toJson(cardInfo));
					if (cardInfo != null) {
						// 对服务器返回码进行处理
						cn.com.valralia.tf.Error error = cardInfo.getErr();
						// A non-zero server error code is handled by ShowUtil.handleError, and the
						// card is not shown.
						if (error != null && error.getCode() != 0) {
							ShowUtil.handleError(FootprintDetailModifyActivity.this, this, mConnectionTask, error);
							dismissLoadingDialog();
							return;
						}
						// The tee label is shown only for a single-golfer card. The match is on
						// the ordinals of Constants.TEE_TYPE, and any other value leaves the tee
						// views as laid out.
						if (cardInfo.getUserScoreListSize() == 1){
							int tee_type = cardInfo.getTee();
							if (tee_type == Constants.TEE_TYPE.BLACK.ordinal()) {
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setText(R.string.black_tee);
								footprint_detail_tee_color.setVisibility(View.VISIBLE);
								footprint_detail_tee_color.setBackgroundResource(R.drawable.black_tee);
							} else if (tee_type == Constants.TEE_TYPE.GOLD.ordinal()) {
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setText(R.string.gold_tee);
								footprint_detail_tee_color.setVisibility(View.VISIBLE);
								footprint_detail_tee_color.setBackgroundResource(R.drawable.gold_tee);
							} else if (tee_type == Constants.TEE_TYPE.BLUE.ordinal()) {
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setText(R.string.blue_tee);
								footprint_detail_tee_color.setVisibility(View.VISIBLE);
								footprint_detail_tee_color.setBackgroundResource(R.drawable.blue_tee);
							} else if (tee_type == Constants.TEE_TYPE.WHITE.ordinal()) {
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setText(R.string.white_tee);
								footprint_detail_tee_color.setVisibility(View.VISIBLE);
								footprint_detail_tee_color.setBackgroundResource(R.drawable.white_tee);
							} else if (tee_type == Constants.TEE_TYPE.RED.ordinal()) {
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setVisibility(View.VISIBLE);
								footprint_detail_tee.setText(R.string.red_tee);
								footprint_detail_tee_color.setVisibility(View.VISIBLE);
								footprint_detail_tee_color.setBackgroundResource(R.drawable.red_tee);
							}
						}
						// 计分卡，分析处理
						displayScoreCardDetail();
						// 数据分析
						if (cardInfo.getCdb() != null) {
							cardDescBean = cardInfo.getCdb();
							if (comeFrom.equals(TopicAdapter.class.getName()) || comeFrom.equals(TopicDetailActivity.class.getName())){
								// For topic sources, footprint_id comes from the first user score.
								// It is usually 0 up to this point, and a positive value here
								// makes afterProcess go on to fetch the footprint detail.
								footprint_id = cardInfo.getUserScoreList().get(0).getFootprintId();
							}
							int hio_num = cardInfo.getCdb().getHio();
							// HIO count 0 hides the marker and any positive count shows it. A
							// negative count leaves both views as they were.
							if (hio_num == 0) { // 左侧的分析模块不显示HIO图标
								footprint_detail_hio_image.setVisibility(View.GONE);
								footprint_detail_hio_text.setVisibility(View.GONE);
							} else if (hio_num > 0) {   // 如果打出Hio则提示相关内容
								footprint_detail_hio_image.setVisibility(View.VISIBLE);
								footprint_detail_hio_text.setVisibility(View.VISIBLE);
							}
							// 显示数据分析
							displayAnalysisData();
						}
					}
				}
				break;
			case GET_FOOTPRINT_DETAIL:
				Object obj = args[1];
				if (obj == null) {
					GLog.v("footDetailBean", "==null");
				} else {
					footDetailBean = (FootDetailBean) obj;
					cn.com.valralia.tf.Error error = footDetailBean.getErr();
					// 对服务器返回码进行处理
					if (error != null && error.getCode() != 0) {
						ShowUtil.handleError(FootprintDetailModifyActivity.this, this, mConnectionTask, error);
						dismissLoadingDialog();
						return;
					}
					// The course id and visibility from the server replace the values taken from
					// the caller, so later deletes and the more menu use them.
					courseId = footDetailBean.getCourseId();
					public_mode = footDetailBean.getPublicmode();
					if (comeFrom.equals(FootprintFragment.class.getName()) || comeFrom.equals(UserFootPrintActivity.class.getName())){
						if (footprintInfo != null){
							// Feed sources hide the publish date when the footprint has neither
							// text nor pictures, and otherwise show it through setPublishDate.
							if (TextUtils.isEmpty(footprintInfo.getTopic_content()) && (footprintInfo.getTopic_pictures() == null || footprintInfo.getTopic_pictures().isEmpty())){
								footprint_detail_publish_date.setVisibility(View.GONE);
							} else {
								setPublishDate();
							}
						}
					}

					if (comeFrom.equals(CourseRecordActivity.class.getName()) || comeFrom.equals(UserPlayedActivity.class.getName())) {
						// 显示球场名称
						if (!TextUtils.isEmpty(footDetailBean.getCourseName())) {
							selectedCourseName = footDetailBean.getCourseName();
						}
						// 显示成绩
						if (footDetailBean.getGross() > 0) {
							footprint_detail_gross.setVisibility(View.VISIBLE);
							footprint_detail_gross.setText(String.valueOf(footDetailBean.getGross()));
						} else if (footDetailBean.getGross() <= 0) {
							footprint_detail_gross.setVisibility(View.GONE);
						}
						// Timestamp is treated as milliseconds since the epoch and formatted in
						// the default time zone. Long.parseLong throws on text that is not a
						// number, and a value of 0 or less leaves the date alone.
						if (!TextUtils.isEmpty(footDetailBean.getTimestamp())){
							long time_long = Long.parseLong(footDetailBean.getTimestamp());
							if (time_long > 0){
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								String tee_time = sdf.format(time_long);
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_date.setVisibility(View.VISIBLE);
								footprint_detail_date.setText(tee_time);
							}
						} else if (TextUtils.isEmpty(footDetailBean.getTimestamp())) {
							footprint_detail_date.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(footDetailBean.getText())) {
							footprint_detail_pencil_line.setVisibility(View.VISIBLE);
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footprint_detail_pencil_line.getLayoutParams();
							layoutParams.setMargins(DataTools.dip2px(this,13),DataTools.dip2px(this,25),0,0);
							footprint_detail_pencil_line.setLayoutParams(layoutParams);
							footprint_detail_topic_content.setVisibility(View.VISIBLE);
							footprint_detail_topic_content.setText(footDetailBean.getText());
						} else if (TextUtils.isEmpty(footDetailBean.getText())) {
							footprint_detail_topic_content.setVisibility(View.GONE);
						}
						displayFootprintImage(footDetailBean.getPhotoUrl());
						setPublishDate();
					}
					// The list source already took the course name from footCourseBean, so only
					// gross, date, text, pictures and publish date come from the detail here.
					if (comeFrom.equals(FootprintListAdapter.class.getName())) {
						// 显示成绩
						if (footDetailBean.getGross() > 0) {
							footprint_detail_gross.setVisibility(View.VISIBLE);
							footprint_detail_gross.setText(String.valueOf(footDetailBean.getGross()));
						} else if (footDetailBean.getGross() <= 0) {
							footprint_detail_gross.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(footDetailBean.getTimestamp())){
							long time_long = Long.parseLong(footDetailBean.getTimestamp());
							if (time_long > 0){
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								String tee_time = sdf.format(time_long);
								footprint_detail_date_tee.setVisibility(View.VISIBLE);
								footprint_detail_date.setVisibility(View.VISIBLE);
								footprint_detail_date.setText(tee_time);
							}
						} else if (TextUtils.isEmpty(footDetailBean.getTimestamp())) {
							footprint_detail_date.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(footDetailBean.getText())){
							footprint_detail_pencil_line.setVisibility(View.VISIBLE);
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footprint_detail_pencil_line.getLayoutParams();
							layoutParams.setMargins(DataTools.dip2px(this,13),DataTools.dip2px(this,25),0,0);
							footprint_detail_pencil_line.setLayoutParams(layoutParams);
							footprint_detail_topic_content.setVisibility(View.VISIBLE);
							footprint_detail_topic_content.setText(footDetailBean.getText());
						} else if (TextUtils.isEmpty(footDetailBean.getText())){
							footprint_detail_topic_content.setVisibility(View.GONE);
						}
						displayFootprintImage(footDetailBean.getPhotoUrl());
						setPublishDate();
					}

					if (comeFrom.equals(GrossPreviewActivity.class.getName()) || comeFrom.equals(PublishTopicActivity.class.getName())) {
						// 显示球场名称
						if (!TextUtils.isEmpty(footDetailBean.getCourseName())) {
							selectedCourseName = footDetailBean.getCourseName();
						}
						// 显示成绩
						if (footDetailBean.getGross() > 0) {
							footprint_detail_gross.setVisibility(View.VISIBLE);
							footprint_detail_gross.setText(String.valueOf(footDetailBean.getGross()));
							// egoPushNumber is already computed here when a card was loaded first,
							// because afterProcess only requests the detail after the card has
							// been processed.
							if (egoPushNumber > 0){
								footprint_detail_push.setText(String.valueOf(egoPushNumber));
							}
						} else if (footDetailBean.getGross() <= 0) {
							// Unlike the other sources, a gross of 0 or less hides the whole gross
							// group, putts included.
							footprint_detail_gross_group.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(footDetailBean.getTimestamp())){
							long time_long = Long.parseLong(footDetailBean.getTimestamp());
							if (time_long > 0){
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								String tee_time = sdf.format(time_long);
								// The date and tee row is made visible only if it was GONE, so it
								// keeps any visibility the tee branch gave it.
								if (footprint_detail_date_tee.getVisibility() == View.GONE){
									footprint_detail_date_tee.setVisibility(View.VISIBLE);
								}
								footprint_detail_date.setVisibility(View.VISIBLE);
								footprint_detail_date.setText(tee_time);
							}
						} else if (TextUtils.isEmpty(footDetailBean.getTimestamp())) {
							footprint_detail_date.setVisibility(View.GONE);
						}
						// The placeholder is always shown for these two sources, and the save and
						// publish bar only for the preview.
						footprint_detail_space_holder.setVisibility(View.VISIBLE);
						if (!comeFrom.equals(PublishTopicActivity.class.getName())) {
							ll_detail_save_and_publish.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			case PUBLIC_MORE:
				// Only 0 and 1 are applied. public_mode changes to the requested mode whatever the
				// server returned.
				if (public_mode_operation == 1){
					public_mode = 1;
				} else if (public_mode_operation == 0) {
					public_mode = 0;
				}
				break;
		}
	}

	@Override
	public void afterProcess(int requestCode, Object... args) {
		switch (requestCode) {
			case FOOTPRINT_DELETE:
				break;
			case GET_CARD_INFORMATION:
				// A positive footprint_id chains the detail request, and the title is written once
				// that returns. Without one, the title is written now from the card alone.
				if (footprint_id > 0) {
					run(GET_FOOTPRINT_DETAIL);
				} else {
					// The out and in nine-hole names come from the first golfer's OUT and IN
					// halves. Both have to be present for the "(out/in)" suffix to be added to the
					// course name.
					String nickname_old = null;
					String nickname_new = null;
					if (cardInfo != null && cardInfo.getUserScoreListSize() > 0){
						if (cardInfo.getUserScoreList().get(0).getOutBean() != null && cardInfo.getUserScoreList().get(0).getOutBean().getNinecourseinfo() != null) {
							nickname_old = cardInfo.getUserScoreList().get(0).getOutBean().getNinecourseinfo().getNineName();
						}
						if (cardInfo.getUserScoreList().get(0).getInBean() != null && cardInfo.getUserScoreList().get(0).getInBean().getNinecourseinfo() != null) {
							nickname_new = cardInfo.getUserScoreList().get(0).getInBean().getNinecourseinfo().getNineName();
						}
					}
					if (!TextUtils.isEmpty(selectedCourseName)){
						StringBuffer place_stringBuffer = new StringBuffer(selectedCourseName);
						if (!TextUtils.isEmpty(nickname_old) && !TextUtils.isEmpty(nickname_new)){
							place_stringBuffer.append("(").append(nickname_old).append("/").append(nickname_new).append(")");
						}
						if (!TextUtils.isEmpty(place_stringBuffer)){
							String place = place_stringBuffer.toString();
							int screenWidth = getResources().getDisplayMetrics().widthPixels;
							float textLength = screenWidth - DataTools.dip2px(this,108);
							float courseTextLength = MeasureText.getTextLength(place,footprint_detail_course_name);
							// If the title measures more than twice the width left after 108 dp,
							// the text drops to 12 sp. For example, on a 1080 px screen where 108
							// dp is 324 px, 756 px is available, and a title measuring 1600 px
							// gives 2.12.
							float result = courseTextLength/textLength;
							if (result > 2){
								footprint_detail_course_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							}
							footprint_detail_course_name.setText(place);
						}
					}
				}
				break;
			case GET_FOOTPRINT_DETAIL:
				// This repeats the title construction from the card branch, using whatever
				// cardInfo holds at this point; it is null when no card was loaded.
				String nickname_old = null;
				String nickname_new = null;
				if (cardInfo != null && cardInfo.getUserScoreListSize() > 0){
					if (cardInfo.getUserScoreList().get(0).getOutBean() != null && cardInfo.getUserScoreList().get(0).getOutBean().getNinecourseinfo() != null) {
						nickname_old = cardInfo.getUserScoreList().get(0).getOutBean().getNinecourseinfo().getNineName();
					}
					if (cardInfo.getUserScoreList().get(0).getInBean() != null && cardInfo.getUserScoreList().get(0).getInBean().getNinecourseinfo() != null) {
						nickname_new = cardInfo.getUserScoreList().get(0).getInBean().getNinecourseinfo().getNineName();
					}
				}
				if (!TextUtils.isEmpty(selectedCourseName)){
					StringBuffer place_stringBuffer = new StringBuffer(selectedCourseName);
					if (!TextUtils.isEmpty(nickname_old) && !TextUtils.isEmpty(nickname_new)){
						place_stringBuffer.append("(").append(nickname_old).append("/").append(nickname_new).append(")");
					}
					if (!TextUtils.isEmpty(place_stringBuffer)){
						String place = place_stringBuffer.toString();
						int screenWidth = getResources().getDisplayMetrics().widthPixels;
						float textLength = screenWidth - DataTools.dip2px(this,108);
						float courseTextLength = MeasureText.getTextLength(place,footprint_detail_course_name);
						float result = courseTextLength/textLength;
						if (result > 2){
							footprint_detail_course_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						}
						footprint_detail_course_name.setText(place);
					}
				}
				// Closes the loading dialog opened by getScoreCardInformation or
				// displayFootprintInfo.
				dismissLoadingDialog();
				break;
			case PUBLIC_MORE:
				// Mode 0 puts the lock icon at the start of the publish date with 10 dp padding,
				// and mode 1 removes it. This keeps the icon in step with the change just made.
				if (public_mode == 0) {
					footprint_detail_publish_date.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.footprint_lock_main, 0, 0, 0);
					footprint_detail_publish_date.setCompoundDrawablePadding(DataTools.dip2px(this, 10));
				}else if(public_mode == 1){
					footprint_detail_publish_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					footprint_detail_publish_date.setCompoundDrawablePadding(0);
				}
				break;
		}
	}

	@Override
	public void doProcessError(int requestCode, String errStr) {
		super.doProcessError(requestCode, errStr);
		// Failures of the two load requests are not toasted, and neither are empty messages. Other
		// failures show the message.
		if ((requestCode != GET_CARD_INFORMATION) && (requestCode != GET_FOOTPRINT_DETAIL) && (!StringUtils.isEmpty(errStr))) {
			ToastUtil.show(errStr);
		}
	}
	@Override
	public void onBackPressed() {
		// Back always goes through back(), so the caller always gets RESULT_OK along with
		// have_change.
		back();
	}
	private void back() {
		Intent intent = new Intent();
		// Tells the caller whether the footprint was deleted, so it can refresh its list.
		intent.putExtra("have_change", footprintDeleted);
		setResult(RESULT_OK, intent);
		finish();
	}
	private TextView footprint_detail_hio_text;
	/**
	 * Uses the publish time, footDetailBean.getTime, not the play Timestamp, so footDetailBean
	 * must be set first. Mode 0 adds the lock icon; other modes leave the compound drawables as
	 * they are.
	 */
	private void setPublishDate() {
		if (!TextUtils.isEmpty(footDetailBean.getTime())) {
			long time_long = Long.parseLong(footDetailBean.getTime());
			if (time_long > 0){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String tee_time = sdf.format(time_long);
				String time_text = getResources().getString(R.string.text_publish_on) + tee_time ;
				footprint_detail_publish_date.setVisibility(View.VISIBLE);
				if (public_mode == 0) {
					footprint_detail_publish_date.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.footprint_lock_main, 0, 0, 0);
					footprint_detail_publish_date.setCompoundDrawablePadding(DataTools.dip2px(this, 10));
				}
				footprint_detail_publish_date.setText(time_text);
			}
		}
	}

	private class ScoreCardHandler extends Handler{
		ScoreCardHandler(){
			super(Looper.getMainLooper());
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message first closes the loading dialog, including the one opened by
			// handleSavePic.
			dismissLoadingDialog();
			switch(msg.what){
				// handleSavePic posts it 500 ms after filling
				// sv_root_save, so the hidden card layout has time to bind its adapters and lay
				// out before getBitmapByView captures it.
				case SAVE_PIC_TO_LOCAL:
					// Captures the whole scroll content of the hidden card. A failure while saving
					// is logged and shown as a failed save.
					Bitmap bitmap = ScreenShotUtil.getBitmapByView(sv_root_save);
					try {
						if (SaveUtils.saveBitmapToAlbum(getApplicationContext(), bitmap)) {
							ToastUtil.centerShow(getString(R.string.save_album_success));
						} else {
							ToastUtil.centerShow(getString(R.string.save_failed));
						}
					} catch (Exception e) {
						log.error(e.getMessage(), e);
						ToastUtil.centerShow(getString(R.string.save_failed));
					}
					dismissLoadingDialog();
					llCardSaved.setVisibility(View.GONE);
					break;
				case 1:
					// The saved path comes from the "file" entry in the message data.
					// requireNonNull throws if it is absent. Only the display text is shortened,
					// so "/storage/emulated/0/Pictures/a.png" shows as "/sdcard/Pictures/a.png".
					Bundle data = msg.getData();
					String fullPath = data.getString("file");
					GLog.d(fullPath);
					String subPath = fullPath;
					if (Objects.requireNonNull(fullPath).indexOf("storage/emulated/0")>=0){
						subPath = fullPath.replace("storage/emulated/0", "sdcard");
					}
					ToastUtil.show(String.format(getResources().getString(R.string.text_save_to),subPath));
					break;
				case 2:
					ToastUtil.show(getResources().getString(R.string.text_save_fail));
					break;
				case 3:
					ToastUtil.show(getResources().getString(R.string.text_no_sdcard_hint));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Appends the tee icon for codes 1 to 5 after the name already in the view. Any other code
	 * appends nothing. The icon is drawn by an ImageSpan that covers all four placeholder
	 * characters, so they never show as text.
	 */
	private void setSumT(TextView tvSelfPlayerName, int color) {
		Drawable tbTopRight=null;
		if(color ==  1) {
			tbTopRight= ContextCompat.getDrawable(this, R.mipmap.t_black);
		}else if(color == 2){
			tbTopRight= ContextCompat.getDrawable(this, R.mipmap.t_golden);
		}else if(color == 3){
			tbTopRight= ContextCompat.getDrawable(this, R.mipmap.t_blue);
		}else if(color == 4){
			tbTopRight= ContextCompat.getDrawable(this, R.mipmap.t_white);
		}else if(color == 5){
			tbTopRight= ContextCompat.getDrawable(this, R.mipmap.t_red);
		}
		if(tbTopRight!=null) {
			SpannableString SpanString =new SpannableString("ssss");
			tbTopRight.setBounds(0,0,tbTopRight.getIntrinsicWidth(),tbTopRight.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(tbTopRight, ImageSpan.ALIGN_BASELINE);
			SpanString.setSpan(span, 0, SpanString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvSelfPlayerName.append(SpanString);
		}
	}

	private void displayAnalysisData() {
		// Albatross is listed only when it is positive. Eagle is listed whenever albatross is 0,
		// even with a count of 0, but after a positive albatross only when it is positive itself.
		// Birdie, par, bogey and double bogey are always listed.
		score_analysis_recycler.setVisibility(View.VISIBLE);
		if (cardDescBean.getAlbatross() > 0) {
			GolferScoreAnalysis golferScoreAnalysis_albertoss = new GolferScoreAnalysis(R.drawable.score_yellow_background, cardDescBean.getAlbatross(),
					Color.WHITE, R.string.text_albatross);
			golferScoreAnalysisList.add(golferScoreAnalysis_albertoss);
			if (cardDescBean.getEagle() > 0){
				GolferScoreAnalysis golfer_score_analysis_eagle = new GolferScoreAnalysis(R.drawable.score_yellow_background, cardDescBean.getEagle(),
						Color.WHITE, R.string.text_eagle);
				golferScoreAnalysisList.add(golfer_score_analysis_eagle);
			}
		} else if (cardDescBean.getAlbatross() == 0) {
			GolferScoreAnalysis golfer_score_analysis_eagle = new GolferScoreAnalysis(R.drawable.score_yellow_background, cardDescBean.getEagle(),
					Color.WHITE, R.string.text_eagle);
			golferScoreAnalysisList.add(golfer_score_analysis_eagle);
		}
		GolferScoreAnalysis golfer_score_analysis_birdie = new GolferScoreAnalysis(R.drawable.score_red_background, cardDescBean.getBirdie(),
				Color.WHITE, R.string.text_birdie);
		golferScoreAnalysisList.add(golfer_score_analysis_birdie);
		GolferScoreAnalysis golfer_score_analysis_par = new GolferScoreAnalysis(R.drawable.score_black_background, cardDescBean.getCriterion(),
				Color.WHITE, R.string.text_par);
		golferScoreAnalysisList.add(golfer_score_analysis_par);
		GolferScoreAnalysis golfer_score_analysis_bogey = new GolferScoreAnalysis(R.drawable.score_white_background, cardDescBean.getBogey(),
				0xFF333333, R.string.text_bogey);
		golferScoreAnalysisList.add(golfer_score_analysis_bogey);
		GolferScoreAnalysis golfer_score_analysis_doubleBogey = new GolferScoreAnalysis(R.drawable.score_white_background, cardDescBean.getDoubleBogey(),
				0xFF333333, R.string.text_double_bogey);
		golferScoreAnalysisList.add(golfer_score_analysis_doubleBogey);
		ScoreAnalysisAdapter scoreAnalysisAdapter = new ScoreAnalysisAdapter(this, golferScoreAnalysisList);
		// The span count equals the number of cells, so the breakdown is a single row. An
		// albatross of 0 gives eagle, birdie, par, bogey and double bogey, which is 5 columns,
		// while albatross 1 with eagle 2 gives 6.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, golferScoreAnalysisList.size());
		score_analysis_recycler.setLayoutManager(gridLayoutManager);
		score_analysis_recycler.setAdapter(scoreAnalysisAdapter);
		// Without a ratio, the average view and its gap container keep their layout visibility.
		if (cardDescBean.getRatio() != null) {
			// 平均数据偏离向量
			RatioBean ratioBean = cardDescBean.getRatio();
			if (footprint_detail_average_gap.getVisibility() == View.GONE){
				footprint_detail_average_gap.setVisibility(View.VISIBLE);
			}
			average_analysis_view.setVisibility(View.VISIBLE);
			average_analysis_view.setRatioBean(ratioBean);
		}
	}

	private void displayScoreCardDetail() {
		// The group is shown first and hidden again for a single golfer. An empty or null score
		// list leaves it visible with nothing in it.
		footprint_detail_score_card_group.setVisibility(View.VISIBLE);
		// score_card_list是UserScore的列表，一次进入记分卡的详细内容
		if (cardInfo.getUserScoreList() != null){
			List<UserScore> userScore_list  = cardInfo.getUserScoreList();
			if (userScore_list != null && !userScore_list.isEmpty()){
				golferNumber = userScore_list.size();
				// Ownership is taken from the first golfer's id only if no earlier step already
				// marked the card as the viewer's own.
				if (!egoCreated){
					if (userScore_list.get(0).getId() == SharedPreferencesManager.getIntByKey(this, "member_id")){
						egoCreated = true;
						if (!comeFrom.equals(GrossPreviewActivity.class.getName()) && !comeFrom.equals(PublishTopicActivity.class.getName())) {
							footprint_detail_more.setVisibility(View.VISIBLE);
						}
					} else if (userScore_list.get(0).getId() != SharedPreferencesManager.getIntByKey(this, "member_id")) {
						egoCreated = false;

					}
				}
				// One golfer gets a single 10-column grid of ClientHole cells, with no summary
				// rows.
				if (golferNumber == 1) {    // 一个球员，没有整体一栏
					footprint_detail_score_card_group.setVisibility(View.GONE);
					footprint_detail_one_golfer_recycler.setVisibility(View.VISIBLE);
					if (userScore_list.get(0).getOutBean() != null) {
						if (userScore_list.get(0).getOutBean().getHoleListSize() > 0) {
							outHoleNum = userScore_list.get(0).getOutBean().getHoleListSize();
							short hole_no_out_pars = 0;
							int holeNo_out_gross = 0;
							int holeNo_out_pushSum = 0;
							boolean holeNo_out_isPush = false;
							int hole_out_size = userScore_list.get(0).getOutBean().getHoleList().size();
							// The outer loop counts hole numbers from 1 to the list size, and the
							// inner loop finds the hole with that number. Cells therefore come out
							// in hole order whatever order the server sent, for example holes [3,
							// 1, 2] become 1, 2, 3. Numbers outside that range are skipped.
							for (int i = 1; i <= hole_out_size; i++) {
								for (Hole h : userScore_list.get(0).getOutBean().getHoleList()) {
									if (i == h.getHole()) {
										hole_no_out_pars += h.getPar();
										holeNo_out_gross += h.getPoleNumb();
										// A putt count of -1 means no putts were recorded, so it
										// adds nothing. Any count of 0 or more turns the putt flag
										// on for this half and for the viewer.
										if (h.getPushNum() > -1){
											egoPushDisplay = true;
											holeNo_out_pushSum = holeNo_out_pushSum + h.getPushNum();
											holeNo_out_isPush = true;
										}
										ClientHole clientHole = new ClientHole(h.getHole(),
												h.getPar(), h.getPoleNumb(),
												h.getPushNum() > -1, h.getPushNum());
										holeList.add(clientHole);
									}
								}
							}
							egoPushNumber = egoPushNumber + holeNo_out_pushSum;
							// 添加OUT（19为OUT汇总项）
							ClientHole clientHole = new ClientHole(19, hole_no_out_pars, holeNo_out_gross, holeNo_out_isPush, holeNo_out_pushSum);
							holeList.add(clientHole);
						}
					}
					if (userScore_list.get(0).getInBean() != null) {
						if (userScore_list.get(0).getInBean().getHoleListSize() > 0) {
							inHoleNum = userScore_list.get(0).getInBean().getHoleListSize();
							short hole_no_in_pars = 0;
							int holeNo_in_gross = 0;
							int holeNo_in_pushSum = 0;
							boolean holeNo_in_isPush = false;
							int hole_in_size = userScore_list.get(0).getInBean().getHoleList().size();
							for (int i = 1; i <= hole_in_size; i++) {
								for (Hole h : userScore_list.get(0).getInBean().getHoleList()) {
									// IN holes match either numbering, 1 to 9 or 10 to 18, since i
									// equals the hole number or the hole number minus 9. Stored
									// hole 10 therefore fills slot 1.
									if (i == h.getHole() || i == (h.getHole() - 9)) {
										hole_no_in_pars += h.getPar();
										holeNo_in_gross += h.getPoleNumb();
										if (h.getPushNum() > -1){
											egoPushDisplay = true;
											holeNo_in_pushSum = holeNo_in_pushSum + h.getPushNum();
											holeNo_in_isPush = true;
										}
										ClientHole clientHole = new ClientHole(h.getHole(),
												h.getPar(), h.getPoleNumb(),
												h.getPushNum() > -1, h.getPushNum());
										holeList.add(clientHole);
									}
								}
							}
							egoPushNumber = egoPushNumber + holeNo_in_pushSum;
							// 添加IN（20为IN汇总项）
							ClientHole clientHole = new ClientHole(20, hole_no_in_pars, holeNo_in_gross, holeNo_in_isPush, holeNo_in_pushSum);
							holeList.add(clientHole);
						}
					}
					// 每行10列
					footprint_detail_one_golfer_recycler.setLayoutManager(new GridLayoutManager(this, 10));
					OneGolferScoreCardAdapter oneGolferScoreCardAdapter = new OneGolferScoreCardAdapter(this, holeList);
					oneGolferScoreCardAdapter
							.setOnScoreCardItemListener((view, position) -> {});
					footprint_detail_one_golfer_recycler.setAdapter(oneGolferScoreCardAdapter);
				} else if (golferNumber > 1) { // 多个球员显示的一行一行竖列（整体统计一行统计整体成绩、推杆等数据）
					// The label arrays have room for HOLE and PAR plus four golfers, and the color
					// arrays are indexed the same way. The card is therefore expected to have at
					// most four golfers.
					int[] background_color = this.getResources().getIntArray(R.array.background_color);
					// golferTee
					int[] golferTee = new int[6];
					// golferName
					String[] golferNameString = new String[6];
					int[] name_text_colors = this.getResources().getIntArray(R.array.golfer_name_color);
					golferNameString[0] = "HOLE";
					golferNameString[1] = "PAR";
					for (int index=0; index < golferNumber; index++){
						golferTee[index+2] = userScore_list.get(index).getTee();
						golferNameString[index+2] = userScore_list.get(index).getNick();
					}
					// The viewer's own card shows their stored display_name when the first golfer
					// has no nickname.
					if (egoCreated && TextUtils.isEmpty(golferNameString[2])){
						golferNameString[2] = SharedPreferencesManager.getStringByKey(this, "display_name");
					}

					// 第一列HOLE和PAR字样的
					// 球员NAME
					for (int i = 0; i < golferNumber + 2 ; i++) {
						GolferNameDisplay golferNameDisplay = new GolferNameDisplay(background_color[i], golferTee[i], golferNameString[i], name_text_colors[i]);
						golferNameDisplayList.add(golferNameDisplay);
					}
					WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
					linearLayoutManager.setAutoMeasureEnabled(true);
					footprint_detail_golfer_recycler.setLayoutManager(linearLayoutManager);
					FootprintDetailGolferAdapter footprintDetailGolferAdapter = new FootprintDetailGolferAdapter(this, golferNameDisplayList);
					footprint_detail_golfer_recycler.setAdapter(footprintDetailGolferAdapter);

					if (userScore_list.get(0).getOutBean() != null){
						if (userScore_list.get(0).getOutBean().getHoleListSize() > 0) {
							outHoleNum = userScore_list.get(0).getOutBean().getHoleListSize();
						}
					}
					if (userScore_list.get(0).getInBean() != null){
						if (userScore_list.get(0).getInBean().getHoleListSize() > 0){
							inHoleNum = userScore_list.get(0).getInBean().getHoleListSize();
						}
					}
					int holeNumber = outHoleNum + inHoleNum;
					// 9 holes need one summary column, OUT. 18 holes need three: OUT, IN and TOT.
					// These sizes set the width of the per-golfer sum arrays below.
					if (holeNumber == 9){
						scoreSummaryNum = 1;
					} else if (holeNumber == 18){
						scoreSummaryNum = 3;
					}
					// 球场总成绩layoutItem个数
					int summaryItemNum = golferNumber + 2;
					int[][] golferGross = new int[golferNumber][scoreSummaryNum];
					boolean[][] golferIsPush = new boolean[golferNumber][scoreSummaryNum];
					int[][] golferPushSum = new int[golferNumber][scoreSummaryNum];
					for (int i = 0; i < userScore_list.size(); i++) {
						if (userScore_list.get(i).getNick() != null && userScore_list.get(i).getNick().equals(SharedPreferencesManager.getStringByKey(this, "nick_name"))) {
							egoIndex = i;
							break;
						}
					}
					// The OUT rows read nine par entries from getOutHoleList and nine holes from
					// each golfer's OUT half by position, not by hole number. Each half therefore
					// needs at least nine entries.
					for (int i = 0; i < 9; i++) {
						int criterion = cardInfo.getOutHoleList().get(i).getPar();
						outCoursePar = outCoursePar + criterion;
						GolfHoleInformation golfHoleInformation = new GolfHoleInformation(i, i, String.valueOf(i+1), criterion);
						ArrayList<GolferScoreInformation> golferScoreInformations = new ArrayList<>();
						for (int j = 0; j < golferNumber; j++) {
							Hole hole = userScore_list.get(j).getOutBean().getHoleList().get(i);
							int singleHoleGross = hole.getPoleNumb();
							int singleHolePutt = hole.getPushNum();
							golferGross[j][0] += hole.getPoleNumb();
							// -1 adds nothing to the putt sum and leaves the flag as it is. Putts
							// [2, -1, 1] sum to 3 with the flag set.
							if (singleHolePutt == -1){
								golferPushSum[j][0] += 0;
							} else if (singleHolePutt >= 0){
								golferIsPush[j][0] = true;
								golferPushSum[j][0] += hole.getPushNum();
							}
							GolferScoreInformation golferScoreInformation = new GolferScoreInformation(singleHoleGross, singleHolePutt >= 0, singleHolePutt);
							golferScoreInformations.add(j, golferScoreInformation);
						}
						MultiGolferScoreInfo multiGolferScoreInfo = new MultiGolferScoreInfo(golfHoleInformation, golferScoreInformations);
						multiGolferScoreList.add(multiGolferScoreInfo);
					}
					// 设置OUT统计行
					GolfHoleInformation golfHoleInformation_out = new GolfHoleInformation(18, 9, "OUT", outCoursePar);
					ArrayList<GolferScoreInformation> golferScoreInformations_out = new ArrayList<>();
					for (int i = 0; i < golferNumber; i++) {
						GolferScoreInformation golferScoreInformation = new GolferScoreInformation(golferGross[i][0], golferIsPush[i][0], golferPushSum[i][0]);
						golferScoreInformations_out.add(i, golferScoreInformation);
					}
					MultiGolferScoreInfo multiGolferScoreInfoOut = new MultiGolferScoreInfo(golfHoleInformation_out, golferScoreInformations_out);
					multiGolferScoreList.add(multiGolferScoreInfoOut);
					// On a 9-hole card, TOT repeats the OUT sums, and its par is outCoursePar plus
					// an inCoursePar of 0. The viewer's putt display comes from the OUT column.
					if (holeNumber == 9) {
						// 设置TOT统计行
						GolfHoleInformation golfHoleInformation_total = new GolfHoleInformation(21, 21, "TOT", outCoursePar + inCoursePar);
						ArrayList<GolferScoreInformation> golferScoreInformations_total = new ArrayList<>();
						for (int i = 0; i < golferNumber; i++) {
							GolferScoreInformation golferScoreInformation = new GolferScoreInformation(golferGross[i][0], golferIsPush[i][0], golferPushSum[i][0]);
							golferScoreInformations_total.add(i, golferScoreInformation);
						}
						MultiGolferScoreInfo multiGolferScoreInfoTotal = new MultiGolferScoreInfo(golfHoleInformation_total, golferScoreInformations_total);
						multiGolferScoreList.add(multiGolferScoreInfoTotal);
						egoPushDisplay = golferIsPush[egoIndex][0];
						egoPushNumber  = golferPushSum[egoIndex][0];
					}
					if (holeNumber == 18) { // 一共18个球洞，如果是18球洞
						for (int i = 0; i < 9; i++) {
							int criterion = cardInfo.getInHoleList().get(i).getPar();
							inCoursePar += criterion;
							GolfHoleInformation golfHoleInformation = new GolfHoleInformation(i + 9, i + 10, String.valueOf(i + 10), criterion);
							ArrayList<GolferScoreInformation> golferScoreInformations = new ArrayList<>();
							for (int j = 0; j < golferNumber; j++) {
								// A golfer whose IN half has no holes gets empty cells for holes
								// 10 to 18, and their IN sums stay 0.
								if (userScore_list.get(j).getInBean().getHoleList() == null || userScore_list.get(j).getInBean().getHoleList().isEmpty()){
									GolferScoreInformation golferScoreInformation = new GolferScoreInformation(0,false, 0);
									golferScoreInformations.add(j, golferScoreInformation);
								}else {
									Hole hole = userScore_list.get(j).getInBean().getHoleList().get(i);
									int singleHoleGross = hole.getPoleNumb();
									int singleHolePutt = hole.getPushNum();
									golferGross[j][1] += singleHoleGross;
									if (singleHolePutt == -1){
										golferPushSum[j][1] += 0;
									} else if (singleHolePutt >= 0){
										golferIsPush[j][1] = true;
										golferPushSum[j][1] += singleHolePutt;
									}
									GolferScoreInformation golferScoreInformation = new GolferScoreInformation(singleHoleGross, singleHolePutt >= 0, singleHolePutt);
									golferScoreInformations.add(j, golferScoreInformation);
								}
							}
							MultiGolferScoreInfo multiGolferScoreInfo = new MultiGolferScoreInfo(golfHoleInformation, golferScoreInformations);
							multiGolferScoreList.add(multiGolferScoreInfo);
						}
						// 设置IN统计行
						GolfHoleInformation golfHoleInformation_in = new GolfHoleInformation(19, 19, "IN", inCoursePar);
						ArrayList<GolferScoreInformation> golferScoreInformations_in = new ArrayList<>();
						for (int i = 0; i < golferNumber; i++) {
							GolferScoreInformation golferScoreInformation = new GolferScoreInformation( golferGross[i][1], golferIsPush[i][1], golferPushSum[i][1]);
							golferScoreInformations_in.add(i, golferScoreInformation);
						}
						MultiGolferScoreInfo multiGolferScoreInfo = new MultiGolferScoreInfo(golfHoleInformation_in, golferScoreInformations_in);
						multiGolferScoreList.add(multiGolferScoreInfo);
						// 设置In/Output合计
						GolfHoleInformation golfHoleInformation_total = new GolfHoleInformation(21, 21, "TOT", outCoursePar + inCoursePar);
						ArrayList<GolferScoreInformation> golferScoreInformations_total = new ArrayList<>();
						for (int i = 0; i < golferNumber; i++) {
							// Each golfer's TOT combines the two halves: the gross is added up,
							// putts count if either half had them, and the putt sums are added.
							// OUT 40 with 16 putts plus IN 42 with none gives 82 and 16.
							golferGross[i][2] = golferGross[i][0] + golferGross[i][1];
							golferIsPush[i][2] = golferIsPush[i][0] | golferIsPush[i][1];
							golferPushSum[i][2] = golferPushSum[i][0] + golferPushSum[i][1];
							GolferScoreInformation golferScoreInformation = new GolferScoreInformation(golferGross[i][2], golferIsPush[i][2], golferPushSum[i][2]);
							golferScoreInformations_total.add(i, golferScoreInformation);
						}
						MultiGolferScoreInfo multiGolferScoreInfo1 = new MultiGolferScoreInfo(golfHoleInformation_total, golferScoreInformations_total);
						multiGolferScoreList.add(multiGolferScoreInfo1);
						egoPushDisplay = golferIsPush[egoIndex][2];
						egoPushNumber  = golferPushSum[egoIndex][2];
					}
					GridLayoutManager layoutManager = new GridLayoutManager(this, summaryItemNum , GridLayoutManager.HORIZONTAL, false);
					footprint_detail_score_card_recycler.setLayoutManager(layoutManager);
					DetailScoreCardAdapter detailScoreCardAdapter = new DetailScoreCardAdapter(this, multiGolferScoreList);
					detailScoreCardAdapter.setOnScoreCardItemListener((view,position) -> {});
					footprint_detail_score_card_recycler.setAdapter(detailScoreCardAdapter);
				}
				// A positive putt total always shows. A total of 0 shows only if some hole
				// recorded putts. Otherwise the push view keeps its layout visibility.
				if (egoPushNumber > 0) {
					footprint_detail_push.setVisibility(View.VISIBLE);
					footprint_detail_push.setText(String.valueOf(egoPushNumber));
				} else if (egoPushNumber == 0 && egoPushDisplay) {
					footprint_detail_push.setVisibility(View.VISIBLE);
					footprint_detail_push.setText(String.valueOf(egoPushNumber));
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.footprint_detail_back:
				back();
				break;
			case R.id.footprint_detail_course_info:
				// The club id in footprintInfo takes precedence over the other sources.
				if (footprintInfo != null) {
					GroundCourtDetailActivity.startIntentActivity(context, footprintInfo.getClub_id());
					break;
				}
				if (footDetailBean != null) {
					GroundCourtDetailActivity.startIntentActivity(context, footDetailBean.getCourseId());
				}
				if (footCourseBean != null) {
					GroundCourtDetailActivity.startIntentActivity(context, footCourseBean.getCourseId());
				} else if(topicInfo != null){
					GroundCourtDetailActivity.startIntentActivity(context, topicInfo.getClub_id());
				}
				break;
			case R.id.footprint_detail_more:
				popItemControl();
				break;
			case R.id.footprint_detail_publish:
				// 从记分卡预览页进来
				if (comeFrom.equals(GrossPreviewActivity.class.getName())) {
					toPublishFootprintWithCard();
				} else if (footprintInfo != null) {
					PublishCardBean publishCardBean = new PublishCardBean();
					// The course id is set only when there is a club name and the detail has
					// already loaded.
					if (!StringUtils.isEmpty(footprintInfo.getClub_name())) {
						if (footDetailBean != null) {
							publishCardBean.setCourseId(footDetailBean.getCourseId());
						}
						publishCardBean.setCourse_name(footprintInfo.getClub_name());
					}
					if (!StringUtils.isEmpty(footprintInfo.getTee_date())) {
						publishCardBean.setPlayed_time(footprintInfo.getTee_date());
					}
					if (cardDescBean != null) {
						ArrayList<String> cardUrls = new ArrayList<>();
						cardUrls.add(cardDescBean.getCardUrl());
						cardUrls.add(cardDescBean.getFullCardUrl2());
						publishCardBean.setCard_urls(cardUrls);
					}
					publishCardBean.setCard_id(cardId);
					publishCardBean.setFootprint_id(footprint_id);
					publishCardBean.setPole_num(footprintInfo.getGross());
					Intent intentPublish = new Intent(this, PublishTopicActivity.class);
					PublishBean mPublishBean = new PublishBean();
					mPublishBean.setCardBean(publishCardBean);
					mPublishBean.setPUBLISHCARD(true);
					intentPublish.putExtra("mPublishBean", mPublishBean);
					startActivityForResult(intentPublish, TO_FOOTPRINT_PUBLISH);
				}
				break;
			case R.id.rl_card_save:
				// A card id of 0 cannot be saved and shows the service error toast instead.
				if (cardId != 0) {
					showLoadingDialog();
					saveCard();
				} else {
					ToastUtil.show(getString(R.string.text_service_exception));
				}
				break;
			case R.id.rl_card_publish:
				toPublishFootprintWithCard();
				break;
		}
	}

	private void toPublishFootprintWithCard() {
		PublishCardBean publishCardBean = new PublishCardBean();
		// Nothing happens until the footprint detail has loaded, because every value comes from
		// footDetailBean apart from the card id and the card images.
		if (footDetailBean != null){
			publishCardBean.setCourse_name(footDetailBean.getCourseName());
			publishCardBean.setCourseId(footDetailBean.getCourseId());
			publishCardBean.setCard_id(cardId);
			publishCardBean.setFootprint_id(footDetailBean.getFootprintId());
			// An empty or missing timestamp leaves the play date unset.
			if (!TextUtils.isEmpty(footDetailBean.getTimestamp())) {
				long time_long = Long.parseLong(footDetailBean.getTimestamp());
				if (time_long > 0){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String from_time = sdf.format(time_long);
					publishCardBean.setPlayed_time(from_time);
				}
			}
			publishCardBean.setPole_num(footDetailBean.getGross());
			// The card image URLs are passed only once the card has loaded with its description.
			// The list then holds two URLs, the card image and the full card image.
			if (cardDescBean != null) {
				ArrayList<String> cardUrls = new ArrayList<>();
				cardUrls.add(cardDescBean.getCardUrl());
				cardUrls.add(cardDescBean.getFullCardUrl2());
				publishCardBean.setCard_urls(cardUrls);
			}
			Intent intentPublish = new Intent(this, PublishTopicActivity.class);
			PublishBean mPublishBean = new PublishBean();
			mPublishBean.setCardBean(publishCardBean);
			mPublishBean.setPUBLISHCARD(true);
			intentPublish.putExtra("mPublishBean", mPublishBean);
			startActivityForResult(intentPublish, TO_FOOTPRINT_PUBLISH);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TO_FOOTPRINT_PUBLISH){
			// A successful publish passes its result data up and closes this screen, so the caller
			// sees the publish result rather than have_change.
			if (resultCode == RESULT_OK){
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	// 显示更多对话框
	private void popItemControl() {
		final MorePopupSmallText popupSmallText = new MorePopupSmallText(this);
		// Three menus are possible. With the publish bar visible, the menu offers save and delete.
		// With a card, it offers save, a visibility toggle and delete. Without a card, it offers
		// the toggle and delete. The toggle text names the mode it will switch to.
		if (footprint_detail_publish_linear.getVisibility() == View.VISIBLE) {
			popupSmallText.setItemOneText(R.string.text_save_played_card_to_album);
			popupSmallText.setItemTwoText(R.string.conversation_delete);
			popupSmallText.showAsDropDown(footprint_detail_more);
			// 点击事件
			popupSmallText.setItemOneClick(p -> {
				popupSmallText.dismiss();
				saveScoreCard();
			});
			popupSmallText.setItemTwoClick(p ->{
				popupSmallText.dismiss();
				deleteFootprint();
			});
		} else if (footprint_detail_publish_linear.getVisibility() != View.VISIBLE){
			if (cardId > 0) {
				popupSmallText.setItemOneText(R.string.text_save_played_card_to_album);
				if (public_mode == 1) {
					popupSmallText.setItemTwoText(R.string.text_look_see_only_bymself);
				} else if (public_mode == 0) {
					popupSmallText.setItemTwoText(R.string.text_look_see_by_all);
				}
				popupSmallText.setItemThreeText(R.string.conversation_delete);
				popupSmallText.showAsDropDown(footprint_detail_more);
				// 点击事件
				popupSmallText.setItemOneClick(p -> {
					popupSmallText.dismiss();
					saveScoreCard();
				});
				popupSmallText.setItemTwoClick(p ->{
					popupSmallText.dismiss();
					changePublishMode();
				});
				popupSmallText.setItemThreeClick(p ->{
					popupSmallText.dismiss();
					deleteFootprint();
				});
			} else if (cardId == 0) {
				if (public_mode == 1) {
					popupSmallText.setItemOneText(R.string.text_look_see_only_bymself);
				} else if (public_mode == 0) {
					popupSmallText.setItemOneText(R.string.text_look_see_by_all);
				}
				popupSmallText.setItemTwoText(R.string.conversation_delete);
				popupSmallText.showAsDropDown(footprint_detail_more);
				// 点击事件
				popupSmallText.setItemOneClick(p -> {
					popupSmallText.dismiss();
					changePublishMode();
				});
				popupSmallText.setItemTwoClick(p ->{
					popupSmallText.dismiss();
					deleteFootprint();
				});
			}
		}
	}
	// 切换公开模式
	private void changePublishMode() {
		// Ignored while mConnectionTask reports a connection in progress, so a second tap cannot
		// send a second toggle.
		if (!mConnectionTask.isConnection()){
			if (public_mode == 1){
				public_mode_operation = 0;
			} else if (public_mode == 0){
				public_mode_operation = 1;
			}
			run(PUBLIC_MORE);
		}
	}
	// 保存记分卡到相册
	private void saveScoreCard() {
		handleSavePic();
	}
	// 删除这个足迹点
	private void deleteFootprint() {
		// Deletion waits for the user to confirm. On a true result, doProcessData closes the
		// screen with have_change set.
		DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
			@Override
			public void onSure() {
				run(FOOTPRINT_DELETE);
			}
		}, R.string.text_confirm_delete_footprint, R.string.text_confirm, R.string.text_cancel);
	}

	private void initSavePicUI() {
		// All of the capture views are found inside sv_root_save, so ids shared with the visible
		// card resolve to the hidden copies.
		sv_root_save = (ScrollView) findViewById(R.id.sv_root_save);
		ll_card_list1 = (LinearLayout) sv_root_save.findViewById(R.id.ll_card_list1);
		ll_card_list = (LinearLayout) sv_root_save.findViewById(R.id.ll_card_list);
		rlPlayer1Name = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player1_name);
		rlPlayer2Name = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player2_name);
		rlPlayer3Name = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player3_name);
		rlPlayer4Name = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player4_name);
		tvPlayer1Name = (TextView) sv_root_save.findViewById(R.id.player1_name);
		tvPlayer2Name = (TextView) sv_root_save.findViewById(R.id.player2_name);
		tvPlayer3Name = (TextView) sv_root_save.findViewById(R.id.player3_name);
		tvPlayer4Name = (TextView) sv_root_save.findViewById(R.id.player4_name);

		rlPlayer1Name1 = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player1_name1);
		rlPlayer2Name1 = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player2_name1);
		rlPlayer3Name1 = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player3_name1);
		rlPlayer4Name1 = (RelativeLayout) sv_root_save.findViewById(R.id.rl_player4_name1);
		tvPlayer1Name1 = (TextView) sv_root_save.findViewById(R.id.player1_name1);
		tvPlayer2Name1 = (TextView) sv_root_save.findViewById(R.id.player2_name1);
		tvPlayer3Name1 = (TextView) sv_root_save.findViewById(R.id.player3_name1);
		tvPlayer4Name1 = (TextView) sv_root_save.findViewById(R.id.player4_name1);
		tvPlayDategolfTime= (TextView) sv_root_save.findViewById(R.id.tv_play_dategolf_time);//日期
		// 自己的信息
		ivSelfHeadImg = (RoundImageView) sv_root_save.findViewById(R.id.iv_self_head_img);
		ivSelfWaterDrop = (ImageView) sv_root_save.findViewById(R.id.iv_self_water_drop);
		tvSelfPoleNumAll= (TextView) sv_root_save.findViewById(R.id.tv_self_pole_num_all);
		tvSelfPushNumAll = (TextView) sv_root_save.findViewById(R.id.tv_self_push_num_all);
		tvSelfPlayerName = (TextView)sv_root_save.findViewById(R.id.tv_self_player_name);

		llSelfInfo = (LinearLayout)sv_root_save.findViewById(R.id.ll_self_info);
		llTwopersonSecond = (LinearLayout)sv_root_save.findViewById(R.id.ll_twoperson_second);
		tvSecondPoleNumAll= (TextView) sv_root_save.findViewById(R.id.tv_second_pole_num_all);
		tvSecondPushNumAll = (TextView) sv_root_save.findViewById(R.id.tv_second_push_num_all);
		tvSecondPlayerName= (TextView) sv_root_save.findViewById(R.id.tv_second_player_name);

		rvOtherPersonList = (RecyclerView) sv_root_save.findViewById(R.id.rv_other_person_list);
		llOutTable = (LinearLayout)sv_root_save.findViewById(R.id.ll_score_card_in_table);
		rvOutTable = (RecyclerView) sv_root_save.findViewById(R.id.rv_out_table);
		llInTable = (LinearLayout)sv_root_save.findViewById(R.id.ll_score_card_in_table);
		rvInTable = (RecyclerView) sv_root_save.findViewById(R.id.rv_in_table);

		tvCourseName = (TextView) sv_root_save.findViewById(R.id.tv_course_name);
	}

	private void handleSavePic(){
		showLoadingDialog();
		llCardSaved.setVisibility(View.INVISIBLE);
		// Copies texts from the visible header, so the capture repeats whatever the screen
		// currently shows.
		tvCourseName.setText(footprint_detail_course_name.getText().toString());
		tvPlayDategolfTime.setText(footprint_detail_date.getText().toString());

		if (golferNumber<=1){
			ll_card_list.setVisibility(View.GONE);
			ll_card_list1.setVisibility(View.GONE);
		}

		// Without a loaded card, only the title and date are filled, and the capture still runs
		// after the delay.
		if (cardInfo != null && cardInfo.getUserScoreListSize()>0){
			MyBitmapUtils.getBitmapUtils(this,true,R.mipmap.default_personer_header).display(ivSelfHeadImg,cardInfo.getCreateUser().getHeadUrl());
			tvSelfPlayerName.setText(cardInfo.getCreateUser().getNick()+" ");
			tvSelfPoleNumAll.setText(footprint_detail_gross.getText().toString());
			tvSelfPushNumAll.setText(footprint_detail_push.getText().toString());
			setSumT(tvSelfPlayerName,cardInfo.getTee());
			UserScore userScore = cardInfo.getUserScoreList().get(0);
			// The table width follows the first golfer's halves: 21 columns with both halves, 11
			// with OUT only, 0 otherwise.
			if(userScore !=null){//为了判断记分卡是9洞还是18洞
				if(userScore.getInBean() !=null && userScore.getOutBean() !=null ){//18洞
					list_size = 21;
				}else if(userScore.getInBean() ==null && userScore.getOutBean() !=null ){//9洞
					list_size = 11;
				}else{
					list_size = 0;
				}
			}
			// Index 20 is the TOT row of an 18-hole card. Index 9 is the OUT row, which on a
			// 9-hole card carries the same sums as TOT.
			int tem_index;
			if(list_size==21){//代表18洞
				tem_index = 20;
			}else{//代表9洞
				tem_index = 9;
			}

			try {
				// The second golfer's sums come from multiGolferScoreList, which is filled only
				// for cards with more than one golfer. Any failure is logged and the capture goes
				// on.
				if(cardInfo.getUserScoreListSize() == 2){//两人打球
					llTwopersonSecond.setVisibility(View.VISIBLE);//双人
					tvSecondPlayerName.setText(cardInfo.getUserScoreList().get(1).getNick()+" ");
					tvSecondPoleNumAll.setText(String.valueOf(multiGolferScoreList.get(tem_index).getGolferScoreInformationList().get(1).getSingleHoleGross()));
					if(multiGolferScoreList.get(tem_index).getGolferScoreInformationList().get(1).getSingleHolePutt()>=0){
						tvSecondPushNumAll.setText(String.valueOf(multiGolferScoreList.get(tem_index).getGolferScoreInformationList().get(1).getSingleHolePutt()));
					}
					setSumT(tvSecondPlayerName,cardInfo.getUserScoreList().get(1).getTee());

				}else if(cardInfo.getUserScoreListSize() >=3){//多人打球(集合中的人大于等于3的时候)

					llTwopersonSecond.setVisibility(View.GONE);//双人
					rvOtherPersonList.setVisibility(View.VISIBLE);
					// One grid column for each golfer after the first. UserSumPoleAdapter skips
					// entry 0 of the row.
					GridLayoutManager gridLayoutManager =  new GridLayoutManager(FootprintDetailModifyActivity.this, cardInfo.getUserScoreListSize()-1);
					rvOtherPersonList.setLayoutManager(gridLayoutManager);
					UserSumPoleAdapter adapter = new UserSumPoleAdapter(this,multiGolferScoreList.get(tem_index).getGolferScoreInformationList());
					rvOtherPersonList.setAdapter(adapter);//适配器
					adapter.notifyDataSetChanged();
				}
			}catch (Exception e){
				log.error(e.getMessage(),e);
			}

			setPlayerName();//设置人名

			GridLayoutManager gridLayoutManager = new GridLayoutManager(FootprintDetailModifyActivity.this,10);
			GridLayoutManager gridLayoutManagerIn = new GridLayoutManager(FootprintDetailModifyActivity.this,10);
			rvOutTable.setLayoutManager(gridLayoutManager);
			rvInTable.setLayoutManager(gridLayoutManagerIn);

			// The OUT table is always built. The IN table and its name rows are added only for 18
			// holes.
			CardInfoAdapter1 cardInfoAdapter = new CardInfoAdapter1(FootprintDetailModifyActivity.this,golferNumber,1,getTableColumnBean(cardInfo,1));//Out table
			rvOutTable.setAdapter(cardInfoAdapter);
			cardInfoAdapter.notifyDataSetChanged();


			if(list_size==21){/*18洞*/
				setPlayerName1();//设置人名
				CardInfoAdapter1 cardInfoInAdapter = new CardInfoAdapter1(FootprintDetailModifyActivity.this,golferNumber,2,getTableColumnBean(cardInfo,2));//In table
				rvInTable.setAdapter(cardInfoInAdapter);
				cardInfoInAdapter.notifyDataSetChanged();
			}
		}
		// 延时500ms后截图保存到相册
		handler.sendEmptyMessageDelayed(SAVE_PIC_TO_LOCAL, 500);
	}

	/**
	 * 整个行的数据
	 * @param holeBean 记分卡信息
	 * @param tab 1 OutTable， 2 InTable
	 * @return 表格各列的数据
	 */
	public List<ScoreCardTableBean> getTableColumnBean(CardInfo holeBean, int tab) {
		// Returns an empty list when there are no golfers, so both tables bind nothing.
		List<ScoreCardTableBean> datas = new ArrayList<ScoreCardTableBean>();
		ScoreCardTableBean col;
		//用户集合为空时返回空列表
		if(holeBean.getUserScoreList()==null || holeBean.getUserScoreList().isEmpty()){
			return datas;
		}

		// Column indexes follow the 21-slot layout. Slot 0 gives no column, slots 1 to 9 are OUT
		// holes, 10 is the OUT total, 11 to 19 are IN holes and 20 is the IN total. With list_size
		// 21, tab 1 and tab 2 each yield 10 columns, and list_size 11 stops before any IN slot.
		for (int index = 0; index < list_size; index++) {
			col =new ScoreCardTableBean();

			//outtable
			if(index>0 && index<10){//OUT 从1-9洞
				if(tab == 1){
					col =new ScoreCardTableBean();
					String holeFlag =""+ holeBean.getOutHoleList().get(index-1).getHole();
					short par = holeBean.getOutHoleList().get(index-1).getPar();
					col.setHoleFlag(holeFlag);
					col.setPar(par);
					// Each column carries a BaseHole for each of up to four golfers, filled from
					// that golfer's OUT half at this slot.
					if(golferNumber >=1){col.setBaseHole1(setBaseHoleOut(index,0));}
					if(golferNumber >=2){col.setBaseHole2(setBaseHoleOut(index,1));}
					if(golferNumber >=3){col.setBaseHole3(setBaseHoleOut(index,2));}
					if(golferNumber >=4){col.setBaseHole4(setBaseHoleOut(index,3));}

					datas.add(col);
				}

			}else if(index==10 ){//OUT total
				if(tab == 1){
					//OUT
					int par_sum = 0;
					for (int j = 0; j < holeBean.getOutHoleListSize(); j++) {
						short par = holeBean.getOutHoleList().get(j).getPar();
						par_sum += par;
					}
					col.setHoleFlag("OUT");
					col.setPar(par_sum);
					if(golferNumber >=1){col.setBaseHole1(setBaseHoleOutSum(0));}
					if(golferNumber >=2){col.setBaseHole2(setBaseHoleOutSum(1));}
					if(golferNumber >=3){col.setBaseHole3(setBaseHoleOutSum(2));}
					if(golferNumber >=4){col.setBaseHole4(setBaseHoleOutSum(3));}
					datas.add(col);
				}
			}else if(index>10 && index<20){//18 洞才需要显示
				if(tab == 2){
					//IN
					col =new ScoreCardTableBean();
					// IN hole labels add 9 to the stored hole number, so a stored 1 shows as "10".
					String holeFlag =""+ (holeBean.getInHoleList().get(index-11).getHole()+9);
					short par = holeBean.getInHoleList().get(index-11).getPar();
					col.setHoleFlag(holeFlag);
					col.setPar(par);
					if(golferNumber >=1){col.setBaseHole1(setBaseHoleIn(index,0));}
					if(golferNumber >=2){col.setBaseHole2(setBaseHoleIn(index,1));}
					if(golferNumber >=3){col.setBaseHole3(setBaseHoleIn(index,2));}
					if(golferNumber >=4){col.setBaseHole4(setBaseHoleIn(index,3));}

					datas.add(col);
				}
			}else if(index==20 ){//18
				if(tab == 2){
					//IN TOTAL
					int par_sum = 0;
					for (int j = 0; j < holeBean.getInHoleListSize(); j++) {
						short par = holeBean.getInHoleList().get(j).getPar();
						par_sum += par;
					}
					col.setHoleFlag("IN");
					col.setPar(par_sum);
					if(golferNumber >=1){col.setBaseHole1(setBaseHoleInSum(0));}
					if(golferNumber >=2){col.setBaseHole2(setBaseHoleInSum(1));}
					if(golferNumber >=3){col.setBaseHole3(setBaseHoleInSum(2));}
					if(golferNumber >=4){col.setBaseHole4(setBaseHoleInSum(3));}

					datas.add(col);
				}
			}
		}
		return datas;
	}

	/**
	 * 根据用户列表的序列顺序，获取动态记分卡OUT TOTAL中该队员的小杆数量，推杆数
	 * @param golferindex
	 * @return
	 */
	private BaseHole setBaseHoleOutSum(int golferindex) {
		BaseHole baseHole =new BaseHole();
		TotBean outBean = cardInfo.getUserScoreList().get(golferindex).getOutBean();
		// A null OUT half returns a default BaseHole. The putt value is -1 when no hole recorded
		// putts, an empty half included, and otherwise the sum of recorded putts, so [2, -1, 1]
		// gives 3.
		if(outBean!=null){
			int outNum_sum = 0;
			int push_sum_null = 0 ;
			int push_sum = 0;
			for(int i=0;i<outBean.getHoleListSize();i++){//求OUT的总小杆数
				outNum_sum = outNum_sum + outBean.getHoleList().get(i).getPoleNumb();
				int pushNum = outBean.getHoleList().get(i).getPushNum();
				if(pushNum >=0){
					push_sum = push_sum + pushNum;
				}else{
					push_sum_null++;
				}
			}

			baseHole.setPole_num(outNum_sum);
			if(push_sum_null==outBean.getHoleListSize()){
				baseHole.setPush_num(-1);
			}else {
				baseHole.setPush_num(push_sum);
			}
		}

		return baseHole;
	}

	/**
	 * 根据用户列表的序列顺序，获取动态记分卡IN TOTAL中该队员的小杆数量，推杆数
	 * @param golferindex
	 * @return
	 */
	private BaseHole setBaseHoleInSum(int golferindex) {
		BaseHole baseHole =new BaseHole();
		TotBean inBean = cardInfo.getUserScoreList().get(golferindex).getInBean();

		// Same rules as the OUT sum, applied to the IN half: -1 when no hole recorded putts,
		// otherwise the sum of the putts that were recorded.
		if(inBean!=null){
			int push_sum_null  = 0;
			int inNum_sum = 0;
			int push_sum =0;
			for(int i=0;i<inBean.getHoleListSize();i++){//求IN的总小杆数
				inNum_sum = inNum_sum + inBean.getHoleList().get(i).getPoleNumb();
				int pushNum = inBean.getHoleList().get(i).getPushNum();
				if(pushNum >=0){
					push_sum = push_sum + pushNum;
				}else{
					push_sum_null++;
				}
			}

			if(push_sum_null == inBean.getHoleListSize()){
				baseHole.setPush_num(-1);
			}else{
				baseHole.setPush_num(push_sum);
			}

			baseHole.setPole_num(inNum_sum);
		}

		return baseHole;
	}

	/**
	 * 根据洞的序列和用户列表的索引值，获取该洞中，该用户的小杆数，推杆数
	 * @param index1 :洞的序列，对应holelist中索引值，index1 对应动态记分卡中列表位置
	 * @param golferindex  用户列表索引值
	 * @return
	 */
	private BaseHole setBaseHoleOut(int index1, int golferindex) {
		BaseHole baseHole = new BaseHole();
		TotBean totBean = cardInfo.getUserScoreList().get(golferindex).getOutBean();
		if(totBean!=null){
			//集合为9个元素的时候才取数据
			if(totBean.getHoleList()!=null && totBean.getHoleList().size() ==9){
				List<Hole> holeList = totBean.getHoleList();
				int pole_num = holeList.get(index1-1).getPoleNumb();
				int push_num = totBean.getHoleList().get(index1-1).getPushNum();
				baseHole.setPole_num(pole_num);
				baseHole.setPush_num(push_num);
			}
		}

		return baseHole;
	}

	/**
	 * 根据洞的序列和用户列表的索引值，获取该洞中，该用户的小杆数，推杆数
	 * @param index1 :洞的序列，对应holelist中索引值，index1 对应动态记分卡中列表位置
	 * @param golferindex  用户列表索引值
	 * @return
	 */
	private BaseHole setBaseHoleIn(int index1, int golferindex) {
		BaseHole baseHole = new BaseHole();
		TotBean totBean = cardInfo.getUserScoreList().get(golferindex).getInBean();

		if(totBean !=null){
			//集合为9个元素的时候才取数据
			if(totBean.getHoleList()!=null && totBean.getHoleList().size() ==9){

				List<Hole> holeList = totBean.getHoleList();
				int pole_num = holeList.get(index1-11).getPoleNumb();
				int push_num = totBean.getHoleList().get(index1-11).getPushNum();
				baseHole.setPole_num(pole_num);
				baseHole.setPush_num(push_num);
			}
		}
		return baseHole;
	}

	/**
	 * 动态记分卡 用户4个人的名字
	 */
	private void setPlayerName() {
		// cardInfo为空时不处理
		if(cardInfo==null){return;}
		// Reveals one OUT name row per golfer, and golfers past the fourth have no row. An empty
		// nickname leaves the row's layout text.
		for(int i=0;i<cardInfo.getUserScoreListSize();i++){
			String nickName = cardInfo.getUserScoreList().get(i).getNick();
			if(i==0){
				rlPlayer1Name.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer1Name.setText(nickName);
				}
			}else if(i==1){
				rlPlayer2Name.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer2Name.setText(nickName);
				}
			}else if(i==2){
				rlPlayer3Name.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer3Name.setText(nickName);
				}
			}else if(i==3){
				rlPlayer4Name.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer4Name.setText(nickName);
				}
			}
		}
	}

	/**
	 * 动态记分卡 用户4个人的名字
	 */
	private void setPlayerName1() {
		// cardInfo为空时不处理
		if(cardInfo==null){return;}
		// Same as setPlayerName, but for the IN table's name rows.
		for(int i=0;i<cardInfo.getUserScoreListSize();i++){
			String nickName = cardInfo.getUserScoreList().get(i).getNick();
			if(i==0){
				rlPlayer1Name1.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer1Name1.setText(nickName);
				}
			}else if(i==1){
				rlPlayer2Name1.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer2Name1.setText(nickName);
				}
			}else if(i==2){
				rlPlayer3Name1.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer3Name1.setText(nickName);
				}
			}else if(i==3){
				rlPlayer4Name1.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(nickName)){
					tvPlayer4Name1.setText(nickName);
				}
			}
		}
	}

	/**
	 * Maps tee codes 1 to 5 to their tee drawables and falls back to the blue tee for any other
	 * code.
	 */
	protected int getTBbackground(int color) {
		if(color ==  1) {
			return R.drawable.black_tee;
		}else if(color == 2){
			return R.drawable.gold_tee;
		}else if(color == 3){
			return R.drawable.blue_tee;
		}else if(color == 4){
			return R.drawable.white_tee;
		}else if(color == 5){
			return R.drawable.red_tee;
		}else{
			return R.drawable.blue_tee;
		}
	}


	/**
	 * Shows the sums of every golfer except the first from one summary row of
	 * multiGolferScoreList. Item p binds golfer p + 1, so there is one item fewer than the row's
	 * entries.
	 */
	private class UserSumPoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private Context context;
		private List<GolferScoreInformation> data;

		public UserSumPoleAdapter(Context context,List<GolferScoreInformation> mData) {
			this.context = context;
			this.data = mData;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			UserSumPoleHolder holder = new UserSumPoleHolder(LayoutInflater.from(FootprintDetailModifyActivity.this).inflate(R.layout.item_player_score, parent, false));
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Binds only while the card has a golfer at position + 1, and a putt value below 0
			// leaves the putt text empty.
			if(cardInfo!=null && cardInfo.getUserScoreListSize() >= (position+2)){
				UserSumPoleHolder userSumPoleHolder = (UserSumPoleHolder) holder;

				userSumPoleHolder.tvPoleNum.setText(String.valueOf(data.get(position + 1).getSingleHoleGross()));
				if (data.get(position + 1).getSingleHolePutt() >= 0) {
					userSumPoleHolder.tvPushNum.setText(String.valueOf(data.get(position + 1).getSingleHolePutt()));
				}
				userSumPoleHolder.tvUserName.setText(cardInfo.getUserScoreList().get(position + 1).getNick() + " ");
				setSumT(userSumPoleHolder.tvUserName, cardInfo.getUserScoreList().get(position + 1).getTee());
			}

		}

		@Override
		public int getItemCount() {
			return data.size()-1;
		}

		public Context getContext() {
			return context;
		}

		/**
		 * Holds the sum, putt and name views of one golfer cell from item_player_score.
		 */
		static class UserSumPoleHolder extends RecyclerView.ViewHolder {
			private final TextView tvPoleNum;
			private final TextView tvPushNum;
			private final TextView tvUserName;

			public UserSumPoleHolder(View itemView) {
				super(itemView);
				tvPoleNum= (TextView) itemView.findViewById(R.id.tv_pole_num_all);
				tvPushNum = (TextView) itemView.findViewById(R.id.tv_push_num_all);
				tvUserName= (TextView) itemView.findViewById(R.id.tv_other_player_name);
			}
		}
	}
}
