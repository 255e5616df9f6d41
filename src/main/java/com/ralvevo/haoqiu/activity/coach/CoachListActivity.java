/*
 * Shows a paged list of coaches that can be filtered by one day-and-hour slot and ordered by one
 * of six sort keys. Every load goes through run(TEACHING_COACH_INFO): doDataConnection builds the
 * request from the shared filter fields (date, hour, order_by, academy_id, page_no), and
 * doProcessData merges the returned page into coach_list and updates the list footer. The sort and
 * time popups, pull-to-refresh and the retry button change those fields, reset page_no to 1 and
 * start a new load. Scrolling to the end of the loaded rows posts a message to MyHandler, which
 * raises page_no and loads the next page.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CoachAdapter1;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 教练列表
 *
 */
public class CoachListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Request code given to run(); doDataConnection and doProcessData switch on it to pick the
     * call and its handling.
     */
    private static final int TEACHING_COACH_INFO = 1;

    private TextView tv_title,tv_no_coach,load_over;
    private ImageView iv_search;
    private PullToRefreshListView lv_coach;
    private CoachAdapter1 adapter;
    private List<Coach> coach_list;
    private Button refresh;
    private View moreView;
    /**
     * Index that onScroll derives from the visible range; onScrollStateChanged compares it with
     * count to detect that the last loaded coach is on screen.
     */
    private int lastItem;
    /**
     * Number of coaches loaded over all pages so far; page 1 resets it to that page's size and
     * each later page adds its own size.
     */
    private int count = 0;
    /**
     * One-based page of the current query; refresh, retry after page 1, sort and time changes load
     * page 1, and MyHandler raises it by one for each further page.
     */
    private int page_no = 1;
    private ProgressBar running;
    private LinearLayout loading;
    private TextView tv_time, tv_sort;
    /**
     * select_date is the day last confirmed in the time popup; date and hour are the filter values
     * sent with each request, and empty strings mean no time filter.
     */
    private String select_date,date = "", hour = "";
    private LinearLayout ll_tab;
    private PopupWindow pw_time,pw_sort;
    private int city_id;
    private String longitude, latitude;
    private int screen_with;
    /**
     * Sort key sent with each request; it equals the tag, 0 to 5, of the option chosen in the sort
     * popup, and init highlights the option that matches it.
     */
    private int order_by = 0;
    private int academy_id;
    /**
     * Day being browsed in the time popup before an hour is chosen; it becomes select_date only
     * when an hour is tapped.
     */
    private String current_select_date = "";
    /**
     * current_tag is the highlighted day's offset from today, 0 to 6; hour_tag is the chosen hour
     * cell's index, 0 to 15, or -1 when no hour filter is set.
     */
    private int current_tag = 0, hour_tag = -1;
    /**
     * Open flags for the two popups; onClick reads them to decide whether a tab tap opens its
     * popup or closes it.
     */
    private boolean pw_sort_show = false;
    private boolean pw_time_show = false;

    /**
     * Created in onCreate as a MyHandler, which holds this activity only weakly;
     * onScrollStateChanged sends it message 0 to load the next page.
     */
    private Handler handler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_list);
        BuriedPointApi.setPoint(78);
        handler=new MyHandler(this);
        // Starts with today so that the first opening of the time popup highlights today.
        select_date = DateUtil.getCurrentDate();
        screen_with = ScreenUtils.getScreenWidth(this);
        HaoQiuApplication application = (HaoQiuApplication) getApplication();
        // With extras, the city, coordinates and academy come from the launcher; without them,
        // only the coordinates are taken from the application and city_id and academy_id stay 0.
        if (getIntent().getExtras() != null) {
            city_id = getIntent().getExtras().getInt("city_id");
            longitude = getIntent().getExtras().getString("longitude");
            latitude = getIntent().getExtras().getString("latitude");
            academy_id = getIntent().getExtras().getInt("academy_id");
        } else {
            longitude = application.getLongitude();
            latitude = application.getLatitude();
        }
        initUI();
        // A positive academy_id can only come from the extras, so reading academy_name from them
        // is reached only when extras exist; in that mode the filter tabs and the search icon are
        // hidden.
        if (academy_id > 0) {
            tv_title.setText(getIntent().getExtras().getString("academy_name"));
            ll_tab.setVisibility(View.GONE);
            iv_search.setVisibility(View.GONE);
        }
        // The first load uses page_no 1, no time filter and order_by 0.
        running.setVisibility(View.VISIBLE);
        run(TEACHING_COACH_INFO);
    }

    private void initUI() {
        tv_title = (TextView) findViewById(R.id.center_text);
        ImageView back = (ImageView) findViewById(R.id.back);
        tv_time = (TextView) findViewById(R.id.tv_time); //查找时间
        tv_time.setOnClickListener(this);
        tv_sort = (TextView) findViewById(R.id.tv_sort);//查找排序
        tv_sort.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
        tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);

        lv_coach = (PullToRefreshListView) findViewById(R.id.lv_coach);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        iv_search=(ImageView)findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_search.setVisibility(View.VISIBLE);
        tv_no_coach=(TextView)findViewById(R.id.tv_no_coach);
        ll_tab=(LinearLayout)findViewById(R.id.ll_tab);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.text_coach_list));
        adapter = new CoachAdapter1(this);
        lv_coach.setAdapter(adapter);
        // Footer row with a loading view and an end-of-list text; it stays hidden until
        // doProcessData learns whether more pages may exist.
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over=(TextView)moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_coach.addFooterView(moreView);
        lv_coach.setOnScrollListener(this);
        // Pull-to-refresh reloads from page 1 and keeps the current date, hour and sort filters.
        lv_coach.setOnRefreshListener(() -> {
            page_no = 1;
            running.setVisibility(View.VISIBLE);
            run(TEACHING_COACH_INFO);
        });
    }

    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        switch (what) {
            case TEACHING_COACH_INFO:
                // Asks for 20 coaches per page; doProcessData treats any page shorter than 20 as
                // the last one, so both numbers must change together.
                return CoachService.getTeachingCoachInfo(longitude, latitude, "", city_id, date, hour, 0, academy_id, order_by, page_no, 20);
            default:
                break;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int what, Object... obj) {
        // Runs for every result and hides the spinner, whether the result is a first page or a
        // further one.
        running.setVisibility(View.GONE);
        switch (what) {
            case TEACHING_COACH_INFO:
                lv_coach.onRefreshComplete();
                tv_no_coach.setVisibility(View.GONE);
                // The coach list is read from the second argument; when it is null, coach_list,
                // count and the footer keep their previous state and the adapter is only
                // refreshed.
                List<Coach> list = (List<Coach>) obj[1];
                if (list != null) {
                    // A first page replaces all earlier rows; for example, a sort change that
                    // returns 0 coaches shows tv_no_coach and leaves an empty list.
                    if (page_no == 1) {
                        if (list.isEmpty()) {
                            tv_no_coach.setVisibility(View.VISIBLE);
                        }
                        // A fresh list is made for a first page; a later page appends to the list
                        // built by the earlier pages.
                        coach_list = new ArrayList<>();
                        count = list.size();
                        // A full first page of 20 shows the loading footer because another page
                        // may follow; a shorter one hides the footer entirely.
                        if (list.size() < 20) {
                            moreView.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }
                    } else {
                        // On a later page, for example 20 plus 7, count becomes 27 and the footer
                        // switches to the end-of-list text because 7 is fewer than 20.
                        count += list.size();
                        if (list.size() < 20) {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            load_over.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }
                    }
                    coach_list.addAll(list);
                }
                // The adapter receives the same list object that later pages keep appending to.
                adapter.setData(coach_list);
                adapter.notifyDataSetChanged();
                // Scrolls back to the top only after a first-page load, so appending a page leaves
                // the current scroll position in place.
                if (page_no == 1) {
                    lv_coach.setSelection(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        running.setVisibility(View.GONE);
        // Shows the retry button; tapping it repeats the request with the current page_no and
        // filters.
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchCoachActivity.class);
                startActivity(intent);
                break;
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_INFO);
                break;
            // Highlights the sort tab and resets the time tab before the popup is toggled, so that
            // only one tab looks selected.
            case R.id.tv_sort://排序
                tv_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_sel_icon, 0);
                tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
                // The time popup is dismissed first so the two popups never show together.
                if(pw_time!=null&&pw_time.isShowing()){
                    pw_time.dismiss();
                }
                // A second tap on the tab closes the sort popup and restores the tab's plain look;
                // otherwise a new popup is built from scratch and pw_time_show is cleared.
                if (pw_sort_show) {
                    tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
                    tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
                    pw_sort_show = false;
                    pw_sort.dismiss();
                } else {
                    pw_sort_show = true;
                    pw_time_show = false;
                    createSortWindow();
                }
                break;
            case R.id.tv_time:
                tv_time.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
                tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_sel_icon, 0);
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
                if(pw_sort!=null&&pw_sort.isShowing()){
                    pw_sort.dismiss();
                }
                // Same toggle as the sort tab: a second tap closes the time popup, otherwise a new
                // time popup is built and the sort flag is cleared.
                if (pw_time_show) {
                    tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
                    tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
                    pw_time_show = false;
                    pw_time.dismiss();
                } else {
                    pw_time_show = true;
                    pw_sort_show = false;
                    createSearchTimeWindow();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracts two from the position of the last visible row; for example, firstVisibleItem
        // 12 and visibleItemCount 10 give 12 + 10 - 1 - 1 = 20, which matches count 20 after one
        // full page.
        lastItem = (firstVisibleItem + visibleItemCount - 1) - 1;
        // Passes the first visible row to PullToRefreshListView.
        lv_coach.setFirstItemIndex(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the row derived in onScroll equals the loaded total and the scroll
        // has come to rest; count 0 never triggers it.
        if (lastItem == count && count > 0) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                // The load is started through MyHandler, which skips it while
                // mConnectionTask.isConnection() is true.
                handler.sendEmptyMessage(0);
            }
        }
        // Passes the scroll state to PullToRefreshListView whether or not a load was started.
        lv_coach.setCurrentScrollState(scrollState);
    }

    /**
     * Builds a full-screen sort popup under the tab bar, with six options whose tags 0 to 5 become
     * order_by, and marks the current choice with init.
     */
    public PopupWindow createSortWindow() {
        pw_sort_show = true;
        View v = View.inflate(this, R.layout.coach_select_fit_pop, null);
        // Full-screen size means touches on the area around the options land on the popup's root
        // view, whose touch listener closes it.
        pw_sort = new PopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        pw_sort.setAnimationStyle(R.style.AnimationPreview1);
        pw_sort.setFocusable(false);
        pw_sort.setTouchable(true);
        TextView tv_recommend_sort = (TextView) v.findViewById(R.id.tv_recommend_sort);
        // Each option's tag is the order_by value it sends; the click handlers read it back
        // through view.getTag().
        tv_recommend_sort.setTag(0);
        ImageView iv_recommend_sort = (ImageView) v.findViewById(R.id.iv_recommend_sort);
        TextView tv_teaching_count_sort = (TextView) v.findViewById(R.id.tv_teaching_count_sort);
        ImageView iv_teaching_count_sort = (ImageView) v.findViewById(R.id.iv_teaching_count_sort);
        tv_teaching_count_sort.setTag(1);
        TextView tv_distance_sort = (TextView) v.findViewById(R.id.tv_distance_sort);
        ImageView iv_distance_sort = (ImageView) v.findViewById(R.id.iv_distance_sort);
        tv_distance_sort.setTag(2);
        TextView tv_star_sort = (TextView) v.findViewById(R.id.tv_star_sort);
        ImageView iv_star_sort = (ImageView) v.findViewById(R.id.iv_star_sort);
        tv_star_sort.setTag(3);
        TextView tv_comment_sort = (TextView) v.findViewById(R.id.tv_comment_sort);
        ImageView iv_comment_sort = (ImageView) v.findViewById(R.id.iv_comment_sort);
        tv_comment_sort.setTag(4);
        TextView tv_price_sort = (TextView) v.findViewById(R.id.tv_price_sort);
        tv_price_sort.setTag(5);
        // Marks the option that matches the current order_by, so reopening the popup shows the
        // active sort.
        init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
        // Each option handler sets order_by from its tag, puts its label on the sort tab, resets
        // the popup's highlights, closes the popup and reloads page 1 with the new order.
        tv_recommend_sort.setOnClickListener(view -> {
            order_by = (int) view.getTag();
            tv_sort.setText(getResources().getString(R.string.text_recommond_sort));
            init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                    iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
            pw_sort.dismiss();
            pw_sort_show = false;
            running.setVisibility(View.VISIBLE);
            page_no = 1;
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            run(TEACHING_COACH_INFO);
        });
        tv_teaching_count_sort.setOnClickListener(view -> {
            order_by = (int) view.getTag();
            tv_sort.setText(getResources().getString(R.string.text_teaching_count_more));
            init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                    iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
            pw_sort.dismiss();
            pw_sort_show = false;
            running.setVisibility(View.VISIBLE);
            page_no = 1;
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            run(TEACHING_COACH_INFO);
        });
        tv_distance_sort.setOnClickListener(view -> {
            order_by = (int) view.getTag();
            tv_sort.setText(getResources().getString(R.string.text_club_distance));
            init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                    iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
            pw_sort.dismiss();
            running.setVisibility(View.VISIBLE);
            pw_sort_show = false;
            page_no = 1;
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            run(TEACHING_COACH_INFO);
        });
        tv_star_sort.setOnClickListener(view -> {
            order_by = (int) view.getTag();
            tv_sort.setText(getResources().getString(R.string.text_star_high));
            init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                    iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
            pw_sort.dismiss();
            running.setVisibility(View.VISIBLE);
            pw_sort_show = false;
            page_no = 1;
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            run(TEACHING_COACH_INFO);
        });
        tv_comment_sort.setOnClickListener(view -> {
            order_by = (int) view.getTag();
            tv_sort.setText(getResources().getString(R.string.text_comment_high));
            init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                    iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
            pw_sort.dismiss();
            running.setVisibility(View.VISIBLE);
            pw_sort_show = false;
            page_no = 1;
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            run(TEACHING_COACH_INFO);
        });
        tv_price_sort.setOnClickListener(view -> {
            order_by = (int) view.getTag();
            tv_sort.setText(getResources().getString(R.string.text_club_price));
            init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                    iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
            pw_sort.dismiss();
            pw_sort_show = false;
            running.setVisibility(View.VISIBLE);
            page_no = 1;
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            run(TEACHING_COACH_INFO);
        });
        // The 0x000000 value has a zero alpha byte, so this background is transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        pw_sort.setBackgroundDrawable(cd);
        // Any touch that reaches the root view closes the popup and restores the tab's plain look;
        // returning false leaves the event unconsumed.
        v.setOnTouchListener((view, motionEvent) -> {
            if (pw_sort != null && pw_sort.isShowing()) {
                pw_sort.dismiss();
                pw_sort_show = false;
                tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            }
            return false;
        });
        // A touch outside the popup window closes it as well; the open flag is left unchanged
        // here.
        pw_sort.setTouchInterceptor((v1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                pw_sort.dismiss();
                tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            }
            return false;
        });
        pw_sort.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is anchored under the tab bar so the tabs stay visible above it.
        pw_sort.showAsDropDown(ll_tab);
        // These settings are applied after showAsDropDown on the window that is already showing.
        pw_sort.setOutsideTouchable(true);
        pw_sort.setFocusable(false);
        pw_sort.setTouchable(true);
        return pw_sort;
    }

    /**
     * Builds the time popup under the tab bar: a seven-day strip starting today, a 4×4 hour grid
     * for the browsed day, and a control that clears the time filter.
     */
    public PopupWindow createSearchTimeWindow() {
        pw_time_show = true;
        View view = View.inflate(this, R.layout.coach_select_time_pop, null);
        pw_time = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        pw_time.setAnimationStyle(R.style.AnimationPreview1);
        pw_time.setFocusable(false);
        pw_time.setTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x000000);
        pw_time.setBackgroundDrawable(cd);
        // A click listener, even an empty one, makes this container clickable, so touches inside
        // it are handled by it and do not reach the root view's touch listener that dismisses the
        // popup.
        FrameLayout ll_limt = (FrameLayout) view.findViewById(R.id.ll_limit);
        ll_limt.setVisibility(View.VISIBLE);
        ll_limt.setOnClickListener(view1 -> {

        });
        TextView tv_limit = (TextView) view.findViewById(R.id.tv_limit_time);
        // The clear-filter control is enabled only when an hour filter is set, that is when
        // hour_tag is not -1.
        tv_limit.setEnabled(hour_tag != -1);
        // select_date is emptied when the filter is cleared; it falls back to today here so that
        // one day in the strip is highlighted.
        if (StringUtils.isEmpty(select_date)) {
            select_date = DateUtil.getCurrentDate();
            current_tag = 0;
        }
        final LinearLayout ll_hour = (LinearLayout) view.findViewById(R.id.ll_hour);
        final List<TextView> hour_list_tv = new ArrayList<>();
        // Clearing empties date, hour, select_date and current_select_date, resets hour_tag to -1
        // and the tab text, and reloads page 1 with no time filter.
        tv_limit.setOnClickListener(view12 -> {
            date = "";
            hour = "";
            page_no = 1;
            pw_time_show = false;
            tv_time.setText(getResources().getString(R.string.text_select_time));
            select_date = "";
            hour_tag = -1;
            current_select_date = "";
            running.setVisibility(View.VISIBLE);
            run(TEACHING_COACH_INFO);
            tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            tv_sort.setTextColor(ContextCompat.getColor(this,R.color.black));
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            pw_time.dismiss();
        });
        // Holds the seven day cells in offset order, so a day's tag is also its index here and the
        // click handler can restyle the old and new day.
        List<View> week_list_view = new ArrayList<View>();
        LinearLayout day_week = (LinearLayout) view.findViewById(R.id.ll_day_week);
        // Offset i counts days from today, 0 to 6; each cell is one seventh of the screen width.
        for (int i = 0; i < 7; i++) {
            View week = View.inflate(this, R.layout.coach_select_time_week_item, null);
            LinearLayout ll_day = (LinearLayout) week.findViewById(R.id.ll_day);
            ll_day.setTag(i);
            ll_day.getLayoutParams().width = screen_with / 7;
            TextView tv_week = (TextView) week.findViewById(R.id.tv_week);
            TextView tv_day = (TextView) week.findViewById(R.id.tv_day);
            ImageView iv_line = (ImageView) week.findViewById(R.id.iv_line);
            // When DateUtil.getDay(i) returns 1 the upper label shows DateUtil.getMonth(i) with
            // the month text in place of the weekday.
            if (DateUtil.getDay(i) == 1) {
                tv_week.setText(DateUtil.getMonth(i) + getResources().getString(R.string.text_month));
            } else {
                tv_week.setText(DateUtil.getWeekDay(i));
            }
            if (i == 0) {
                tv_day.setText(getResources().getString(R.string.text_today));
            } else {
                tv_day.setText(DateUtil.getDay(i) + "");
            }
            // This local date, the day for offset i, is used only to compare with select_date; it
            // shadows the date field that is sent with requests.
            final String date = DateUtil.getDateAdd(i);
            // The day that equals select_date is highlighted and its offset becomes current_tag; a
            // select_date beyond the seven days leaves every day plain and current_tag unchanged.
            if (select_date.equals(date)) {
                tv_week.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                tv_day.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                iv_line.setVisibility(View.VISIBLE);
                current_tag = i;
            } else {
                tv_week.setTextColor(ContextCompat.getColor(this,R.color.font_999999));
                tv_day.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
                iv_line.setVisibility(View.INVISIBLE);
            }
            // Resets the browsed day to the confirmed one, or to today when none is set, each time
            // the popup is built.
            if(StringUtils.isEmpty(select_date)){
                current_select_date = DateUtil.getCurrentDate();
            }else{
                current_select_date = select_date;
            }
            // Tapping another day moves the highlight from current_tag to the tapped cell, makes
            // that day the browsed day and rebuilds the hour grid for it; tapping the highlighted
            // day does nothing.
            ll_day.setOnClickListener(view13 -> {
                int tag = (int) view13.getTag();
                if (current_tag != tag) {
                    TextView tv_week1 = (TextView) week_list_view.get(tag).findViewById(R.id.tv_week);
                    TextView tv_day1 = (TextView) week_list_view.get(tag).findViewById(R.id.tv_day);
                    ImageView iv_line1 = (ImageView) week_list_view.get(tag).findViewById(R.id.iv_line);
                    tv_week1.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                    tv_day1.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                    iv_line1.setVisibility(View.VISIBLE);
                    TextView tv_week2 = (TextView) week_list_view.get(current_tag).findViewById(R.id.tv_week);
                    TextView tv_day2 = (TextView) week_list_view.get(current_tag).findViewById(R.id.tv_day);
                    ImageView iv_line2 = (ImageView) week_list_view.get(current_tag).findViewById(R.id.iv_line);
                    tv_week2.setTextColor(ContextCompat.getColor(this,R.color.font_999999));
                    tv_day2.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
                    iv_line2.setVisibility(View.INVISIBLE);
                    current_tag = tag;
                    current_select_date = DateUtil.getDateAdd(tag);
                    setHour(ll_hour, hour_list_tv);
                }
            });
            week_list_view.add(week);
            day_week.addView(week);
        }
        // Builds the hour grid for the browsed day once the day strip is in place.
        setHour(ll_hour, hour_list_tv);
        // As in the sort popup, a touch reaching the root closes the popup; pw_time_show is left
        // unchanged here.
        view.setOnTouchListener((view14, motionEvent) -> {
            if (pw_time != null && pw_time.isShowing()) {
                pw_time.dismiss();
                tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
                tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            }
            return false;
        });
        pw_time.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                pw_time.dismiss();
                tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
                tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
            }
            return false;
        });
        // Transparent background so the content behind the full-screen popup stays visible.
        pw_time.setBackgroundDrawable(new ColorDrawable(0));
        pw_time.showAsDropDown(ll_tab);
        pw_time.setOutsideTouchable(true);
        pw_time.setFocusable(false);
        pw_time.setTouchable(true);
        return pw_time;
    }

    /**
     * Rebuilds the hour grid from scratch as four rows of four cells; every cell also gets a click
     * listener that applies the day and hour filter.
     */
    private void setHour(LinearLayout ll_hour, final List<TextView> hour_list_tv) {
        // Old rows are removed first so that switching days does not stack a second grid under the
        // first.
        ll_hour.removeAllViews();
        for (int i = 0; i < 4; i++) {
            LinearLayout ll_hour_item = new LinearLayout(this);
            ll_hour_item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_hour_item.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 4; j++) {
                View hour_view = View.inflate(this, R.layout.coach_select_time_hour, null);
                // Index runs 0 to 15 and maps to hours 7 to 22; for example, row 2, column 1 gives
                // index 9 and the label 16:00.
                int index=i * 4 + j;
                int time_hour = index + 7;
                TextView tv_hour = (TextView) hour_view.findViewById(R.id.tv_hour);
                tv_hour.getLayoutParams().width = screen_with / 4;
                tv_hour.setText(time_hour + ":00");
                tv_hour.setTag(index);
                // The chosen hour is highlighted only while the browsed day is the confirmed day,
                // so a different day shows no highlighted hour.
                if (index == hour_tag&&current_select_date.equals(select_date)) {
                    tv_hour.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                } else {
                    tv_hour.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
                }
                // For today, hours before the current hour are disabled; for example, at 15:30 the
                // cells 7:00 to 14:00 are disabled and 15:00 stays enabled.
                if (current_select_date.equals(DateUtil.getCurrentDate())) {
                    if (DateUtil.getCurrentHour() > time_hour) {
                        tv_hour.setEnabled(false);
                        tv_hour.setTextColor(ContextCompat.getColor(this,R.color.white));
                    } else {
                        tv_hour.setEnabled(true);
                    }
                }
                // A tap moves the highlight to this hour, stores it as hour and hour_tag, takes
                // the day from current_tag, writes the tab label and reloads page 1 for that slot.
                tv_hour.setOnClickListener(view -> {
                    int tag = (int) view.getTag();
                    hour_list_tv.add(tv_hour);
                    // Re-tapping the chosen hour skips the restyle and the hour text but still
                    // applies the day and reloads.
                    if (hour_tag != tag) {
                        TextView select_tv = hour_list_tv.get(tag);
                        if (hour_tag >= 0) {
                            hour_list_tv.get(hour_tag).setTextColor(ContextCompat.getColor(this,R.color.font_333333));
                        }
                        select_tv.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                        hour = tag + 7 + ":00";
                    }
                    // The date sent with requests is the browsed day's offset converted back to a
                    // date string; the tab shows today's text for today and a month-and-day string
                    // otherwise.
                    date = DateUtil.getDateAdd(current_tag);
                    hour_tag = tag;
                    if (date.equals(DateUtil.getCurrentDate())) {
                        tv_time.setText(getResources().getString(R.string.text_today) + " " + hour);
                    } else {
                        tv_time.setText(DateUtil.getMonthAndDayStr(date) + " " + hour);
                    }
                    pw_time_show = false;
                    running.setVisibility(View.VISIBLE);
                    // Only here does the browsed day become the confirmed day, so a day tap
                    // without an hour tap leaves the filter unchanged.
                    select_date = current_select_date;
                    run(TEACHING_COACH_INFO);
                    tv_time.setTextColor(ContextCompat.getColor(this,R.color.black));
                    tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
                    pw_time.dismiss();
                });
                // Cells are added in index order, so the cell for index n is at position n while
                // the list holds only these 16 entries.
                hour_list_tv.add(tv_hour);
                ll_hour_item.addView(hour_view);
            }
            ll_hour.addView(ll_hour_item);
        }
    }

    /**
     * Resets all six sort options to the plain color and the white underline, then colors the one
     * that matches order_by; the price option has no underline image.
     */
    private void init(TextView tv_recommend_sort, ImageView iv_recommend_sort, TextView tv_teaching_count_sort, ImageView iv_teaching_count_sort,
            TextView tv_distance_sort, ImageView iv_distance_sort, TextView tv_star_sort, ImageView iv_star_sort, TextView tv_comment_sort,
            ImageView iv_comment_sort, TextView tv_price_sort) {
        tv_recommend_sort.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
        iv_recommend_sort.setBackgroundResource(R.mipmap.ic_white_line);
        tv_teaching_count_sort.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
        iv_teaching_count_sort.setBackgroundResource(R.mipmap.ic_white_line);
        tv_distance_sort.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
        iv_distance_sort.setBackgroundResource(R.mipmap.ic_white_line);
        tv_star_sort.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
        iv_star_sort.setBackgroundResource(R.mipmap.ic_white_line);
        tv_comment_sort.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
        iv_comment_sort.setBackgroundResource(R.mipmap.ic_white_line);
        tv_price_sort.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
        // A value of order_by outside 0 to 5 leaves every option plain.
        switch (order_by) {
            case 0:
                tv_recommend_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                iv_recommend_sort.setBackgroundResource(R.mipmap.ic_abc_blue_line);
                break;
            case 1:
                tv_teaching_count_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                iv_teaching_count_sort.setBackgroundResource(R.mipmap.ic_abc_blue_line);
                break;
            case 2:
                tv_distance_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                iv_distance_sort.setBackgroundResource(R.mipmap.ic_abc_blue_line);
                break;
            case 3:
                tv_star_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                iv_star_sort.setBackgroundResource(R.mipmap.ic_abc_blue_line);
                break;
            case 4:
                tv_comment_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                iv_comment_sort.setBackgroundResource(R.mipmap.ic_abc_blue_line);
                break;
            case 5:
                tv_price_sort.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                break;
        }
    }

    /**
     * A sort option's click in the form that CoachSortOptionClickListener (the listener class of another
     * build) calls: the same steps as the option listeners in createSortWindow, the label by tag.
     */
    static void onSortOptionClick(CoachListActivity a, TextView tv_recommend_sort, ImageView iv_recommend_sort,
            TextView tv_teaching_count_sort, ImageView iv_teaching_count_sort, TextView tv_distance_sort, ImageView iv_distance_sort,
            TextView tv_star_sort, ImageView iv_star_sort, TextView tv_comment_sort, ImageView iv_comment_sort, TextView tv_price_sort, View view) {
        // Labels in tag order, so the tag chosen also picks the label; for example, tag 3 gives
        // text_star_high, and a tag outside 0 to 5 makes the array lookup throw.
        int[] labels = {R.string.text_recommond_sort, R.string.text_teaching_count_more, R.string.text_club_distance,
                R.string.text_star_high, R.string.text_comment_high, R.string.text_club_price};
        // order_by is stored before the label lookup and before init, which both read it.
        a.order_by = (int) view.getTag();
        a.tv_sort.setText(a.getResources().getString(labels[a.order_by]));
        a.init(tv_recommend_sort, iv_recommend_sort, tv_teaching_count_sort, iv_teaching_count_sort, tv_distance_sort, iv_distance_sort, tv_star_sort,
                iv_star_sort, tv_comment_sort, iv_comment_sort, tv_price_sort);
        a.pw_sort.dismiss();
        a.pw_sort_show = false;
        a.running.setVisibility(View.VISIBLE);
        a.page_no = 1;
        a.tv_sort.setTextColor(ContextCompat.getColor(a, R.color.black));
        a.tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_coach_select_down_nor_icon, 0);
        a.run(TEACHING_COACH_INFO);
    }

    /**
     * Receives message 0 on the main looper and loads the next page, holding the activity only
     * through a weak reference.
     */
    static class MyHandler extends Handler {
        WeakReference<CoachListActivity> mActivity;

        MyHandler(CoachListActivity activity) {
            // Bound to the main looper so handleMessage can touch views.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<CoachListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity comes from the weak reference and is used directly in the case below.
            CoachListActivity activity = mActivity.get();
            switch (msg.what) {
                case 0:
                    // When no request is running, raises page_no by one and requests that page;
                    // the result is appended in doProcessData.
                    if (!activity.mConnectionTask.isConnection()) {
                        activity.page_no++;
                        activity.running.setVisibility(View.VISIBLE);
                        activity.run(TEACHING_COACH_INFO);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
