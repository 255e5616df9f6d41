/*
 * Shows another member's profile in one ListView. A header view carries the images, name, rank,
 * counts, personal details and two tabs (topics and footprints), and a footer shows paging state.
 * The adapter is swapped whenever a tab is chosen. Loading is chained: onCreate requests the
 * profile, and when it arrives setDetail fills the header and afterProcess opens the current tab,
 * which fetches its first page if its list is empty. The footprint tab first fetches played-course
 * counts and then the footprint list. Scrolling pages in blocks of 20, restyles the title bar, and
 * moves the tab views between the header and a pinned bar.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.HaveScoreCard_FootprintAdapter;
import com.ralvevo.haoqiu.activity.user.UserAlbumBrowserActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.Blur;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.view.FlowLayout;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dategolf个人详情页面
 */
public class DateUserDetaileActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Universal Image Loader singleton. It is initialized in initData before setHeadAndTopImage
     * uses it to fetch the head image that gets blurred into the top background.
     */
    private ImageLoader imageLoader;
    /**
     * Hosts the header (profile and tabs), the rows of whichever tab is selected, and the paging
     * footer. showTopicContent and showFootprintContent each replace its adapter.
     */
    private ListView lv_data;

    private TextView user_detail_further_title_center;
    private Button user_detail_further_edit;


    private RelativeLayout user_detail_further_title;
    private ImageButton user_detail_further_back;

    private ImageButton ib_plus_image;  // 留白的情况下（没有头像和头像墙），显示的加图片button
    private TextView photo_wall_description;  // 照片墙与关注排行的描述

    private ImageButton user_detail_further_top_image;  // 远程获取图
    private RoundAngleImageView user_detail_further_avatar_image;  // 头像远程获取的图
    private TextView user_detail_further_name;  // 昵称
    private ImageView user_detail_further_rank;  // 排名
    private TextView user_detail_further_fans;  // 粉丝数
    private TextView user_detail_further_follow;  // 关注数
    private LinearLayout user_detail_further_private;  // 性别与年龄
    private ImageView user_detail_further_gender;  // 性别
    private TextView user_detail_further_age;  // 年龄
    private TextView user_detail_further_handicap;  // 差点(T字)
    private TextView user_detail_further_location;  // 地址
    private TextView user_detail_further_signature;  // 个人签名
    private FlowLayout user_detail_further_tags;  // 个人爱好
    private RelativeLayout rl_coach_information;
    private View coach_information_split;
    private TextView user_detail_further_academy_name;//教练

    private TextView tab_topic_text;
    private TextView tab_footprint_text;
    private View tab_topic_indicator;
    private View tab_footprint_indicator;

    private RelativeLayout user_detail_further_bottom_tools;  // 底部的添加球局和个人页聊天的布局
    private Button user_detail_further_add_date;
    private LinearLayout user_detail_further_message;  // 联系他布局
    private TextView user_detail_further_no_footprint;

    private ImageButton user_detail_further_map;  // 足迹按钮

    private TextView user_detail_further_no_topic;
    private LinearLayout user_detail_add_followed;  // 底部的关注并联系他
    private TextView user_detail_add_followed_text;
    private LinearLayout user_detail_send_message;  // 底部单纯的联系他

    private LinearLayout layout_publish_new_footprint;//发布新足迹
    private LinearLayout layout_publish_new_topic;//发布新球局

    private TextView user_detail_course_number; // 课程
    private LinearLayout user_detail_course_number_layout;

    private TextView user_detail_footprint_number; // 足迹

    private RelativeLayout user_detail_tab_topic;//球局布局
    private RelativeLayout user_detail_tab_footprint;//足迹布局

    private LinearLayout user_detail_topic_module;
    private LinearLayout user_detail_footprint_module;

    /**
     * user_detail_tabs sits inside the scrolling header, while user_detail_tabs_pinned comes from
     * the activity layout. changeTabAndTitle moves the two tab views between them so the tabs stay
     * reachable under the title bar.
     */
    private LinearLayout user_detail_tabs_pinned, user_detail_tabs;
    private View header;

    /**
     * Measured in onWindowFocusChanged. Until the first focus change both are 0, so
     * changeTabAndTitle compares against zero heights.
     */
    private int userDetailTitleHeight, userDetailTabsHeight;  // 头部与球局和足迹那一条距离高度

    /**
     * loading (spinner) and load_over (end text) live inside the footer load_modify. doProcessData
     * and onScrollStateChanged set all three together to show "more coming", "no more" or nothing.
     */
    private LinearLayout loading;//加载更多时候显示的进度条
    private TextView load_over;//加载更多时显示的文字
    private View load_modify;

    private LinearLayout rl_user_detail_further_top;  // 组头照片墙与关注排行的布局

    private View user_detail_gap;  // 如果adapter为空的时候。占用空间的view

    private String display_name;

    /**
     * Request codes passed to run and switched on in doDataConnection, doProcessData and
     * afterProcess. A new request needs a case in each method that should react to it.
     */
    private final int USER_DETAIL = 1;
    private final int TOPIC_LIST = 5;  // 球局列表
    private final int FOOTPRINT_LIST = 6;  // 足迹列表
    private final int USER_PLAYED_COURSE_LIST = 7;  // 玩过课程数
    /**
     * Compared with getMember_rank in setDetail. Any other rank value leaves the rank icon as the
     * layout defines it.
     */
    private static final int RANK_NORMAL = 2;
    private static final int RANK_VIP = 3;
    private static final int RANK_BIG = 4;
    /**
     * Radius handed to Blur.fastblur, both for the default sky background and for a loaded head
     * image.
     */
    private int BLUR_RADIUS = 15;

    /**
     * 1 selects the topic tab and 2 the footprint tab. onClick sets it before showing a tab, and
     * the scroll handler and afterProcess read it to decide which list to page or open.
     */
    private int currentIndex = 1;  // 选中球局

    /**
     * Page numbers start at 1. onScrollStateChanged increments them before a paging request, and
     * doProcessData decrements them when the reply holds no list, so the same page is asked for
     * again next time.
     */
    private int topic_page_no = 1;
    /**
     * After page 1 this is that page's row count; after later pages it is the total rows held.
     * onScrollStateChanged only requests more while it is a positive multiple of 20.
     */
    private int topicCount;
    private int footprint_page_no = 1;
    /**
     * Set like topicCount. onScrollStateChanged also compares it with lastItem to detect that the
     * footer is on screen.
     */
    private int footprintCount;
    /**
     * Stays 0 when the intent has no extras, because initData only reads it from a non-null bundle
     * and Bundle.getInt returns 0 for a missing key.
     */
    private int member_id; // 传给当前activity的用户ID
    /**
     * Set on each onScroll to the last visible position minus one. With the header at position 0,
     * this equals the number of data rows exactly when the footer is the last visible row.
     */
    private int lastItem;
    /**
     * Reused buffer for getLocationOnScreen in changeTabAndTitle; index 1 holds the on-screen y of
     * the header tabs.
     */
    private int[] location = new int[2];

    private String headImage;
    private UserDetail userDetail;

    private UserPlayedInfo userPlayedInfo;

    private DateUserDetaileAdapter topicAdapter;
    private HaveScoreCard_FootprintAdapter footprintAdapter;

    private Map<String, Integer> unPublicMap;
    private Map<Integer, Integer> otherShareScoreCardMap;
    /**
     * Maps member id to a remark name from UserUtil.getHashUser. A remark replaces the server
     * display name both in the header and on topic rows.
     */
    private Hashtable<Integer, String> has_user_remark_name;

    /**
     * The topic adapter is built over this same list object. doProcessData changes it in place and
     * then calls notifyDataSetChanged, so recreating the adapter on a tab switch keeps the pages
     * already loaded.
     */
    private List<TopicInfo> topicInfoArrayList = new ArrayList<TopicInfo>();

    /**
     * Used the same way as topicInfoArrayList, with the footprint adapter built over this list
     * object.
     */
    private List<FootprintInfo> footprintInfoArrayList = new ArrayList<FootprintInfo>();

    /**
     * True when the profile has at least one photo-wall image. setDetail sets it before
     * setHeadAndTopImage reads it, and onClick uses it to decide whether the top image opens the
     * album.
     */
    private boolean hasImageList;

    /**
     * Refilled from the profile's images each time the top image opens the album browser.
     */
    private ArrayList<String> imageList = new ArrayList<String>();

    /**
     * 进入当前页面的接口
     *
     * @param context
     * @param member_id
     */
    public static void toDateUserDetaileActivity(Context context, int member_id) {
        // The id travels under the key "member_id", the same key initData reads back.
        Intent intent = new Intent(context, DateUserDetaileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_id", member_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_user_deataile);
        // setContentView must come first so findViewById works. initData runs before initHeadView,
        // because initHeadView fires run(USER_DETAIL), which needs member_id and the remark map.
        // initView must precede initHeadView, which adds the header and footer to lv_data.
        initData();
        initView();
        initHeadView();
        // setListener dereferences views found by both init methods, so it has to run after them.
        setListener();
    }


    private void initView() {
        lv_data = (ListView) findViewById(R.id.lv_data);

        //用户详细信息页面
        user_detail_further_title = (RelativeLayout) findViewById(R.id.user_detail_further_title);
        user_detail_further_back = (ImageButton) findViewById(R.id.user_detail_further_back);
        user_detail_further_title_center = (TextView) findViewById(R.id.user_detail_further_title_center);
        user_detail_further_edit = (Button) findViewById(R.id.user_detail_further_edit);
        // The pinned tab container belongs to the activity layout rather than the list header, so
        // it stays at the top while the list scrolls.
        user_detail_tabs_pinned = (LinearLayout) findViewById(R.id.user_detail_tabs_pinned);
    }

    private void initData() {
        // 初始化加载器
        imageLoader = ImageLoader.getInstance();
        // Must happen before any displayImage call; it uses the library's default configuration
        // built from this context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // 初始化map
        String unPublicMapStatus = SharedPreferencesUtils.getData(this, "unPublicMapStatus");
        // A missing or empty preference gives a fresh empty map. Otherwise the stored JSON is
        // parsed, and JSON2map returns null for malformed JSON, so this field can end up null.
        if (unPublicMapStatus == null || "".equals(unPublicMapStatus)) {
            unPublicMap = new HashMap<String, Integer>();
        } else {
            unPublicMap = JSON2map(unPublicMapStatus);
        }
        String otherShareScoreCard = SharedPreferencesUtils.getData(this, "otherShareScoreCard");
        if (otherShareScoreCard == null || "".equals(otherShareScoreCard)) {
            otherShareScoreCardMap = new HashMap<Integer, Integer>();
        } else {
            // Uses ShowUtil.JSON2map rather than the local one; its result goes into an
            // Integer-keyed map. An empty or missing preference again gives an empty map.
            otherShareScoreCardMap = ShowUtil.JSON2map(otherShareScoreCard);
        }

        // 获取传递而来的用户ID
        Bundle bundle = getIntent().getExtras();
        // Without extras member_id stays 0, and every later request is made with that id.
        if (bundle != null) {
            this.member_id = bundle.getInt("member_id");
        }

    }


    /**
     * json 转.
     *
     * @param str
     * @return
     */
    public static Map<String, Integer> JSON2map(String str) {
        // Expects a JSON array of objects and flattens all their keys into one map, with later
        // duplicates overwriting earlier ones. For example, [{"a":"3"},{"b":"5","a":"7"}] gives
        // a=7 and b=5. An empty array gives an empty map.
        try {
            JSONArray jsonArray = new JSONArray(str);
            Map<String, Integer> map = new HashMap<String, Integer>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = obj.getString("" + key);
                    // Integer.valueOf throws NumberFormatException for a non-numeric value. That
                    // is not a JSONException, so it is not caught here and reaches the caller.
                    Integer intValue = Integer.valueOf(value);
                    map.put(key, intValue);
                }
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so malformed input yields null rather than an empty
        // map.
        return null;
    }


    /**
     * The activity handles every click itself, and onClick routes by view id. It also receives the
     * list's scroll callbacks.
     */
    private void setListener() {
        //用户详细页面
        user_detail_further_back.setOnClickListener(this);
        rl_user_detail_further_top.setOnClickListener(this);
        layout_publish_new_topic.setOnClickListener(this);
        user_detail_further_top_image.setOnClickListener(this);
        user_detail_further_avatar_image.setOnClickListener(this);

        rl_coach_information.setOnClickListener(this);
        user_detail_tab_topic.setOnClickListener(this);
        user_detail_tab_footprint.setOnClickListener(this);
        user_detail_course_number_layout.setOnClickListener(this);
        layout_publish_new_footprint.setOnClickListener(this);
        user_detail_further_map.setOnClickListener(this);
        ib_plus_image.setOnClickListener(this);
        // Scroll callbacks drive paging in onScrollStateChanged, and the title bar style and
        // pinned tabs in onScroll.
        lv_data.setOnScrollListener(this);
    }

    /**
     * 初始化列表头部与底部布局
     */
    private void initHeadView() {
        // Inflated without a parent; it is attached to lv_data as the header near the end of this
        // method.
        header = View.inflate(this, R.layout.activity_user_detail_header, null);
        rl_user_detail_further_top = (LinearLayout) header.findViewById(R.id.rl_user_detail_further_top);
        photo_wall_description = (TextView) header.findViewById(R.id.photo_wall_description);
        user_detail_further_tags = (FlowLayout) header.findViewById(R.id.user_detail_further_tags); // 兴趣
        layout_publish_new_topic = (LinearLayout) header.findViewById(R.id.layout_publish_new_topic);
        user_detail_tab_topic = (RelativeLayout) header.findViewById(R.id.user_detail_tab_topic);
        tab_topic_text = (TextView) header.findViewById(R.id.tab_topic_text);
        tab_topic_indicator = (View) header.findViewById(R.id.tab_topic_indicator);
        user_detail_tab_footprint = (RelativeLayout) header.findViewById(R.id.user_detail_tab_footprint);
        tab_footprint_text = (TextView) header.findViewById(R.id.tab_footprint_text);
        tab_footprint_indicator = (View) header.findViewById(R.id.tab_footprint_indicator);

        user_detail_further_top_image = (ImageButton) header.findViewById(R.id.user_detail_further_top_image);
        user_detail_further_avatar_image = (RoundAngleImageView) header.findViewById(R.id.user_detail_further_avatar_image);
        user_detail_further_name = (TextView) header.findViewById(R.id.user_detail_further_name);
        user_detail_further_rank = (ImageView) header.findViewById(R.id.user_detail_further_rank);
        user_detail_further_fans = (TextView) header.findViewById(R.id.user_detail_further_fans);
        user_detail_further_follow = (TextView) header.findViewById(R.id.user_detail_further_follow);
        user_detail_further_private = (LinearLayout) header.findViewById(R.id.user_detail_further_private);
        user_detail_further_gender = (ImageView) header.findViewById(R.id.user_detail_further_gender);
        user_detail_further_age = (TextView) header.findViewById(R.id.user_detail_further_age);
        user_detail_further_handicap = (TextView) header.findViewById(R.id.user_detail_further_handicap);
        user_detail_further_location = (TextView) header.findViewById(R.id.user_detail_further_location);
        user_detail_further_signature = (TextView) header.findViewById(R.id.user_detail_further_signature);
        coach_information_split = (View) header.findViewById(R.id.coach_information_split);
        rl_coach_information = (RelativeLayout) header.findViewById(R.id.rl_coach_information);
        user_detail_further_academy_name = (TextView) header.findViewById(R.id.user_detail_further_academy_name);
        user_detail_tabs = (LinearLayout) header.findViewById(R.id.user_detail_tabs);
        user_detail_further_no_topic = (TextView) header.findViewById(R.id.user_detail_further_no_topic);

        user_detail_footprint_number = (TextView) header.findViewById(R.id.user_detail_footprint_number);
        user_detail_course_number_layout = (LinearLayout) header.findViewById(R.id.user_detail_course_number_layout);
        user_detail_course_number = (TextView) header.findViewById(R.id.user_detail_course_number);


        user_detail_topic_module = (LinearLayout) header.findViewById(R.id.user_detail_topic_module);
        user_detail_footprint_module = (LinearLayout) header.findViewById(R.id.user_detail_footprint_module);
        user_detail_further_no_footprint = (TextView) header.findViewById(R.id.user_detail_further_no_footprint);

        layout_publish_new_footprint = (LinearLayout) header.findViewById(R.id.layout_publish_new_footprint);
        user_detail_further_map = (ImageButton) header.findViewById(R.id.user_detail_further_map);

        // 底部
        user_detail_further_bottom_tools = (RelativeLayout) findViewById(R.id.user_detail_further_bottom_tools);
        user_detail_further_add_date = (Button) findViewById(R.id.user_detail_further_add_date);
        user_detail_further_message = (LinearLayout) findViewById(R.id.user_detail_further_message);
        user_detail_send_message = (LinearLayout) findViewById(R.id.user_detail_send_message);
        user_detail_add_followed = (LinearLayout) findViewById(R.id.user_detail_add_followed);
        user_detail_add_followed_text = (TextView) findViewById(R.id.user_detail_add_followed_text);

        // 占位网络图片
        ib_plus_image = (ImageButton) header.findViewById(R.id.ib_plus_image);
        // 分离listview
        load_modify = View.inflate(this, R.layout.load_modify, null);
        // The footer's spinner and end text are toggled in doProcessData and onScrollStateChanged;
        // load_modify itself is shown or hidden as a whole.
        loading = (LinearLayout) load_modify.findViewById(R.id.loading);

        load_over = (TextView) load_modify.findViewById(R.id.load_over);

        user_detail_gap = (View) load_modify.findViewById(R.id.user_detail_gap);
        // The gap view starts hidden.
        user_detail_gap.setVisibility(View.GONE);
        // 更改备注名称
        has_user_remark_name = UserUtil.getHashUser(this);
        // Header and footer are attached here, before any adapter is set by showTopicContent or
        // showFootprintContent. This keeps the header at position 0 and the footer last, which the
        // paging position checks rely on.
        lv_data.addHeaderView(header);
        lv_data.addFooterView(load_modify);
        // The dialog stays up until afterProcess or doProcessError dismisses it.
        showLoadingDialog();
        // First request of the chain; afterProcess for USER_DETAIL then opens the tab named by
        // currentIndex.
        run(USER_DETAIL);  // 初始化显示的是topic模块的内容
    }

    /**
     * 显示球局的详细资料
     */
    private void showTopicContent() {
        // Switches the header to the topic module and tab colours, then installs a new topic
        // adapter over the shared topicInfoArrayList.
        user_detail_topic_module.setVisibility(View.VISIBLE);
        user_detail_footprint_module.setVisibility(View.GONE);
        layout_publish_new_topic.setVisibility(View.GONE);
        tab_topic_text.setTextColor(getResources().getColor(R.color.color_65c5eb));
        tab_topic_indicator.setVisibility(View.VISIBLE);
        tab_footprint_text.setTextColor(getResources().getColor(R.color.font_333333));
        tab_footprint_indicator.setVisibility(View.INVISIBLE);

        topicAdapter = new DateUserDetaileAdapter(this, topicInfoArrayList);
        lv_data.setAdapter(topicAdapter);
        // Fetches only when no topics are held yet, using whatever topic_page_no holds (1 on the
        // first open). The list is also empty after a page-1 reply with no topics, so returning to
        // this tab requests again.
        if (currentIndex == 1) {  // 选中的是球局
            if (topicInfoArrayList == null || topicInfoArrayList.size() == 0) {
                showLoadingDialog();
                run(TOPIC_LIST);
            } else if (topicInfoArrayList != null && topicInfoArrayList.size() > 0) {
                if (topicInfoArrayList.size() > 0) {
                    topicAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 显示足迹的详细资料
     */
    private void showFootprintContent() {
        // Mirrors showTopicContent for the footprint tab: styling, module visibility, then a new
        // adapter over the shared footprintInfoArrayList.
        tab_topic_indicator.setVisibility(View.INVISIBLE);
        tab_footprint_text.setTextColor(getResources().getColor(R.color.color_65c5eb));
        tab_topic_text.setTextColor(getResources().getColor(R.color.font_333333));
        tab_footprint_indicator.setVisibility(View.VISIBLE);

        user_detail_footprint_module.setVisibility(View.VISIBLE);
        user_detail_topic_module.setVisibility(View.GONE);
        footprintAdapter = new HaveScoreCard_FootprintAdapter(this, footprintInfoArrayList);
        lv_data.setAdapter(footprintAdapter);
        layout_publish_new_footprint.setVisibility(View.GONE);
        // On a first visit only the played-course counts are requested. afterProcess then issues
        // FOOTPRINT_LIST, so the list request always follows the counts reply.
        if (footprintInfoArrayList == null || footprintInfoArrayList.size() == 0) {
            run(USER_PLAYED_COURSE_LIST);
        } else if (footprintInfoArrayList != null && footprintInfoArrayList.size() > 0) {
            if (footprintInfoArrayList != null) {
                footprintAdapter.notifyDataSetChanged();
            }
        }
        // The adapter receives the member id from userDetail, which stays null until a USER_DETAIL
        // reply has been cast successfully.
        if (userDetail != null) {
            footprintAdapter.setMemberId(userDetail.getMember_id());
        }
    }


    /**
     * 设置用户详细资料
     *
     * @param user
     */
    private void setDetail(UserDetail user) {
        if (has_user_remark_name.containsKey(user.getMember_id())) {
            String userRemakeName = has_user_remark_name.get(user.getMember_id());
        }

        // hasImageList has to be decided here, before setHeadAndTopImage, because that method
        // picks the top image source from it.
        if (user.getImage_list() == null || user.getImage_list().size() == 0) {
            hasImageList = false;
        } else if (user.getImage_list() != null && user.getImage_list().size() > 0) {
            hasImageList = true;
        }

        setHeadAndTopImage(user);
        display_name = user.getDisplay_name();
        // A stored remark for this member id takes precedence over the server display name shown
        // in the header.
        if (has_user_remark_name != null) {
            if (has_user_remark_name.containsKey(user.getMember_id())) {
                user_detail_further_name.setText(has_user_remark_name.get(user.getMember_id()));
            } else if (!has_user_remark_name.containsKey(user.getMember_id())) {
                user_detail_further_name.setText(display_name);
            }
        } else if (has_user_remark_name == null) {
            user_detail_further_name.setText(display_name);
        }

        // Rank 3 and rank 4 each show their own icon, and rank 2 hides the icon while keeping its
        // space.
        if (user.getMember_rank() == RANK_VIP) {
            user_detail_further_rank.setVisibility(View.VISIBLE);
            user_detail_further_rank.setImageResource(R.mipmap.ic_vip_icon);
        } else if (user.getMember_rank() == RANK_BIG) {
            user_detail_further_rank.setVisibility(View.VISIBLE);
            user_detail_further_rank.setImageResource(R.mipmap.ic_big_icon);
        } else if (user.getMember_rank() == RANK_NORMAL) {
            user_detail_further_rank.setVisibility(View.INVISIBLE);
        }


        // Counts pass through changeCountToString. For example, 12345 followers shows the fans
        // label followed by " 1w".
        user_detail_further_fans.setText(changeCountToString(R.string
                .text_fans, user.getFollowed_count()));
        user_detail_further_follow.setText(changeCountToString(R.string.text_follow, user.getFollowing_count()));

        // 性别
        if (user.getGender() == 0) {  // 女
            user_detail_further_private.setVisibility(View.VISIBLE);
            user_detail_further_private.setBackgroundResource(R.drawable.bg_gender_women);
            user_detail_further_gender.setVisibility(View.VISIBLE);
            user_detail_further_gender.setImageResource(R.mipmap.ic_woman);
        } else if (user.getGender() == 1) {  // 男
            user_detail_further_private.setVisibility(View.VISIBLE);
            user_detail_further_private.setBackgroundResource(R.drawable.bg_gender_men);
            user_detail_further_gender.setVisibility(View.VISIBLE);
            user_detail_further_gender.setImageResource(R.mipmap.ic_man);
        } else if (user.getGender() == 2) {  // 未设置
            // For gender 2 the badge is shown only when a birthday exists, using the women
            // background with the gender icon hidden, so it holds only the age. Gender values
            // other than 0, 1 and 2 leave the badge as laid out.
            if (StringUtils.isEmpty(user.getBirthday())) {
                user_detail_further_private.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(user.getBirthday())) {
                user_detail_further_private.setVisibility(View.VISIBLE);
                user_detail_further_private.setBackgroundResource(R.drawable.bg_gender_women);
                user_detail_further_gender.setVisibility(View.GONE);
            }
        }

        // 获取当前的年龄
        // 动态设置私密包的间距
        int padding_left_right = DataTools.dip2px(this, 3);
        // Padding values are converted from dp: 3dp horizontal, and 2dp or 0.5dp vertical.
        int padding_top_bottom = DataTools.dip2px(this, 2);
        int padding_top_bottom_half = DataTools.dip2px(this, 0.5f);

        // With an age shown the badge gets 0.5dp vertical padding; with no birthday it gets 2dp.
        // Horizontal padding is 3dp in both cases.
        if (!StringUtils.isEmpty(user.getBirthday())) {
            user_detail_further_age.setVisibility(View.VISIBLE);
            // getAge works from years only, so the text is the year difference.
            user_detail_further_age.setText(String.valueOf(getAge(user.getBirthday())));
            user_detail_further_private.setPadding(padding_left_right, padding_top_bottom_half, padding_left_right, padding_top_bottom_half);
        } else if (StringUtils.isEmpty(user.getBirthday())) {  // 不存在生日
            user_detail_further_private.setPadding(padding_left_right, padding_top_bottom, padding_left_right, padding_top_bottom);
        }

        // 差点
        int handicap = user.getHandicap();
        // The value -100 hides the handicap. Every other value, negatives included, is formatted
        // into text_detail_handicap_value.
        if (handicap == -100) {
            user_detail_further_handicap.setVisibility(View.GONE);
        } else if (handicap != -100) {
            user_detail_further_handicap.setVisibility(View.VISIBLE);
            user_detail_further_handicap.setText(String.format(getResources().getString(R.string.text_detail_handicap_value), handicap));
        }

        // 居住地
        String location = user.getLocation();
        if (!StringUtils.isEmpty(location)) {
            user_detail_further_location.setVisibility(View.VISIBLE);
            // Every comma becomes a space, so "A,B,C" is shown as "A B C".
            if (location.contains(",")) {
                user_detail_further_location.setText(location.replace(",", " "));
            } else if (!location.contains(",")) {
                user_detail_further_location.setText(location);
            }

        } else if (StringUtils.isEmpty(location)) {
            user_detail_further_location.setVisibility(View.GONE);
        }

        // 简介
        if (!StringUtils.isEmpty(user.getSignature())) {
            user_detail_further_signature.setVisibility(View.VISIBLE);
            user_detail_further_signature.setText(user.getSignature());
        } else if (StringUtils.isEmpty(user.getSignature())) {
            user_detail_further_signature.setVisibility(View.GONE);
        }

        // 兴趣
        if (!StringUtils.isEmpty(user.getPersonal_tag())) {
            user_detail_further_tags.setVisibility(View.VISIBLE);
            // The tag layout is rebuilt from the comma-separated string each time the profile is
            // applied.
            addChildToFlowLayout(user.getPersonal_tag());
        } else if (StringUtils.isEmpty(user.getPersonal_tag())) {
            user_detail_further_tags.setVisibility(View.GONE);
        }


        int coach_level = user.getCoach_level();
        // A positive coach level shows the coach row with the academy name followed by
        // text_coach_teaching. Zero or a negative level hides the row and its divider.
        if (coach_level > 0) {//有教练级别，显示教练信息
            coach_information_split.setVisibility(View.VISIBLE);
            rl_coach_information.setVisibility(View.VISIBLE);
            // The StringBuffer constructor throws NullPointerException on null, so getAcademy_name
            // must not be null whenever coach_level is positive.
            StringBuffer sb = new StringBuffer(user.getAcademy_name());
            sb.append(getResources().getString(R.string.text_coach_teaching));
            user_detail_further_academy_name.setText(sb.toString());
        } else if (coach_level <= 0) {//否则隐藏相关
            coach_information_split.setVisibility(View.GONE);
            rl_coach_information.setVisibility(View.GONE);
        }

        // Topics that arrived before the profile get the profile's head image. topicAdapter exists
        // whenever this list is non-empty, since only TOPIC_LIST replies fill it and that request
        // is made after showTopicContent creates the adapter.
        if (topicInfoArrayList != null && topicInfoArrayList.size() > 0) {
            for (int i = 0; i < topicInfoArrayList.size(); i++) {
                topicInfoArrayList.get(i).setHead_image(user.getHead_image());
            }
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 照片墙与头像设置
     */
    private void setHeadAndTopImage(UserDetail user) {
        // 头像
        headImage = user.getHead_image();

        // Four cases. No avatar and no wall: default avatar, blurred sky top and the description.
        // No avatar with a wall: the first wall image on top. Avatar and no wall: avatar loaded
        // large, with a blurred copy on top and the description. Avatar with a wall: the first
        // wall image, as a large URL, on top and the description layout hidden.
        if (StringUtils.isEmpty(headImage)) { // 头像为空，取照片墙（没有照片墙，需要显示相关）
            user_detail_further_avatar_image.setImageResource(R.mipmap.ic_abc_default_head);  // 设置默认头像
            if (!hasImageList) {  // 模糊默认图
                // The bundled sky image is blurred with BLUR_RADIUS before it is shown as the top
                // background.
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_sky)).getBitmap();
                bitmap = Blur.fastblur(this, bitmap, BLUR_RADIUS);
                user_detail_further_top_image.setImageBitmap(bitmap);
                addPhotoWallDescription();
            } else if (hasImageList) {  // 显示照片墙第一张图
                // This branch shows the raw first wall URL, while the avatar-and-wall branch
                // passes the same URL through AndroidUtils.getLargeUrl.
                MyBitmapUtils.getBitmapUtils(this,true, R.mipmap.ic_default_temp_image_yungao).display(user_detail_further_top_image, user.getImage_list().get(0));
            }
        } else if (!StringUtils.isEmpty(headImage)) {  // 头像不为空
            // 设置默认头像（防止出现空白头像）或者远程加载图片
            MyBitmapUtils.getBitmapUtils(this,true, R.mipmap.ic_abc_default_head).display(user_detail_further_avatar_image, AndroidUtils.getLargeUrl(headImage));

            if (!hasImageList) {  // 头像不为空，模糊远程图
                // 远程加载图片
                imageLoader.displayImage(headImage, user_detail_further_top_image, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The blurred bitmap replaces the one the loader just displayed, so the
                        // sharp image is visible only briefly.
                        Bitmap bitmap = Blur.fastblur(DateUserDetaileActivity.this, loadedImage, BLUR_RADIUS);
                        user_detail_further_top_image.setImageBitmap(bitmap);
                    }
                });
                addPhotoWallDescription();
            } else if (hasImageList) {
                MyBitmapUtils.getBitmapUtils(this,true, R.mipmap.ic_default_temp_image_yungao).display(user_detail_further_top_image, AndroidUtils.getLargeUrl(user.getImage_list().get(0)));
                // 后台返回image_list，说明有照片墙，不需要显示照片墙与相关描述
                rl_user_detail_further_top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改界面布局样式，显示照片墙与关注排行相关描述布局
     */
    private void addPhotoWallDescription() {
        // Shows the "no photo wall uploaded" text at 16sp and hides the plus button. It is called
        // only when the profile has no image list.
        rl_user_detail_further_top.setVisibility(View.VISIBLE);
        ib_plus_image.setVisibility(View.GONE);
        photo_wall_description.setVisibility(View.VISIBLE);
        photo_wall_description.setText(R.string.ta_hasnot_upload_photo_wall);
        photo_wall_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * 个人爱好的添加
     *
     * @param personalTag
     */
    private void addChildToFlowLayout(String personalTag) {
        // Cleared first so a repeated setDetail does not stack duplicate chips. "golf,travel"
        // gives two chips; "a,,b" gives an empty middle chip, and String.split drops trailing
        // empty pieces.
        user_detail_further_tags.removeAllViews();
        if (!StringUtils.isEmpty(personalTag)) {
            final String[] personal_tags = personalTag.split(",");
            int flag = personal_tags.length;
            for (int i = 0; i < flag; i++) {
                final String tags = personal_tags[i];
                TextView mainTv = new TextView(DateUserDetaileActivity.this);
                // Each chip is 20dp high with 10dp horizontal and 2dp vertical padding, 12sp text
                // and fixed colours, centred.
                mainTv.setHeight(DataTools.dip2px(this, 20));
                mainTv.setBackgroundColor(0xFFF2FCFF);
                mainTv.setPadding(DataTools.dip2px(this, 10), DataTools.dip2px(this, 2), DataTools.dip2px(this, 10), DataTools.dip2px(this, 2));
                mainTv.setTextSize(12);
                mainTv.setTextColor(0xff666666);
                mainTv.setText(tags);
                mainTv.setEnabled(true);
                mainTv.setGravity(Gravity.CENTER);
                mainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                user_detail_further_tags.addView(mainTv);
            }
        }
    }


    /**
     * 得到当前age。
     *
     * @param birthday
     * @return
     */
    public static int getAge(String birthday) {
        // Age is the year DateUtil.getYear reports for today minus the one it reports for the
        // birthday. Month and day do not enter, so years 1990 and 2024 give 34 on any date.
        String currentDate = DateUtil.getCurrentDate();
        int birthYear = DateUtil.getYear(birthday);
        int currentYear = DateUtil.getYear(currentDate);
        int age = currentYear - birthYear;
        return age;
    }

    /**
     * 得到性别int.
     *
     * @return
     */
    public static String getGender(Context context, String gener) {
        // Returns "0" only when the text equals the text_sex_l string and "1" for any other text.
        // A null argument throws NullPointerException from equals.
        if (gener.equals(context.getResources().getString(R.string.text_sex_l))) {
            return "0";
        }
        return "1";
    }


    /**
     * 字体与number不在同一个TextView上面显示
     */
    private String changeCountToString(String txt, int number) {
        // Non-positive counts print 0, and counts below 10000 print as they are. From 10000 on,
        // the count is divided by 10000 and rounded, followed by "w": 15000 gives 1.5, rounded to
        // "2w", and 14999 gives "1w".
        StringBuffer sb = new StringBuffer(txt);
        if (number <= 0) {
            sb.append(" ").append(0);
        } else if (number > 0 && number < 10000) {
            sb.append(" ").append(number);
        } else if (number >= 10000) {
            float f = number / 10000f;
            sb.append(" ").append(Math.round(f)).append("w");
        }
        return sb.toString();
    }

    /**
     * 字体与number不在同一个TextView上面显示
     */
    private String changeCountToString(int resId, int number) {
        // Same formatting as the String overload, with the label looked up from resId.
        StringBuffer sb = new StringBuffer(getResources().getString(resId));
        if (number <= 0) {
            sb.append(" ").append(0);
        } else if (number > 0 && number < 10000) {
            sb.append(" ").append(number);
        } else if (number >= 10000) {
            float f = number / 10000f;
            sb.append(" ").append(Math.round(f)).append("w");
        }
        return sb.toString();
    }


    @Override
    public void onClick(View v) {
        // Handles back, top image, avatar and the two tabs. Clicks on the other views registered
        // in setListener reach default.
        switch (v.getId()) {
            case R.id.user_detail_further_back:
                finish();
                break;

            case R.id.user_detail_further_top_image:
                // The album opens only when the profile has wall images, starting at index 0 and
                // flagged as not the viewer's own. userDetail is non-null here because
                // hasImageList is set only from a received profile.
                if (hasImageList) {
                    Intent intent = new Intent(this, UserAlbumBrowserActivity.class);
                    imageList.clear();
                    imageList.addAll(userDetail.getImage_list());
                    intent.putStringArrayListExtra("imageList", imageList);
                    intent.putExtra("showIndex", 0);
                    intent.putExtra("myself", false);
                    startActivity(intent);
                }
                break;

            case R.id.user_detail_further_avatar_image:
                // Guarded because userDetail stays null until the profile arrives. The viewer gets
                // a one-item list holding the head image.
                if (userDetail != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(userDetail.getHead_image());
                    IntentUtils.toImageView(this, 0, false, 0, list);
                }
                break;
            case R.id.user_detail_tab_topic:
                // currentIndex is set before the tab is shown, so later scroll paging targets the
                // matching list.
                currentIndex = 1;
                showTopicContent();
                break;
            case R.id.user_detail_tab_footprint:
                currentIndex = 2;
                showFootprintContent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The heights are read here because the views have been laid out once the window has
        // focus; before layout getHeight returns 0. They are re-read on every focus change.
        userDetailTitleHeight = user_detail_further_title.getHeight();
        userDetailTabsHeight = user_detail_tabs.getHeight();
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With nothing in the list there is no footer position to compare, so no paging happens.
        if (view.getCount() == 0) {
            return;
        }
        if (currentIndex == 1) {
            // Paging fires when the last row, which is the footer, is visible and scrolling stops.
            // Only when the topics so far fill whole pages of 20 does it request the next page and bump topic_page_no.
            if (topicCount > 0 && topicCount % 20 == 0 && view.getCount() - 1 == view.getLastVisiblePosition() && scrollState == SCROLL_STATE_IDLE) {
                // The footer switches to the spinner before the next page is requested.
                load_modify.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                topic_page_no++;
                showLoadingDialog();
                run(TOPIC_LIST);
            }
        } else if (currentIndex == 2) {  // 足迹
            // For footprints the footer test is lastItem == footprintCount. With 20 rows, the
            // header is position 0, rows are 1–20 and the footer is 21; when the last visible
            // position is 21, lastItem is 20 and matches. Paging also needs a positive multiple of
            // 20 and an idle list.
            if (lastItem == footprintCount && footprintCount > 0 && footprintCount % 20 == 0 && scrollState == SCROLL_STATE_IDLE) {
                load_modify.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                footprint_page_no++;
                showLoadingDialog();
                run(FOOTPRINT_LIST);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracts one to turn the visible count into a last position, and one more so the value
        // lines up with the footer check on footprintCount.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
        changeTabAndTitle();
    }

    private void changeTabAndTitle() {
        // Once the header's top has moved more than 100dp above the list top, the title bar gets a
        // solid colour, the member's display name and a shadowed back button. Otherwise it is
        // transparent and untitled.
        int pos_threshold = DataTools.dip2px(this, 100);
        if (Math.abs(header.getTop()) > pos_threshold) {
            user_detail_further_title.setBackgroundColor(0xff069CD8);
            user_detail_further_title_center.setVisibility(View.VISIBLE);
            if (userDetail != null) {
                user_detail_further_title_center.setText(userDetail.getDisplay_name());
            }
            user_detail_further_back.setBackgroundResource(R.drawable.user_detail_left_shadow);
        } else {
            user_detail_further_title.setBackgroundColor(0);
            user_detail_further_title_center.setVisibility(View.GONE);
            user_detail_further_back.setBackgroundResource(R.mipmap.bg_button);
        }
        // location[1] becomes the on-screen y of the tab row inside the header.
        user_detail_tabs.getLocationOnScreen(location);
        /*tab距离顶部头所需要滑动的距离 情况比较多 所以判断原则是，parent上是否有这个tab如果没有则添加tab*/
        if ((location[1] - userDetailTabsHeight / 2) <= userDetailTitleHeight) {
            // The parent check makes the move happen once per crossing. A view that still has a
            // parent cannot be added elsewhere (addView throws IllegalStateException), which is
            // why the source container is emptied first.
            if (user_detail_tab_topic.getParent() != user_detail_tabs_pinned) {
                user_detail_tabs.setVisibility(View.INVISIBLE);
                user_detail_tabs_pinned.setVisibility(View.VISIBLE);
                user_detail_tabs.removeAllViews();
                user_detail_tabs_pinned.addView(user_detail_tab_topic);
                user_detail_tabs_pinned.addView(user_detail_tab_footprint);
            }
        } else {
            // Reverse move: once the header tab row is back below the title bar, the tab views
            // return to the header and the pinned bar is hidden.
            if (user_detail_tab_topic.getParent() != user_detail_tabs) {
                user_detail_tabs.setVisibility(View.VISIBLE);
                user_detail_tabs_pinned.setVisibility(View.INVISIBLE);
                user_detail_tabs_pinned.removeAllViews();

                user_detail_tabs.addView(user_detail_tab_topic);
                user_detail_tabs.addView(user_detail_tab_footprint);
            }
        }
    }

    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        // Returns null for any code without a case. The session id is read on every call, and the
        // page counters are read at call time, so they must be updated before run is called.
        Object object = null;
        String session_id = UserUtil.getSessionId(this);
        switch (what) {
            case USER_DETAIL:
                object = UserService.getUserDetail(session_id, member_id);
                break;
            case TOPIC_LIST:
                // Sends the current topic page and the location held by app, along with the member
                // id and phone number from UserUtil.
                object = TopicService.getTopList(session_id, member_id, 0, 0, 0, topic_page_no, app.getLongitude(), app
                        .getLatitude(), UserUtil.getPhoneNum(this), 0, "");
                break;
            case FOOTPRINT_LIST:
                object = FootprintService.getFootprintList(session_id, member_id, footprint_page_no);
                break;
            case USER_PLAYED_COURSE_LIST:
                object = FootprintService.getUserPlayedCourse(member_id);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... obj) {
        switch (what) {
            case USER_DETAIL:
                try {
                    // The reply is read from obj[1]. A failed cast or a short array is logged and
                    // leaves userDetail at its previous value, which is null on the first load.
                    userDetail = (UserDetail) obj[1];
                } catch (Exception e) {
                    GLog.e();
                }
                if (userDetail != null) {
                    setDetail(userDetail);
                } else {
                    // With no profile the header stays as laid out, and only a toast tells the
                    // user the member was not found.
                    AndroidUtils.Toast(this, getResources().getString(R.string.text_not_esist_member));
                }
                break;

            case TOPIC_LIST:  // (球局列表个人资料)
                Topic topic = null;
                try {
                    topic = (Topic) obj[1];
                } catch (Exception e) {
                    GLog.e();
                }
                List<TopicInfo> topicInfoList = null;
                if (topic != null) {
                    topicInfoList = topic.getTopic_list();
                }

                // A null list means no usable reply: a later page is rolled back, and page 1 shows
                // the empty text. An empty list shows the empty text on page 1 and the end text on
                // later pages.
                if (topicInfoList != null) {
                    if (topicInfoList.size() > 0) {
                        for (int i = 0; i < topicInfoList.size(); i++) {
                            // Remark names replace display names on rows whose member id has a
                            // stored remark.
                            if (has_user_remark_name.containsKey(topicInfoList.get(i).getMember_id())) {
                                topicInfoList.get(i).setDisplay_name(has_user_remark_name.get(topicInfoList.get(i)
                                        .getMember_id()));
                            }
                        }
                        // Page 1 replaces all rows. Exactly 20 rows shows the spinner because more
                        // may follow; any other count hides the footer.
                        if (topic_page_no == 1) {
                            topicInfoArrayList.clear();
                            topicInfoArrayList.addAll(topicInfoList);
                            topicCount = topicInfoList.size();
                            if (topicCount == 20) {
                                load_modify.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else if (topicInfoList.size() != 20) {
                                load_modify.setVisibility(View.GONE);
                            }

                        } else if (topic_page_no > 1) {
                            // Later pages append, and topicCount becomes the total. 20 plus 20
                            // gives 40, so scrolling can fetch page 3; 20 plus 7 gives 27, which
                            // shows the end text and stops paging.
                            topicInfoArrayList.addAll(topicInfoList);
                            topicCount = topicInfoArrayList.size();
                            if (topicInfoList.size() == 20) {
                                load_modify.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else if (topicInfoList.size() != 20) {

                                load_modify.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }

                        }
                    } else if (topicInfoList.size() == 0) {
                        if (topic_page_no == 1) {
                            user_detail_further_no_topic.setVisibility(View.VISIBLE);
                            user_detail_further_no_topic.setText(R.string.ta_has_not_published_topic);
                            load_modify.setVisibility(View.GONE);
                        } else if (topic_page_no > 1) {
                            load_modify.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                    }
                    // The adapter is notified after any change to the shared list.
                    topicAdapter.notifyDataSetChanged();
                } else if (topicInfoList == null) {
                    if (topic_page_no > 1) {
                        // Undoes the increment made in onScrollStateChanged, so the failed page is
                        // requested again.
                        topic_page_no--;
                    } else if (topic_page_no == 1) {
                        user_detail_further_no_topic.setVisibility(View.VISIBLE);
                        user_detail_further_no_topic.setText(R.string.ta_has_not_published_topic);
                    }
                }
                break;

            case FOOTPRINT_LIST:
                FootprintListResponse response = null;
                try {
                    response = (FootprintListResponse) obj[1];
                } catch (Exception e) {
                    GLog.e();
                }

                if (response != null) {
                    List<FootprintInfo> footprintInfoList = response.getData();
                    if (footprintInfoList != null) {
                        if (footprintInfoList.size() > 0) {
                            // Unlike topics, a first page of fewer than 20 footprints still shows
                            // the footer, with the end text.
                            if (footprint_page_no == 1) {

                                footprintInfoArrayList.clear();
                                footprintInfoArrayList.addAll(footprintInfoList);
                                footprintCount = footprintInfoList.size();
                                if (footprintCount == 20) {
                                    load_modify.setVisibility(View.VISIBLE);
                                    load_over.setVisibility(View.GONE);
                                    loading.setVisibility(View.VISIBLE);
                                } else if (footprintCount < 20) {

                                    load_modify.setVisibility(View.VISIBLE);
                                    load_over.setVisibility(View.VISIBLE);
                                    loading.setVisibility(View.GONE);
                                }
                            } else if (footprint_page_no > 1) {
                                footprintInfoArrayList.addAll(footprintInfoList);
                                // footprintCount becomes the running total, which
                                // onScrollStateChanged compares with lastItem and with multiples
                                // of 20.
                                footprintCount = footprintInfoArrayList.size();
                                if (footprintCount == 20) {
                                    load_modify.setVisibility(View.VISIBLE);
                                    load_over.setVisibility(View.GONE);
                                    loading.setVisibility(View.VISIBLE);
                                } else if (footprintCount != 20) {

                                    load_modify.setVisibility(View.VISIBLE);
                                    load_over.setVisibility(View.VISIBLE);
                                    loading.setVisibility(View.GONE);
                                }
                            }

                            // 加载到足迹的数据，请求后台，判断当前有足迹，正常显示
                            if (user_detail_further_no_footprint.getVisibility() == View.VISIBLE) {
                                user_detail_further_no_footprint.setVisibility(View.GONE);
                            }
                        } else if (footprintInfoList.size() == 0) {
                            if (footprint_page_no == 1) {

                                // 当前没有加载到足迹的数据，请求后台，同样显示布局
                                user_detail_further_no_footprint.setVisibility(View.VISIBLE);
                                user_detail_further_no_footprint.setText(R.string.ta_has_not_published_footprint);
                                load_modify.setVisibility(View.GONE);
                            } else if (footprint_page_no > 1) {
                                load_modify.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        }
                        // footprintAdapter exists here because FOOTPRINT_LIST is only requested
                        // after showFootprintContent has created it, either through the
                        // played-course chain or through scroll paging on tab 2.
                        footprintAdapter.notifyDataSetChanged();
                    } else if (footprintInfoList == null) {
                        if (footprint_page_no > 1) {
                            footprint_page_no--;
                        } else if (footprint_page_no == 1) {

                        }
                    }
                } else {
                    // With no response object at all, a later page is rolled back so it can be
                    // retried.
                    if (footprint_page_no > 1) {
                        footprint_page_no--;
                    }
                }
                break;

            case USER_PLAYED_COURSE_LIST:
                try {
                    // A failed cast is logged and leaves userPlayedInfo at its previous value.
                    userPlayedInfo = (UserPlayedInfo) obj[1];
                } catch (Exception e) {
                    GLog.e();
                }

                if (userPlayedInfo != null) {
                    // Counts of zero or below are shown as "0".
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
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... obj) {
        // The dialog is dismissed for every request code. For USER_DETAIL, opening a tab then
        // shows it again while that tab's first request runs.
        dismissLoadingDialog();
        switch (what) {
            case USER_DETAIL:
                // Opens the tab named by currentIndex. The show methods fetch only when the tab's
                // list is empty.
                if (currentIndex == 1) {  // 球局页面
                    user_detail_topic_module.setVisibility(View.VISIBLE);
                    user_detail_footprint_module.setVisibility(View.GONE);
                    showLoadingDialog();
                    showTopicContent();
                    layout_publish_new_topic.setVisibility(View.GONE);
                } else if (currentIndex == 2) {  // 足迹页面
                    user_detail_footprint_module.setVisibility(View.VISIBLE);
                    user_detail_topic_module.setVisibility(View.GONE);
                    layout_publish_new_footprint.setVisibility(View.GONE);
                    showLoadingDialog();
                    showFootprintContent();
                }
                break;

            case USER_PLAYED_COURSE_LIST:
                run(FOOTPRINT_LIST);  // 请求完毕玩过课程数，请求足迹列表
                break;
        }
    }

    @Override
    public void doProcessError(int what, String errormsg) {
        // Closes any loading dialog before the base class handles the error message.
        dismissLoadingDialog();
        super.doProcessError(what, errormsg);
    }
}
