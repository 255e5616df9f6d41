/*
 * Builds the home screen: an ad banner, a flipping headline ticker, horizontal strips of courses,
 * travel packages and teaching classes, a vertical news list, and a shopping block. onCreateView
 * binds the views and fills each list with empty placeholder beans, so the rows have slots before
 * any data arrives. It then calls runInterface, which starts one ad-list request keyed by
 * INFORM_LIST and nine separate AsyncTasks. Each task's onPostExecute stops the swipe spinner, and
 * most of them drop responses that carry a nonzero error code before pushing items into their
 * section. EventBus events update the shared Location, the search hint and the ticker, and
 * MyHandler runs ticker flips and the new-user dialog on the main thread.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.ActivityBean;
import cn.com.valralia.tf.AdBean;
import cn.com.valralia.tf.HeadLineBean;
import cn.com.valralia.tf.HeadLineList;
import cn.com.valralia.tf.HotCourseBean;
import cn.com.valralia.tf.HotCourseList;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.TeachActivityList;
import cn.com.valralia.tf.ThemeCommodityList;
import cn.com.valralia.tf.home.GolfBoxBean;
import cn.com.valralia.tf.home.HomeData0733;
import cn.com.valralia.tf.home.HomeData0750;
import cn.com.valralia.tf.home.HomeService;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;
import cn.com.valralia.tf.travelpackage.TravelPackageIServices;
import cn.com.valralia.tf.travelpackage.TravelPackageList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.main.GolfNewsListAdater;
import com.ralvevo.haoqiu.activity.adapter.main.MainBollListAdapter;
import com.ralvevo.haoqiu.activity.adapter.main.MainTravelListAdapter;
import com.ralvevo.haoqiu.activity.adapter.main.TeachClassListAdapter;
import com.ralvevo.haoqiu.activity.adapter.main.event.UpMarqueeViewIsStart;
import com.ralvevo.haoqiu.activity.adapter.main.viewholder.MainSimulatorHolder;
import com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity;
import com.ralvevo.haoqiu.activity.coach.CoachMainActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfAssessDialogActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveMainActivity;
import com.ralvevo.haoqiu.activity.news.NewsMainActivity;
import com.ralvevo.haoqiu.activity.search.GlobalSearchActivity;
import com.ralvevo.haoqiu.activity.teetime.BookGroundMainActivity;
import com.ralvevo.haoqiu.activity.teetime.GroundListActivity;
import com.ralvevo.haoqiu.activity.topic.PicViewPagerFragment;
import com.ralvevo.haoqiu.activity.travel.TravelMainActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.ActionTime;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.topic.DefaultSearchEvent;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.BasicDataManager;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.NewUserDialog;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.UPMarqueeView;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.PageControlView;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.thrift.TFClient;

/**
 * Fields marked with Bind are set by ButterKnife.bind in onCreateView and reset by
 * ButterKnife.unbind in onDestroyView. Code that can run outside that window, such as async
 * callbacks and handler messages, either checks a view for null or relies on the catch blocks
 * around it.
 */
public class MainNewFragment extends BaseFragment {
    /**
     * Log tag used with GLog for the request timing and response dumps below.
     */
    private String TAG = "MainNewFragment";
    @Bind(R.id.rl_booking_course)
    RelativeLayout rlBookingCourse;
    @Bind(R.id.rl_travel_package)
    RelativeLayout rlTravelPackage;
    @Bind(R.id.upview1)
    UPMarqueeView upMarqueeView;
    @Bind(R.id.refresh)
    Button refresh;
    @Bind(R.id.pageControl)
    PageControlView pageControl;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.fl_info)
    FrameLayout flInfo;
    @Bind(R.id.lInform2)
    RelativeLayout lInform2;
    @Bind(R.id.hot_course_titile)
    TextView hotCourseTitleTextView;
    @Bind(R.id.hot_course_list)
    RecyclerView hotCourseRecyclerView;
    @Bind(R.id.golf_news_list)
    RecyclerView golfNewsListRecyclerView;
    @Bind(R.id.teach_list)
    RecyclerView teachListRecyclerView;
    @Bind(R.id.rv_travel_list)
    RecyclerView rvTravelList;
    @Bind(R.id.bt_to_more)
    ImageView btToMore;
    @Bind(R.id.bt_to_more3)
    ImageView btToMore3;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.im_booking_course)
    ImageView imBookingCourse;
    @Bind(R.id.im_travel_package)
    ImageView imTravelPackage;

    @Bind(R.id.bt_to_more4)
    ImageView btToMore4;
    @Bind(R.id.im_golf_store)
    ImageView imGolfStore;
    @Bind(R.id.root_scview)
    NestedScrollView rootScview;
    @Bind(R.id.root_swiperefresh)
    SwipeRefreshLayout rootSwiperefresh;
    @Bind(R.id.running)
    ProgressBar running;
    @Bind(R.id.ll_global_search1)
    RelativeLayout ll_global_search1;
    @Bind(R.id.global_search_input1)
    TextView global_search_input1;
    @Bind(R.id.ll_top_toutiao)
    LinearLayout ll_top_toutiao;
    @Bind(R.id.ll_to_more)
    LinearLayout ll_to_more;
    @Bind(R.id.ll_to_more_travel)
    LinearLayout ll_to_more_Travel;
    @Bind(R.id.ll_to_more3)
    LinearLayout ll_to_more3;
    @Bind(R.id.ll_to_more4)
    LinearLayout ll_to_more4;
    @Bind(R.id.iv_home_circle_new)
    ImageView mIvHomeCircleNew;
    @Bind(R.id.iv_home_live_new)
    ImageView mImHomeLiveNew;
    @Bind(R.id.rl_home_live)
    RelativeLayout mRlHomeLive;
    @Bind(R.id.iv_colse_simulator_data)
    ImageView ivColseSimulatorData;
    @Bind(R.id.ll_all_shopping)
    MainNewCommodityLayout llAllShopping;
    @Bind(R.id.tv_simulator_title)
    TextView tvSimulatorTitle;
    @Bind(R.id.recyclerview_simulator)
    RecyclerView recyclerviewSimulator;
    /**
     * Adapter for the simulator box rows; getSimulator fills it from the server or from the box
     * cached by BasicDataManager.
     */
    BaseRecylerViewItemAdapter mainSimulatorAdapter;
    @Bind(R.id.ll_home_simulator_data)
    LinearLayout llHomeSimulatorData;
    @Bind(R.id.main_banner)
    AutoScrollViewPager mainBanner;
    /**
     * Banner adapter; setBanner replaces it with a new instance on every ad-list result.
     */
    PicViewPagerAdapter picViewPagerAdapter;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Host activity captured in onCreateView; several async callbacks and click branches use it
     * instead of calling getActivity() again.
     */
    Context context;
    MainTravelListAdapter mainTravelListAdapter;
    TeachClassListAdapter teachClassListAdapter;
    MainBollListAdapter mainBollListAdapter;
    GolfNewsListAdater golfNewsListAdapter;
    /**
     * Message code for MyHandler: shows the ticker's next headline; posted with a 3000 ms delay.
     */
    private static final int START_FLIPPING = 10;
    /**
     * Message code for MyHandler: builds and shows the new-user dialog from adBean once the
     * background call has filled it.
     */
    private static final int SHOW_NEW_USER_DIALOG = 6;
    /**
     * Request type shared by run, doDataConnection and doProcessData for the banner ad list.
     */
    private final static int INFORM_LIST = 1;

    private View main_view;
    public static boolean isRepeat = false;
    //banner
    private List<Inform> ciList;
    /**
     * Teaching-class items; TeachClassListAdapter is built on this list, and getTeachClass clears
     * and refills it and then calls notifyDataSetChanged.
     */
    List<ActivityBean> activityBeanList;
    /**
     * News items backing golfNewsListAdapter; getHeadLinList refills it in place.
     */
    List<HeadLineBean> headLineBeanList;
    /**
     * Hot-course items; also read by the ll_to_more click to pick the city of the first course.
     */
    List<HotCourseBean> hotCourseBeanList;
    /**
     * Ticker headlines; refilled and handed to upMarqueeView.setDataLayout on each top-headline
     * response.
     */
    List<HeadLineBean> topHeadLinList;
    /**
     * Placeholder travel beans given to MainTravelListAdapter; later responses go to the adapter
     * through refreshData, not into this list.
     */
    List<TravelPackageBean> travelPackageBeenList;
    List<View> views = new ArrayList<>();
    List<View> bannerView = new ArrayList<>();
    /**
     * Words split from the default search key; onRefresh and the search event pick one at random
     * as the search box hint.
     */
    private String[] hotKeyWords;
    private MyHandler handler;
    /**
     * Written on the background thread by showNewUserDialog and read on the main thread when
     * MyHandler handles SHOW_NEW_USER_DIALOG.
     */
    private AdBean adBean;
    private boolean isRefrsh =false;
    /**
     * The first onPause flips isFirstleave to false and sets haveSkip. The next onResume then
     * shows the new-user dialog and clears haveSkip, so this happens once per fragment instance.
     */
    private boolean isFirstleave = true;
    private boolean isFirstIn = true;
    private boolean haveSkip = false;

    /**
     * Coordinates sent to the course, travel and date-golf requests. They are filled from the
     * application in initdata when location succeeded; otherwise the first BDLocation event fills
     * them.
     */
    Location location;
    @Bind(R.id.ll_travel)
    LinearLayout llTravel;
    /**
     * Holds "true" or "false" as read from SharedPreferences under IS_COLSE_SIMULATOR. The close
     * button writes "true", and a server simulator box writes "false" again.
     */
    public String isColseSimulator = "false";
    private final String IS_COLSE_SIMULATOR = "isColseSimulator";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        main_view = inflater.inflate(R.layout.fragment_cgit_main, null);
        ButterKnife.bind(this, main_view);
        initdata();
        setListener();
        EventBus.getDefault().register(this);
        return main_view;
    }

    /**
     * Wires pull-to-refresh and the ticker click; called once from onCreateView after initdata.
     */
    public void setListener() {
        GLog.e(TAG, "setListener = " + DateUtil.getCurrentTimeString() + "System.currentTimeMillis() = " + System.currentTimeMillis());
        rootSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        rootSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GLog.e(TAG, "onRefresh = " + System.currentTimeMillis());
                isRefrsh = true;
                rootSwiperefresh.setRefreshing(true);
                if (AndroidUtils.networkIsAvailable(getContext())) {
                    runInterface();
                } else {
                    ShowUtil.showToast(getContext(), getResources().getString(R.string.network_connection_msg));
                    rootSwiperefresh.setRefreshing(false);
                }
                // The length check matters because Random.nextInt(0) throws. With three words,
                // nextInt(3) returns 0, 1 or 2, so every word can become the hint.
                if (hotKeyWords != null&&hotKeyWords.length>0) {
                    Random rad = new Random();
                    int index2 = rad.nextInt(hotKeyWords.length);
                    global_search_input1.setText(hotKeyWords[index2]);
                }
            }
        });
        // Tapping the headline ticker opens the news screen, the same target as the ll_top_toutiao
        // row.
        upMarqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsMainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Prepares every list with placeholders and then starts the first load. The resolution stored
     * on app here is later passed to the ad-list request in doDataConnection.
     */
    private void initdata() {
        app = (HaoQiuApplication) getActivity().getApplication();
        app.setResolution(ScreenUtils.getResolution(getActivity()));
        location = new Location();
        // The is_location_ok flag decides both whether location gets coordinates now and which
        // hot-course title is shown; otherwise location keeps null coordinates until a BDLocation
        // event arrives.
        if (AndroidUtils.getBooleanByKey(getActivity(),"is_location_ok")){
            location.setLatitude(app.getLatitude());
            location.setLongitude(app.getLongitude());
            hotCourseTitleTextView.setText("附近热门球场");
        }else {
            hotCourseTitleTextView.setText("热门球场");
        }
        // Created here on the main thread, so its messages run on the main looper. It must exist
        // before runInterface, because the new-user flow and ticker events post to it.
        handler = new MyHandler(this);
        mIvHomeCircleNew.setVisibility(View.INVISIBLE);
        // The live entry's "new" badge follows the home_live_is_new preference; the rl_home_live
        // click clears both.
        mImHomeLiveNew.setVisibility(SharedPreferencesUtils.getBoolean(context,"home_live_is_new")?View.VISIBLE:View.INVISIBLE);

        topHeadLinList = new ArrayList<>();
        // The simulator list scrolls inside the outer NestedScrollView, so nested scrolling and
        // focus are turned off, as for the other lists below.
        mainSimulatorAdapter =new BaseRecylerViewItemAdapter(getActivity(), MainSimulatorHolder.class, R.layout.item_main_simulator_list);
        WrapContentLinearLayoutManager simulatorLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        simulatorLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewSimulator.setLayoutManager(simulatorLinearLayoutManager);
        recyclerviewSimulator.setAdapter(mainSimulatorAdapter);
        recyclerviewSimulator.setNestedScrollingEnabled(false);
        recyclerviewSimulator.setFocusable(false);
        //热门球场列表
        WrapContentLinearLayoutManager linearLayoutManager_boll = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager_boll.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels_boll = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        hotCourseRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels_boll, 2));
        hotCourseRecyclerView.setLayoutManager(linearLayoutManager_boll);
        hotCourseBeanList = new ArrayList<>();
        // Four empty HotCourseBean placeholders give the strip four slots before data arrives.
        // getNearCourseList replaces them only when the server returns at least one course.
        for (int i = 0; i < 4; i++) {
            hotCourseBeanList.add(new HotCourseBean());
        }
        mainBollListAdapter= new MainBollListAdapter(getContext());
        mainBollListAdapter.refreshData(hotCourseBeanList);
        hotCourseRecyclerView.setAdapter(mainBollListAdapter);
        hotCourseRecyclerView.setNestedScrollingEnabled(false);
        hotCourseRecyclerView.setFocusable(false);

        //省心游
        WrapContentLinearLayoutManager linearLayoutManager_travel = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager_travel.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels_travel = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        rvTravelList.addItemDecoration(new SpaceItemDecoration(spacingInPixels_travel, 2));
        rvTravelList.setLayoutManager(linearLayoutManager_travel);
        travelPackageBeenList = new ArrayList<>();
        // Four empty travel placeholders, replaced in the adapter only by a non-empty package
        // list.
        for (int i = 0; i < 4; i++) {
            travelPackageBeenList.add(new TravelPackageBean());
        }
        mainTravelListAdapter = new MainTravelListAdapter(getContext(),travelPackageBeenList);
        rvTravelList.setAdapter(mainTravelListAdapter);
        rvTravelList.setNestedScrollingEnabled(false);
        rvTravelList.setFocusable(false);


        //商城
        llAllShopping.setView();

        //教练教学列表
        WrapContentLinearLayoutManager teachGolfLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        teachGolfLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teachListRecyclerView.setLayoutManager(teachGolfLinearLayoutManager);
        activityBeanList = new ArrayList<>();
        // Six empty teaching placeholders. Unlike the hot courses, getTeachClass replaces them
        // with any successful response, even an empty one.
        for (int i = 0; i < 6; i++) {
            activityBeanList.add(new ActivityBean());
        }
        teachClassListAdapter = new TeachClassListAdapter(getContext(),activityBeanList);
        teachListRecyclerView.setAdapter(teachClassListAdapter);
        teachListRecyclerView.setNestedScrollingEnabled(false);
        //高尔夫新闻列表
        WrapContentLinearLayoutManager newsGolfLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        newsGolfLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        golfNewsListRecyclerView.setLayoutManager(newsGolfLinearLayoutManager);
        headLineBeanList = new ArrayList<>();
        // Three empty news placeholders, replaced in place by each successful headline response.
        for (int i = 0; i < 3; i++) {
            headLineBeanList.add(new HeadLineBean());
        }
        golfNewsListAdapter = new GolfNewsListAdater(getContext(),headLineBeanList);
        golfNewsListRecyclerView.setAdapter(golfNewsListAdapter);
        golfNewsListRecyclerView.setNestedScrollingEnabled(false);

        // Starts the page at the top, because filling the lists can otherwise leave the scroll
        // view moved.
        rootScview.scrollTo(0,0);
        runInterface();

    }

    /**
     * Fires all home requests at once with no ordering between them; each updates only its own
     * section. Tasks started with execute() share AsyncTask's serial executor and run one after
     * another. The course and travel requests use THREAD_POOL_EXECUTOR and can run in parallel
     * with them. Both location requests receive the current location object.
     */
    private void runInterface() {
        run(INFORM_LIST);
        getTopHeadLinList();
        getNearCourseList(location);
        getTravelList(location);
        getPanicTime();
        getNiceGoods();
        getPanicGoodLists();
        getTeachClass();
        getHeadLinList();
        getDateGolfAssess();
    }

    /**
     * 接受到定位后
     *
     * @param bdLocation
     */
    public void onEventMainThread(BDLocation bdLocation) {
        if (bdLocation != null) {
            try {
                if (AndroidUtils.getBooleanByKey(getActivity(),"is_location_ok")) {//定位成功
                    if (location.getLatitude()==null){
                        // Location stores coordinates as strings; for example a fix of 31.2 and
                        // 121.4 becomes "31.2" and "121.4".
                        location.setLatitude(bdLocation.getLatitude() + "");
                        location.setLongitude(bdLocation.getLongitude() + "");
                        hotCourseTitleTextView.setText("附近热门球场");
                        getNearCourseList(location);
                    }
                }else {//定位失败
                    hotCourseTitleTextView.setText("热门球场");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Start events schedule one flip 3000 ms later. Stop events remove any pending flip and stop
     * the view, so the ticker stays still until the next start event or onResume.
     */
    public void onEventMainThread(UpMarqueeViewIsStart upMarqueeViewIsStart) {
        try {
            switch (upMarqueeViewIsStart) {
                case start:
                    if (upMarqueeView != null && handler != null) {
                        handler.sendEmptyMessageDelayed(START_FLIPPING, 3000);
                    }
                    break;
                case stop:
                    if (upMarqueeView != null) {
                        handler.removeMessages(START_FLIPPING);
                        upMarqueeView.stopFlipping();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the default search key into hint words. Only SEARCH_TYPE1 events are handled; other
     * types are ignored.
     */
    public void onEventMainThread(DefaultSearchEvent default_search_key) {
        try {
            switch (default_search_key.getEvent()) {
                case SEARCH_TYPE1:
                    if (!StringUtils.isEmpty(default_search_key.getDefualt_search_key())) {
                        // The regex splits on runs of whitespace, so "a  b c" gives three words. A
                        // leading space gives an empty first element, so the chosen hint can be
                        // blank.
                        String index = "\\s{1,}";
                        hotKeyWords = default_search_key.getDefualt_search_key().split(index);
                        Random rad = new Random();
                        int index2 = rad.nextInt(hotKeyWords.length);
                        global_search_input1.setText(hotKeyWords[index2]);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object mObject = null;
        switch (type) {
            case INFORM_LIST:
                String channel_str = "";
                String chn = ShowUtil.getAppMetaData(getContext(), "CHANNEL_DENGTA");
                // A CHANNEL_DENGTA meta-data value of "002" sends the channel "myapp"; any other
                // or empty value sends an empty channel.
                if (!StringUtils.isEmpty(chn) && chn.equals("002")) {
                    channel_str = "myapp";
                }
                GLog.e(TAG,"请求广告列表");
                mObject = TeetimeService.getInformList(app.getLongitude(), app.getLatitude(), 1, app.getResolution(), 0, channel_str);
                break;
        }
        return mObject;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        rootSwiperefresh.setRefreshing(false);
        running.setVisibility(View.GONE);
        switch (type) {
            case INFORM_LIST:
                ciList = new ArrayList<>();
                ciList = (List<Inform>) values[1];
                // A null or empty list shows the default image in place of the banner container;
                // otherwise the banner is rebuilt and shown.
                if (ciList != null && ciList.size() > 0) {
                    setBanner(ciList);
                    ivDefault.setVisibility(View.GONE);
                    lInform2.setVisibility(View.VISIBLE);
                } else {
                    ivDefault.setVisibility(View.VISIBLE);
                    lInform2.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * 获取滚动头条
     */
    public void getTopHeadLinList() {
        AsyncTask<Object, Object, HeadLineList> mAsy = new AsyncTask<Object, Object, HeadLineList>() {
            @Override
            protected HeadLineList doInBackground(Object... params) {

                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    HeadLineList result = service.headLineTopList(ShowUtil.getHeadBean(getContext(), null));
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            protected void onPostExecute(HeadLineList result) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != result) {

                        GLog.d(TAG, "获取的滚动头条数据" + JSON.toJSON(result).toString());
                        cn.com.valralia.tf.Error error = result.getErr();
                        // An error code other than 0 is reported through handleError, and the
                        // ticker keeps its earlier items.
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(getContext(), error);
                            // 结束Dialog load
                            dismissLoadingDialog();
                            return;
                        }
                        // Clearing and refilling the same list that setDataLayout receives keeps
                        // the ticker in step with the latest response.
                        topHeadLinList.clear();
                        topHeadLinList.addAll(result.getArticleList());
                        upMarqueeView.setDataLayout(topHeadLinList);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPostExecute(result);
            }
        };
        mAsy.execute();

    }

    /**
     * 获取模拟器
     */

    public void getSimulator(final Location _location) {
        AsyncTask<Object, Object, HomeData0733> mAsynctask = new AsyncTask<Object, Object, HomeData0733>() {
            @Override
            protected HomeData0733 doInBackground(Object... params) {

                try {
                    HomeService.Iface service = ShowUtil.getTFHomeInstance().client();
                    HomeData0733 result = service.getHomeData0733(ShowUtil.getHeadBean(context, null), _location);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HomeData0733 mHomeData0733) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != mHomeData0733) {
                        GLog.d(TAG, "获取mHomeData0733数据" + JSON.toJSON(mHomeData0733).toString());
                        GolfBoxBean mGolfBoxBean = mHomeData0733.getGolfBoxBean();
                        if (null != mGolfBoxBean) {
                            llHomeSimulatorData.setVisibility(View.VISIBLE);
                            mainSimulatorAdapter.refreshData(mGolfBoxBean.getDataList());
                            BasicDataManager.saveGolfBean(getActivity(), mGolfBoxBean);
                            SharedPreferencesUtils.saveData(getActivity(), IS_COLSE_SIMULATOR, "false");
                            tvSimulatorTitle.setText(mGolfBoxBean.getTitle());
                        } else {
                            isColseSimulator = SharedPreferencesUtils.getData(getActivity(), IS_COLSE_SIMULATOR);
                            // Example: after the user taps close, the flag is "true", so a
                            // response without a box hides the section; a later response with a
                            // box shows it again.
                            if (!isColseSimulator.equals("true")) {
                                GolfBoxBean mGolfBean = BasicDataManager.getGolfBoxBean(getActivity());
                                if (mGolfBean != null) {
                                    llHomeSimulatorData.setVisibility(View.VISIBLE);
                                    mainSimulatorAdapter.refreshData(mGolfBean.getDataList());
                                    tvSimulatorTitle.setText(mGolfBean.getTitle());
                                }

                            } else {
                                llHomeSimulatorData.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(mHomeData0733);
            }
        };
        mAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * 热门球场
     */

    public void getNearCourseList(final Location _location) {
        AsyncTask<Object, Object, HotCourseList> mAsynctask = new AsyncTask<Object, Object, HotCourseList>() {
            @Override
            protected HotCourseList doInBackground(Object... params) {

                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    HotCourseList result = service.hotCourseList(ShowUtil.getHeadBean(getContext(), null), _location);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(HotCourseList result) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != result) {
                        GLog.d(TAG, "获取的最近球场数据" + JSON.toJSON(result).toString());
                        cn.com.valralia.tf.Error error = result.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(getContext(), error);
                            return;
                        }
                        // The size check keeps the strip from going blank when the server has no
                        // courses for this area.
                        if (result.getHotCourseBeanList().size()>0) {
                            hotCourseBeanList.clear();
                            hotCourseBeanList.addAll(result.getHotCourseBeanList());
                            mainBollListAdapter.refreshData(result.getHotCourseBeanList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(result);
            }
        };
        mAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * 获取附近旅套餐
     */
    public void getTravelList(final Location _location) {
        AsyncTask<Object, Object, TravelPackageList> mApi = new AsyncTask<Object, Object, TravelPackageList>() {
            @Override
            protected TravelPackageList doInBackground(Object... params) {

                try {
                    TravelPackageIServices.Iface service = ShowUtil.getTFTravelPackageInstance().client();
                    TravelPackageList result = service.getIndexTravelPackageList(ShowUtil.getHeadBean(getContext(), null), _location);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(TravelPackageList result) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (result != null) {
                        GLog.d(TAG, "获取旅套餐" + JSON.toJSON(result).toString());
                        cn.com.valralia.tf.Error error = result.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(getContext(), error);
                            return;
                        }

                        if (result.getPackageList().size()>0) {
                            mainTravelListAdapter.refreshData(result.getPackageList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(result);
            }
        };
        mApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 精选教学课程
     */

    public void getTeachClass() {
        AsyncTask<Object, Object, TeachActivityList> mAsy = new AsyncTask<Object, Object, TeachActivityList>() {
            @Override
            protected TeachActivityList doInBackground(Object... params) {

                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    TeachActivityList result = service.teachActivityList(ShowUtil.getHeadBean(getContext(), null));
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }


            @Override
            protected void onPostExecute(TeachActivityList result) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != result) {
                        GLog.d(TAG, "获取精选课程数据" + JSON.toJSON(result).toString());

                        cn.com.valralia.tf.Error error = result.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(getContext(), error);
                            return;
                        }
                        activityBeanList.clear();
                        activityBeanList.addAll(result.getTeachActivityList());
                        teachClassListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(result);
            }
        };
        mAsy.execute();
    }


    /**
     * 商品抢购下一个时间
     *
     */
    public void getPanicTime() {
        AsyncTask<Object, Object, ActionTime> mAsy = new AsyncTask<Object, Object, ActionTime>() {
            @Override
            protected ActionTime doInBackground(Object... params) {

                try {

                    ActionTime result = CommodityService.getAuctionSale();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(ActionTime data) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != data) {
                        GLog.d(TAG, "获取商品抢购下一个时间" + JSON.toJSON(data).toString());
                        llAllShopping.setLast_time(data,MainNewFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(data);
            }
        };
        mAsy.execute();
    }

    /**
     * 商品抢购列表
     *
     */
    public void getPanicGoodLists() {
        AsyncTask<Object, Object, List<Auction>> mAsy = new AsyncTask<Object, Object, List<Auction>>() {
            @Override
            protected List<Auction> doInBackground(Object... params) {

                try {

                   List<Auction> result = CommodityService.getAuctionSale(UserUtil.getSessionId(getActivity()), 1, 20, 1);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(List<Auction> listAuction) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != listAuction) {
                        GLog.d(TAG, "获取获取商品抢购列表" + JSON.toJSON(listAuction).toString());
                        llAllShopping.setListAuction(listAuction);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPostExecute(listAuction);
            }
        };
        mAsy.execute();
    }

    /**
     * 获取商城好货推荐列表
     *
     */
    public void getNiceGoods() {
        AsyncTask<Object, Object, ThemeCommodityList> mAsy = new AsyncTask<Object, Object, ThemeCommodityList>() {
            @Override
            protected ThemeCommodityList doInBackground(Object... params) {

                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    ThemeCommodityList result = service.themeCommodityList(ShowUtil.getHeadBean(getContext(), null));
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(ThemeCommodityList themeCommodityList) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != themeCommodityList) {
                        GLog.d(TAG, "获取获取热门商品数据" + JSON.toJSON(themeCommodityList).toString());

                        cn.com.valralia.tf.Error error = themeCommodityList.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(getContext(), error);
                            return;
                        }

                        llAllShopping.setThemeCommodityList(themeCommodityList.getThemeCommodityList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPostExecute(themeCommodityList);
            }
        };
        mAsy.execute();
    }

    /**
     * 获取头条列表
     *
     */
    public void getHeadLinList() {
        AsyncTask<Object, Object, HeadLineList> mAsy = new AsyncTask<Object, Object, HeadLineList>() {
            @Override
            protected HeadLineList doInBackground(Object... params) {

                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    HeadLineList result = service.headLineList(ShowUtil.getHeadBean(getContext(), null));
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(HeadLineList headLineList) {
                try {
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (null != headLineList) {

                        GLog.d(TAG, "获取的头条golf" + JSON.toJSON(headLineList).toString());
                        cn.com.valralia.tf.Error error = headLineList.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(getContext(), error);
                            // 结束Dialog load
                            dismissLoadingDialog();
                            return;
                        }
                        headLineBeanList.clear();
                        headLineBeanList.addAll(headLineList.getArticleList());
                        golfNewsListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPostExecute(headLineList);
            }
        };
        mAsy.execute();
    }
    /**
     * 查询待评价的约球，有则弹出评价页面
     */
    public void getDateGolfAssess(){
        AsyncTask<Object,Object,HomeData0750> mAsyncTask=new AsyncTask<Object, Object, HomeData0750>() {
            @Override
            protected HomeData0750 doInBackground(Object... params) {
                try {
                    HomeService.Iface service= ShowUtil.getTFHomeInstance().client();
                    HomeData0750 result=service.getHomeData0750(ShowUtil.getHeadBean(getContext(),null),location);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HomeData0750 homeData0750) {
                try{
                    if (rootSwiperefresh != null) {
                        rootSwiperefresh.setRefreshing(false);
                    }
                    if (homeData0750!=null){
                        if (homeData0750.getWaitCommentBookBean()!=null){
                            DateGolfAssessDialogActivity.startIntentActivity(context,homeData0750.getWaitCommentBookBean().getUser(),homeData0750.getWaitCommentBookBean().getBookId(),homeData0750.getWaitCommentBookBean().getCourse());
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                super.onPostExecute(homeData0750);
            }
        };
        mAsyncTask.execute();
    }


    /**
     * 一旦有用户进入页面，就知道当前商品第一个可以刷新的时间
     */
    public void setnext_flash_time() {
        getPanicTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        llAllShopping.setNo_destory(false);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.go_to_service1, R.id.ll_global_search1, R.id.iv_colse_simulator_data,
            R.id.rl_booking_course, R.id.rl_travel_package, R.id.rl_golf_store,R.id.rl_home_circle,R.id.rl_home_live,
            R.id.ll_to_more, R.id.ll_to_more3, R.id.ll_to_more4, R.id.ll_top_toutiao, R.id.ll_to_more_travel,})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_global_search1:
                    AndroidUtils.statistical(getContext(), 23);
                    Intent intent0 = new Intent(getActivity(), GlobalSearchActivity.class);
                    // The current hint text is passed to the search screen as its default key.
                    intent0.putExtra("default_search_key", global_search_input1.getText().toString());
                    startActivity(intent0);
                    break;

                // Closing hides the section and stores "true", which getSimulator reads so a later
                // response without a box keeps the section hidden.
                case R.id.iv_colse_simulator_data://关闭模拟器信息

                    llHomeSimulatorData.setVisibility(View.GONE);
                    SharedPreferencesUtils.saveData(getActivity(), IS_COLSE_SIMULATOR, "true");
                    break;

                case R.id.go_to_service1:
                    AndroidUtils.statistical(context, 103, "");
                    gotoService();
                    break;
                case R.id.rl_travel_package:
                    AndroidUtils.statistical(getContext(), 104, "");
                    gotoTravelPackage();
                    break;
                case R.id.rl_booking_course:
                    AndroidUtils.statistical(context, 105, "");
                    gotoTeetimeSearch();
                    break;
                case R.id.rl_golf_store:
                    AndroidUtils.statistical(getContext(), 106);
                    gotoCommodity();
                    break;

             case R.id.rl_home_circle:
                    AndroidUtils.statistical(getActivity(), 7030, "");
                 CircleMainActivity.startIntentActivity(context);
                    break;

             case R.id.rl_home_live:
                    AndroidUtils.statistical(getActivity(), 8000, "");
                 // Opens live, then clears the stored "new" flag and hides the badge, so it stays
                 // hidden on later visits.
                 LiveMainActivity.startActivity(activity);
                 SharedPreferencesUtils.saveBoolean(context,"home_live_is_new",false);
                 mImHomeLiveNew.setVisibility(View.INVISIBLE);
                    break;

                case R.id.ll_to_more_travel:
                    AndroidUtils.statistical(getContext(), 120, "");
                    gotoTravelPackage();
                    break;
                case R.id.ll_top_toutiao:
                    AndroidUtils.statistical(getContext(), 24);
                    Intent intent = new Intent(getActivity(), NewsMainActivity.class);
                    startActivity(intent);

                    break;

                case R.id.ll_to_more:
                    AndroidUtils.statistical(getContext(), 25);
                    // Before server data arrives, this list holds the four placeholders, so the
                    // city id comes from an empty bean. The city-name branch runs only when the
                    // list is empty.
                    if (hotCourseBeanList!=null&&hotCourseBeanList.size()>0){
                        gotoNearCourseList(hotCourseBeanList.get(0).getCityId()+"",1);
                    }else {
                        gotoNearCourseList(app.getCity(),2);
                    }
                    break;
                case R.id.ll_to_more3:
                    AndroidUtils.statistical(getContext(), 30);
                    gotoCoach();
                    break;
                case R.id.ll_to_more4:
                    AndroidUtils.statistical(getContext(), 32);
                    gotoGolfNews();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 设置轮播广告
     */
    private void setBanner(final List<Inform> ciList) {
        mainBanner.setFocusable(true);
        if (picViewPagerAdapter != null) {
            picViewPagerAdapter = null;
            picViewPagerAdapter = new PicViewPagerAdapter(getChildFragmentManager());
        } else {
            picViewPagerAdapter = new PicViewPagerAdapter(getChildFragmentManager());
        }
        mainBanner.setAdapter(picViewPagerAdapter);
        picViewPagerAdapter.notifyDataSetChanged();
        pageControl.setCount(ciList.size());
        pageControl.generatePageControl(0);
        mainBanner.setNoScroll(ciList.size() == 1);
        mainBanner.startAutoScroll();
        mainBanner.setCurrentItem(0);
        // The modulo keeps the dot index inside the list, for example position 4 with 3 ads lights
        // dot 1.
        mainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != ciList) {
                    if (pageControl != null)
                        pageControl.generatePageControl(position % ciList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (haveSkip) {
            showNewUserDialog(getActivity());
            haveSkip = false;
        }
        if (upMarqueeView != null) {
            if (getUserVisibleHint()) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(START_FLIPPING, 3000);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFirstleave) {
            GLog.e("第一次离开");
            isFirstleave = false;
            haveSkip = true;
        }
        if (upMarqueeView != null) {
            handler.removeMessages(START_FLIPPING);
            upMarqueeView.stopFlipping();
        }
    }

    /**
     * Runs the ad call in the background only while Constants.isShowNewUser is true. A non-null
     * reply sets it false, so later calls make no request. Success posts SHOW_NEW_USER_DIALOG so
     * the dialog is built on the main thread. The doBefore, doAfter and doCancel hooks are empty.
     */
    private void showNewUserDialog(final Activity context) {
        final TFClient<IServices.Iface> tfInstance = ShowUtil.getTFInstance();
        MyAsyncTask mMyAsync = new MyAsyncTask() {
            @Override
            public void doBackGround() {
                try {
                    GLog.e("看是否需要弹出窗口");
                    if (Constants.isShowNewUser) {
                        adBean = tfInstance.client().cgitAd(ShowUtil.getHeadBean(context, null), "1");
                        if (adBean != null) {
                            Constants.isShowNewUser = false;
                            cn.com.valralia.tf.Error error = adBean.getErr();
                            GLog.e("MainFragment Constants.isShowNewUser ==" + Constants.isShowNewUser);
                            if (error != null && error.getCode() != 0) {
                                ShowUtil.handleError(MainNewFragment.this.getActivity(), MainNewFragment.this, null, error);
                                dismissLoadingDialog();
                            } else {
                                MainNewFragment.this.handler.sendEmptyMessage(SHOW_NEW_USER_DIALOG);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doBefore() {

            }

            @Override
            public void doAfter() {

            }

            @Override
            public void doCancel() {

            }
        };
        mMyAsync.execute();
    }

    /**
     * 跳转我的服务页面
     */
    private void gotoService() {
        // Opens the service screen for the go_to_service1 click.
        Intent intent = new Intent(getActivity(), ServiceSystemActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转预约球场页面
     */
    private void gotoTeetimeSearch() {
        // Opens the tee-time booking screen for the rl_booking_course click.
        Intent intent = new Intent(getActivity(), BookGroundMainActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转商品首页
     */
    private void gotoCommodity() {
        // Opens the store home for the rl_golf_store click.
        Intent intent = new Intent(getActivity(), CommodityMainActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转省心游页面
     */
    private void gotoTravelPackage() {
        // Opens the travel screen; both the package entry and its "more" row lead here.
        Intent intent = new Intent(getActivity(), TravelMainActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转教练预约
     */
    private void gotoCoach() {
        // Records the click with two analytics calls and stores new_function_coach as true before
        // opening the coach screen.
        StatService.onEvent(getActivity(), "btnTeachingCoach", "教练按钮点击");
        GolfMobiclickAgent.onEvent("btnTeachingCoach");
        AndroidUtils.saveBooleanByKey(getActivity(), "new_function_coach", true);

        Intent intent = new Intent(getActivity(), CoachMainActivity.class);
        startActivity(intent);
    }
    /**
     * 跳转球场列表页面
     */
    private void gotoNearCourseList(String cityId,int type) {
        try {
            Intent intent = new Intent(getActivity(), GroundListActivity.class);
            Bundle data=new Bundle();
            if (type==1){
                data.putString("cityId",cityId);
            }else if (type==2){
                data.putString("cityName",cityId);
            }
            data.putInt("postion",2);
            intent.putExtras(data);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 跳转新闻页面
     */
    private void gotoGolfNews() {
        // Opens the news screen with argument 1 for the ll_to_more4 click.
        NewsMainActivity.startNewsMainActivity(getActivity(), 1);
    }
    /**
     * 处理新用户弹窗和滚动头条的循环
     */
    class MyHandler extends Handler {
        WeakReference<MainNewFragment> mActivity;

        MyHandler(MainNewFragment activity) {
            mActivity = new WeakReference<MainNewFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                MainNewFragment theActivity = mActivity.get();
                switch (msg.what) {
                    case SHOW_NEW_USER_DIALOG:

                        try {
                            // The isAdded check keeps the dialog from being built when the
                            // fragment is no longer attached. After showing it, haveShowNewUser is
                            // stored as false.
                            if (MainNewFragment.this.isAdded()){
                                NewUserDialog.Builder builder = new NewUserDialog.Builder(theActivity.getActivity(), adBean);
                                BottomDialog dialog = builder.create();
                                dialog.show();
                                SharedPreferencesUtils.saveBoolean(theActivity.getActivity(), "haveShowNewUser", false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                    case START_FLIPPING:
                        // This handler never re-posts START_FLIPPING, so each message shows one
                        // next headline. Further flips need another start event or onResume.
                        if (upMarqueeView != null) {
                            upMarqueeView.setStartAgain();
                            upMarqueeView.showNext();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Banner pages, one PicViewPagerFragment per ad, read from the ciList field.
     */
    private class PicViewPagerAdapter extends FragmentStatePagerAdapter {

        public PicViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The raw pager position is mapped into the list's range with
            // LoopViewPager.toRealPosition before indexing, so getItem never indexes past the last
            // ad.
            position = LoopViewPager.toRealPosition(position, ciList.size());
            return PicViewPagerFragment.newInstance(ciList.get(position), 18);
        }

        @Override
        public int getCount() {
            return ciList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every page as stale, so a new ad list never shows
            // fragments from the old one.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
