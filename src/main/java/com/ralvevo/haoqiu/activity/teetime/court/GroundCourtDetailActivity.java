/*
 * Shows one golf course's detail page as a single scrolling list. onCreate binds the title bar,
 * reads the launch intent into club_id and the search date and time, builds the header sections,
 * then starts loading. Course info goes through the base class's
 * run/doDataConnection/doProcessData/afterProcess cycle, while invites, comments, topics, packages
 * and memberships use their own background tasks. afterProcess chains the requests: course info
 * leads to tee times, packages and membership, and tee times lead to the coupon list. The search
 * date and time are mirrored into the application object, and the activity stays registered on
 * EventBus from onCreate until onDestroy.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.ChangeOldMembershipService.ChangeOldMembershipInfoService;
import cn.com.valralia.tf.ChangeOldMembershipService.ClubMemberShipResultBeanList;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.invite.CourseInviteBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.dategolf.event.JoinYaoEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.RefreshJoinEvent;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshOrderEvent;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.domain.teetime.Comment;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TeetimeUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements OnClickListener so that taps on the back arrow, the share icon and the send-bag panel
 * all arrive in onClick.
 */
public class GroundCourtDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(GroundCourtDetailActivity.class);
    /**
     * Intent extra key. When it is true, getIntentData takes the date and time already stored in
     * the application instead of the incoming extras. The RefreshOrderEvent handler sets it before
     * restarting this screen.
     */
    public static String USER_ACTION_SAVE = "user.action.before.login";

    /**
     * Static copy of the course id. getIntentData overwrites it on every launch, so it holds the
     * id of the most recently opened detail screen.
     */
    public static int CLUB_ID = 0;


    RelativeLayout topHeight;
    View view_line;
    GroundCourtInfoLayout llClubInfo;
    public GroundCourtPriceLayout llClubPrice;
    GroundCourtMemberListLayout llMemberList;
    GroundCourtMembershipLayout llMembershipLayout;

    GroundCourtSendBagLayout llSendBagLayout;
    GroundCourtTravelPackageLayout llTravelpackageLayout;
    GroundCourtDateListLayout llMemberDate;
    SwipeRefreshLayout swiperefresh;
    ListView lvTopic;
    TextView tvAllTopic;
    GroundCourtTopicListLayout llTopic;
    ImageView back;
    TextView centerText;
    private Location location;
    private String search_date; //查询日期
    private int club_id; //球场id
    private String club_name;
    private String search_time; //查询时间
    /**
     * Package and membership counts from the course-info response, later handed to the
     * travel-package and membership sections.
     */
    private int package_count;
    private int membership_count;
    /**
     * Share payload fetched in initData. It stays null until a non-null result arrives, and
     * onClick passes it to the share dialog as it stands.
     */
    private ShareListResult mShareResult;

    /**
     * Request codes handled in onActivityResult, which also handles the literal code 107.
     */
    public static final int TO_SEARCH_DATE_ACTIVITY = 100;
    public static final int TO_SEARCH_TIME_ACTIVITY = 101;
    public static final int TO_SPECI_ALACTIVITY = 102;
    public static final int TO_TOPIC_PUBLISH = 103;
    public static final int LOGIN_TO_TOPIC_PUBLISH = 104;
    public static final int TO_SCORE_PUBLISH = 105;
    private  int house_id;

    /**
     * Request ids passed to run(...) and switched on in doDataConnection, doProcessData and
     * afterProcess.
     */
    private final int CLUB_INFO = 1;
    private final int SEARCH_TEETIME2 = 2;
    private final int GET_COURSE_INVITE = 3;
    private final int CLUB_COMMENT_LIST = 4;
    private final int YAO_JOIN = 6;
    private int yao_id;
    private int member_id;
    private String im_account;
    private String nick_name;
    private String head_pic;
    private String course_verify_vip_link;
    private final int COUPON_LIST = 7;
    ImageView ivShare;

    /**
     * Recomputed from 200dp on every setTabStyle call.
     */
    int titleHeight = 0;//标题栏高度
    /**
     * Counts finished responses from course info and course invites. setAuthenticationVisibility
     * acts only once both have arrived (count 2) and then resets it to 0.
     */
    private int doInBackCount = 0;
    private int course_vip_type = 0;
    private boolean isVip = false;
    /**
     * 0 by default. getTopicList drops it from 6 back to 0 when type 6 returns no topics.
     */
    private int topic_type = 0;
    private final int tag_id = 0;
    /**
     * Page requested by getTopicList. setTopicList changes it.
     */
    private int topic_page_no = 1;
    private final String tag_name = "";

    /**
     * A user who is not logged in is sent to the login screen instead, and the detail screen is
     * not opened. activity_name records the local class name of the current foreground activity,
     * or "" if there is none, so getIntentData can log where the visit came from.
     */
    public static void startIntentActivity(Context _context, int club_id) {
        if (!UserManager.isLogin(_context)) {
            _context.startActivity(new Intent(_context, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(_context, GroundCourtDetailActivity.class);
        intent.putExtra("course_id", club_id);
        intent.putExtra("activity_name", null != AppManager.getAppManager().currentActivity() ? AppManager.getAppManager().currentActivity().getLocalClassName() : "");
        _context.startActivity(intent);
    }

    /**
     * Same as the overload above, but it also carries the search date, time and city.
     * getIntentData does not read city_id.
     */
    public static void startIntentActivity(Context _context, int club_id, String search_date, String search_time, String search_city_id) {
        if (!UserManager.isLogin(_context)) {
            _context.startActivity(new Intent(_context, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(_context, GroundCourtDetailActivity.class);
        intent.putExtra("course_id", club_id);
        intent.putExtra("search_date", search_date);
        intent.putExtra("search_time", search_time);
        intent.putExtra("city_id", search_city_id);
        intent.putExtra("activity_name", null != AppManager.getAppManager().currentActivity() ? AppManager.getAppManager().currentActivity().getLocalClassName() : "");
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar views are bound before getIntentData and initView run, because initView
        // styles them straight away.
        setContentView(R.layout.activity_ground_court_detail);
        this.back = findViewById(R.id.back);
        this.centerText = findViewById(R.id.center_text);
        this.ivShare = findViewById(R.id.iv_share);
        this.lvTopic = findViewById(R.id.listview_topic);
        this.swiperefresh = findViewById(R.id.swiperefresh);
        this.topHeight = findViewById(R.id.top_height);
        this.view_line = findViewById(R.id.view);
        // Registration is paired with the unregister in onDestroy. The onEventMainThread handlers
        // below only receive events between the two.
        EventBus.getDefault().register(this);

        // Order matters: getIntentData sets club_id, date and time, initView passes club_id to the
        // price section, and initData then issues requests that read these fields.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getIntentData() {
        search_date = getIntent().getStringExtra("search_date");
        club_id = getIntent().getIntExtra("course_id", 0);

        search_time = getIntent().getStringExtra("search_time");

        String tempActivityName = getIntent().getStringExtra("activity_name");
        CLUB_ID = club_id;
        if (tempActivityName != null) {
            // Keeps only the last dot-separated segment when it contains "Activity". For example,
            // "activity.home.MainActivity" becomes "MainActivity", so point 74 is logged as
            // "123-MainActivity" for course 123. A name whose last segment lacks "Activity" is
            // logged whole, and a null name is logged as "null".
            String[] strName = tempActivityName.split("\\.");
            if (strName.length > 0) {
                String strSub = strName[strName.length - 1];
                if (strSub.contains("Activity")) {
                    tempActivityName = strSub;
                }
            }
        }

        BuriedPointApi.setPoint(74, club_id + "-" + tempActivityName);

        // Snapshot of the application's coordinates, sent with every course-invite request.
        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());

        app = (HaoQiuApplication) getApplication();
        // Empty extras fall back to tomorrow's date and 07:30.
        if (StringUtils.isEmpty(search_date)) {
            search_date = DateUtil.getTomorrowDate();
        }
        if (StringUtils.isEmpty(search_time)) {
            search_time = "07:30";
        }

        // On a restart triggered by RefreshOrderEvent, the values saved in the application replace
        // the ones just computed. Otherwise the computed values are pushed into the application so
        // that it holds the current search.
        boolean needAlterDate = getIntent().getBooleanExtra(USER_ACTION_SAVE, false);
        if (needAlterDate) {
            search_date = app.getDate();
            search_time = app.getTime();
            GLog.e("GroundCourtDetailActivity", "getIntentData: search_date = " + search_date + "  search_time = " + search_time);
        } else {
            app.setDate(search_date);
            app.setTime(search_time);
        }
    }

    private void initView() {
        // The title bar starts fully transparent with a white back icon and an invisible title;
        // setTabStyle fades it in as the list scrolls. mutate() keeps the alpha change from
        // affecting other users of the same drawable.
        topHeight.getBackground().mutate().setAlpha(0);
        view_line.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.ic_back_white);
        centerText.setTextColor(Color.argb(0, 0x66, 0x66, 0x66));
        centerText.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);

        // Every course section lives in this header view. The list's own rows are topics, so the
        // whole page scrolls as one ListView.
        final View view_head = LayoutInflater.from(context).inflate(R.layout.layout_ground_court_detail_head, null);
        llClubInfo = view_head.findViewById(R.id.ll_club_info);
        llClubPrice = view_head.findViewById(R.id.ll_club_price);
        llClubPrice.setClub_id(club_id);
        llMemberList = view_head.findViewById(R.id.ll_member_list);
        llMemberDate = view_head.findViewById(R.id.ll_member_date);
        llTopic = view_head.findViewById(R.id.ll_topic);
        llSendBagLayout = view_head.findViewById(R.id.cl_send_bag);
        llTravelpackageLayout = view_head.findViewById(R.id.cl_travel_package);
        llMembershipLayout=view_head.findViewById(R.id.cl_membership);

        View view_foot = LayoutInflater.from(context).inflate(R.layout.layout_ground_court_detail_foot, null);
        tvAllTopic = view_foot.findViewById(R.id.tv_all_topic);

        lvTopic.addHeaderView(view_head);
        lvTopic.addFooterView(view_foot);

        // The topic section gets the list and the footer link so it can fill and control them
        // itself.
        llTopic.setCommentView(lvTopic, tvAllTopic);

        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // Pull-to-refresh resets the response counter and reloads. Unlike initData, it requests
        // coupons directly and shows no loading dialog. Packages, membership and tee times reload
        // through afterProcess once course info returns. Every task and doProcessData stops the
        // spinner, so it disappears on the first response.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doInBackCount = 0;
                run(CLUB_INFO);
                run(COUPON_LIST);
                getCourseInviteData();
                getCommentListData();
                getTopicList();
            }
        });

        lvTopic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Works only while the header is on screen. A negative top on the first child
                // means the header has scrolled up by that many pixels. Otherwise a bottom shorter
                // than the header's measured height is used. Failing both, the title bar is reset
                // to transparent.
                if (lvTopic.getChildCount() > 0 && view_head.isShown()) {
                    if (lvTopic.getChildAt(0).getTop() < 0) {
                        setTabStyle(lvTopic.getChildAt(0).getTop());
                    } else if (lvTopic.getChildAt(0).getBottom() < view_head.getMeasuredHeight()) {
                        setTabStyle(lvTopic.getChildAt(0).getBottom());
                    } else if (view_head.isShown()) {
                        topHeight.getBackground().mutate().setAlpha(0);
                        view_line.setVisibility(View.INVISIBLE);
                        centerText.setTextColor(Color.argb(0, 0x66, 0x66, 0x66));
                    }
                }
            }
        });
        // These sections stay hidden until a non-null tee-time response makes them visible in
        // doProcessData.
        llMemberList.setVisibility(View.GONE);
        llMemberDate.setVisibility(View.GONE);
        llTopic.setVisibility(View.GONE);
        llSendBagLayout.setVisibility(View.GONE);
        llTravelpackageLayout.setVisibility(View.GONE);
        llMembershipLayout.setVisibility(View.GONE);

        back.setOnClickListener(this);
        // These views are only clickable when the layout supplies them.
        if (ivShare != null) {
            ivShare.setOnClickListener(this);
        }
        if (llSendBagLayout != null) {
            llSendBagLayout.setOnClickListener(this);
        }
    }

    private void initData() {
        doInBackCount = 0;
        // The dialog is dismissed in doProcessData or doProcessError.
        showLoadingDialog();
        // Only course info goes through run(); the other loads are standalone tasks. Tee times,
        // packages, membership and coupons follow from afterProcess.
        run(CLUB_INFO);
        getCourseInviteData();
        getCommentListData();
        getTopicList();
        // Fetched once per creation. A null result leaves mShareResult unchanged.
        GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_COURSE, String.valueOf(club_id),
                new GetShareDataUtils.onResultListener() {
                    @Override
                    public void onShareResult( ShareListResult shareResult) {
                        if (shareResult != null) {
                            mShareResult = shareResult;
                        }
                    }
                });

    }

    private void getCourseInviteData() {
        // Each task below follows the same pattern: any exception in the background call is logged
        // and turned into a null result, and onPostExecute then only stops the refresh spinner.
        new SimpleAsyncTask<Object, Object, CourseInviteBean>() {
            @Override
            protected CourseInviteBean doInBackground(Object... params) {
                CourseInviteBean mResult = null;

                try {
                    BallInviteService.Iface iface = ShowUtil.getTFBallInviteInstance().client();
                    // Sends the location captured in getIntentData, not a fresh position.
                    mResult = iface.getCourseInviteBean(ShowUtil.getHeadBean(context, null), club_id, location);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return mResult;
            }

            @Override
            protected void onPostExecute(CourseInviteBean value) {
                swiperefresh.setRefreshing(false);
                if (value == null) {
                    return;
                }
                // A server error is shown as a toast and leaves both member sections unchanged.
                if (value.getErr() != null) {
                    ToastUtil.show(value.getErr().getErrorMsg());
                    return;
                }
                llMemberList.setClub_id(club_id);
                llMemberList.fillData(value);
                // course_verify_vip_link is still null if course info has not returned yet. The
                // CLUB_INFO branch also sets it on this section, so whichever response arrives
                // later supplies it.
                llMemberList.setCourse_verify_vip_link(course_verify_vip_link);
                llMemberDate.setClub_id(club_id);
                llMemberDate.fillData(value);
                // One of the two responses setAuthenticationVisibility waits for.
                doInBackCount++;
                isVip = value.isIsVip();
                setAuthenticationVisibility();
                super.onPostExecute(value);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void getCommentListData() {
        new SimpleAsyncTask<Object, Object, Comment>() {
            @Override
            protected Comment doInBackground(Object... params) {
                Comment mResult = null;
                try {
                    // The response is only checked for null; nothing on the page is filled from
                    // it.
                    mResult = TeetimeService.getClubComment(club_id + "", "0", "2");
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return mResult;
            }

            @Override
            protected void onPostExecute(Comment value) {
                swiperefresh.setRefreshing(false);
                if (value == null) {
                    return;
                }
                super.onPostExecute(value);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void getTopicList() {
        new SimpleAsyncTask<Object, Object, Topic>() {
            @Override
            protected Topic doInBackground(Object... params) {
                Topic mResult = null;
                try {
                    // Requests the current topic_type and topic_page_no for this course. The
                    // session, coordinates and phone number come from UserManager and the
                    // application.
                    mResult = TopicService.getTopList(UserManager.getSessionId(context), 0, club_id, 0, topic_type, topic_page_no, app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(context), 0, "", 3);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return mResult;
            }

            @Override
            protected void onPostExecute(Topic value) {
                swiperefresh.setRefreshing(false);
                if (value == null || value.getTopic_list() == null) {
                    return;
                }
                // An empty type-6 list triggers one retry with type 0. That retry cannot loop,
                // because the condition requires type 6.
                if (value.getTopic_list().isEmpty() && topic_type == 6) {
                    topic_type = 0;
                    getTopicList();
                    return;
                }
                // club_name is still null if topics arrive before course info.
                llTopic.setTopicInfoList(club_id, club_name);
                llTopic.fillData(value.getTopic_list());
                super.onPostExecute(value);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void getClubPackage() {
        new SimpleAsyncTask<Object, Object, ArrayList<Pack>>() {
            @Override
            protected ArrayList<Pack> doInBackground(Object... params) {
                ArrayList<Pack> mResult = null;
                try {
                    mResult = TeetimeService.searchClubPackages(club_id);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return mResult;
            }

            @Override
            protected void onPostExecute(ArrayList<Pack> value) {
                swiperefresh.setRefreshing(false);
                // A null or empty package list leaves the travel-package section unfilled. Its
                // visibility is set separately by the tee-time response.
                if (value == null || value.isEmpty()) {
                    return;
                }
                llTravelpackageLayout.setClub_id(club_id);
                llTravelpackageLayout.setClub_name(club_name);
                llTravelpackageLayout.setPackage_count(package_count);
                llTravelpackageLayout.fillData(value);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void getCourtMembership() {
        new SimpleAsyncTask<Object, Object, ClubMemberShipResultBeanList>() {
            @Override
            protected ClubMemberShipResultBeanList doInBackground(Object... params) {
                ClubMemberShipResultBeanList mResult = null;

                try {
                    ChangeOldMembershipInfoService.Iface iface = ShowUtil.getMembershipInstance().client();
                    mResult = iface.getClubMemberShipBeanList(ShowUtil.getHeadBean(context, null), club_id);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return mResult;
            }

            @Override
            protected void onPostExecute(ClubMemberShipResultBeanList value) {
                swiperefresh.setRefreshing(false);
                if (value == null) {
                    return;
                }
                // A server error is shown as a toast and the section stays unfilled.
                if (value.getError() != null) {
                    ToastUtil.show(value.getError().getErrorMsg());
                    return;
                }
                // The membership section is keyed by house_id from the course-info response, not
                // by club_id.
                llMembershipLayout.setClubId(house_id);
                llMembershipLayout.setMembership_count(membership_count);
                llMembershipLayout.fillData(value);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        Object result = null;
        switch (id) {
            case CLUB_INFO:
                // Course id is sent as a string. The other two arguments are fixed.
                result = TeetimeService.getClubInfo(club_id + "", "1", 1);
                break;
            case SEARCH_TEETIME2:
                result = TeetimeService.searchTeetime2(club_id, search_date, search_time, -1);
                break;
            case GET_COURSE_INVITE:
                BallInviteService.Iface iface = ShowUtil.getTFBallInviteInstance().client();
                result = iface.getCourseInviteBean(ShowUtil.getHeadBean(context, null), club_id, location);
                break;
            case CLUB_COMMENT_LIST:
                // Unlike getCommentListData, this passes "1" as the second argument.
                result = TeetimeService.getClubComment(club_id + "", "1", "2");
                break;
            case YAO_JOIN:
                IServices.Iface ifaceTopic = ShowUtil.getTFInstance().client();
                result = ifaceTopic.yaoJoin(ShowUtil.getHeadBean(context, null), yao_id);
                break;
            case COUPON_LIST:
                // Coupons are fetched for the session only. doProcessData filters them down to
                // this course.
                result = OrderService.getCouponList(UserManager.getSessionId(getApplicationContext()), 0, 1, 30);
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        // Every id first stops the spinner and the loading dialog, so any single response clears
        // them.
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        super.doProcessData(id, params);
        switch (id) {
            case CLUB_INFO:
                // Each branch reads the response built by doDataConnection for the same id from
                // params[1] and casts it to that id's type.
                ClubInfo aBean = (ClubInfo) params[1];
                if (aBean == null) {
                    return;
                }
                app.setClubname(aBean.getClub_name());
                // Integer.parseInt throws NumberFormatException if the course id string is not
                // numeric.
                app.setClubid(Integer.parseInt(aBean.getClub_id()));
                house_id=aBean.getHouse_id();
                club_name = aBean.getClub_name();
                llClubInfo.fillData(aBean);
                llClubPrice.setDateTime(search_date, search_time,aBean.getActiveIntroduction(),aBean.getActiveLink(),aBean.getCountry_code());
                package_count = aBean.getPakage_count();
                membership_count =aBean.getMembership_count();
                // The second response setAuthenticationVisibility waits for.
                doInBackCount++;
                course_vip_type = aBean.getCourse_vip_type();
                course_verify_vip_link = aBean.getCourse_verify_vip_link();
                llMemberList.setCourse_verify_vip_link(course_verify_vip_link);
                setAuthenticationVisibility();
                centerText.setText(club_name);
                ivShare.setTag(aBean);
                break;
            case SEARCH_TEETIME2:
                SearchTeetime teetime = (SearchTeetime) params[1];
                // The price section receives the result before the null check, so it is handed
                // null too. A null result then requests coupons and returns before the sections
                // are revealed.
                llClubPrice.fillData(teetime);
                if (teetime == null) {
                    run(COUPON_LIST);
                    return;
                }

                // The coupon amount is divided by 100 with integer division before it is shown as
                // yuan. For example, 2 coupons of 1050 produce "2张10元".
                if (teetime.getClub_coupon_amount() > 0 && teetime.getClub_coupon_num() > 0) { //有优惠券时提示已自动领取
                    llClubPrice.setClubCouponInfo(teetime.getClub_coupon_amount(), teetime.getClub_coupon_limit_amount(), teetime.getClub_coupon_num());
                    String text = "已为您自动领取了" + teetime.getClub_coupon_num() + "张" +
                            teetime.getClub_coupon_amount() / 100 + "元的现金券，仅限本球场使用，24小时有效。";
                    ToastUtil.show(text);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notification channels exist only from API 26. Creating a channel that
                    // already exists has no effect, so this runs safely on every reward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("auto_coupon_receive", "优惠券通知", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription("现金券相关提醒");
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    Notification notification = new NotificationCompat.Builder(this, "auto_coupon_receive")
                            .setContentTitle("现金券提醒")
                            .setContentText(text)
                            .setSmallIcon(R.mipmap.icon)
                            .setAutoCancel(true)
                            .build();
                    // The fixed id 101 makes each new coupon notice replace the previous one.
                    notificationManager.notify(101, notification);
                }
                //显示是否有权益的优惠时段价格
                llClubPrice.setIsNewVip(teetime.isHadVipOrder(), teetime.getYungaoVipLevel());
                // Stores the VIP level from this response for use elsewhere through UserManager.
                UserManager.setVipLevel(teetime.getYungaoVipLevel());
                GLog.json("VIP", teetime);
                ///获取完球场信息 , 预约信息  显示其他控件

                llClubPrice.setVisibility(View.VISIBLE);
                llMemberList.setVisibility(View.VISIBLE);
                llMemberDate.setVisibility(View.VISIBLE);
                llTopic.setVisibility(View.VISIBLE);
                llSendBagLayout.setVisibility(View.VISIBLE);
                llTravelpackageLayout.setVisibility(View.VISIBLE);
                llMembershipLayout.setVisibility(View.VISIBLE);
                break;
            case GET_COURSE_INVITE:
                // Same handling as getCourseInviteData's result, used when invites are reloaded
                // after a join or refresh event. It does not reapply the verify link.
                CourseInviteBean value = (CourseInviteBean) params[1];
                if (value == null) {
                    return;
                }
                if (value.getErr() != null) {
                    ToastUtil.show(value.getErr().getErrorMsg());
                    return;
                }
                llMemberList.setClub_id(club_id);
                llMemberList.fillData(value);
                llMemberDate.setClub_id(club_id);
                llMemberDate.fillData(value);
                doInBackCount++;
                isVip = value.isIsVip();
                setAuthenticationVisibility();
                break;
            case CLUB_COMMENT_LIST:
                Comment oneBean = (Comment) params[1];
                // The comment response is read but not used.
                return;
            case YAO_JOIN:
                dismissLoadingDialog();
                AckBean retBean = (AckBean) params[1];
                if (retBean == null) {
                    return;
                }
                cn.com.valralia.tf.Error err = retBean.getErr();
                // An error object with code 0 is not treated as a failure.
                if (err != null && err.getCode() != 0) {
                    ToastUtil.show(err.getErrorMsg());
                    return;
                }
                // Only success code 200 opens the chat, using the member details stored by the
                // JoinYaoEvent handler.
                if (retBean.getSuccess() != null && retBean.getSuccess().getCode() == 200) {
                    try {
                        Thread.sleep(500);
                        MessageChatActivity.startMessageChatActivity(context, im_account, nick_name, member_id, head_pic);
                    } catch (InterruptedException e) {
                        log.error(e.getMessage(), e);
                    }
                }
                break;
            case COUPON_LIST:
                List<CouponAward> couponAward_list = (List<CouponAward>) params[1];
                List<CouponAward> couponAwards = new ArrayList<>();
                // No coupons clears the application's shared list and leaves the price section as
                // it was.
                if (couponAward_list == null || couponAward_list.isEmpty()) {
                    app.getCouponAward_list().clear();
                    break;
                }
                // Sorts by amount, largest first: 500, 2000, 1000 become 2000, 1000, 500. The
                // first coupon matching this course is then the largest.
                couponAward_list.sort((couponAward, t1) -> Integer.compare(t1.getCoupon_amount(), couponAward.getCoupon_amount()));
                app.setCouponAward_list(couponAward_list);
                for (int i = 0; i < couponAward_list.size(); i++) {
                    // Keeps coupons of sub-type 5 whose limit_ids string equals this course id
                    // exactly. A value such as "12,34" does not match course 12.
                    if ((club_id+"").equals(couponAward_list.get(i).getLimit_ids()) && couponAward_list.get(i).getSub_type() == 5) {
                        couponAwards.add(couponAward_list.get(i));
                    }
                }
                // Shows the largest matching coupon along with how many matched.
                if (!couponAwards.isEmpty() && couponAwards.get(0).getCoupon_amount() > 0) {
                    llClubPrice.setClubCouponInfo(couponAwards.get(0).getCoupon_amount(), couponAwards.get(0).getLimit_amount(), couponAwards.size());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int id, Object... params) {
        super.afterProcess(id, params);
        // Chains the next loads: course info starts tee times, packages and membership; tee times
        // start the coupon list; a join reloads invites.
        switch (id) {
            case CLUB_INFO:
                run(SEARCH_TEETIME2);
                getClubPackage();
                getCourtMembership();
                break;
            case SEARCH_TEETIME2:
                run(COUPON_LIST);
                break;
            case YAO_JOIN:
                run(GET_COURSE_INVITE);
                break;
        }
    }


    @Override
    public void doProcessError(int id, String error) {
        super.doProcessError(id, error);
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        ToastUtil.show(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtil.hideKeyboard(centerText);
    }

    // 球场信息与约球信息都返回后再更新认证显示
    private void setAuthenticationVisibility() {
        // Waits until both course info (course_vip_type) and the invite data (isVip) have arrived,
        // because the member list needs both values.
        if (doInBackCount < 2) {
            return;
        }
        doInBackCount = 0;
        llMemberList.setAuthenticationVisibility(course_vip_type, isVip);
    }

    /**
     * Changes the page and reloads topics with the current topic type.
     */
    public void setTopicList(int topic_page_no) {
        this.topic_page_no = topic_page_no;
        getTopicList();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshJoinEvent event) {
        run(GET_COURSE_INVITE);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(JoinYaoEvent event) {
        // The event carries the name of the screen that raised it; events meant for other screens
        // are ignored. Matching uses the full class name.
        if (!event.getActivity_name().equals(this.getClass().getName())) {
            return;
        }
        this.yao_id = event.getYao_id();
        this.member_id = event.getMember_id();
        this.head_pic = event.getHead_pic();
        this.im_account = event.getIm_account();
        this.nick_name = event.getNick_name();
        // The dialog is dismissed in the YAO_JOIN branch or in doProcessError.
        showLoadingDialog();
        run(YAO_JOIN);
    }


    public void onEventMainThread(TopicInfoEvent event) {
        llTopic.onEventMainThread(event);
    }

    public void onEventMainThread(ShareEvent event) {
        if (event == null) {
            return;
        }
        // Forwards only Ball share events, and only when a user is logged in and the topic section
        // has an adapter.
        if (event.getEvent() == ShareEvent.Event.Ball && UserManager.isLogin(context) && llTopic.getAdapter() != null) {
            llTopic.getAdapter().toShareTask();
        }
    }

    private boolean changeTitleBar;
    private boolean showTitleLine;

    /**
     * Maps scroll distance onto 0–255 over 200dp. For example, at density 2 that is 400px: dy -100
     * gives progress 0.25 and alpha 63, so the line is hidden and the icons stay white. dy -320
     * gives alpha 204, which shows the line and switches to gray icons.
     */
    public void setTabStyle(int dy) {
        titleHeight = DataTools.dip2px(context, 200);
        float progress = (float) (Math.abs(dy)) / titleHeight;
        if (progress > 1) {
            progress = 1;
        }
        if (progress < 0) {
            progress = 0;
        }
        float alpha = 255 * progress;
        // The divider appears above alpha 200 and the icons turn gray above 150. The flags make
        // image and visibility changes happen only when a threshold is crossed, not on every
        // scroll event.
        if (alpha > 200) {
            if (!showTitleLine) {
                view_line.setVisibility(View.VISIBLE);
                showTitleLine = true;
            }
        } else {
            if (showTitleLine) {
                view_line.setVisibility(View.GONE);
                showTitleLine = false;
            }
        }
        if (alpha > 150) {
            if (!changeTitleBar) {
                back.setImageResource(R.drawable.ic_back_gray);
                ivShare.setImageResource(R.mipmap.ic_share_tag_detail);
                changeTitleBar = true;
            }
        } else {
            if (changeTitleBar) {
                back.setImageResource(R.drawable.ic_back_white);
                ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);
                changeTitleBar = false;
            }
        }
        centerText.setTextColor(Color.argb((int) alpha, 0x66, 0x66, 0x66));
        topHeight.getBackground().mutate().setAlpha((int) alpha);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_share:
                ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.COURSE,
                        TopicShareFromType.FROMSHARECOURSETOPIC, ShareTypeMsgEnum.STADIUM, ShareFrom.SHARE_COURSE);
                break;
            case R.id.cl_send_bag:
                BuriedPointApi.setPoint(10019,"");
                BallSendBagDetailActivity.startActivity(context, Constants.getThriftGolfBagUrl());
                break;
        }
    }

    /**
     * Public entry point that updates the search time, saves it in the application and reloads tee
     * times.
     */
    public void setTeeTime(String teeTime) {
        this.search_time = teeTime;
        app.setTime(search_time);
        showLoadingDialog();
        run(SEARCH_TEETIME2);
    }


    /**
     * Restarts this screen with USER_ACTION_SAVE set, so the new instance reuses the date and time
     * saved in the application. finish() runs before the same intent is started again.
     */
    public void onEventMainThread(RefreshOrderEvent e) {
        GLog.e("GroundCourtDetailActivity", "RefreshOrderEvent: [event] = ");
        Intent intent = getIntent();
        intent.putExtra(USER_ACTION_SAVE, true);
        finish();
        startActivity(intent);
    }

    /**
     * Reads the chosen date and time from a picker result; a null result is ignored.
     */
    private void saveData(Intent data) {
        if (data == null) {
            return;
        }
        String date = data.getStringExtra("selectedDate");
        String time = data.getStringExtra("selectedTime");
        saveTimeInfo(date, time);
    }

    /**
     * An empty date updates only the time. Otherwise the date, and the time if it is non-empty,
     * are written back into this activity's intent and the application. Either way tee times are
     * reloaded.
     */
    private void saveTimeInfo(String date, String time) {
        if (TextUtils.isEmpty(date)) {
            this.search_time = time;
            app.setTime(this.search_time);
            llClubPrice.setSearchTimeData(time);
        } else {
            getIntent().putExtra("selectedDate", date);

            if (!TextUtils.isEmpty(time)) {
                getIntent().putExtra("selectedTime", time);
                this.search_time = time;
                app.setTime(this.search_time);
            }
            this.search_date = date;
            app.setDate(this.search_date);
            llClubPrice.setSearchDateData(this.search_date, this.search_time);
        }
        run(SEARCH_TEETIME2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A date equal to the current one does nothing. A missing date reaches
            // Objects.requireNonNull, which throws NullPointerException.
            case TO_SEARCH_DATE_ACTIVITY: {//选择日期
                if (data == null) {
                    return;
                }
                String date = data.getStringExtra("selectedDate");
                if (!search_date.equals(date)) {
                    search_date = date;
                    // getSpecialTime yields a date and time pair that saveTimeInfo stores before
                    // reloading tee times.
                    String[] dateAndTime = TeetimeUtils.getSpecialTime(Objects.requireNonNull(date), this.search_time);
                    saveTimeInfo(dateAndTime[0], dateAndTime[1]);
                    showLoadingDialog();
                }
            }
            break;
            case TO_SEARCH_TIME_ACTIVITY://选择时间
                if (data == null) {
                    return;
                }
                saveData(data);
                showLoadingDialog();
                run(SEARCH_TEETIME2);
                break;
            case TO_SPECI_ALACTIVITY:
                if (data == null) {
                    return;
                }
                saveData(data);
                showLoadingDialog();
                run(SEARCH_TEETIME2);
                break;
            case TO_TOPIC_PUBLISH://去发布话题
                // Hands the publish result to the topic section, which may receive null data.
                llTopic.addTopic(data);
                break;
            case LOGIN_TO_TOPIC_PUBLISH://登录成功后去发布话题
                llTopic.loginToPublish();
                break;
            case TO_SCORE_PUBLISH:
                // Reloads the comment list after a score is published.
                run(CLUB_COMMENT_LIST);
                break;
            case 107:
                // Request code 107 passes its result to the topic section for updating.
                llTopic.updataTopicData(data);
                break;
            default:
                break;
        }
    }
}
