/*
 * Searches for clubs by province, city, the device's position, a distance scope, a play date and a
 * play time, and shows the results in a list that can be re-sorted by server order, by price or by
 * distance. The club search is started with run(SEARCH_CLUB) and handled by the SEARCH_CLUB
 * branches of doDataConnection and doProcessData, which refill clubList, the unsorted copy that
 * every sort works from. A sliding tab under the three sort labels marks the active sort; its
 * position is derived from the screen width and the measured tab width. Choosing a new date, time
 * or city opens another screen, and its result comes back through onActivityResult, which updates
 * the shared app date and time, redraws the header in setTitle and searches again. When the
 * adapter reports a VIP change, the screen restarts itself with the current sort index so the list
 * reloads in the same order.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.GroundListAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.event.HomeFollowDataEvent;
import com.ralvevo.haoqiu.activity.teetime.bean.MapClubBean;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.data.db.ProvinceDAO;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.DictProvince;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 搜索球场页面(列表)
 */
public class GroundListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    private ImageView ivBack, ivMap;
    /** 日期栏 */
    private RelativeLayout rlDate, rlTime;
    private TextView tvCityName, tvTime, tvLocation, tvTimeList, tvDate;
    /** 系统默认排序 */
    private TextView tvDefault;

    /** 排序滑块 */
    private View viewTab;
    /** 按价格排序 */
    private TextView tvPrice;
    /** 按距离排序 */
    private TextView tvDistance;
    /** 列表框 */
    private ListView lvList;
    private LinearLayout ll_date_and_time, ll_city_and_time, ll_content;
    private View ll_nosearch;

    private LinearLayout llCity;
    /** 无搜索结果展示框 */
    private View ll_no_result, iv_to_city;

    private ProgressBar running;
    private TextView tv_week;

    /**
     * Task id for the club search, shared by run, doDataConnection and doProcessData; the next
     * values are request codes that onActivityResult switches on.
     */
    private final int SEARCH_CLUB = 1;
    private final int TO_SEARCHDATEACTIVITY = 2;
    private final int TO_SEARCHTIMEACTIVITY = 3;

    private final int TO_CITY_CHOOSE = 4;
    /**
     * Region and search filters sent to the search; they start as empty strings and are filled
     * from the launching extras or from the city chooser's result.
     */
    private String cityId = "";
    private String cityName = "";
    private String clubName = "";
    private String scope = "";
    /** 球场列表数据 */
    private ArrayList<Club> clubList;
    /** 列表适配器 */
    private GroundListAdapter groundListAdapter;
    /** 是否是通过搜索进入的页面 */
    private boolean isSearch;
    /** 上滑动画 */
    private AlphaAnimation alphaAnimation_out;
    /** 移动的起始位置 */
    private int startLocation;
    /** 移动的结束位置 */
    private int endLocation;

    /**
     * Colour of the active sort label (first) and of the inactive labels (second), resolved once
     * in initData.
     */
    private int color_249df3;
    private int color_333333;
    /** 滑动方向 */
    private String upOrDown;
    /**
     * Full screen width in pixels; the three sort labels split it into thirds, so label centres
     * sit at 1/6, 3/6 and 5/6 of this width.
     */
    private int screenWidth;

    /**
     * Measured width of the sort tab, read in onWindowFocusChanged because a view's width is only
     * known after layout; it stays 0 before that.
     */
    private int viewTabWidth;

    /**
     * Name shown in the header; if it stays empty, setTitle fills it from the city or province
     * tables.
     */
    private String selectedCity = "";

    private String provinceId = "";
    /**
     * Date in yyyy-MM-dd form, defaulting to tomorrow in initData; setTitle parses it, so it must
     * keep that format.
     */
    private String selectedDate = "";
    private String selectedTime = "07:30";

    /**
     * Set once the user first drags the list; from then on onScroll records the first visible row.
     */
    private boolean isScroll = false;
    private int lastVisibleItemPosition;

    /**
     * Opens the list for a city and province given as numbers; they are stored as strings because
     * initData reads every id with getString.
     */
    public static void start(Context context, int cityId,String cityName, int provinceId){
        Intent intent = new Intent(context, GroundListActivity.class);
        Bundle b = new Bundle();
        b.putString("cityId", cityId+"");
        b.putString("cityName", cityName);
        b.putString("provinceId", provinceId+"");
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * 按城市和球场名搜索，结果返回给调用方
     */
    public static void start(Activity activity, String search_city, String search_clubName, boolean isSearch, int requestCode) {
        // The caller's onActivityResult receives the clubName extra that back() puts in the
        // result; with isSearch true, the city row is disabled.
        Intent intent = new Intent(activity, GroundListActivity.class);
        Bundle b = new Bundle();
        b.putString("cityName", search_city);
        b.putString("clubName", search_clubName);
        b.putBoolean("isSearch", isSearch);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    /*
     * 切换球场
     */
    public static void start(Activity activity, String search_city) {
        // Passes only a display name under selectedCity, so the search runs with empty city and
        // province ids unless another extra supplies them.
        Intent intent = new Intent(activity, GroundListActivity.class);
        Bundle b = new Bundle();
        b.putString("selectedCity", search_city);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
    /**
     * Puts the city under cityName, which initData also copies into selectedCity.
     */
    public static void startIntentActivty(Context context, String search_city){
        Intent intent=new Intent(context, GroundListActivity.class);
        intent.putExtra("cityName", search_city);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: intView must find the views before initData touches them, and
        // initData creates the adapter that setData attaches.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ground_list);
        intView();
        initData();
        setListener();
        setData();

        // Set only when checkVipChange relaunches this screen; 1 re-applies the price sort, any
        // other positive value the distance sort, and 0 or missing leaves the list as loaded.
        int reloadIndex =getIntent().getIntExtra("reloadIndex", 0);
        if(reloadIndex>0){
            if(reloadIndex==1){
                GLog.e("GroundListActivity.RAOQIAN", "185");
                sort_price();
            }else{
                GLog.e("GroundListActivity.RAOQIAN", "188");
                sort_distance();
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Example: a 1080-pixel screen and a 120-pixel tab give 1080/6 - 120/2 = 120, the left
        // edge that centres the tab under the first label.
        viewTabWidth = viewTab.getWidth();
        endLocation = (screenWidth / 6) - (viewTabWidth / 2);
        ll_date_and_time.getLocationOnScreen(location_ll);
        // The tab is placed on the default sort only on the first focus, and not when a date,
        // time, city or detail screen was opened first or a sort position arrived in the extras.
        if (!tabPlaced && !isToChangeDateOrTime && positon == -1)
            setViewLocation(0);
        tabPlaced = true;
    }

    /** Whether the first display has already placed the tab. */
    private boolean tabPlaced = false;

    /**
     * Set to true when the user leaves for the city, date, time or club detail screen, so
     * regaining focus does not snap the tab back to the default sort.
     */
    private boolean isToChangeDateOrTime = false;

    private void intView() {
        // Binds every widget once; fields are assigned here and nowhere else, so each later method
        // assumes this ran first.
        iv_to_city = findViewById(R.id.iv_to_city);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMap = (ImageView) findViewById(R.id.iv_map);
        ll_date_and_time = (LinearLayout) findViewById(R.id.ll_date_and_time);
        ll_city_and_time = (LinearLayout) findViewById(R.id.ll_city_and_time);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        rlDate = (RelativeLayout) findViewById(R.id.rl_date);
        rlTime = (RelativeLayout) findViewById(R.id.rl_time);
        lvList = (ListView) findViewById(R.id.lv_list);
        ll_no_result = findViewById(R.id.ll_no_result);
        ll_nosearch = findViewById(R.id.ll_nosearch);
        running = (ProgressBar) findViewById(R.id.running);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_week = (TextView) findViewById(R.id.tv_week);

        tvDate = (TextView) findViewById(R.id.tv_date);
        tvCityName = (TextView) findViewById(R.id.tv_city_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvTimeList = (TextView) findViewById(R.id.tv_time_list);

        viewTab = findViewById(R.id.view_tab);

        // The three sort labels: ids named for paths, details and costs are used here for default,
        // price and distance order.
        tvDefault = (TextView) findViewById(R.id.tv_travel_path);
        tvPrice = (TextView) findViewById(R.id.tv_travel_detail);
        tvDistance = (TextView) findViewById(R.id.tv_travel_cost);

    }

    /**
     * Selects sort i (0 default, 1 price, 2 distance): colours the labels, re-sorts the list,
     * scrolls to the top and slides the tab from its last position to the new one over 300 ms.
     */
    private void setViewLocation(int i) {
        viewTab.setVisibility(View.VISIBLE);
        if (viewTab.getAnimation() != null) {
            viewTab.clearAnimation();
        }

        tvDefault.setTextColor(i == 0 ? color_249df3 : color_333333);
        tvPrice.setTextColor(i == 1 ? color_249df3 : color_333333);
        tvDistance.setTextColor(i == 2 ? color_249df3 : color_333333);

        // Remembered so checkVipChange can restore the same sort after a relaunch.
        sortPosition = i;
        switch (i) {
            case 0:
                // Each case recomputes the target so callers need not set endLocation first; for
                // 1080 pixels and a 120-pixel tab the targets are 120, 480 and 840.
                endLocation = screenWidth / 6 - viewTabWidth / 2;
                sortDefault();
                break;
            case 1:
                endLocation = 3 * screenWidth / 6 - viewTabWidth / 2;
                sort_price();
                break;
            case 2:
                endLocation = 5 * screenWidth / 6 - viewTabWidth / 2;
                sort_distance();
                break;

            default:
                break;
        }
        // Jumps back to the first row so the top of the newly sorted list is visible.
        lvList.setSelection(0);
        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        translateAnimation.setDuration(300);
        // fillAfter keeps the tab drawn at the end position, since a TranslateAnimation does not
        // move the view's layout position.
        translateAnimation.setFillAfter(true);

        if (viewTab != null) {
            viewTab.startAnimation(translateAnimation);
        }
        // The next slide starts where this one ended, so each move is relative to the current tab
        // position.
        startLocation = endLocation;
    }

    /**
     * Index of the active sort (0 default, 1 price, 2 distance), written by both tab placement
     * methods.
     */
    private int sortPosition = 0;
    /**
     * Same as setViewLocation but without a visible slide; it also makes the active label
     * unclickable and the other two clickable.
     */
    private void setViewLocationFast(int i) {
        if (viewTab.getAnimation() != null) {
            viewTab.clearAnimation();
        }

        tvDefault.setTextColor(i == 0 ? color_249df3 : color_333333);
        tvPrice.setTextColor(i == 1 ? color_249df3 : color_333333);
        tvDistance.setTextColor(i == 2 ? color_249df3 : color_333333);
        tvDefault.setClickable(i != 0);
        tvPrice.setClickable(i != 1);
        tvDistance.setClickable(i != 2);

        sortPosition = i;
        switch (i) {
            case 0:
                endLocation = screenWidth / 6 - viewTabWidth / 2;
                sortDefault();
                break;
            case 1:
                endLocation = 3 * screenWidth / 6 - viewTabWidth / 2;
                sort_price();
                break;
            case 2:
                endLocation = 5 * screenWidth / 6 - viewTabWidth / 2;
                sort_distance();
                break;

            default:
                break;
        }
        lvList.setSelection(0);
        // Start and end are both the target and the duration is 1 ms, so the tab appears in place
        // at once.
        TranslateAnimation translateAnimation = new TranslateAnimation(endLocation, endLocation, 0, 0);
        translateAnimation.setDuration(1);
        translateAnimation.setFillAfter(true);

        if (viewTab != null) {
            viewTab.startAnimation(translateAnimation);
        }
        viewTab.setVisibility(View.VISIBLE);
        startLocation = endLocation;
    }

    public void sort_distance() {
        // Sorts a copy so clubList keeps the server order that sortDefault restores.
        ArrayList<Club> list = new ArrayList<>(clubList);
        // Clubs with a positive price come first, nearest first; see DistanceComparator for clubs
        // without a price.
        list.sort(new DistanceComparator());
        groundListAdapter.setList(list);
        groundListAdapter.notifyDataSetChanged();
    }

    public void sort_price() {
        ArrayList<Club> list = new ArrayList<>(clubList);
        list.sort(new PriceComparator());
        groundListAdapter.setList(list);
        groundListAdapter.notifyDataSetChanged();
    }

    public void sortDefault() {
        // Hands the adapter clubList itself, which doProcessData refills in server order.
        groundListAdapter.setList(clubList);
        groundListAdapter.notifyDataSetChanged();
    }

    private void setData() {
        // The adapter was built over clubList in initData, so it must exist before this call.
        lvList.setAdapter(groundListAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        llCity.setOnClickListener(this);
        ivMap.setOnClickListener(this);
        rlDate.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        lvList.setOnItemClickListener(this);
        tvDefault.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvDistance.setOnClickListener(this);
        lvList.setOnScrollListener(this);
        ll_city_and_time.setOnClickListener(this);
    }

    private void initData() {
        // The screen width is read before any tab position is computed.
        screenWidth = ScreenUtils.getScreenWidth(this);
        clubList = new ArrayList<Club>();
        // The adapter shares clubList, so refilling that list and notifying the adapter updates
        // the rows.
        groundListAdapter = new GroundListAdapter(this, clubList);
        /* 获取选择的城市和俱乐部名 */
        Bundle b = getIntent().getExtras();
        // Without extras none of the fields are read, and selectedDate stays empty because the
        // tomorrow default is applied only inside this branch.
        if (b != null) {
            isSearch = b.getBoolean("isSearch", false);
            if (b.getString("cityId") != null) {
                cityId = b.getString("cityId");
            }
            if (b.getString("cityName") != null) {
                cityName = b.getString("cityName");
                // A passed cityName also becomes the header name; a later selectedCity extra
                // replaces it.
                selectedCity = cityName;
            }
            if (b.getString("clubName") != null) {
                clubName = b.getString("clubName");
            }
            if (b.getString("provinceId") != null) {
                provinceId = b.getString("provinceId");
            }
            if (b.getString("selectedCity") != null) {
                selectedCity = b.getString("selectedCity");
            }
            if (b.get("selectedDate") != null) {
                selectedDate = b.getString("selectedDate");
            }
            // A sort position passed under this key is applied later without animation in
            // doProcessData; until then the default label is drawn inactive.
            if((positon = b.getInt("postion",-1))!=-1){
                tvDefault.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
            }

            if (StringUtils.isEmpty(selectedDate)) {
                // An empty date falls back to tomorrow, and the app-wide date is updated to match.
                selectedDate = DateUtil.getTomorrowDate();
                app.setDate(selectedDate);
            }
            if (StringUtils.isEmpty(selectedTime)) {
                selectedTime = "07:30";
                app.setTime(selectedTime);
            }
        }
        // A screen opened from a search keeps its city fixed: the city row is disabled and its
        // arrow is hidden.
        if (isSearch) {
            llCity.setEnabled(false);
            iv_to_city.setVisibility(View.GONE);
        } else {
            llCity.setEnabled(true);
            iv_to_city.setVisibility(View.VISIBLE);
        }
        //获取用户所选的查询范围
        scope = SharedPreferencesManager.getStringByKey(this, "scope");
        // Resolved before setTitle and the search run, since the tab methods colour the labels
        // with them.
        color_249df3 = ContextCompat.getColor(this, R.color.color_249df3);
        color_333333 = ContextCompat.getColor(this, R.color.font_333333);

        setTitle();
        // The header is set before the search starts, because doProcessData picks the sort from
        // the header text.
        run(SEARCH_CLUB);
        /* 显示进度 滚动条 */
        running.setVisibility(View.VISIBLE);
        /* 上滑动画 */
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setRepeatCount(0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        // Despite its name this is a fade-in from 0 to 1; the layout transition below runs it on
        // the views that appear or disappear.
        alphaAnimation_out = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation_out.setDuration(300);
        alphaAnimation_out.setFillAfter(true);
        alphaAnimation_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reveals the row that matches the last scroll direction once the fade ends.
                if ("up".equals(upOrDown)) {
                    llCity.setVisibility(View.VISIBLE);
                } else if ("down".equals(upOrDown)) {
                    ll_city_and_time.setVisibility(View.VISIBLE);
                }
            }
        });

        // Keeps only the default animator for siblings moving when a child appears; appearing,
        // disappearing and change-disappearing animators are turned off.
        LayoutTransition mTransition = new LayoutTransition();
        Animator heightAnimator = mTransition.getAnimator(LayoutTransition.CHANGE_APPEARING);
        mTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, heightAnimator);
        mTransition.setAnimator(LayoutTransition.APPEARING, null);
        mTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
        mTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        ll_content.setLayoutTransition(mTransition);
        mTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // An appearing child fades in the city-and-time row; a disappearing child fades in
                // the city row.
                switch (transitionType) {
                    case LayoutTransition.APPEARING:
                        ll_city_and_time.startAnimation(alphaAnimation_out);
                        break;
                    case LayoutTransition.DISAPPEARING:
                        llCity.startAnimation(alphaAnimation_out);
                        break;
                }
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }
        });
    }

    /**
     * 设置顶部的城市、日期和时间
     */
    private void setTitle() {
        /* 查询地域表 */
        if (StringUtils.isEmpty(selectedCity)) {
            if (StringUtils.stringToInt(cityId) > 0) {
                DictCity city = new CityDAO(this).queryCityByCityId(cityId);
                if (city != null)
                    selectedCity = city.getCity_name();
            }
            if (StringUtils.stringToInt(provinceId) > 0) {
                DictProvince province = new ProvinceDAO(this).queryProvinceByProvinceId(provinceId);
                if (province != null)
                    selectedCity = province.getProvince_name();
            }
        }

        // Example: with today's date as selectedDate, days is 0 and both labels read as today;
        // tomorrow gives 1; any later date shows month and day, such as 5, 12.
        Date date = DateUtil.string2Date(selectedDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String week = DateUtil.getWeek(this, calendar);
        Date todayDate = DateUtil.string2Date(DateUtil.getNowDate(), "yyyy-MM-dd");
        // Whole days between the chosen date and today, both parsed at midnight from yyyy-MM-dd
        // strings; integer division drops any part of a day.
        int days = (int) ((date.getTime() - todayDate.getTime()) / (1000 * 60 * 60 * 24));
        String bottomText = "";
        if (days == 0) {
            tvDate.setText("" + getResources().getString(R.string.text_today));
            bottomText = "" + getResources().getString(R.string.text_today) + " " + week;
        } else if (days == 1) {
            tvDate.setText("" + getResources().getString(R.string.text_tomorrow));
            bottomText = "" + getResources().getString(R.string.text_tomorrow) + " " + week;
        } else {
            GLog.e("GroundListActivity.RAOQIAN","509 -> " + month + " - " + day);
            tvDate.setText("" + month + getResources().getString(R.string.text_month) + " " + day
                    + getResources().getString(R.string.text_day));
            bottomText = "" + month + getResources().getString(R.string.text_month) + " " + day
                    + getResources().getString(R.string.text_day) + " " + week;
        }
        // The bottom line reads city, day label, weekday and time, separated by spaces.
        bottomText = selectedCity + " " + bottomText;

        tv_week.setText(week);
        tvTime.setText(selectedTime);
        bottomText = bottomText + " " + selectedTime;

        // The adapter gets the play time for its rows.
        groundListAdapter.setBookTime(selectedTime);

        // A city that differs from the app's current city is shown by name; an empty name or the
        // current city shows the current-place text, which doProcessData then reads to choose
        // distance order.
        if (!"".equals(selectedCity) && !selectedCity.equals(app.getCity())) {
            tvCityName.setText(selectedCity);
            tvLocation.setText(selectedCity);
        } else {
            tvLocation.setText(getResources().getString(R.string.text_current_place));
            tvCityName.setText(getResources().getString(R.string.text_current_place));
        }
        tvTimeList.setText(bottomText);
    }

    /*
     * 物理按键方式退出
     */
    @Override
    public void onBackPressed() {
        // back() sets the result before the default back handling closes the screen.
        back();
        super.onBackPressed();
    }

    private void back() {
        /* 跳转携带数据 */
        Intent i = new Intent();
        Bundle b = new Bundle();
        // Returns clubName, which is the value received in the extras or an empty string.
        b.putString("clubName", clubName);
        i.putExtras(b);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * A follow-data event triggers the same VIP check as onResume.
     */
    public void onEventMainThread(HomeFollowDataEvent event) {
        checkVipChange();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVipChange();
    }

    /**
     * When the adapter reports a VIP change, the screen restarts itself with the same intent and
     * finishes, so the list reloads with the new state.
     */
    private void checkVipChange() {
        if (groundListAdapter != null) {
            boolean vipChange = groundListAdapter.vipChange();
            if (vipChange) {
                GLog.e("GroundListActivity.LINE","561   vipChange");
                Intent intent = getIntent();
                if (intent != null) {
                    // Carries the active sort into the new instance, where onCreate reapplies it.
                    intent.putExtra("reloadIndex", sortPosition);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Filled with the date-and-time bar's screen position in onWindowFocusChanged.
     */
    private final int[] location_ll = new int[2];
    /**
     * Sort position taken from the extras; -1 means none, and doProcessData clears it back to -1
     * after using it once.
     */
    private int positon = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  //返回
                back();
                break;

            case R.id.ll_city:
                // Marks that focus will be lost to another screen, so the tab is not reset when it
                // returns.
                isToChangeDateOrTime = true;
                CityChooserActivity.start(this, TO_CITY_CHOOSE, null, null);
                break;

            case R.id.iv_map:
                ArrayList<MapClubBean> list = new ArrayList<>();
                // Only the first club in server order is converted and sent to the map screen;
                // with no results the tap does nothing.
                if (clubList != null && !clubList.isEmpty()) {
                    list.add(ClubToMapClubBean(clubList.get(0)));
                    AllMapOverlayActivity.start(this, list, cityName);
                }

                break;
            case R.id.rl_date:
                isToChangeDateOrTime = true;
                // The date screen starts from the app-wide date, and its pick returns under
                // TO_SEARCHDATEACTIVITY.
                Intent intent = new Intent(this, SearchDateActivity.class);
                Bundle b = new Bundle();
                b.putString("selectedDate", app.getDate());
                intent.putExtras(b);
                startActivityForResult(intent, TO_SEARCHDATEACTIVITY);
                break;

            case R.id.rl_time:
                isToChangeDateOrTime = true;
                // The time screen receives the current date and time, and its pick returns under
                // TO_SEARCHTIMEACTIVITY.
                SearchTimeActivity.start(this, 0, selectedDate, selectedTime, null, TO_SEARCHTIMEACTIVITY);
                break;

            case R.id.tv_travel_path:
                // Same target that setViewLocation computes for its index; each label selects its
                // sort by index.
                endLocation = screenWidth / 6 - viewTabWidth / 2;
                setViewLocation(0);
                break;

            case R.id.tv_travel_detail:
                endLocation = 3 * screenWidth / 6 - viewTabWidth / 2;
                setViewLocation(1);
                break;

            case R.id.tv_travel_cost:
                endLocation = 5 * screenWidth / 6 - viewTabWidth / 2;
                setViewLocation(2);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter's current list, not clubList, so the position matches the row as
        // sorted on screen.
        Club club = groundListAdapter.getList().get(position);
        int clubId = club.getClub_id();
        BuriedPointApi.setPoint(5018, String.valueOf(clubId));
        isToChangeDateOrTime = true;
        // Opens the club's detail screen with the same date, time and city id used for the search.
        GroundCourtDetailActivity.startIntentActivity(this.context,clubId,selectedDate,selectedTime,cityId);
    }

    /**
     * Copies the fields the map screen needs; latitude, longitude and city id are parsed from
     * strings and throw NumberFormatException if they are not numeric.
     */
    private MapClubBean ClubToMapClubBean(Club club) {
        MapClubBean mapClubBean = new MapClubBean();

        mapClubBean.setLatitude(Double.parseDouble(club.getLatitude()));
        mapClubBean.setRemote(club.getRemote());
        mapClubBean.setIsRealTimeBooking(club.getIsRealTimeBooking());
        mapClubBean.setGive_yunbi(club.getGive_yunbi());
        mapClubBean.setCourse_type(club.getCourse_type());
        mapClubBean.setYgVipPrice(club.getYgVipPrice());
        mapClubBean.setTee_date(club.getTee_date());
        mapClubBean.setPay_type(club.getPay_type());
        mapClubBean.setClosure(club.getClosure());
        mapClubBean.setLongitude(Double.parseDouble(club.getLongitude()));
        mapClubBean.setClub_photo(club.getClub_photo());
        mapClubBean.setTime_start_time(club.getTime_start_time());
        mapClubBean.setClub_id(club.getClub_id());
        mapClubBean.setAddress(club.getAddress());
        mapClubBean.setLink_phone(club.getLink_phone());
        mapClubBean.setClub_name(club.getClub_name());
        mapClubBean.setTime_min_price(club.getTime_min_price());
        mapClubBean.setNewVipPrice(club.getNewVipPrice());
        mapClubBean.setCourse_kind(club.getCourse_kind());
        mapClubBean.setPay_mode(club.getPay_type());
        mapClubBean.setIs_official(club.getIs_official());
        mapClubBean.setMin_price(club.getMin_price());
        mapClubBean.setTime_end_time(club.getTime_end_time());
        mapClubBean.setShort_name(club.getShort_name());
        mapClubBean.setClub_image(club.getClub_image());
        mapClubBean.setStockTeeTime(club.getStockTeeTime());
        // The city id is parsed as an int, so an empty or non-numeric id throws here.
        mapClubBean.setCity_id(Integer.parseInt(club.getCity_id()));
        mapClubBean.setShort_address(club.getShort_address());
        mapClubBean.setIsCloudHome(club.getIsCloudHome());

        return mapClubBean;
    }

    /*
     * 价格排序Comparator
     */
    private static class PriceComparator implements Comparator<Object> {
        /**
         * Clubs with a positive price that are not isDesign() come first, cheapest first. The
         * other clubs compare equal among themselves, and List.sort is stable, so those clubs
         * keep their relative order.
         */
        @Override
        public int compare(Object o1, Object o2) {
            // A non-Club element would throw ClassCastException here.
            Club club1 = (Club) o1;
            Club club2 = (Club) o2;
            boolean priced1 = club1.getShowPrice() > 0 && !club1.isDesign();
            boolean priced2 = club2.getShowPrice() > 0 && !club2.isDesign();
            if (priced1 && priced2) {
                if (club1.getShowPrice() < club2.getShowPrice()) {
                    return -1;
                } else if (club1.getShowPrice() > club2.getShowPrice()) {
                    return 1;
                }
            } else if (priced1 != priced2) {
                // Example: a club with price 300 before a design club with price 200 returns -1,
                // because only the first counts as priced.
                return priced1 ? -1 : 1;
            }
            return 0;
        }
    }

    /*
     * 距离排序Comparator
     */
    private static class DistanceComparator implements Comparator<Object> {
        /**
         * Clubs with a positive price come first, nearest first; if only one has a price, that one
         * comes first; if both prices are exactly 0, clubs whose isClose() is true come first,
         * then nearer ones.
         */
        @Override
        public int compare(Object o1, Object o2) {
            Club club1 = (Club) o1;
            Club club2 = (Club) o2;
            if (club1.getShowPrice() > 0 && club2.getShowPrice() > 0) {
                return distanceCHeck(club1, club2);
            } else if (club1.getShowPrice() > 0 && club2.getShowPrice() <= 0) {
                return -1;
            } else if (club1.getShowPrice() <= 0 && club2.getShowPrice() > 0) {
                return 1;
            } else if (club1.getShowPrice() == 0 && club2.getShowPrice() == 0) {
                if (club1.isClose() && !club2.isClose()) {
                    return -1;
                } else if (!club1.isClose() && club2.isClose()) {
                    return 1;
                } else {
                    return distanceCHeck(club1, club2);
                }
            }
            return 0;
        }

        /**
         * 按距离由近到远比较
         */
        private int distanceCHeck(Club c,Club c1){
            // Compares the remote field as a float, smaller first; a missing or non-numeric value
            // throws NumberFormatException and stops the sort.
            if (Float.parseFloat(c.getRemote()) < Float.parseFloat(c1.getRemote())) {
                return -1;
            } else if (Float.parseFloat(c.getRemote()) > Float.parseFloat(c1.getRemote())) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        Object object = null;
        switch (taskId) {
            case SEARCH_CLUB:
                // The distance is derived from the saved scope preference, and the position from
                // the device location helpers.
                String distance = HQUtil.getDistance(scope);
                String longitue = HQUtil.getLongitude(GroundListActivity.this);
                String latitude = HQUtil.getLatitude(GroundListActivity.this);
                String playDate = selectedDate;
                String playTime = selectedTime;
                // An empty time falls back to the same 07:30 used as the field default.
                if (TextUtils.isEmpty(playTime)) {
                    playTime = "07:30";
                }
                // Returns the service result unchanged; doProcessData reads the club list from
                // params[1].
                object = TeetimeService.searchClub(provinceId, cityId, longitue, latitude, distance, playDate, playTime,
                        0, clubName, "", 0);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        switch (taskId) {
            case SEARCH_CLUB:
                // Casts the task result to the list of clubs.
                List<Club> clubs = (List<Club>) params[1];
                if (clubs != null && !clubs.isEmpty()) {
                    // Only a non-empty result replaces clubList; a null or empty result leaves
                    // clubList and the adapter unchanged and just shows the no-result views.
                    clubList.clear();
                    clubList.addAll(clubs);
                    groundListAdapter.setList(clubs);
                    groundListAdapter.notifyDataSetChanged();
                    lvList.setVisibility(View.VISIBLE);
                    ll_nosearch.setVisibility(View.GONE);
                    ll_no_result.setVisibility(View.GONE);
                } else {
                    //无数据
                    ll_nosearch.setVisibility(View.VISIBLE);
                    ll_no_result.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                }
                // If neither header label shows the current-place text, a named city was chosen
                // and the list gets the passed sort or the default sort; otherwise it is sorted by
                // distance.
                if (!getResources().getString(R.string.text_current_place).equals(tvCityName.getText().toString().trim()) && !getResources().getString(R.string.text_current_place).equals(tvLocation.getText().toString().trim())){
                    if (positon!=-1){
                        setViewLocationFast(positon);
                        positon = -1;
                    }else{
                        endLocation = screenWidth / 6 - viewTabWidth / 2;
                        setViewLocation(0);
                    }

                }else{
                    // Example: the current-place text in the header selects index 2, sliding the
                    // tab to 5/6 of the screen width.
                    endLocation = 5 * screenWidth / 6 - viewTabWidth / 2;
                    setViewLocation(2);
                }
                break;
        }
    }

    /***
     * 数据连接结束
     */
    @Override
    public void afterProcess(int taskId, Object... params) {
        // Hides the spinner once the task finishes, before the base class runs its own handling.
        running.setVisibility(View.GONE);
        super.afterProcess(taskId, params);
    }

    @Override
    public void doProcessError(int taskId, String errorMsg) {
        // On failure the spinner is hidden and the message is shown; the list and clubList keep
        // their previous contents.
        running.setVisibility(View.GONE);
        ToastUtil.show(errorMsg);
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a drag started by touch enables tracking; flings and idle states do not change the
        // flag.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the new first visible row each time it changes after tracking has started.
        if (isScroll) {
            if (firstVisibleItem == lastVisibleItemPosition) {
                return;
            }
            lastVisibleItemPosition = firstVisibleItem;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child screen leaves every filter as it was.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case TO_SEARCHDATEACTIVITY:
                // The date returned by the date screen, compared below with the current date as a
                // string.
                String _temp_date = data.getExtras().getString("selectedDate");

                String getTime = DateUtil.getCurrentDate();

                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
                Date d2 = new Date(System.currentTimeMillis());
                String time_now = format1.format(d2);
                String[] time_nows = time_now.split(":");

                // For today, the current hour and minute set the play time; for any other day, the
                // time already chosen is kept.
                if (_temp_date.equals(getTime)) {
                    // Any hour after 20, such as 21:05, is past booking time: a toast is shown and
                    // the date is not changed.
                    if (Integer.parseInt(time_nows[0]) > 20) {
                        ToastUtil.show( "超过可预订时间");
                        return;
                    } else if (Integer.parseInt(time_nows[0]) == 20) {
                        if (Integer.parseInt(time_nows[1]) > 30) {
                            ToastUtil.show( "超过可预订时间");
                            return;
                        } else {
                            // Between 20:00 and 20:30 the time is set to 20:30.
                            selectedTime = time_nows[0] + ":30";
                            app.setTime(selectedTime);
                            app.setDate(_temp_date);

                            GLog.e("GroundListActivity.RAOQIAN","selectedTime = " + selectedTime + " " + " selectedDate1 = " + _temp_date);

                            tvTime.setText(selectedTime);
                            selectedDate = _temp_date;
                            setTitle();
                            running.setVisibility(View.VISIBLE);
                            run(SEARCH_CLUB);
                        }
                    } else {
                        if (Integer.parseInt(time_nows[1]) > 30) {
                            // Times are rounded up to the next half hour: 14:45 becomes 15:00 and
                            // 14:10 becomes 14:30. The hour is not zero-padded after adding one,
                            // so 07:45 becomes 8:00.
                            selectedTime = (Integer.parseInt(time_nows[0]) + 1) + ":00";
                        } else {
                            selectedTime = time_nows[0] + ":30";
                        }
                        selectedDate = _temp_date;
                        app.setTime(selectedTime);
                        app.setDate(_temp_date);
                        tvTime.setText(selectedTime);
                        setTitle();
                        running.setVisibility(View.VISIBLE);
                        run(SEARCH_CLUB);
                    }
                } else {
                    // A day other than today keeps the chosen time and only replaces the date
                    // before redrawing and searching.
                    selectedDate = _temp_date;
                    app.setTime(selectedTime);
                    app.setDate(_temp_date);
                    tvTime.setText(selectedTime);
                    setTitle();
                    running.setVisibility(View.VISIBLE);
                    run(SEARCH_CLUB);
                }
                break;

            case TO_SEARCHTIMEACTIVITY:
                // The new time is saved app-wide and the search runs again with the current date.
                String selectedTime = data.getExtras().getString("selectedTime");
                this.selectedTime = selectedTime;
                app.setTime(this.selectedTime);
                setTitle();
                running.setVisibility(View.VISIBLE);
                run(SEARCH_CLUB);
                break;

            case TO_CITY_CHOOSE:
                // Ids and the name are updated only when present, so a city result without a
                // province id keeps the old province id.
                Bundle b = data.getExtras();
                if (b != null) {
                    //选中地域信息保存
                    if (b.getString("city_id") != null) {
                        cityId = b.getString("city_id");
                    }
                    if (b.getString("city") != null) {
                        cityName = b.getString("city");
                        selectedCity = b.getString("city");
                    }
                    if (b.getString("province_id") != null) {
                        provinceId = b.getString("province_id");
                    }
                    setTitle();
                    running.setVisibility(View.VISIBLE);
                    run(SEARCH_CLUB);
                }
                break;
        }
        // The base class gets the result after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
