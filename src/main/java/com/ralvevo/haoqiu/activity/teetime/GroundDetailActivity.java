/*
 * Shows one golf club's booking page: the club header and rating, tee-time offers for a chosen
 * date and time, a discounted time-slot banner, package and special-offer entries, the club
 * manager, recent club topics with follow, praise, share, report, delete and comment actions,
 * membership status and weather. Every network request starts with run(type) and is handled
 * through doDataConnection, doProcessData and afterProcess under the same type code, with the
 * payload read from values[1]. afterProcess chains the page load as CLUB_INFO, SEARCH_TEETIME2,
 * CLUB_SPECIAL_OFFER and TOPIC_LIST, then CLUB_VIP_LIST and CITY_WEATHER for logged-in users. The
 * chosen search_date and search_time are mirrored into the shared application object. Picker
 * screens send new values back through onActivityResult, which reloads the tee times.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.TeetimeBusinessAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.topic.TopicClubActivity;
import com.ralvevo.haoqiu.activity.topic.TopicPublicActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.DynamicConstants;
import com.ralvevo.haoqiu.domain.teetime.CalendarData;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.ClubImage;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.domain.teetime.ClubManager;
import com.ralvevo.haoqiu.domain.teetime.ClubPriceTimetableData;
import com.ralvevo.haoqiu.domain.teetime.ClubVip;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.domain.teetime.Weather;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MIUIUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StatusBarUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TeetimeUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.util.WeathUtils;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every tappable view on the page and as the emoji panel's
 * callback, so emoji taps and backspace edit the comment field directly. Picker screens, login,
 * membership verification and topic screens are opened with request codes from the constants below
 * and answered in onActivityResult.
 */
public class GroundDetailActivity extends BaseActivity implements View.OnClickListener, DynamicConstants,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Shared application object that stores the selected date and time, the club name and id, the
     * user's location and the share type, so the selection made here outlives this screen.
     */
    private HaoQiuApplication app;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.center_text)
    TextView centerText;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rl_title_out)
    RelativeLayout rlTitleOut;
    @Bind(R.id.rl_date_time_in)
    RelativeLayout rlDateTimeIn;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.rl_title_in)
    RelativeLayout rlTitleIn;
    @Bind(R.id.lv_business)
    ListViewForScrollView lvBusiness;
    @Bind(R.id.iv_tehui)
    ImageView ivTehui;
    @Bind(R.id.iv_jingxuan)
    ImageView ivJingxuan;
    @Bind(R.id.tv_tehui)
    TextView tvTehui;
    @Bind(R.id.tv_qi_tehui)
    TextView tvQiTehui;
    @Bind(R.id.tv_sign_tehui)
    TextView tvSignTehui;
    @Bind(R.id.tv_jingxuan)
    TextView tvJingxuan;
    @Bind(R.id.tv_qi)
    TextView tvQi;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.rl_sepcial_time_today)
    RelativeLayout rlSepcialTimeToday;
    @Bind(R.id.tv_sepcial_time_title)
    TextView tvSepcialTimeTitle;
    @Bind(R.id.tv_sepcail_time)
    TextView tvSepcailTime;
    @Bind(R.id.tv_sepcial_time_money)
    TextView tvSepcialTimeMoney;
    @Bind(R.id.tv_go_look)
    TextView tvGoLook;
    @Bind(R.id.tv_sepcail_time_animation)
    TextView tvSepcailTimeAnimation;
    @Bind(R.id.rl_club_member)
    RelativeLayout rlClubMember;
    @Bind(R.id.tv_club_member)
    TextView tvClubMember;
    @Bind(R.id.tv_member_verify)
    TextView tvMemberVerify;
    @Bind(R.id.btn_face)
    ImageButton btnFace;
    @Bind(R.id.rl_sepcial_time_go)
    RelativeLayout rlSepcialTimeGo;
    @Bind(R.id.rl_jingxuan)
    RelativeLayout rlJingxuan;
    @Bind(R.id.rl_agent)
    RelativeLayout rlAgent;
    @Bind(R.id.iv_agent_photo)
    RoundAngleImageView ivAgentPhoto;
    @Bind(R.id.tv_agent_name)
    TextView tvAgentName;
    @Bind(R.id.tv_agent_address)
    TextView tvAgentAddress;
    @Bind(R.id.rl_topic)
    RelativeLayout rlTopic;
    @Bind(R.id.tv_topic)
    TextView tvTopic;
    @Bind(R.id.tv_public)
    TextView tvPublic;
    @Bind(R.id.iv_public)
    ImageView ivPublic;
    @Bind(R.id.lv_topic)
    ListViewForScrollView lvTopic;
    @Bind(R.id.tv_all_topic)
    TextView tvAllTopic;
    @Bind(R.id.iv_location_club)
    ImageView ivLocationClub;
    @Bind(R.id.iv_detail_club)
    ImageView ivDetailClub;
    @Bind(R.id.tv_club_name)
    TextView tvClubName;
    @Bind(R.id.iv_club)
    ImageView ivClub;
    @Bind(R.id.tv_total_score)
    TextView tvTotalScore;
    @Bind(R.id.tv_title_date_and_time)
    TextView tvTitleDateAndTime;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.rl_input)
    RelativeLayout rlInput;
    @Bind(R.id.iv_weather)
    ImageView ivWeather;
    @Bind(R.id.ll_weather)
    LinearLayout llWeather;
    @Bind(R.id.tv_degree_weather)
    TextView tvDegreeWeather;
    @Bind(R.id.tv_date_weather)
    TextView tvDateWeather;
    @Bind(R.id.ll_date_and_week)
    LinearLayout llDateAndWeek;
    @Bind(R.id.rl_date_time_out)
    RelativeLayout rlDateTimeOut;
    @Bind(R.id.scrollView)
    SildeScrollView scrollView;
    @Bind(R.id.iv_member)
    ImageView ivMember;
    @Bind(R.id.rl_temp_container)
    RelativeLayout rlTempContainer;
    @Bind(R.id.tv_no_teetime)
    TextView tvNoTeetime;
    @Bind(R.id.tv_all_business)
    TextView tvAllBusiness;
    @Bind(R.id.refresh)
    Button refresh;
    @Bind(R.id.iv_dialog_back)
    ImageView ivDialogBack;
    @Bind(R.id.v_title_line)
    View v_title_line;
    @Bind(R.id.rl_root)
    KPSwitchPanelLinearLayout rlRoot;
    @Bind(R.id.et_sendmessage)
    EmojiconEditText etSendmessage;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.ll_biaoqin)
    LinearLayout llBiaoqin;
    @Bind(R.id.faceChoseRelativeLayout)
    RelativeLayout faceChoseRelativeLayout;
    @Bind(R.id.running)
    ProgressBar running;

    /**
     * Remembers whether the back and share buttons currently show the gray-on-transparent icons,
     * so onScroll swaps the image resources only when the fade crosses the threshold and not on
     * every scroll event.
     */
    private boolean changeTitleBar;

    /**
     * Remembers whether the divider under the title is visible, so onScroll changes its visibility
     * only when the alpha crosses 200.
     */
    private boolean showTitleLine;

    // 用来判断沉浸式管理
    private boolean need_change_status_bar;

    // 状态栏默认颜色
    private int default_status_bar_color;
    /**
     * Window content root; onScroll tints its second child, and only when that child exists.
     */
    private ViewGroup contentView;

    /**
     * Adapter over teetimeList; its button callbacks and collapsed or expanded state are driven
     * from setListener, onClick and dealBusiness.
     */
    private TeetimeBusinessAdapter businessAdapter;
    private TopicAdapter topicAdapter;
    /**
     * The same list object is handed to businessAdapter and is only cleared and refilled, never
     * replaced, so notifyDataSetChanged is enough to redraw the offers.
     */
    private List<Teetime2> teetimeList;
    /**
     * Backing list for topicAdapter, filled with at most three topics per TOPIC_LIST result; the
     * topic action handlers index into it with topicAdapter.getPosition().
     */
    private ArrayList<TopicInfo> topicList;
    /**
     * Last SEARCH_TEETIME2 result; stays null until that request succeeds, which is why the click
     * handlers check it before reading the club phone or the special time range.
     */
    private SearchTeetime searchTeetime;
    private List<SpecialOffer> specialOfferList;

    private List<ClubImage> clubImageList;
    private ClubInfo clubInfo;
    private ClubManager clubManager;
    /**
     * Starts as the intent extras and is later overwritten with the extras built for the time and
     * date picker screens.
     */
    private Bundle bundle;
    /**
     * Date in yyyy-MM-dd form, the pattern setDate and setWeather parse; it can be moved to the
     * next day by setDate or changed by the picker results.
     */
    private String search_date;
    /**
     * Time as hours and minutes separated by a colon, as split in the special-slot click and
     * converted by DateTimeUtil.getMinute in dealBusiness.
     */
    private String search_time;
    /**
     * Filled by dealClub from the club info, so CITY_WEATHER must run after CLUB_INFO, which the
     * afterProcess chain guarantees.
     */
    private int city_id;// 城市id
    /**
     * Set from the "club_id" extra and then overridden in setData by the id of the "club" extra
     * when that is present; every club request uses it.
     */
    private int club_id;// 球场id
    /**
     * Weekday text written as a side effect of setDate, so tvWeek must be set after setDate has
     * run for the current date.
     */
    private String week;

    private Club club;

    /**
     * These positions and sizes are read in onWindowFocusChanged, after layout, because before
     * that getTop and getHeight return zero.
     */
    private int rlTitleInHeight;
    private int rlTitleInTop;
    private int ivClubHeight;

    private int rlDateTimeInTop;
    private int rlDateTimeInHeight;

    // 专场的title top
    private int tvSepcailTimeTop;
    // 专场的time top
    private int tvTimeTop;

    /**
     * Fade-in from transparent to opaque over 300 ms that keeps its final state after ending.
     */
    private AlphaAnimation animation_out;

    /**
     * Read from the "formCommodity" extra, defaulting to false.
     */
    private boolean fromCommodity;
    /**
     * -1 when the "agent_id" extra is absent.
     */
    private int agent_id;

    /**
     * Type codes shared by run, doDataConnection, doProcessData, afterProcess and, for the TO_ and
     * MEMBER_ values, request codes for onActivityResult; the topic actions use bare codes 101 to
     * 106 and 109 instead.
     */
    private final int CLUB_INFO = 1;
    private final int SEARCH_TEETIME2 = 2;
    private final int CLUB_SPECIAL_OFFER = 3;
    private final int CLUB_PICTURE_LIST = 4;
    private final int CITY_WEATHER = 5;
    private final int TO_SEARCHTIMEACTIVITY = 6;
    private final int TOPIC_LIST = 7;
    private final int TO_COMMENTLISTACTIVITY = 8;
    /**
     * Request code checked in onActivityResult to apply topic changes returned by another screen.
     */
    private final int NEED_RESET_JSON = 107;
    private final int TO_SEARCHDATEACTIVITY = 9;
    private final int TO_SPECIALACTIVITY = 10;
    private final int TO_PACKAGECLUBACTIVITY = 11;
    private final int MEMBER_VIP_VERIFY = 12;
    private final int CLUB_VIP_LIST = 13;
    private final int CLUB_PRICE_TIMETABLE = 14;
    private final int CLUB_PRICE_CALENDAR = 15;
    private final int TO_CLUB_TOPIC = 16;

    /**
     * Index the image viewer opens at; set while building clubImageList and reset to 0 when only
     * the club's cover image is available.
     */
    private int pos = 0;
    /**
     * Initialised to false.
     */
    private boolean addComment = false;

    /**
     * Stores the follow operation that request 101 passes to UserService.userFollowAdd; it must be
     * set before run(101).
     */
    public void setOperation(int operation) {
        this.operation = operation;
    }

    private int operation = 0;

    /**
     * Stores which comment of the selected topic request 106 deletes and which entry doProcessData
     * then removes from the comment list.
     */
    public void setClick_comment(int click_comment) {
        this.click_comment = click_comment;
    }

    private int click_comment;

    /**
     * Holds "reason", "target_type" and "target_id" for report request 102; set through
     * setReportValues before running it, since the request casts those entries directly.
     */
    private Map<Object, Object> reportValues;

    /**
     * Last non-empty special-slot text from TeetimeUtils.getSpecialTime, shown in the animated
     * banner text.
     */
    private String special_time;

    /**
     * Emoji picker hosted in faceChoseRelativeLayout; found again by tag after recreation.
     */
    private EmojiconsFragment emojiconsFragment;

    /**
     * The order matters: views are bound before initView touches them, initData creates the
     * adapters that setData attaches, setData starts the CLUB_INFO request, and setListener
     * registers callbacks on businessAdapter, which must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ground_detail);
        ButterKnife.bind(this);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so it is looked up by tag and no second copy is added to the container.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt")
                    .commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
        AndroidUtils.statistical(this, 74);
        initView();
        initData();
        setData();
        setListener();
    }

    /**
     * Prepares the transparent title bar that onScroll later fades in, and on API 19 and later
     * draws the content under a translucent status bar.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= 23) {
            default_status_bar_color = 0xff;
        } else {
            default_status_bar_color = 0x70;
        }

        // On MIUI with API 23 and later, the status bar icons are switched to dark mode.
        if (MIUIUtils.isMIUI() && Build.VERSION.SDK_INT >= 23) {
            setStatusBarDarkMode(true, this);
        }
        contentView = (ViewGroup) findViewById(android.R.id.content);
        // mutate gives this background its own drawable state, so setting alpha 0 here and
        // changing it in onScroll does not affect other views sharing the same drawable; the title
        // text also starts fully transparent.
        rlTitleIn.getBackground().mutate().setAlpha(0);
        centerText.setTextColor(Color.argb(0, 0x66, 0x66, 0x66));
        // Below API 19 the status bar cannot be made translucent, so need_change_status_bar stays
        // false and onScroll leaves the status bar alone.
        if (Build.VERSION.SDK_INT < 19) {
            need_change_status_bar = false;
        } else {
            // 4.4版本需要调整title的高度
            need_change_status_bar = true;
            StatusBarUtil.setTranslucentForImageView(GroundDetailActivity.this, rlTitleIn);
            // On Lollipop and later the bar is made transparent with the layout drawn behind it;
            // API 23 and later also requests dark status bar icons; KitKat uses the translucent
            // status flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Because the content is drawn under the status bar, the title bar gets a top margin
            // equal to the status bar height so it sits below the bar.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlTitleIn.getLayoutParams();
            layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(GroundDetailActivity.this), 0, 0);
        }
    }

    /**
     * Runs whenever focus changes, including after the first layout, and refreshes the cached
     * title, date-time and image sizes and the on-screen positions of the special time and time
     * labels.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        rlTitleInHeight = rlTitleIn.getHeight();
        rlTitleInTop = rlTitleIn.getTop();

        rlDateTimeInTop = rlDateTimeIn.getTop();
        rlDateTimeInHeight = rlDateTimeIn.getHeight();
        tvSepcailTimeTop = tvSepcailTime.getTop();
        tvTimeTop = tvTime.getTop();
        tvSepcailTime.getLocationOnScreen(location1);

        tvTime.getLocationOnScreen(location2);
        ivClubHeight = ivClub.getHeight();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        app = (HaoQiuApplication) getApplication();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            search_date = bundle.getString("selectedDate");
            search_time = bundle.getString("selectedTime");
        }
        // Fallback order is intent extras, then the date and time stored in the application, then
        // tomorrow at 07:30. For example, with no extras and nothing stored, the date becomes
        // tomorrow and the time "07:30", and both are written back to the application.
        if (StringUtils.isEmpty(search_date)) {
            search_date = app.getDate();
        }

        if (StringUtils.isEmpty(search_time)) {
            search_time = app.getTime();
        }

        // When the date is still empty, the time is also reset to 07:30 even if one was found, so
        // the pair always comes from the same source.
        if (StringUtils.isEmpty(search_date)) {
            search_date = DateUtil.getTomorrowDate();
            search_time = "07:30";
            app.setDate(search_date);
            app.setTime(search_time);
        }

        // A date without a time gets 07:30, saved to the application as well.
        if (StringUtils.isEmpty(search_time)) {
            search_time = "07:30";
            app.setTime(search_time);
        }

        if (bundle != null) {
            if (bundle.getSerializable("club") != null) {
                club = (Club) bundle.getSerializable("club");
            }
            // A zero or missing "club_id" extra leaves club_id at 0; a "club" extra replaces it in
            // setData.
            if (bundle.getInt("club_id") > 0) {
                club_id = bundle.getInt("club_id");
            }

            agent_id = bundle.getInt("agent_id", -1);
        }
        animation_out = new AlphaAnimation(0, 1);
        animation_out.setDuration(300);
        animation_out.setFillAfter(true);
        fromCommodity = getIntent().getExtras().getBoolean("formCommodity", false);
        teetimeList = new ArrayList<Teetime2>();
        topicList = new ArrayList<TopicInfo>();
        // The adapters wrap the same list instances the handlers later clear and refill, so
        // notifyDataSetChanged is enough to redraw them.
        businessAdapter = new TeetimeBusinessAdapter(this, teetimeList);
        topicAdapter = new TopicAdapter(this, lvTopic);

        topicAdapter.setData(topicList);
        // Send stays disabled until the watcher below sees text.
        btnSend.setOnClickListener(this);
        btnSend.setEnabled(false);
        etSendmessage.setHint(getResources().getString(R.string.text_add_comment_hint));
        etSendmessage.addTextChangedListener(new TextWatcher() {

            // Enables Send only while StringUtils.isEmpty reports the field as non-empty, so an
            // empty comment cannot be submitted through the button.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Gives the topic adapter the input bar and the comment field so a topic row can open the
        // comment input and request 105 reads the same field.
        topicAdapter.setLl_biaoqin(llBiaoqin);
        topicAdapter.setEt_sendmessage(etSendmessage);
    }

    /**
     * Status 1 shows the pending-review text, 0 shows the verified text, and both hide the verify
     * button; any other value, such as -1, shows the verify button and leaves the member text as
     * it was.
     */
    private void setVipText(int vip_status) {
        if (vip_status == 1)// 1等待审核,0通过,
        {
            tvClubMember.setText(getResources().getString(R.string.text_vip_is_verifying));
            tvMemberVerify.setVisibility(View.GONE);
        } else if (vip_status == 0) {
            tvClubMember.setText(getResources().getString(R.string.text_vip_have_verified));
            tvMemberVerify.setVisibility(View.GONE);
        } else {
            tvMemberVerify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * -1 until CLUB_VIP_LIST finds this club in the user's memberships or verification returns a
     * status; 0 is verified and 1 is pending.
     */
    private int vip_status = -1;

    /**
     * 设置数据
     */
    private void setData() {
        lvBusiness.setAdapter(businessAdapter);
        lvTopic.setAdapter(topicAdapter);
        if (club != null) {
            club_id = club.getClub_id();
        }
        // 处理专场时间
        String[] strs = TeetimeUtils.getSpecialTime(search_date, search_time);
        search_date = strs[0];
        search_time = strs[1];
        // The first setDate call may move search_date to tomorrow when today's booking window has
        // closed; the second call reads the updated field, sees tomorrow and shows no second
        // toast, so both labels end up the same.
        tvDate.setText(setDate(search_date));
        tvDateWeather.setVisibility(View.VISIBLE);
        tvDateWeather.setText(setDate(search_date));
        // Read after setDate because that call is what sets week.
        tvWeek.setText(week);
        tvTime.setText(search_time);
        running.setVisibility(View.VISIBLE);
        run(CLUB_INFO);
    }

    /**
     * Shows the dim overlay while Constants.isDialogShow is set, and writes this screen's date and
     * time back to the application so the shared selection matches this page again after returning
     * to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.isDialogShow) {
            ivDialogBack.setVisibility(View.VISIBLE);
        } else {
            ivDialogBack.setVisibility(View.GONE);
        }
        app.setDate(search_date);
        app.setTime(search_time);
    }

    /**
     * Builds the date label and, as side effects, sets week, may move search_date to tomorrow and
     * saves the date to the application. The day offset is the millisecond difference divided by
     * 86,400,000 and truncated: 0 gives "today", 1 gives "tomorrow", and any other value,
     * including past dates, gives the month and day text.
     */
    private String setDate(String d) {
        Date date = DateUtil.string2Date(d, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String sDate = "";
        Date now = DateUtil.string2Date(DateUtil.getNowDate(), "yyyy-MM-dd");
        int temp = (int) ((date.getTime() - now.getTime()) / (1000 * 60 * 60 * 24));
        week = DateUtil.getWeek(c);
        if (temp == 0) {
            sDate = getResources().getString(R.string.text_today) + "  ";
            String nowDateTime = DateUtil.getNowDateTime();
            // Needs the current date-time string to hold the hour at characters 11 to 12 and the
            // minute at 14 to 15.
            int hour = Integer.valueOf(nowDateTime.substring(11, 13));

            int minute = Integer.valueOf(nowDateTime.substring(14, 16));

            // Minutes of 30 or more round the hour up. For example, 19:40 becomes hour 20 with
            // minute 40, which passes the limit and moves the search to tomorrow; 19:20 stays at
            // hour 19 and keeps today; 20:00 exactly gives hour 20 with minute 0 and also keeps
            // today.
            if (minute >= 30) {
                hour++;
            }

            if (hour > 20 || (hour == 20 && minute > 0)) {
                tvTime.setText(search_time);
                search_date = DateUtil.getDateAdd(1);
                sDate = getResources().getString(R.string.text_tomorrow) + "  ";
                Toast.makeText(this, R.string.text_out_time_limit, Toast.LENGTH_LONG).show();
            } else {
                tvTime.setText(search_time);
            }
        } else if (temp == 1) {
            sDate = getResources().getString(R.string.text_tomorrow) + "  ";
        } else {
            sDate = (c.get(Calendar.MONTH) + 1) + getResources().getString(R.string.text_month) + c.get(Calendar.DATE)
                    + getResources().getString(R.string.text_day) + "  ";
        }
        // 保存下来选择的时间
        app.setDate(search_date);
        return sDate;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llDateAndWeek.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        rlSepcialTimeToday.setOnClickListener(this);
        rlSepcialTimeGo.setOnClickListener(this);
        rlJingxuan.setOnClickListener(this);
        rlAgent.setOnClickListener(this);
        rlTopic.setOnClickListener(this);
        ivLocationClub.setOnClickListener(this);
        ivDetailClub.setOnClickListener(this);
        tvTotalScore.setOnClickListener(this);
        llWeather.setOnClickListener(this);
        tvAllTopic.setOnClickListener(this);
        tvAllBusiness.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        ivClub.setOnClickListener(this);
        rlClubMember.setOnClickListener(this);
        // i and newAlpha live in the listener and are recomputed on every scroll event.
        scrollView.setOnScrollListener(new SildeScrollView.OnScrollListener() {
            int i = 0;
            float newAlpha = 0;

            // Maps scroll distance to an alpha of 0 to 255 over 200 dp. For example, at 2 px per
            // dp the range is 400 px; scrollY 300 gives 0.75 and 191.25, so the divider stays
            // hidden (200 or less) and the buttons switch to gray (over 150).
            public void onScroll(int scrollY) {
                // Any scroll closes the keyboard, the emoji panel and the comment bar.
                hideSoft();
                i = DataTools.dip2px(GroundDetailActivity.this, 200);
                newAlpha = ((float) scrollY) / i;
                if (newAlpha > 1)
                    newAlpha = 1;
                if (newAlpha < 0)
                    newAlpha = 0;
                newAlpha = newAlpha * (float) 255;
                if (newAlpha > 200) {
                    if (!showTitleLine) {
                        v_title_line.setVisibility(View.VISIBLE);
                        showTitleLine = true;
                    }
                } else {
                    if (showTitleLine) {
                        v_title_line.setVisibility(View.GONE);
                        showTitleLine = false;
                    }
                }
                if (newAlpha > 150) {
                    if (!changeTitleBar) {
                        ivBack.setImageResource(R.drawable.ic_back_gray);
                        ivShare.setImageResource(R.mipmap.ic_share_tag_detail);
                        ivBack.setBackgroundResource(R.mipmap.bg_button_transparent);
                        ivShare.setBackgroundResource(R.mipmap.bg_button_transparent);
                        changeTitleBar = true;
                    }
                } else {
                    if (changeTitleBar) {
                        ivBack.setImageResource(R.drawable.ic_back_white);
                        ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);
                        ivBack.setBackgroundResource(R.mipmap.bg_button);
                        ivShare.setBackgroundResource(R.mipmap.bg_button);
                        changeTitleBar = false;
                    }
                }
                // 修改颜色
                centerText.setTextColor(Color.argb((int) newAlpha, 0x66, 0x66, 0x66));
                // 修改颜色
                rlTitleIn.getBackground().mutate().setAlpha((int) newAlpha);

                // 改变状态栏
                if (need_change_status_bar && contentView.getChildCount() > 1) {
                    // 因为状态栏一开始的色值就不为0 所以当内容层中经过元素的背景色小于0x70时 需要先做处理
                    if (newAlpha < 0x70) {
                        contentView.getChildAt(1).setBackgroundColor(
                                Color.argb(0x70, default_status_bar_color, default_status_bar_color,
                                        default_status_bar_color));
                    } else {
                        contentView.getChildAt(1).setBackgroundColor(
                                Color.argb((int) newAlpha, default_status_bar_color, default_status_bar_color,
                                        default_status_bar_color));
                    }
                }
            }
        });
        // Row button callback: the phone button calls the club number from searchTeetime; the
        // member-pay button requires verified status 0; any other button opens the tee-time dialog
        // for that row with "witch" 1.
        businessAdapter.setOnButtonClickListener(new TeetimeBusinessAdapter.OnButtonClickListener() {

            @SuppressWarnings("unchecked")
            public void onClick(int position, int resId, int parent_pos, boolean isHour) {
                if (resId == R.id.rl_pay_mode_tel) {
                    AndroidUtils.phone(GroundDetailActivity.this, searchTeetime.getClub_phone());
                } else if (resId == R.id.rl_pay_mode_vip) {
                    if (vip_status != 0) {
                        ShowUtil.showToast(GroundDetailActivity.this, "您还不是该球场会员");
                    } else {
                        Intent intent = new Intent(GroundDetailActivity.this, SelectTeeTimeDiaologActivity.class);
                        Bundle bundle = new Bundle();
                        // When searchTeetime is still null, the dialog screen is started with an
                        // empty bundle.
                        if (searchTeetime != null) {
                            bundle.putSerializable("teetime2", (Serializable) teetimeList.get(position));
                            bundle.putString("search_time", search_time);
                            bundle.putString("search_date", search_date);
                            bundle.putInt("witch", 1);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(GroundDetailActivity.this, SelectTeeTimeDiaologActivity.class);
                    Bundle bundle = new Bundle();
                    if (searchTeetime != null) {
                        bundle.putSerializable("teetime2", (Serializable) teetimeList.get(position));
                        bundle.putString("search_time", search_time);
                        bundle.putString("search_date", search_date);
                        bundle.putInt("witch", 1);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        // Only rows whose agent_id is 0 react to a tap; they open the tee-time dialog with the
        // whole search result and "witch" 0, unlike the buttons, which pass a single row.
        lvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (teetimeList.get(position).getAgent_id() == 0) {
                    Intent intent = new Intent(GroundDetailActivity.this, SelectTeeTimeDiaologActivity.class);
                    Bundle bundle = new Bundle();
                    if (searchTeetime != null) {
                        bundle.putSerializable("searchTeetime", searchTeetime);
                        bundle.putString("search_time", search_time);
                        bundle.putString("search_date", search_date);
                        bundle.putInt("witch", 0);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The keyboard-showing callback does nothing; attaching is what lets the switch panel
        // follow the keyboard height.
        KeyboardUtil.attach(this, rlRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            public void onKeyboardShowing(boolean isShowing) {
            }
        });
        // Switching to the emoji panel clears focus from the comment field and shows a keyboard
        // icon on the button; switching back refocuses the field and restores the face icon.
        KPSwitchConflictUtil.attach(rlRoot, btnFace, etSendmessage, new KPSwitchConflictUtil.SwitchClickListener() {
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    etSendmessage.clearFocus();
                    btnFace.setImageResource(R.mipmap.icon_keyboard);
                } else {
                    etSendmessage.requestFocus();
                    btnFace.setImageResource(R.drawable.btn_insert_face);
                }
            }
        });
    }

    /**
     * Screen coordinates of the special time label and the time label, filled in
     * onWindowFocusChanged.
     */
    private int[] location1 = new int[2];
    private int[] location2 = new int[2];

    /**
     * Closes both the keyboard and the emoji panel, then hides the comment bar; called on every
     * scroll.
     */
    public void hideSoft() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(rlRoot);
        llBiaoqin.setVisibility(View.GONE);
    }

    /**
     * Kept in a field so the dialog's cancel button can dismiss it.
     */
    private AlertDialog alert;

    /**
     * Central click dispatch; requests started here finish in doProcessData, and screens started
     * for a result finish in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Runs request 105 only for non-empty text; the request itself reads and trims the
            // field's current text and uses the topic and target member held by topicAdapter.
            case R.id.btn_send:// 评论

                if (!StringUtils.isEmpty(etSendmessage.getText().toString())) {
                    TopicUtils.closeInput(this, llBiaoqin);
                    run(105);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            // Fetches the price timetable first; doProcessData then opens the time picker with it.
            case R.id.tv_time:
                running.setVisibility(View.VISIBLE);
                run(CLUB_PRICE_TIMETABLE);

                break;
            // Images fetched earlier are reused; otherwise CLUB_PICTURE_LIST is requested and
            // doProcessData opens the viewer when it arrives.
            case R.id.iv_club:
                if (clubImageList != null && clubImageList.size() > 0) {
                    toImageView();
                } else {
                    running.setVisibility(View.VISIBLE);
                    run(CLUB_PICTURE_LIST);
                }

                break;
            case R.id.ll_weather:
                if (clubInfo != null) {
                    Intent intent = new Intent(GroundDetailActivity.this, ClubWeatherActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cityId", clubInfo.getCity_id() + "");
                    bundle.putString("cityName", clubInfo.getCity_name());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.iv_location_club:
                if (clubInfo != null) {
                    // 导航
                    IntentUtils.toMapNav(GroundDetailActivity.this, clubInfo.getLongitude(), clubInfo.getLatitude(),
                            clubInfo.getTraffic_guide(), clubInfo.getClub_name(), clubInfo.getAddress());
                }
                break;
            case R.id.iv_detail_club:
                if (clubInfo != null) {
                    Intent intent = new Intent(GroundDetailActivity.this, ClubDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("clubInfo", clubInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // The comment list gets the id of the "club" extra when present, else the id from the
            // loaded club info, both as strings.
            case R.id.tv_total_score:
                if (clubInfo != null) {
                    Intent intent = new Intent(GroundDetailActivity.this, CommentListActivity.class);
                    if (club != null) {
                        intent.putExtra("clubId", club.getClub_id() + "");
                    } else {
                        intent.putExtra("clubId", clubInfo.getClub_id() + "");
                    }
                    startActivityForResult(intent, TO_COMMENTLISTACTIVITY);
                }
                break;
            // Fetches the price calendar first; doProcessData then opens the date picker with it.
            case R.id.ll_date_and_week:

                running.setVisibility(View.VISIBLE);
                run(CLUB_PRICE_CALENDAR);
                break;
            // Moves the search time into the middle of the discounted slot and reloads the offers.
            // Hours and minutes are averaged separately: 10:00 to 14:00 averages 0 minutes (30 or
            // less), giving "12:30"; 09:40 to 13:50 averages 45 minutes, giving "12:00". Hours are
            // not zero-padded, so 07:00 to 08:00 gives "7:30". Any exception while parsing is
            // caught and printed.
            case R.id.rl_sepcial_time_today:
                try {
                    tvSepcailTimeAnimation.setVisibility(View.VISIBLE);
                    rlSepcialTimeToday.setVisibility(View.GONE);

                    String[] split1 = searchTeetime.getTime_start_time().split(":");
                    String[] split2 = searchTeetime.getTime_end_time().split(":");
                    Integer start11 = Integer.valueOf(split1[0]);
                    Integer start12 = Integer.valueOf(split1[1]);
                    Integer start21 = Integer.valueOf(split2[0]);
                    Integer start22 = Integer.valueOf(split2[1]);

                    if (((start22 + start12) / 2) <= 30) {
                        search_time = (start11 + start21) / 2 + ":30";
                    } else {
                        search_time = ((start11 + start21) / 2 + 1) + ":00";
                    }

                    app.setTime(search_time);
                    tvTime.setText(search_time);

                    //刷新lvBusiness
                    run(SEARCH_TEETIME2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Expands the offer list to all rows and hides the button; dealBusiness collapses it
            // again for each new result.
            case R.id.tv_all_business:
                tvAllBusiness.setVisibility(View.GONE);
                businessAdapter.setIsLookAll(true);
                businessAdapter.notifyDataSetChanged();
                break;
            // The special page gets the club id as a string and the current date, and its result
            // returns a new date and time.
            case R.id.rl_sepcial_time_go:// 点击专场
                Intent intent = new Intent(GroundDetailActivity.this, SpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("clubId", club_id + "");
                bundle.putString("selectedDate", search_date);
                intent.putExtras(bundle);
                startActivityForResult(intent, TO_SPECIALACTIVITY);
                break;
            // The package page's result is accepted in onActivityResult but changes nothing here.
            case R.id.rl_jingxuan:
                Intent intent2 = new Intent(GroundDetailActivity.this, PackageClubActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("club_id", club_id);
                if (clubInfo != null) {
                    bundle2.putString("package_name", clubInfo.getClub_name());
                }
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, TO_PACKAGECLUBACTIVITY);
                break;
            // Logged-out users go to login with request code 5, whose result is ignored; pending
            // members get the call dialog, verified members a message, and anyone else the
            // verification screen when club info is loaded.
            case R.id.rl_club_member:
                if (!UserUtil.isLogin(this)) {
                    Intent intent3 = new Intent();
                    intent3.setClass(this, LoginActivity.class);
                    startActivityForResult(intent3, 5);
                } else {
                    if (vip_status == 1)// 正在审核中
                    {
                        showValidatingVipDialog();
                    } else if (vip_status == 0) {
                        AndroidUtils.showMessage(this, getResources().getString(R.string.text_club_viped));
                    } else {
                        if (clubInfo != null) {
                            //会员验证
                            Intent memberVerifyIntent = new Intent();
                            memberVerifyIntent.setClass(this, VipValidateActivity.class);
                            memberVerifyIntent.putExtra("clubPhone", clubInfo.getPhone());
                            memberVerifyIntent.putExtra("club_id", club_id);
                            startActivityForResult(memberVerifyIntent, MEMBER_VIP_VERIFY);
                        }
                    }
                }
                break;
            // Opens the manager's profile only for a positive member id.
            case R.id.rl_agent:
                if (clubManager != null) {
                    if (clubManager.getMember_id() > 0)
                        IntentUtils.toUserDetail(this, clubManager.getMember_id());
                }
                break;
            // tvPublic is visible only when TOPIC_LIST found no topics, so a tap then opens the
            // publish screen; otherwise it opens the club's topic list. Both return with
            // TO_CLUB_TOPIC, which reloads the topics.
            case R.id.rl_topic:
                if (clubInfo != null) {
                    if (tvPublic.getVisibility() == View.VISIBLE) {// 没动态
                        Intent toPublishTopic = new Intent(this, TopicPublicActivity.class);
                        toPublishTopic.putExtra("club_id", Integer.valueOf(clubInfo.getClub_id()));
                        toPublishTopic.putExtra("club_name", clubInfo.getClub_name());
                        startActivityForResult(toPublishTopic, TO_CLUB_TOPIC);
                    } else {
                        Intent toClubTopicIntent = new Intent(this, TopicClubActivity.class);
                        toClubTopicIntent.putExtra("club_id", Integer.valueOf(clubInfo.getClub_id()));
                        toClubTopicIntent.putExtra("club_name", clubInfo.getClub_name());
                        startActivityForResult(toClubTopicIntent, TO_CLUB_TOPIC);
                    }
                }
                break;
            // The club id is a string that Integer.valueOf parses, so an empty id skips opening
            // the topic list.
            case R.id.tv_all_topic:
                if (clubInfo != null) {
                    Intent toTopicCLubIntent = new Intent(this, TopicClubActivity.class);
                    if (!TextUtils.isEmpty(clubInfo.getClub_id())) {
                        toTopicCLubIntent.putExtra("club_id", Integer.valueOf(clubInfo.getClub_id()));
                        toTopicCLubIntent.putExtra("club_name", clubInfo.getClub_name());
                        startActivity(toTopicCLubIntent);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 显示会员验证的dialog
     */
    private void showValidatingVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(getResources().getString(R.string.text_send_vip_validate));
        builder.setNegativeButton(getResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                alert.dismiss();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.text_call_phone), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(GroundDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(GroundDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 200);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clubInfo.getPhone()));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clubInfo.getPhone()));
                    startActivity(intent);
                }
            }
        });
        alert = builder.create();
        alert.show();
    }

    /**
     * Places the deferred call only for code 200 with the first permission granted, and checks the
     * permission again before starting the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clubInfo.getPhone()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    /**
     * 开始大图
     */
    private void toImageView() {

        ArrayList<String> image_list = new ArrayList<String>();
        for (int i = 0; i < clubImageList.size(); i++) {
            image_list.add(clubImageList.get(i).getPic_url());
        }

        IntentUtils.toImageView(this, 0, false, pos, image_list);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Builds the share dialog from the loaded club: the message holds the name, rating, date and
     * lowest price, and the link carries the club id, date and time. Prices are divided by 100
     * with integer division, so a lowest price of 38000 shows as 380.
     */
    private void share() {
        if (clubInfo != null) {
            ShareDialog.Builder builder = new ShareDialog.Builder(this);
            builder.setShare_wx_title(getResources().getString(R.string.text_share_club));
            builder.setShare_wechat_title(clubInfo.getClub_name() + "," + getResources().getString(R.string.text_share_club));
            String content = clubInfo.getClub_name() + "，" + clubInfo.getTotal_level()
                    + getResources().getString(R.string.text_level) + "，" + DateUtil.getDate(search_date) + "，￥"
                    + (getLowPrice() / 100) + getResources().getString(R.string.text_start) + ".";
            String url = Constants.get_server_share_url + "club/clubdetail.jsp?courseId=" + clubInfo.getClub_id()
                    + "&teeDate=" + search_date + "&teeTime=" + search_time;
            builder.setContent(content);
            builder.setShare_url(url);
            // A failure to load or scale the club image to 70 by 70 is caught, and the dialog is
            // still shown, just without a bitmap.
            try {
                builder.setShare_bitmap(Bitmap.createScaledBitmap(
                        FileUtil.getBitmap(this, clubInfo.getClub_image()), 70, 70, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.create().show();
        }
    }

    /**
     * 获取最低价
     */
    private int getLowPrice() {
        int max = Integer.MAX_VALUE;
        if (teetimeList != null && teetimeList.size() > 0) {
            for (int i = 0; i < teetimeList.size(); i++) {
                if (teetimeList.get(i).getPrice() < max) {
                    max = teetimeList.get(i).getPrice();
                }
            }
        }
        return max;
    }

    /**
     * Runs the service call for a type code and returns its result. When logged out, session_id
     * and phone_num stay empty strings. The topic actions read the row chosen in topicAdapter, so
     * the adapter's position must be set before run is called.
     */
    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        String session_id = "";
        String phone_num = "";
        if (UserUtil.isLogin(this)) {
            session_id = UserUtil.getSessionId(this);
            phone_num = UserUtil.getPhoneNum(this);
        }
        switch (type) {
            case CLUB_INFO:
                return TeetimeService.getClubInfo(club_id + "", "1", CLUB_INFO);
            case SEARCH_TEETIME2:
                return TeetimeService.searchTeetime2(club_id, search_date, search_time, -1);
            case CLUB_SPECIAL_OFFER:
                return TeetimeService.clubSpecialOffer(club_id + "", "", search_date);
            case TOPIC_LIST:
                return TopicService.getTopList(session_id, 0, club_id, 0, 0, 1, app.getLongitude(), app.getLatitude(),
                        phone_num, 0, "");
            case 101:// 关注
                // The position field is updated here as well, so doProcessData reads the same row.
                position = topicAdapter.getPosition();
                return UserService.userFollowAdd(session_id, topicAdapter.getData().get(position)
                        .getMember_id(), "", operation);
            case 103:// 点赞
                position = topicAdapter.getPosition();
                return TopicService.topicPraise(session_id,
                        topicAdapter.getData().get(position).getTopic_id());
            case 102:// 举报
                // Report request 102 casts the entries in reportValues, which setReportValues must
                // have filled.
                String imei_num = AndroidUtils.getImeiId(this);
                return UserService.addUserReport(imei_num, session_id, (String) reportValues.get("reason"),
                        (Integer) reportValues.get("target_type"), (Integer) reportValues.get("target_id"));
            case 109:// 删除动态
                int topic_id = topicList.get(topicAdapter.getPosition()).getTopic_id();
                return TopicService.deleteTopic(UserUtil.getSessionId(this), topic_id);
            case 106:// 删除评论
                // Deletes comment click_comment of the selected topic, so setClick_comment must be
                // called first.
                int topic_id2 = topicList.get(topicAdapter.getPosition()).getTopic_id();
                int comment_id = topicList.get(topicAdapter.getPosition()).getComment_list().get(click_comment)
                        .getComment_id();
                return TopicService.deleteTopicComment(UserUtil.getSessionId(this), comment_id, topic_id2);
            case 104:// 分享
                return TopicService.shareTopicAdd(session_id,
                        topicList.get(topicAdapter.getPosition()).getTopic_id(), app.getShare_type());
            case 105:// 添加一般评论
                // The comment goes to the selected topic, addressed to topicAdapter's target
                // member, using the field's trimmed text.
                position = topicAdapter.getPosition();
                return TopicService.addComment(UserUtil.getSessionId(this),
                        topicAdapter.getData().get(position).getTopic_id(),
                        topicAdapter.getTo_member_id(), etSendmessage.getText().toString().trim());
            case CLUB_PICTURE_LIST:
                return TeetimeService.getClubPictureList(club_id);
            case CITY_WEATHER:
                return TeetimeService.getCityWeather(city_id + "");
            case CLUB_PRICE_CALENDAR:
                return TeetimeService.getClubPriceCalendar(club_id, 60);
            case CLUB_PRICE_TIMETABLE:
                return TeetimeService.getClubPriceTimeable(club_id, search_date);
            case CLUB_VIP_LIST:
                return TeetimeService.clubVipList(session_id, "");
            default:
                return null;
        }
    }

    /**
     * Topic row index copied from topicAdapter.getPosition() by the follow, praise, share and
     * comment handlers.
     */
    private int position = 0;

    /**
     * Applies each successful result to the screen. The payload is always values[1], and the
     * spinner is hidden before any case runs.
     */
    @Override
    public void doProcessData(int type, Object... values) {
        running.setVisibility(View.GONE);
        switch (type) {
            case CLUB_INFO:
                clubInfo = (ClubInfo) values[1];
                dealClub();
                break;
            case SEARCH_TEETIME2:
                searchTeetime = (SearchTeetime) values[1];
                dealBusiness(searchTeetime);
                break;
            // The special offers are only stored; nothing on this screen displays them.
            case CLUB_SPECIAL_OFFER:
                specialOfferList = (List<SpecialOffer>) values[1];

                break;
            // Rebuilds the image list on every fetch, with the club's own cover first when club
            // info is loaded, followed by the server images, then opens the viewer.
            case CLUB_PICTURE_LIST:
                clubImageList = new ArrayList<ClubImage>();
                List<ClubImage> iData = (List<ClubImage>) values[1];
                if (iData != null && iData.size() > 0) {
                    if (clubInfo != null) {// 先加上我们自己的图片
                        ClubImage ci = new ClubImage();
                        ci.setIndex(0);
                        ci.setPic_url(clubInfo.getClub_image());
                        pos = 0;
                        clubImageList.add(ci);
                    }
                    // pos becomes the index within the server list of an image whose URL equals
                    // the cover, for example 2 when the third server image matches, and stays 0
                    // when none does.
                    for (int i = 0; i < iData.size(); i++) {
                        ClubImage c = iData.get(i);
                        if (clubInfo != null) {
                            if (c.getPic_url().equals(clubInfo.getClub_image())) {
                                pos = i;
                            }
                        }
                        clubImageList.add(c);
                    }
                    toImageView();

                } else {
                    if (clubInfo != null) {
                        ClubImage ci = new ClubImage();
                        ci.setIndex(0);
                        pos = 0;
                        ci.setPic_url(clubInfo.getClub_image());
                        clubImageList.add(ci);
                        toImageView();
                    }
                }
                break;
            case CITY_WEATHER:
                Weather w = (Weather) values[1];
                if (w != null) {
                    setWeather(w);
                }
                break;
            // Shows at most three topics, titled with the topic_count of the first one, plus an
            // "all" link when more were returned; an empty or missing list shows the empty text
            // and the publish prompt that rl_topic checks.
            case TOPIC_LIST:
                Topic topic = (Topic) values[1];
                if (topic != null) {
                    List<TopicInfo> list = topic.getTopic_list();
                    if (list != null && list.size() > 0) {
                        topicList.clear();
                        tvPublic.setVisibility(View.GONE);

                        tvTopic.setText(getResources().getString(R.string.text_club_topic) + "(" + list.get(0).getTopic_count() + ")");
                        if (list.size() <= 3) {
                            topicList.addAll(list);
                            topicAdapter.notifyDataSetChanged();
                            tvAllTopic.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < 3; i++) {
                                topicList.add(list.get(i));
                            }
                            topicAdapter.notifyDataSetChanged();
                            tvAllTopic.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvAllTopic.setVisibility(View.GONE);
                        tvTopic.setText(getResources().getString(R.string.text_no_topic_list));
                        tvPublic.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvAllTopic.setVisibility(View.GONE);
                    tvTopic.setText(getResources().getString(R.string.text_no_topic_list));
                    tvPublic.setVisibility(View.VISIBLE);
                }
                break;
            // Shows the follow result and copies the new followed flag to every listed topic by
            // the same author, so all of that member's rows agree.
            case 101:// 关注
                position = topicAdapter.getPosition();
                TopicInfo info = topicAdapter.getData().get(position);
                UserFollowFlag flag = (UserFollowFlag) values[1];
                if (flag != null)
                    TopicUtils.toast(this, flag.getIs_followed(), operation);
                int to_member_id = topicList.get(topicAdapter.getPosition()).getMember_id();
                for (int i = 0; i < topicList.size(); i++) {
                    if (flag != null && topicList.get(i).getMember_id() == to_member_id)
                        topicList.get(i).setIs_followed(flag.getIs_followed());
                }
                topicAdapter.setData(topicList);
                topicAdapter.notifyDataSetChanged();
                break;
            // Keeps at most five comments per topic: when five are already present the oldest, at
            // index 0, is dropped before appending, so five stay five. The count still rises by
            // one.
            case 105:// 添加评论
                TopicComment tc = (TopicComment) values[1];
                if (tc != null) {
                    ArrayList<TopicComment> tc_list = topicList.get(topicAdapter.getPosition()).getComment_list();
                    if (tc_list == null) {
                        tc_list = new ArrayList<TopicComment>();
                    }
                    if (tc_list.size() == 5) {
                        tc_list.remove(0);
                    }
                    tc_list.add(tc);
                    topicList.get(topicAdapter.getPosition()).setComment_list(tc_list);
                    int i = topicList.get(topicAdapter.getPosition()).getComment_count() + 1;
                    topicList.get(topicAdapter.getPosition()).setComment_count(i);
                    topicAdapter.notifyDataSetChanged();
                }
                break;
            // Toggles the user's own praise on the selected topic: praised topics drop to 0, lose
            // one from the count and lose the user's entry, matched by member_id; others become
            // praised, gain one and get the user's entry prepended, built from the stored member
            // id, name and rank plus the returned head image.
            case 103:// 点赞
                position = topicAdapter.getPosition();
                TopicPraise topicPraise = (TopicPraise) values[1];
                if (topicPraise != null) {
                    UserHeadData ub = new UserHeadData();
                    int member_id = AndroidUtils.getIntByKey(this, "member_id");
                    String display_name = AndroidUtils.getStringByKey(this, "display_name");
                    int member_rank = AndroidUtils.getIntByKey(this, "member_rank");
                    ub.setMember_id(member_id);
                    ub.setDisplay_name(display_name);
                    ub.setHead_image(topicPraise.getHead_image());
                    ub.setMember_rank(member_rank);
                    if (topicPraise != null) {
                        TopicInfo ti = topicAdapter.getData().get(position);
                        ArrayList<UserHeadData> praise_list = ti.getPraise_list();
                        if (ti.getPraised() == 1)// 要取消赞
                        {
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
                            ti.setPraised(1);
                            ti.setPraise_count(ti.getPraise_count() + 1);
                            praise_list.add(0, ub);
                        }
                        ti.setPraise_list(praise_list);
                        topicAdapter.getData().set(position, ti);
                        topicAdapter.setData(topicAdapter.getData());
                        topicAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Adds the user's entry to the share list only if not already present, and sets the
            // share count to the list size rather than incrementing it.
            case 104:// 分享
                position = topicAdapter.getPosition();
                running.setVisibility(View.GONE);
                TopicShareResult tsr = (TopicShareResult) values[1];
                if (tsr != null && !StringUtils.isEmpty(tsr.getHead_image())) {
                    UserHeadData ubs = new UserHeadData();
                    ubs.setMember_id(AndroidUtils.getIntByKey(this, "member_id"));

                    ubs.setDisplay_name(AndroidUtils.getStringByKey(this, "display_name"));
                    ubs.setHead_image(tsr.getHead_image());
                    ubs.setMember_rank(AndroidUtils.getIntByKey(this, "member_rank"));
                    TopicInfo tinfo = topicAdapter.getData().get(position);
                    ArrayList<UserHeadData> share_list = tinfo.getShare_list();
                    boolean hasShared = false;
                    for (int i = 0; i < share_list.size(); i++) {
                        if (share_list.get(i).getMember_id() == AndroidUtils.getIntByKey(this, "member_id")) {
                            hasShared = true;
                        }
                    }
                    if (!hasShared) {
                        share_list.add(0, ubs);
                    }
                    tinfo.setShare_list(share_list);
                    tinfo.setShare_count(share_list.size());
                    topicAdapter.getData().set(position, tinfo);
                    topicAdapter.setData(topicAdapter.getData());
                    topicAdapter.notifyDataSetChanged();
                }
                break;
            // Shows a toast only when the report call returns true.
            case 102:// 举报
                if (values != null) {
                    boolean result = (Boolean) values[1];
                    if (result)
                        AndroidUtils.Toast(this, getResources().getString(R.string.text_report_success));
                }
                break;
            // topicList is the list the adapter shows, so removing the selected row and notifying
            // updates the view.
            case 109:// 删除动态
                boolean delete_topic_success = (Boolean) values[1];
                if (delete_topic_success) {
                    AndroidUtils.Toast(this, getResources().getString(R.string.text_delete_success_success));
                    topicList.remove(topicAdapter.getPosition());
                    topicAdapter.notifyDataSetChanged();
                }
                break;
            // Removes comment click_comment from the selected topic and decrements its comment
            // count by one.
            case 106:// 删除评论
                boolean delete_comment_success = (Boolean) values[1];
                if (delete_comment_success) {
                    ArrayList<TopicComment> comment_list = topicList.get(topicAdapter.getPosition()).getComment_list();
                    comment_list.remove(click_comment);
                    TopicInfo topicInfo = topicList.get(topicAdapter.getPosition());
                    int comment_count = topicInfo.getComment_count();
                    topicInfo.setComment_count(comment_count - 1);
                    topicAdapter.notifyDataSetChanged();
                }
                break;
            // Opens the time picker with the timetable, the current date, time and club id; the
            // picker returns through TO_SEARCHTIMEACTIVITY. A null list opens nothing.
            case CLUB_PRICE_TIMETABLE:
                running.setVisibility(View.GONE);
                List<ClubPriceTimetableData> list = (List<ClubPriceTimetableData>) values[1];
                if (list != null) {
                    Intent intent1 = new Intent(GroundDetailActivity.this,
                            SearchTimeActivity.class);
                    bundle = new Bundle();
                    bundle.putString("selectedDate", search_date);
                    bundle.putInt("clubId", club_id);
                    bundle.putString("selectedTime", search_time);
                    bundle.putSerializable("list", (Serializable) list);
                    intent1.putExtras(bundle);
                    startActivityForResult(intent1, TO_SEARCHTIMEACTIVITY);
                    overridePendingTransition(R.anim.anim_bottom_to_up, R.anim.anim_up_to_bottom);
                }
                break;
            // Opens the date picker with the calendar, the current date and club id; the picker
            // returns through TO_SEARCHDATEACTIVITY.
            case CLUB_PRICE_CALENDAR:

                running.setVisibility(View.GONE);
                List<CalendarData> list1 = (List<CalendarData>) values[1];
                if (list1 != null) {
                    Intent intent2 = new Intent(GroundDetailActivity.this,
                            SearchDateActivity.class);
                    bundle = new Bundle();
                    bundle.putString("selectedDate", search_date);
                    bundle.putInt("clubId", club_id);
                    bundle.putSerializable("list", (Serializable) list1);
                    intent2.putExtras(bundle);
                    startActivityForResult(intent2, TO_SEARCHDATEACTIVITY);
                    overridePendingTransition(R.anim.anim_bottom_to_up, R.anim.anim_up_to_bottom);
                }
                break;
            // Looks up this club in the user's memberships; when it is not listed vip_status keeps
            // its previous value, and a null payload resets it to -1.
            case CLUB_VIP_LIST:
                if (values[1] != null) {
                    List<ClubVip> clubVips = (List<ClubVip>) values[1];

                    for (int i = 0; i < clubVips.size(); i++) {
                        if (clubVips.get(i).getClub_id() == club_id) {
                            vip_status = clubVips.get(i).getVip_status();
                            break;
                        }
                    }
                } else {
                    vip_status = -1;
                }
                setVipText(vip_status);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header, rating, manager row and price entries from clubInfo. The club name, cover
     * image and application club id are set only when the name is non-empty, and prices are in
     * cents shown in yuan with integer division.
     */
    private void dealClub() {
        if (clubInfo != null) {
            if (!StringUtils.isEmpty(clubInfo.getClub_name())) {
                tvClubName.setText(clubInfo.getClub_name());
                centerText.setText(clubInfo.getClub_name());
                app.setClubname(clubInfo.getClub_name());
                app.setClubid(Integer.valueOf(clubInfo.getClub_id()));
                MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image)
                        .display(ivClub, clubInfo.getClub_image());
            }
            clubManager = clubInfo.getClub_manager();
            // 设置市id
            city_id = clubInfo.getCity_id();
            // 评分
            tvTotalScore.setText(StringUtils.getLevel(clubInfo.getTotal_level()));
            // 经理
            if (clubInfo.getClub_manager() != null) {
                rlAgent.setVisibility(View.VISIBLE);
                MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.default_yungao)
                        .display(ivAgentPhoto, clubInfo.getClub_manager().getHead_image());
                tvAgentName.setText(clubInfo.getClub_manager().getDisplay_name());
                tvAgentAddress.setText(clubInfo.getClub_manager().getMember_title());
            } else {
                rlAgent.setVisibility(View.GONE);
            }
            // 精选价格
            if (clubInfo.getMin_package_price() > 0) {
                rlJingxuan.setVisibility(View.VISIBLE);
                tvJingxuan.setText(clubInfo.getMin_package_price() / 100 + "");
                if (clubInfo.getMin_time_price() > 0) {
                    rlSepcialTimeGo.setVisibility(View.VISIBLE);
                    // 特惠
                    tvTehui.setText(clubInfo.getMin_time_price() / 100 + "");
                } else {
                    iv.setVisibility(View.GONE);
                    rlSepcialTimeGo.setVisibility(View.GONE);
                }
            } else {
                rlJingxuan.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
                if (clubInfo.getMin_time_price() > 0) {
                    rlSepcialTimeGo.setVisibility(View.VISIBLE);
                    // 特惠
                    tvTehui.setText(clubInfo.getMin_time_price() / 100 + "");
                } else {
                    rlSepcialTimeGo.setVisibility(View.GONE);
                }
            }
        }
        // The container is hidden once both entries are hidden; nothing here shows it again.
        if (rlJingxuan.getVisibility() == View.GONE && rlSepcialTimeGo.getVisibility() == View.GONE) {
            rlTempContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the offers for the current date and time, the discounted-slot banner and the member
     * row; an empty list shows the server's error text instead.
     */
    private void dealBusiness(SearchTeetime data) {
        if (data != null) {
            List<Teetime2> list = data.getData_list();
            if (list != null && list.size() > 0) {
                tvNoTeetime.setVisibility(View.GONE);
                int time_min_price = data.getTime_min_price();
                if (time_min_price > 0) {
                    // 专场
                    int now = DateTimeUtil.getMinute(search_time);
                    int start = DateTimeUtil.getMinute(data.getTime_start_time());
                    int end = DateTimeUtil.getMinute(data.getTime_end_time());
                    if (now >= start && now <= end) {
                        rlSepcialTimeToday.setVisibility(View.GONE);
                    } else {
                        tvSepcailTime.setText(data.getTime_start_time() + "~" + data.getTime_end_time());
                        tvSepcailTimeAnimation.setText(data.getTime_start_time() + "~" + data.getTime_end_time());
                        tvSepcialTimeMoney.setText("￥" + (time_min_price / 100));
                        rlSepcialTimeToday.setVisibility(View.VISIBLE);
                        rlSepcialTimeToday.setEnabled(true);
                        // An empty special time from TeetimeUtils hides the banner again, and
                        // special_time then keeps its previous value.
                        if (StringUtils.isEmpty(TeetimeUtils.getSpecialTime(search_date,
                                data.getTime_start_time(), data.getTime_end_time()))) {
                            rlSepcialTimeToday.setVisibility(View.GONE);
                        } else {
                            special_time = TeetimeUtils.getSpecialTime(search_date,
                                    data.getTime_start_time(), data.getTime_end_time());
                        }
                        tvSepcailTimeAnimation.setText(special_time);
                    }
                } else {
                    rlSepcialTimeToday.setVisibility(View.GONE);
                }
                // When the result has a top block, only its first entry is kept, followed by the
                // rows after it. For example, top_size 3 with eight rows keeps indexes 0, 3, 4, 5,
                // 6 and 7, six rows in all.
                teetimeList.clear();
                if (data.getTop_size() > 0) {
                    teetimeList.add(list.get(0));
                    for (int i = data.getTop_size(); i < list.size(); i++) {
                        teetimeList.add(list.get(i));
                    }
                } else {
                    teetimeList.addAll(list);
                }
                // The member row appears only for a logged-in user when a top block exists and its
                // first row has agent_id 0; the text follows the current vip_status.
                if (teetimeList.size() > 0 && data.getTop_size() > 0) {
                    if (teetimeList.get(0).getAgent_id() == 0 && UserUtil.isLogin(this)) {
                        rlClubMember.setVisibility(View.VISIBLE);
                        if (vip_status == 1) {
                            tvClubMember.setText(getResources().getString(R.string.text_club_vip_is));
                            tvMemberVerify.setVisibility(View.VISIBLE);
                        } else if (vip_status == 0) {
                            tvMemberVerify.setVisibility(View.GONE);
                            tvClubMember.setText(getResources().getString(R.string.text_club_vip_validate_success));
                        }
                    } else {
                        rlClubMember.setVisibility(View.GONE);
                    }
                } else {
                    rlClubMember.setVisibility(View.GONE);
                }
                // The "all" button appears for more than four rows, and the adapter is reset to
                // collapsed with each new result.
                if (teetimeList.size() <= 4) {
                    tvAllBusiness.setVisibility(View.GONE);
                } else {
                    tvAllBusiness.setVisibility(View.VISIBLE);
                }
                businessAdapter.setSearch_date(search_date);
                businessAdapter.setIsLookAll(false);
                businessAdapter.setTime_min_price(data.getTime_min_price());
                businessAdapter.notifyDataSetChanged();
            } else {
                tvAllBusiness.setVisibility(View.GONE);
                teetimeList.clear();
                businessAdapter.notifyDataSetChanged();
                tvNoTeetime.setVisibility(View.VISIBLE);
                tvNoTeetime.setText(data.getError_info());
            }
        }
    }

    /**
     * Picks the forecast day matching search_date among the five days. The first two days use the
     * raw date as the label, later days a month and day form, and no match falls back to day two
     * labelled "tomorrow". The label is then replaced by "today" or "tomorrow" using the same
     * day-offset arithmetic as setDate.
     */
    private void setWeather(Weather weather) {
        String w;
        String weather_date;// 日期
        String weather_temp;// 气温
        String weather_weather;// 天气
        String iWeather;
        if (weather.getDay1_date().equals(search_date)) {
            weather_date = weather.getDay1_date();
            weather_temp = weather.getDay1_temp();
            weather_weather = weather.getDay1_weather();
            iWeather = weather.getDay1_img();
        } else if (weather.getDay2_date().equals(search_date)) {
            weather_date = weather.getDay2_date();
            weather_temp = weather.getDay2_temp();
            weather_weather = weather.getDay2_weather();
            iWeather = weather.getDay2_img();
        } else if (weather.getDay3_date().equals(search_date)) {
            weather_date = DateUtil.getMonthAndDay(weather.getDay3_date());
            weather_temp = weather.getDay3_temp();
            weather_weather = weather.getDay3_weather();
            iWeather = weather.getDay3_img();
        } else if (weather.getDay4_date().equals(search_date)) {
            weather_date = DateUtil.getMonthAndDay(weather.getDay4_date());
            weather_temp = weather.getDay4_temp();
            weather_weather = weather.getDay4_weather();
            iWeather = weather.getDay4_img();
        } else if (weather.getDay5_date().equals(search_date)) {
            weather_date = DateUtil.getMonthAndDay(weather.getDay5_date());
            weather_temp = weather.getDay5_temp();
            weather_weather = weather.getDay5_weather();
            iWeather = weather.getDay5_img();
        } else {
            weather_date = getResources().getString(R.string.text_tomorrow);
            weather_temp = weather.getDay2_temp();
            weather_weather = weather.getDay2_weather();
            iWeather = weather.getDay2_img();
        }
        Date date = DateUtil.string2Date(search_date, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Date now = DateUtil.string2Date(DateUtil.getNowDate(), "yyyy-MM-dd");
        int temp = (int) ((date.getTime() - now.getTime()) / (1000 * 60 * 60 * 24));
        if (temp == 0) {
            weather_date = getResources().getString(R.string.text_today);
        } else if (temp == 1) {
            weather_date = getResources().getString(R.string.text_tomorrow);
        }
        tvDateWeather.setVisibility(View.VISIBLE);
        tvDateWeather.setText(weather_date);
        tvDegreeWeather.setText(weather_temp);
        if (weather_weather.length() > 3) {
            w = weather_weather.substring(0, 4) + "..";
        }
        // The icon comes from the chosen day's image code.
        ivWeather.setBackgroundResource(WeathUtils.getWeatherIcon(iWeather));
    }

    /**
     * Starts the next request of the page-load chain after each step. Other triggers continue the
     * chain too: a reload of SEARCH_TEETIME2 after a date or time change also refetches offers,
     * topics, membership and weather, and a TOPIC_LIST reload continues with the last two.
     */
    @Override
    public void afterProcess(int type, Object... values) {
        switch (type) {
            case CLUB_INFO:
                running.setVisibility(View.VISIBLE);
                run(SEARCH_TEETIME2);
                break;
            case SEARCH_TEETIME2:
                running.setVisibility(View.VISIBLE);
                run(CLUB_SPECIAL_OFFER);
                break;
            case CLUB_SPECIAL_OFFER:
                running.setVisibility(View.VISIBLE);
                run(TOPIC_LIST);
                break;
            case TOPIC_LIST:
                // Logged-out users stop after the topics, so CLUB_VIP_LIST and CITY_WEATHER are
                // not requested and the member row stays hidden.
                if (UserUtil.isLogin(this)) {
                    running.setVisibility(View.VISIBLE);
                    run(CLUB_VIP_LIST);
                } else {
                    rlClubMember.setVisibility(View.GONE);
                    running.setVisibility(View.GONE);
                }
                break;
            case CLUB_VIP_LIST:
                running.setVisibility(View.GONE);
                run(CITY_WEATHER);
                break;
            case CITY_WEATHER:
                running.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Every failed request hides the spinner and shows the error text; a weather failure also
     * hides the date label of the weather area.
     */
    @Override
    public void doProcessError(int type, String errorMsg) {
        running.setVisibility(View.GONE);
        ShowUtil.showToast(this, errorMsg);
        switch (type) {
            case CITY_WEATHER:
                tvDateWeather.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled, and super is called only in that case, after the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A new time from the picker is saved and the offers are reloaded.
                case TO_SEARCHTIMEACTIVITY:
                    search_time = data.getStringExtra("selectedTime");
                    tvTime.setText(search_time);
                    app.setTime(search_time);
                    running.setVisibility(View.VISIBLE);
                    run(SEARCH_TEETIME2);
                    break;
                // A different date is normalised with TeetimeUtils.getSpecialTime like at startup,
                // relabelled through setDate, which may move it to tomorrow, and the offers are
                // reloaded; the same date changes nothing.
                case TO_SEARCHDATEACTIVITY:
                    String d = data.getStringExtra("selectedDate");
                    if (!search_date.equals(d)) {
                        search_date = d;
                        String[] strs = TeetimeUtils.getSpecialTime(search_date, search_time);
                        search_date = strs[0];
                        search_time = strs[1];
                        app.setDate(search_date);
                        tvDate.setText(setDate(search_date));
                        tvWeek.setText(week);
                        tvTime.setText(search_time);
                        running.setVisibility(View.VISIBLE);
                        run(SEARCH_TEETIME2);
                    }
                    break;
                // The special page returns both date and time, used without the getSpecialTime
                // adjustment.
                case TO_SPECIALACTIVITY:
                    search_date = data.getStringExtra("selectedDate");
                    search_time = data.getStringExtra("selectedTime");
                    tvDate.setText(setDate(search_date));
                    tvTime.setText(search_time);
                    app.setDate(search_date);
                    tvWeek.setText(week);
                    running.setVisibility(View.VISIBLE);
                    run(SEARCH_TEETIME2);
                    break;

                // Applies topic changes made elsewhere: "topicInfo" maps topic ids to updated
                // topics, which replace the listed ones; an updated topic whose member_id is 0 is
                // removed. When both follow extras are missing they count as 0.
                case NEED_RESET_JSON:
                    Bundle bundle = data.getExtras();
                    int member_id;
                    int is_followed;
                    Map<Integer, TopicInfo> map = (Map<Integer, TopicInfo>) bundle.getSerializable("topicInfo");
                    if (bundle.get("member_id") == null && bundle.get("is_followed") == null) {
                        member_id = 0;
                        is_followed = 0;
                    } else {
                        member_id = (Integer) bundle.get("member_id");
                        is_followed = (Integer) bundle.get("is_followed");
                    }
                    List<TopicInfo> data2 = topicAdapter.getData();
                    if (map != null) {
                        for (int i = 0; i < data2.size(); i++) {
                            if (map.containsKey(data2.get(i).getTopic_id())) {
                                data2.set(i, map.get(data2.get(i).getTopic_id()));
                                member_id = data2.get(i).getMember_id();
                                if (member_id == 0) {
                                    data2.remove(i);// 删除
                                } else {
                                    int isFollowed = map.get(data2.get(i).getTopic_id()).getIs_followed();
                                    for (int a = 0; a < data2.size(); a++) {
                                        if (data2.get(i).getMember_id() == member_id) {
                                            data2.get(i).setIs_followed(isFollowed);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When a member id remains, every listed topic by that member gets the
                    // is_followed value from the extras.
                    if (member_id != 0) {
                        for (int a = 0; a < data2.size(); a++) {
                            if (data2.get(a).getMember_id() == member_id) {
                                data2.get(a).setIs_followed(is_followed);
                            }
                        }
                    }
                    topicAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    break;
                case TO_PACKAGECLUBACTIVITY:
                    break;
                // Verification returns the new status, defaulting to -1, and the member text is
                // refreshed.
                case MEMBER_VIP_VERIFY:
                    vip_status = data.getIntExtra("vip_status", -1);
                    setVipText(vip_status);
                    break;
                // Reloads the topic list after publishing or browsing club topics; afterProcess
                // then continues the chain.
                case TO_CLUB_TOPIC:
                    run(TOPIC_LIST);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Must be called before run(102), which reads the "reason", "target_type" and "target_id"
     * entries.
     */
    public void setReportValues(Map<Object, Object> values) {
        reportValues = values;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife view bindings after the base class's teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the tapped emoji into the comment field.
        EmojiconsFragment.input(etSendmessage, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes backwards in the comment field when the panel's backspace is pressed.
        EmojiconsFragment.backspace(etSendmessage);
    }
}
