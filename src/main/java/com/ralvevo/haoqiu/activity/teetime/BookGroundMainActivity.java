/*
 * Runs the tee-time booking home screen: a banner of promoted items, a grid of hot cities, a map
 * panel and a paged list of club sprees with two tabs. onCreate binds the views, initData builds
 * the adapters over shared lists, setListener wires the clicks and scrolling, and setData starts
 * the activity-list, city and spree-list requests through runWithApi. doDataConnection fetches
 * each result by request id, doProcessData copies it into the lists the adapters read, and
 * afterProcess hides the spinner once three completions are counted. Reminders for the second tab
 * live in shared preferences as a spree-id list plus an id-to-request-code map and are scheduled
 * with AlarmManager. A partial wake lock is acquired in onCreate and onStart and released in
 * onStop, on back, on the back icon and in onDestroy.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.ClubSpreeListAdapter;
import com.ralvevo.haoqiu.activity.adapter.HotCityAdapter_BookingCoach;
import com.ralvevo.haoqiu.activity.adapter.PagerAdapter_BookGround;
import com.ralvevo.haoqiu.activity.teetime.activity.RushBuyActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.activity.travel.TravelMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.push.AlarmReceiver;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.baidu.MapViewController;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.HaveListenerScrollView;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BookGroundMainActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(BookGroundMainActivity.class);
    private static final String TAG = "BookGroundMain";

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,BookGroundMainActivity.class);
        context.startActivity(intent);
    }
    
    // 内存缓存城市数据，避免每次重新创建Activity都重新请求
    private static Citys sCachedCitys = null;
    
    // 性能统计
    private static final int PARALLEL_REQUEST_COUNT = 3;  // 并行请求接口数量
    /**
     * Counts afterProcess calls. Only setData resets it to zero, and afterProcess compares it with
     * PARALLEL_REQUEST_COUNT to decide when to hide the spinner.
     */
    private int mCompletedRequests = 0;
    /**
     * Set once in onCreate. afterProcess subtracts it, so the logged total is the time since the
     * page began loading, not the time of a single request.
     */
    private long mPageLoadStartTime = 0;

    private HaoQiuApplication app;
    ImageView ivBack;
    ImageView ivDialogBack;
    TextView tvSearCoach;
    TextView tvAllCoach;
    TextView tvAllCity;
    RelativeLayout rlAllCity;
    LinearLayout rlSpecialTime;

    LinearLayout rlSpecialCombo;
    HaveListenerScrollView scrollView;
    MyGrideView gvCityList;
    /**
     * The hot-city adapter shares this list. DICT_CITY processing refills it, and grid click
     * positions index into it.
     */
    private List<DictCity> cityList;
    /**
     * Banner image views, one per Inform. The pager adapter holds this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<View> imageList;
    /**
     * Set from the activity-list response in doProcessData. The banner click handler reads it by
     * pager position.
     */
    private List<Inform> informs;
    LinearLayout llTab;
    LinearLayout llTabOut;
    RelativeLayout llBuying;
    TextView tvBuying;
    TextView tvTobuy;
    View viewBuying;
    View viewTobuy;
    LinearLayout llTitle;
    LinearLayout llTitleOut;
    LinearLayout llSpecailCombo;
    LinearLayout llSpecialTime;
    TextView tvTitleSpree;
    View v_title_line;
    private HotCityAdapter_BookingCoach hotCityAdapter_bookingCoach;
    private PagerAdapter_BookGround pagerAdapter_bookGround;
    ListViewForScrollView listView;
    /**
     * The spree adapter shares this list. Page 1 replaces its contents, later pages append, and
     * list click positions index into it.
     */
    private List<ClubSpreeListData> spreeList;

    View view;
    private AlarmManager am;

    /**
     * Request ids passed to runWithApi and run. doDataConnection and doProcessData switch on the
     * same values.
     */
    private final int DICT_CITY = 1;  //加载城市
    private final int ACTIVITY_LIST = 2;  //加载顶部最新活动列表
    private final int CLUB_SPREE_LIST = 3;  //加载场地列表
    /**
     * Request code for the spree detail screen. onActivityResult matches it to reload the
     * reminders.
     */
    private final int TO_SPREEDETAILACTIVITY = 4;  //点击Item到详情

    private TextView load_over;

    private View more;

    /**
     * Both heights are captured in onWindowFocusChanged and read by changeTabAndTitle. They are 0
     * until the window first gets focus.
     */
    private int llTabHeight;
    private int llTitleHeight;
    
    SwipeRefreshLayout pullToRefresh;
    Button refresh;
    RelativeLayout llTobuy;

    private ClubSpreeListAdapter clubSpreeListAdapter;
    private PowerManager.WakeLock wakeLock;

    /**
     * Reused buffer for getLocationOnScreen. Index 1 holds the tab row's on-screen y.
     */
    int[] location = new int[2];//动态试图绑定的位置
    ProgressBar running;

    private int spree_type = 1;//场地列表类型,1=买球赛(默认),2=赶预定
    /**
     * The last page requested. doDataConnection pre-increments it, so resetting it to 0 makes the
     * next spree request fetch page 1 and replace the list.
     */
    private int page_no = 0;//页数
    /**
     * Per-click flag in the reminder handler. A removal sets it false so the same click does not
     * add the reminder back, and it is reset to true at the end of every click.
     */
    private boolean isRemind = true;//当前爆场预定是否设置提醒
    private List<Integer> remindList;//爆场预定已设置的提醒列表
    /**
     * Maps a spree id to the request code of its alarm PendingIntent, so cancelling can rebuild a
     * matching PendingIntent. It is persisted as JSON under "remindMap".
     */
    private Map<Integer, Integer> remindMap;

    /**
     * Formats dates in the default time zone. Spree dates are compared as yyyy-MM-dd strings
     * against today's date.
     */
    private SimpleDateFormat dateFormat_yyyy_mm_dd;
    /**
     * Maps a list position to the milliseconds until that spree starts, for sprees dated today
     * only. The adapter reads it through the reference passed to its constructor.
     */
    private final Map<Integer, Integer> daojishiMap = new HashMap<>();
    /**
     * Previous scroll offset. The scroll listener compares against it to detect downward movement.
     */
    private int oldScrollY;

    /**
     * Bound to the main looper and used only to post the delayed tab repositioning. handleMessage
     * just delegates to the base class.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    MapViewController mMapViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookcoach_main);

        gvCityList = findViewById(R.id.gv_city_list);
        ivBack = findViewById(R.id.iv_back);
        ivDialogBack = findViewById(R.id.iv_dialog_back);

        listView = findViewById(R.id.listView);
        llBuying = findViewById(R.id.ll_buying);
        llSpecailCombo = findViewById(R.id.ll_specail_combo);
        llSpecialTime = findViewById(R.id.ll_special_time);
        llTab = findViewById(R.id.ll_tab);
        llTabOut = findViewById(R.id.ll_tab_out);
        llTitle = findViewById(R.id.ll_title);
        llTitleOut = findViewById(R.id.ll_title_out);
        llTobuy = findViewById(R.id.ll_tobuy);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        refresh = findViewById(R.id.refresh);
        rlAllCity = findViewById(R.id.rl_all_city);
        rlSpecialCombo = findViewById(R.id.rl_special_combo);
        rlSpecialTime = findViewById(R.id.rl_special_time);
        running = findViewById(R.id.running);
        scrollView = findViewById(R.id.scrollView);
        tvAllCity = findViewById(R.id.tv_all_city);
        tvAllCoach = findViewById(R.id.tv_all_coach);
        tvBuying = findViewById(R.id.tv_buying);
        tvSearCoach = findViewById(R.id.tv_sear_coach);
        tvTitleSpree = findViewById(R.id.tv_title_spree);
        tvTobuy = findViewById(R.id.tv_tobuy);
        v_title_line = findViewById(R.id.v_title_line);
        view = findViewById(R.id.view);
        viewBuying = findViewById(R.id.view_buying);
        viewTobuy = findViewById(R.id.view_tobuy);

        mMapViewController = new MapViewController(this, R.id.test_map);
        // The handler is created on the main thread, so the map auto-load runs there 300 ms after
        // onCreate.
        new Handler().postDelayed(() -> mMapViewController.loadInfoAuto(true, null),300);
        BuriedPointApi.setPoint(3,"");
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        
        // 持有CPU唤醒锁
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // This is a partial lock, so the CPU stays awake while the screen may still turn off. It
        // is held while the screen is visible and released on stop, back, the back icon or onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Golfer:BookGroundWakeLock");
        wakeLock.acquire();
        
        // 页面加载开始时间（性能日志）
        mPageLoadStartTime = System.currentTimeMillis();
        GLog.d(TAG, "[性能] 页面加载开始: " + mPageLoadStartTime);

        // The order matters: setListener and setData use the adapters and lists that initData
        // creates.
        initBannerView();
        initData();
        setListener();
        setData();

        // Request code 200 matches the @PermissionSuccess and @PermissionFail callbacks below.
        PermissionUtils.requestPermissionLocation(this, "当前", 200);
    }

    @Override
    public void onBackPressed() {
        // Nulling the lock after release makes onStart skip reacquiring it and keeps onStop and
        // onDestroy from touching it again.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Read here because the views have measured sizes once the window has focus. In onCreate
        // they would still be 0.
        llTitleHeight = llTitle.getHeight();
        llTabHeight = llTab.getHeight();
        super.onWindowFocusChanged(hasFocus);
    }

    private void initData() {
        // The load-more footer goes in before setData attaches the adapter. Its load_over label is
        // toggled when the last page arrives.
        more = View.inflate(this,R.layout.load,null);//底部加载更多布局
        more.setVisibility(View.VISIBLE);
        load_over = more.findViewById(R.id.load_over);
        listView.addFooterView(more);
        app = (HaoQiuApplication) getApplication();
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        dateFormat_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat_HH_mm_ss = new SimpleDateFormat("HH:mm:ss");
        dateFormat_HH_mm_ss.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        
        cityList = new ArrayList<>();
        imageList = new ArrayList<>();
        spreeList = new ArrayList<>();
        remindList = new ArrayList<>();
        hotCityAdapter_bookingCoach = new HotCityAdapter_BookingCoach(BookGroundMainActivity.this, cityList);
        pagerAdapter_bookGround = new PagerAdapter_BookGround(BookGroundMainActivity.this, imageList);
        // getRemindList may replace the remindList reference, so it must run before the adapter is
        // built. Otherwise the adapter would hold the empty list from above.
        getRemindList();
        getRemindMap();
        clubSpreeListAdapter = new ClubSpreeListAdapter(BookGroundMainActivity.this, spreeList,remindList, daojishiMap,listView);
    }

    /**
     * Loads the reminder map from preferences. A missing or empty value gives a new empty map; a
     * parse failure is logged and leaves the field as it was.
     */
    private void getRemindMap() {
        String data = SharedPreferencesUtils.getData(this, "remindMap");
        if (data != null && !data.isEmpty()) {
            try {
                remindMap = ShowUtil.JSON2map(data);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        } else {
            remindMap = new HashMap<>();
        }
    }

    /**
     * Loads the reminded spree ids. A missing or empty value keeps the empty list from initData; a
     * parse failure is logged and leaves the current list.
     */
    private void getRemindList() {
        String isRemindListStr = SharedPreferencesUtils.getData(this, "isRemindList");
        if (isRemindListStr != null && !isRemindListStr.isEmpty()) {
            try {
                remindList = ShareUtils.String2SceneList(isRemindListStr);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void setListener() {
        ivBack.setOnClickListener(this);
        tvSearCoach.setOnClickListener(this);
        tvAllCoach.setOnClickListener(this);
        rlSpecialTime.setOnClickListener(this);
        rlSpecialCombo.setOnClickListener(this);
        llBuying.setOnClickListener(this);
        llTobuy.setOnClickListener(this);
        refresh.setOnClickListener(this);
        rlAllCity.setOnClickListener(this);

        // Routes banner taps by the Inform's data_type. "teetime" with sub_type 1 opens court
        // detail and sub_type 2 opens travel package detail, other sub types do nothing, and every
        // other data_type goes to PushUtils.toinform.
        pagerAdapter_bookGround.setOnItemClickListener(position -> {
            if (view == more){
                return;
            }
            BuriedPointApi.setPoint(18,informs.get(position).getActivity_id()+"");
            if (informs.get(position).getData_type().equals("teetime")){
                if (informs.get(position).getSub_type() == 1) {
                    GroundCourtDetailActivity.startIntentActivity(context, informs.get(position).getData_id());
                } else if (informs.get(position).getSub_type() == 2) {
                    Intent intent = new Intent(BookGroundMainActivity.this, TravelDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("package_id", informs.get(position).getData_id());
                    intent.putExtras(bundle);
                    BookGroundMainActivity.this.startActivity(intent);
                }
            }else {
                PushUtils.toinform(BookGroundMainActivity.this, informs.get(position));
            }
        });
        
        // Pull to refresh resets the page counter and reloads the activity banner and the list.
        pullToRefresh.setOnRefreshListener(() -> {
            page_no = 0;
            running.setVisibility(View.VISIBLE);
            runWithApi(ACTIVITY_LIST, "activity_list");
            runWithApi(CLUB_SPREE_LIST, "club_spree_list");
        });

        // 滑到底部时加载下一页
        scrollView.setOnScrollListener(scrollY -> {
            changeTabAndTitle();
            // Content is at the bottom when its height fits within viewport plus offset. For
            // example, content 3000, viewport 1200 and scrollY 1800 gives 3000 <= 3000, which is
            // true.
            boolean toBottom = scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getHeight() + scrollY;
            // Requires downward movement, so resting at the bottom or scrolling up does not fire
            // another page request.
            boolean roll = oldScrollY < scrollY;
            if (toBottom && roll) {
                // The spinner's visibility serves as the in-flight guard: a new page is requested
                // only while it is GONE.
                if (running.getVisibility() == View.GONE) {
                    running.setVisibility(View.VISIBLE);
                    runWithApi(CLUB_SPREE_LIST, "club_spree_list");
                }
            }
            oldScrollY = scrollY;
        });
        
        // Opens the ground list for the tapped hot city and records the city id as a tracking
        // point.
        gvCityList.setOnItemClickListener((parent, view1, position, id) -> {
            BuriedPointApi.setPoint(5011,String.valueOf(cityList.get(position).getCity_id()));
            GroundListActivity.start(BookGroundMainActivity.this, cityList.get(position).getCity_id(), cityList.get(position).getCity_name(), 0);
        });
        
        // The footer row is ignored. A null spree item opens the detail screen with id 0.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (view1 == more){
                return;
            }
            SpreeDetailActivity.startForResult(BookGroundMainActivity.this, TO_SPREEDETAILACTIVITY, spreeList.get(position) != null ? spreeList.get(position).getSpree_id() : 0, spree_type);
        });
        
        // On tab 1 every adapter click opens the detail screen. On tab 2 a click on a reminder
        // label toggles the reminder, and any other clicked view opens the detail screen for the
        // spree stored in its tag.
        clubSpreeListAdapter.setAdapterClickListener((position, view1) -> {
            if (spree_type == 1) {
                SpreeDetailActivity.startForResult(BookGroundMainActivity.this, TO_SPREEDETAILACTIVITY, spreeList.get(position) != null ? spreeList.get(position).getSpree_id() : 0, spree_type);
            } else {
                TextView textView = (TextView) view1;
                if (textView.getText().toString().equals(getResources().getString(R.string.text_is_note)) || textView.getText().toString().equals(getResources().getString(R.string.text_is_have_note))) {
                    int spree_id = spreeList.get(position).getSpree_id();

                    // Removes every entry equal to spree_id. The i-- steps back after each removal
                    // so the next element is not skipped. Each match persists the list, cancels
                    // the alarm and drops the map entry.
                    for (int i = 0; i < remindList.size(); i++) {
                        if (remindList.get(i) == spree_id) {
                            remindList.remove(i--);
                            clubSpreeListAdapter.notifyDataSetChanged();
                            try {
                                SharedPreferencesUtils.saveData(BookGroundMainActivity.this, "isRemindList", ShareUtils.SceneList2String(remindList));
                            } catch (IOException e) {
                                log.error(e.getMessage(), e);
                            }
                            // Android 12 (S) and later require an explicit mutability flag on
                            // PendingIntents, so FLAG_IMMUTABLE is added there.
                            int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingFlag = pendingFlag | PendingIntent.FLAG_IMMUTABLE;
                            }
                            Intent intent = new Intent(this, AlarmReceiver.class);
                            intent.putExtra("message", getResources().getString(R.string.text_auction_start));
                            intent.putExtra("spree_id", spreeList.get(position).getSpree_id());
                            // PendingIntent equality compares the request code and the intent's
                            // component, not its extras. Reusing the stored code, or 0 if none is
                            // stored, lets am.cancel find the alarm that was set earlier.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                                    this, remindMap.getOrDefault(spree_id, 0), intent, pendingFlag);

                            am.cancel(pendingIntent);
                            remindMap.remove(spree_id);
                            SharedPreferencesUtils.saveData(this, "remindMap", ShowUtil.mapToJSON(remindMap));
                            ToastUtil.show(getResources().getString(R.string.text_un_note_toast));
                            // Marks that this click removed a reminder, so the add branch below is
                            // skipped.
                            isRemind = false;
                        }
                    }

                    if (isRemind) {//如果此时未设置闹钟
                        remindList.add(spree_id);
                        try {
                            SharedPreferencesUtils.saveData(BookGroundMainActivity.this, "isRemindList", ShareUtils.SceneList2String(remindList));
                        } catch (IOException e) {
                            log.error(e.getMessage(), e);
                        }
                        clubSpreeListAdapter.notifyDataSetChanged();
                        ToastUtil.show(getResources().getString(R.string.text_note_toast));
                        // 生成定时闹钟，开始前10分钟提醒
                        long date = DateUtil.string2Date(spreeList.get(position).getSpree_time()).getTime() - System.currentTimeMillis();
                        // Whole minutes left minus 10. For example, a spree 95 minutes away gives
                        // 5,700,000 ms, then 95 − 10 = 85, so the alarm is set 85 minutes from
                        // now.
                        int min = (int) (date / 60000) - 10;
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MINUTE, min);
                        Intent intent = new Intent(this, AlarmReceiver.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        ClubSpreeListData spree = spreeList.get(position);
                        bundle.putSerializable("spree", spree);
                        bundle.putInt("spree_type", spree_type);
                        bundle.putString("message", getResources().getString(R.string.text_auction_start));
                        intent.putExtras(bundle);
                        // The truncated current time gives each new reminder its own request code.
                        // It is stored in remindMap so a later cancel can rebuild the same
                        // PendingIntent.
                        int time = (int) System.currentTimeMillis();
                        @SuppressLint("UnspecifiedImmutableFlag")
                        PendingIntent sender = PendingIntent.getBroadcast(BookGroundMainActivity.this, time, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                        // RTC_WAKEUP fires at the wall-clock time and wakes the device if it is
                        // asleep.
                        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
                        remindMap.put(spree_id, time);
                        SharedPreferencesUtils.saveData(this, "remindMap", ShowUtil.mapToJSON(remindMap));
                    }
                    // Resets the flag so the next click starts in add mode unless a removal
                    // happens.
                    isRemind = true;
                } else {
                    // The adapter stores the spree on the view under this tag key. A missing tag
                    // opens the detail screen with id 0.
                    ClubSpreeListData tag = (ClubSpreeListData) view1.getTag(R.id.tag_spree_btntype2);
                    SpreeDetailActivity.startForResult(BookGroundMainActivity.this, TO_SPREEDETAILACTIVITY, tag != null ? tag.getSpree_id() : 0, spree_type);
                }
            }
        });
    }

    /**
     * Reuses the current connection task unless it is busy, in which case a fresh task wired to
     * this activity takes over. Then the api name is set and the request id is handed to run.
     */
    private void runWithApi(int type, String apiName) {
        if (mConnectionTask != null && mConnectionTask.isConnection()) {
            // a task runs one request at a time: a request still running keeps its own task, so
            // the first three run side by side
            mConnectionTask = new BaseConnectionTask();
            mConnectionTask.setConnectionListener(this);
            mConnectionTask.setContext(this);
        }
        if (mConnectionTask != null) {
            mConnectionTask.setApiName(apiName);
        }
        run(type);
    }

    /**
     * Keeps the two tab buttons visible while scrolling. When the in-scroll row llTab nears the
     * title bar, the buttons move into the fixed row llTabOut, and they move back when it scrolls
     * down again.
     */
    private void changeTabAndTitle() {
        llTab.getLocationOnScreen(location);
        // Pins once the tab row's midpoint reaches the title's bottom edge. For example, with
        // title height 120 and tab height 100, it pins when the row's screen y is 170 or less.
        if (location[1] - llTabHeight / 2 <= llTitleHeight) {
            // The parent check stops the move from repeating on every scroll event. Adding a view
            // that still has a parent throws IllegalStateException, so the old row is emptied
            // first.
            if (llBuying.getParent() != llTabOut) {
                llTab.setVisibility(View.INVISIBLE);
                llTabOut.setVisibility(View.VISIBLE);
                llTab.removeAllViews();
                llTabOut.addView(llBuying);
                llTabOut.addView(llTobuy);
            }
        } else {
            if (llBuying.getParent() != llTab) {
                llTab.setVisibility(View.VISIBLE);
                llTabOut.setVisibility(View.INVISIBLE);
                llTabOut.removeAllViews();
                llTab.addView(llBuying);
                llTab.addView(llTobuy);
            }
        }
    }

    private void setData() {
        gvCityList.setAdapter(hotCityAdapter_bookingCoach);
        listView.setAdapter(clubSpreeListAdapter);
        // With no system parameters loaded, the spree note title keeps its layout text.
        if (app.getSystemParam() != null) {
            tvTitleSpree.setText(app.getSystemParam().getSpree_note());
        }
        
        // 开始并行请求3个接口
        running.setVisibility(View.VISIBLE);
        // Cleared just before the three startup requests so afterProcess can count them from zero.
        mCompletedRequests = 0;
        GLog.d(TAG, "[性能] 开始并行请求接口: " + System.currentTimeMillis());

        runWithApi(ACTIVITY_LIST, "activity_list");
        runWithApi(DICT_CITY, "dict_city");
        runWithApi(CLUB_SPREE_LIST, "club_spree_list");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views registered in setListener.
        switch (v.getId()) {
            case R.id.iv_back:
                if (wakeLock != null) {
                    wakeLock.release();
                    wakeLock = null;
                }
                finish();
                break;
            case R.id.tv_sear_coach:
                startActivity(new Intent(BookGroundMainActivity.this, SearchGroundActivity.class));
                break;
            case R.id.tv_all_coach:
                ToastUtil.show("测试跳转地图全屏图");
                AllMapOverlayActivity.start(BookGroundMainActivity.this, 181.0, 181.0);
                break;
            case R.id.rl_all_city:
                BuriedPointApi.setPoint(5012,"");
                CityChooserActivity.start(BookGroundMainActivity.this, 0, null, null);
                break;
            case R.id.rl_special_time:// 特色私教课
                BuriedPointApi.setPoint(5015,"");
                Intent intent = new Intent(BookGroundMainActivity.this, SpecialPackageActivity.class);
                intent.putExtra("which", 1);
                intent.putExtra("title", getResources().getString(R.string.text_special));
                startActivity(intent);
                break;
            case R.id.rl_special_combo:// 特色旅行套餐
                BuriedPointApi.setPoint(5016,"");
                Intent intent1 = new Intent(BookGroundMainActivity.this, TravelMainActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_buying:// 买球赛
                // Switching tabs resets the page so the next response is treated as page 1 and
                // replaces the list.
                spree_type = 1;
                page_no = 0;
                tvBuying.setTextColor(ContextCompat.getColor(BookGroundMainActivity.this, R.color.blue_55c0ea));
                tvTobuy.setTextColor(ContextCompat.getColor(BookGroundMainActivity.this, R.color.font_333333));
                viewBuying.setVisibility(View.VISIBLE);
                viewTobuy.setVisibility(View.INVISIBLE);
                clubSpreeListAdapter.setSpree_type(spree_type);
                running.setVisibility(View.VISIBLE);
                runWithApi(CLUB_SPREE_LIST, "club_spree_list");
                break;
            case R.id.ll_tobuy:// 赶预定

                // The second tab also opens RushBuyActivity before restyling the tabs and
                // reloading the list with type 2.
                RushBuyActivity.startIntentActivity(this);
                spree_type = 2;
                page_no = 0;
                tvBuying.setTextColor(ContextCompat.getColor(BookGroundMainActivity.this, R.color.font_333333));
                tvTobuy.setTextColor(ContextCompat.getColor(BookGroundMainActivity.this, R.color.blue_55c0ea));
                viewBuying.setVisibility(View.INVISIBLE);
                viewTobuy.setVisibility(View.VISIBLE);
                clubSpreeListAdapter.setSpree_type(spree_type);
                running.setVisibility(View.VISIBLE);
                runWithApi(CLUB_SPREE_LIST, "club_spree_list");
                break;
            case R.id.refresh:
                running.setVisibility(View.VISIBLE);
                page_no = 0;
                // Reloads only the activity list, calling run directly rather than runWithApi.
                run(ACTIVITY_LIST);
                break;
        }
    }

    @Override
    public Object doDataConnection(int apiType, Object... param) throws Exception {
        Object obj = null;
        long apiStartTime = System.currentTimeMillis();
        switch (apiType) {
            case DICT_CITY:
                // 优先使用内存缓存
                if (sCachedCitys != null) {
                    GLog.d(TAG, "[性能] 使用内存缓存的城市数据");
                    obj = sCachedCitys;
                } else {
                    GLog.d(TAG, "[性能] 内存缓存无数据，请求城市接口");
                    obj = TeetimeService.getDictCityList("", 1);
                }
                long dictCityTime = System.currentTimeMillis() - apiStartTime;
                GLog.d(TAG, "[性能] DICT_CITY 接口耗时: " + dictCityTime + "ms");
                break;
            case ACTIVITY_LIST:
                // A resolution of 0 means the application has none stored, so it is measured from
                // the screen.
                int res = app.getResolution();
                if (res == 0) {
                    res = ScreenUtils.getResolution(BookGroundMainActivity.this);
                }
                obj = TeetimeService.getArticleTeachingInformList(app.getLongitude(), app.getLatitude(),
                        4, res, 1);
                long activityListTime = System.currentTimeMillis() - apiStartTime;
                GLog.d(TAG, "[性能] ACTIVITY_LIST 接口耗时: " + activityListTime + "ms");
                break;
            case CLUB_SPREE_LIST:
                // The pre-increment turns page_no 0 into a request for page 1. Pages hold 20
                // items, which matches the size check in doProcessData.
                obj = TeetimeService.getClubSpreeListData(spree_type, 20, ++page_no,
                        app.getLongitude(), app.getLatitude(), 0);
                long spreeListTime = System.currentTimeMillis() - apiStartTime;
                GLog.d(TAG, "[性能] CLUB_SPREE_LIST 接口耗时: " + spreeListTime + "ms");
                break;
        }
        return obj;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void doProcessData(int what, Object... param) {
        // Copies each response into the shared lists and notifies the matching adapter on the UI
        // side.
        switch (what) {
            case ACTIVITY_LIST:
                List<List<Inform>> lists = (List<List<Inform>>) param[1];
                if (lists != null) {
                    // Each non-null inner list clears and rebuilds the banner images, so the last
                    // non-null list is the one shown.
                    for (int i = 0; i < lists.size(); i++) {
                        informs = lists.get(i);
                        if (informs != null) {
                            imageList.clear();
                            for (int j = 0; j < informs.size(); j++) {
                                ImageView iv = new ImageView(BookGroundMainActivity.this);
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                iv.setLayoutParams(lp);
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                MyBitmapUtils.getBitmapUtils(BookGroundMainActivity.this, true, R.mipmap.ic_default_temp_image).display(iv, informs.get(j).getActivity_picture());
                                imageList.add(iv);
                            }
                            pagerAdapter_bookGround.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case DICT_CITY:
                Citys citys = (Citys) param[1];
                if (citys != null) {
                    // The version is saved even when the city list is empty.
                    SharedPreferencesManager.saveStringByKey(this, "dict_city_version", citys.getVersion());
                    // An empty list leaves the previous cities and the database untouched.
                    // Otherwise the cities are written to the database and replace the grid
                    // contents.
                    if (!citys.getCity_list().isEmpty()) {
                        cityList.clear();
                        CityDAO dao = new CityDAO(this);
                        dao.insertCitys(citys.getCity_list());
                        cityList.addAll(citys.getCity_list());
                        hotCityAdapter_bookingCoach.notifyDataSetChanged();
                    }
                    // 缓存城市数据到内存
                    sCachedCitys = citys;
                    GLog.d(TAG, "[性能] 城市数据已保存到内存缓存，版本: " + citys.getVersion());
                }
                break;
            case CLUB_SPREE_LIST:
                List<ClubSpreeListData> spreeLists = (List<ClubSpreeListData>) param[1];
                if (spreeLists != null) {
                    // Page 1 replaces the list and rebuilds the countdown map from scratch, keyed
                    // by list position.
                    if (page_no == 1) {
                        spreeList.clear();
                        spreeList.addAll(spreeLists);
                        GLog.json("DATA",spreeList);
                        daojishiMap.clear();
                        for (int i = 0; i < spreeLists.size(); i++) {
                            Date date = DateUtil.string2Date(spreeLists.get(i).getSpree_time(), "yyyy-MM-dd HH:mm:ss");
                            // Milliseconds until start, cast to int. It is kept only when the
                            // first 10 characters of the spree time (yyyy-MM-dd) equal today's
                            // date.
                            int daojishi = (int) (date.getTime() - System.currentTimeMillis());
                            String string2Date = spreeLists.get(i).getSpree_time().substring(0, 10);
                            String string2Date1 = dateFormat_yyyy_mm_dd.format(System.currentTimeMillis());
                            if (string2Date.equals(string2Date1)) {
                                daojishiMap.put(i, daojishi);
                            }
                        }
                        // Fewer than 20 items means this is the last page, so the "load over"
                        // label is shown.
                        if (spreeLists.size() < 20){
                            load_over.setVisibility(View.VISIBLE);
                            load_over.setText(R.string.text_load_over);
                        }else {
                            load_over.setVisibility(View.GONE);
                        }
                    } else {
                        if (spreeLists.size() < 20){
                            load_over.setVisibility(View.VISIBLE);
                            load_over.setText(R.string.text_load_over);
                        }else {
                            load_over.setVisibility(View.GONE);
                        }
                        spreeList.addAll(spreeLists);
                        // Start position of the appended items. For example, 20 existing plus 15
                        // new gives a size of 35 and an offset of 20, so the new countdown keys
                        // run from 20 to 34.
                        int offset = spreeList.size() - spreeLists.size();
                        for (int i = 0; i < spreeLists.size(); i++) {
                            Date date = DateUtil.string2Date(spreeLists.get(i).getSpree_time(), "yyyy-MM-dd HH:mm:ss");
                            int daojishi = (int) (date.getTime() - System.currentTimeMillis());
                            String string2Date = spreeLists.get(i).getSpree_time().substring(0, 10);
                            String string2Date1 = dateFormat_yyyy_mm_dd.format(System.currentTimeMillis());
                            if (string2Date.equals(string2Date1)) {
                                daojishiMap.put(offset + i, daojishi);
                            }
                        }
                    }
                    clubSpreeListAdapter.notifyDataSetChanged();
                } else {
                    // A null response undoes the pre-increment, so the next bottom scroll asks for
                    // the same page again.
                    page_no--;
                }
                // The 100 ms delay lets the list lay out its new rows before the tab position is
                // measured.
                handler.postDelayed(this::changeTabAndTitle,100);//延时刷新Tab位置
                break;
        }
    }

    /**
     * Called after each request finishes, including pull-to-refresh and scroll loads.
     */
    @Override
    public void afterProcess(int apiType, Object... param) {
        // 并行请求计数器：每个接口完成后计数+1
        mCompletedRequests++;
        long totalTime = System.currentTimeMillis() - mPageLoadStartTime;
        GLog.d(TAG, "[性能] 接口完成: type=" + apiType + ", 耗时=" + totalTime + "ms, 已完成=" + mCompletedRequests + "/" + PARALLEL_REQUEST_COUNT);
        
        // 所有接口完成后，隐藏加载动画
        if (mCompletedRequests >= PARALLEL_REQUEST_COUNT) {
            running.setVisibility(View.GONE);
            pullToRefresh.setRefreshing(false);
            GLog.d(TAG, "[性能] 所有接口加载完成，总耗时: " + (totalTime) + "ms");
        }
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        // Stops the pull-to-refresh indicator and shows the error text after the base handling.
        super.doProcessError(what, errorMsg);
        pullToRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TO_SPREEDETAILACTIVITY) {//从详情页返回到场地活动列表刷新提醒图标
            // Reloads both stores from preferences. The adapter is given the list again because
            // getRemindList may have replaced the reference it held.
            getRemindList();
            getRemindMap();
            clubSpreeListAdapter.setRemindList(remindList);
            clubSpreeListAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Location permission was granted for request 200, so the application starts locating.
     */
    @PermissionSuccess(requestCode = 200)
    public void openLocationSucess() {
        app.startLocation();
    }

    /**
     * Location permission was denied for request 200, so the missing-permission dialog is shown.
     */
    @PermissionFail(requestCode = 200)
    public void openLocationSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reacquires the lock after a previous stop. A null lock, left by back or the back icon,
        // is not recreated.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        // Releases only if held, because releasing an unheld wake lock throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Tears down the map controller before releasing the lock and calling the base class.
        mMapViewController.onDestroy();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to PermissionGen, which dispatches to the annotated methods
        // by request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void initBannerView() {

    }

    /**
     * Opens the full-screen map with the data the controller auto-loaded.
     */
    public void toOpenMap(@NonNull View view) {
        AllMapOverlayActivity.start(this, mMapViewController.getAutoLoadData());
    }

    /**
     * Recentres the map panel on the device's current location.
     */
    public void toMyLocation(@NonNull View view) {
        mMapViewController.moveToMyLocation();
    }
}
