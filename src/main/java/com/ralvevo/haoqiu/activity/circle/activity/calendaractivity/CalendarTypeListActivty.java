/*
 * Shows a day-grouped list of calendar activities, filtered by a chosen day, city, province and
 * tag ids and loaded ten rows a page, with login-gated buttons to publish an activity or start a
 * golf date. Each filter change (header date or tags, city picker, pull-to-refresh, refresh event)
 * first calls initRequestData to build a fresh page-1 request, then getActivityListData to send
 * it. The page bean in each response is written back into that shared request, so scrolling to the
 * end asks for the next page. The golf-date path runs doDataConnection and doProcessData, then
 * initiateBall and MyAsyncTask.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallCurrent;
import cn.com.valralia.tf.calendaractivity.CalendarActivityDayBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityDayListBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityService;
import cn.com.valralia.tf.calendaractivity.GetCalendarActivityDayListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityPublishActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleOnRefreshEvent;
import com.ralvevo.haoqiu.activity.homeupdate.activity.InitiateBallActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarTypeListActivty extends BaseActivity
        implements OnDateChangeListener, CalendarListHeadLayout.OnTypeCheckListener, View.OnClickListener {

    RecyclerMoreView mRecyclerView;
    private CalendarListHeadLayout headlayout;
    private BaseRecylerViewItemAdapter mAdapter;
    private PageBean mPageBean;
    private GetCalendarActivityDayListBean mGetActivityListBean;
    SwipeRefreshLayout mSwiperefresh;
    /**
     * Start of the chosen day as epoch milliseconds. It is set in onCreate and replaced by
     * onDateChange, and every rebuilt request sends it.
     */
    private long selectTime;
    TextView mTvStartActivity;
    TextView mTvStartDateGolf;
    /**
     * Starts from the application's city and changes only when the city picker returns a result.
     */
    public int cityId;
    /**
     * Stays 0 until the city picker returns a province_id extra.
     */
    public int provinceId;
    public static final int REQUEST_CODE_PICK_CITY = 10010;
    LinearLayout ll_bottom;
    ImageView mBack;
    TextView mCenterText;
    /**
     * Debounce window in milliseconds for initiateBall.
     */
    public final int MIN_CLICK_DELAY_TIME = 1100;
    /**
     * Operation code shared by onClick's run call, doDataConnection and doProcessData.
     */
    private final int YAO_BALL_CURRENT = 3;
    private long lastClickTime = 0;
    /**
     * Progress dialog that initiateBall opens and MyAsyncTask.doAfter dismisses.
     */
    private ProgressDialog dialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, CalendarTypeListActivty.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_type_list);
        ll_bottom = findViewById(R.id.ll_bottom);
        mBack = findViewById(R.id.back);
        mCenterText = findViewById(R.id.center_text);
        mRecyclerView = findViewById(R.id.recycler);
        mSwiperefresh = findViewById(R.id.swiperefresh);
        mTvStartActivity = findViewById(R.id.tv_start_activity);
        mTvStartDateGolf = findViewById(R.id.tv_start_date_golf);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_start_activity).setOnClickListener(this);
        findViewById(R.id.tv_start_date_golf).setOnClickListener(this);
        // Registered here and unregistered in onDestroy. A CircleOnRefreshEvent rebuilds the
        // request at page 1 and refetches.
        EventBus.getDefault().register(this);
        showLoadingDialog();
        initView();
        long currentTime = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        // Rounds the current instant down to local midnight using only the raw zone offset, so
        // daylight saving is ignored. With offset +8h and current time 02:30 UTC (10:30 local),
        // the remainder is 37,800,000 ms. Subtracting it gives 16:00 UTC of the day before, which
        // is local 00:00.
        selectTime = currentTime - (currentTime + tz.getRawOffset()) % (24 * 3600 * 1000);
        cityId = HaoQiuApplication.app.getCity_id();
        // Builds the page-1 request for today. No fetch is sent from here.
        initRequestData(selectTime, cityId, provinceId, tagList);
    }

    /**
     * Reloads from page 1 with the current date, city and tags.
     */
    public void onEventMainThread(CircleOnRefreshEvent event) {
        if (event != null) {
            if (event.isOnRefresh()) {
                initRequestData(selectTime, cityId, provinceId, tagList);
                getActivityListData();
                // After the reload, the bottom bar with the two start buttons is also made
                // visible.
                ll_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText("活动日历");
        // Loads the next page only when the last response said more rows exist. The request
        // already carries the page bean that response returned.
        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                if (mPageBean != null && mPageBean.isHasMore()) {
                    getActivityListData();
                }
            }
        });
        mSwiperefresh.setColorSchemeColors(getResources().getColor(R.color.color_249df3));
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh discards the paging state and reloads from page 1 with the
                // current filters.
                initRequestData(selectTime, cityId, provinceId, tagList);
                getActivityListData();
            }
        });
        LinearLayoutManager mLayoutManger = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManger);
        headlayout = new CalendarListHeadLayout(context);
        headlayout.setOnDateChangeListener(this);
        headlayout.setOnTypeCheckListener(this);
        // The header layout is the adapter's head view, so the date and tag selectors scroll with
        // the list.
        mAdapter = new BaseRecylerViewItemAdapter(context, CalendarTypeHolder.class, R.layout.item_caleander_type_activity);
        mAdapter.setHeadView(headlayout);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends whatever mGetActivityListBean holds at call time, so callers must build or update it
     * first. A failed remote call is logged and yields null, which onSuccess treats as an empty
     * result.
     */
    private void getActivityListData() {
        NetworkUtils.toRequest(new BaseRequsetListener<CalendarActivityDayListBean>() {

            @Override
            public CalendarActivityDayListBean doRequst() {
                CalendarActivityDayListBean temp = null;
                try {
                    CalendarActivityService.Iface service = ShowUtil.getCalendarActivityInstance().client();
                    temp = service.getCalendarActivityDayList(mGetActivityListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return temp;
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
                // Failure only stops the loading UI. The list keeps its current data and paging
                // state.
                dismissLoadingDialog();
                mSwiperefresh.setRefreshing(false);
                mSwiperefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CalendarActivityDayListBean bean) {
                dismissLoadingDialog();
                mSwiperefresh.setRefreshing(false);
                // The list is shown and the spinners are stopped before the result is checked, so
                // an error or null result still ends the loading state.
                visibility();
                if (bean == null) {
                    return;
                }
                if (bean.getErr() != null) {
                    showToast(bean.getErr().getErrorMsg());
                    return;
                }
                // With no page bean, mPageBean is left as it was, so the next scroll-more resends
                // the previous paging state.
                if (bean.getPageBean() == null) {
                    mRecyclerView.setFootViewStatus(false, mAdapter.getData() != null ? mAdapter.getData().size() : 0);
                    return;
                }
                // Stores the returned page bean in the request, so the next scroll load sends it.
                setPageBean(bean.getPageBean());
                mPageBean = bean.getPageBean();
                // A returned page number of 2 is treated as the answer to the first page. If that
                // page is empty, the old rows are cleared and the footer is reset to zero items.
                if ((bean.getDayActivityList() == null || bean.getDayActivityList().size() == 0) && mPageBean.getPageNumber() == 2) {
                    mAdapter.clearData();
                    mRecyclerView.setFootViewStatus(mPageBean.isHasMore(), 0);
                }
                // First page replaces the adapter data. Later pages are appended after their
                // duplicate date headers are blanked.
                if (mPageBean.getPageNumber() == 2) {
                    mAdapter.refreshData(bean.getDayActivityList());
                } else {
                    List mList = mAdapter.getData();
                    if (mList != null && mList.size() > 0) {
                        // clear the date header of days already shown
                        for (int i = 0; i < bean.getDayActivityList().size(); i++) {
                            // Every new day is compared with every loaded item. A day whose date
                            // string matches a loaded one has its date string emptied before it is
                            // appended.
                            for (int j = 0; j < mList.size(); j++) {
                                if (bean.getDayActivityList().get(i).getDateStr().equals(((CalendarActivityDayBean) mList.get(j)).getDateStr())) {
                                    bean.getDayActivityList().get(i).setDateStr("");
                                }
                            }
                        }
                    }
                    mAdapter.addData(bean.getDayActivityList());
                }
                // Footer state follows hasMore and the total loaded item count after the merge.
                mRecyclerView.setFootVisibleStatus(mPageBean.isHasMore(), mAdapter.getData() != null ? mAdapter.getData().size() : 0);

            }
        });
    }

    private void initRequestData(long selectDate, int cityId, int provinceId, List<Integer> tagId) {
        // Any previous request is dropped. Each call builds a new one, so no paging state carries
        // over.
        if (mGetActivityListBean != null) {
            mGetActivityListBean = null;
        }
        mGetActivityListBean = new GetCalendarActivityDayListBean();
        mGetActivityListBean.setCityId(cityId);
        mGetActivityListBean.setProvinceId(provinceId);
        mGetActivityListBean.setHeadBean(ShowUtil.getHeadBean(context, null));
        mGetActivityListBean.setTagId(tagId);

        // Paging restarts at page 1 with 10 rows. mPageBean is shared with the request until the
        // first response replaces it.
        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
        mPageBean.setPageNumber(1);
        mGetActivityListBean.setPageBean(mPageBean);
        mGetActivityListBean.setSelectDate(selectDate);
    }

    /**
     * Keeps the field and the request's page bean pointing at the same object.
     */
    private void setPageBean(PageBean pageBean) {
        this.mPageBean = pageBean;
        if (mGetActivityListBean != null) {
            mGetActivityListBean.setPageBean(pageBean);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.tv_start_activity) {
            //发起活动
            if (!UserManager.isLogin(context)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivityForResult(intent, 2);
            } else {
                CircleActivityPublishActivity.startIntentActivity(context, 2, 0);
            }
        } else if (id == R.id.tv_start_date_golf) {
            if (!UserManager.isLogin(context)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivityForResult(intent, 2);
            } else {
                // Runs the YAO_BALL_CURRENT operation. Its remote call is in doDataConnection and
                // its result handling in doProcessData.
                run(YAO_BALL_CURRENT);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first. Only an OK result for REQUEST_CODE_PICK_CITY changes
        // state, and results for other request codes pass through unhandled.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_PICK_CITY:
                        if (data == null) {
                            return;
                        }
                        // A missing city_id or province_id extra leaves the current value
                        // unchanged. Otherwise the string is parsed with Integer.valueOf.
                        if (data.getStringExtra("city_id") != null && Integer.valueOf(data.getStringExtra("city_id")) instanceof Integer) {
                            cityId = Integer.valueOf(data.getStringExtra("city_id"));
                        }
                        if (data.getStringExtra("province_id") != null && Integer.valueOf(data.getStringExtra("province_id")) instanceof Integer) {
                            provinceId = Integer.valueOf(data.getStringExtra("province_id"));
                        }
                        String cityName = data.getStringExtra("cityName");
                        // The header gets the new city name and reloads its own calendar data
                        // before the list is rebuilt from page 1.
                        headlayout.setCityContent(cityName);
                        headlayout.initRequestCalendarData();
                        headlayout.getCalendarDateData();
                        initRequestData(selectTime, cityId, provinceId, tagList);
                        getActivityListData();
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no refresh event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void visibility() {
        mSwiperefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDateChange(long date) {
        // Shows the loading dialog and restarts paging at page 1 for the picked day, keeping city
        // and tags.
        selectTime = date;
        showLoadingDialog();
        initRequestData(selectTime, cityId, provinceId, tagList);
        getActivityListData();
    }

    @Override
    public void onMonthChange(int year, int month) {

    }

    /**
     * Checked tag ids from the header. It is declared with an initializer, so it already exists
     * when onCreate first passes it to initRequestData.
     */
    private List<Integer> tagList = new ArrayList<>();

    @Override
    public void setCheck(List<Integer> list) {
        // The list is emptied and refilled rather than replaced, so the field keeps pointing at
        // the same list object.
        tagList.clear();
        tagList.addAll(list);
        initRequestData(selectTime, cityId, provinceId, tagList);
        getActivityListData();
    }

    /**
     * Runs a second yaoCurrent check off the UI thread after initiateBall. Its result decides
     * whether InitiateBallActivity opens.
     */
    private class MyAsyncTask extends com.ralvevo.haoqiu.util.MyAsyncTask {
        private YaoBallCurrent yaoBallCurrent1 = null;

        public MyAsyncTask() {
        }

        @Override
        public void doBefore() {

        }

        @Override
        public void doBackGround() {
            // With no network, a toast is shown and yaoBallCurrent1 stays null, so doAfter only
            // dismisses the dialog.
            if (!NetworkUtils.isNetworkAvailable(HaoQiuApplication.app)) {
                com.quaroto.golfbaselibrary.utils.ToastUtil.show(HaoQiuApplication.app, "您的网络似乎有问题，请检查网络配置");
            } else {
                String msg = "";
                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    yaoBallCurrent1 = service.yaoCurrent(ShowUtil.getHeadBean(HaoQiuApplication.app, null));
                } catch (Exception e) {

                    // Only an IOException gets a specific message. Every other exception shows a
                    // toast with an empty message.
                    if (e instanceof IOException) {
                        msg = "网络不稳定，请重新操作";
                    } else if (e instanceof UnsupportedEncodingException
                            || e instanceof RuntimeException) {
                        msg = "";
                    } else if (StringUtils.isEmpty(msg)) {
                        msg = "";
                    }
                    com.quaroto.golfbaselibrary.utils.ToastUtil.show(HaoQiuApplication.app, msg);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void doAfter() {
            // The progress dialog is dismissed before any result is checked, so it closes on every
            // outcome.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (yaoBallCurrent1 != null) {
                cn.com.valralia.tf.Error err = yaoBallCurrent1.getErr();
                if (err != null && err.getCode() != 0) {
                    // Code 100018 shows a dialog and 100019 or 100020 show the server message.
                    // Both paths stop there. Any other nonzero code falls out of the switch and
                    // still opens InitiateBallActivity, as does a null error or code 0.
                    switch (err.getCode()) {
                        //被限制
                        case 100018:
                            DialogManager.systemDialogShow(context, null, R.string.text_forbid_info_golfdate, R.string.text_confirm);
                            return;
                        case 100019:
                        case 100020:
                            com.quaroto.golfbaselibrary.utils.ToastUtil.show(err.getErrorMsg());
                            dismissLoadingDialog();
                            return;
                    }
                }
                InitiateBallActivity.startIntentActivity(context, yaoBallCurrent1, 1);
            }
        }

        @Override
        public void doCancel() {

        }
    }

    private void initiateBall() {
        // The tracking point is sent on every call, even when the debounce window or a missing
        // network stops the action.
        BuriedPointApi.setPoint(101, "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            long currentTime = System.currentTimeMillis();
            // Only a click more than 1100 ms after the last accepted one proceeds, and only
            // accepted clicks update lastClickTime. Accepted at 5000, a click at 5900 (900 ms) is
            // ignored. A click at 6200 (1200 ms) is accepted.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                if (!UserManager.isLogin(context)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // A logged-out user is sent to login with request code 3003, which
                    // onActivityResult does not handle.
                    startActivityForResult(intent, 3003);
                } else if (UserManager.isLogin(context)) {
                    dialog = ProgressDialog.show(context, null, getResources().getString(R.string.text_is_into_dategolf));
                    dialog.setCancelable(true);
                    new MyAsyncTask().execute();
                }
                lastClickTime = currentTime;
            }
        } else {
            ToastUtil.show(context, getResources().getString(R.string.text_internet_inviliable));
        }
    }

    @Override
    public Object doDataConnection(int oper, Object... obj) throws Exception {
        Object results = null;
        switch (oper) {
            case YAO_BALL_CURRENT:
                IServices.Iface service = ShowUtil.getTFInstance().client();
                // Fetches the user's current golf-date state for operation YAO_BALL_CURRENT. Other
                // operation codes return null.
                results = service.yaoCurrent((ShowUtil.getHeadBean(context, null)));
                break;
        }
        return results;
    }

    @Override
    public void doProcessData(int oper, Object... obj) {
        switch (oper) {
            case YAO_BALL_CURRENT:
                // The result is read from the second argument, not the first.
                YaoBallCurrent yaoCurrent = (YaoBallCurrent) obj[1];
                if (yaoCurrent == null) {
                    return;
                }
                if (yaoCurrent.getErr() != null && yaoCurrent.getErr().getCode() != 0) {
                    // A nonzero error code goes to ShowUtil.handleError together with this
                    // activity's connection task.
                    ShowUtil.handleError(context, this, mConnectionTask, yaoCurrent.getErr());
                } else {
                    // A positive yaoid shows a notice and nothing more.
                    if (yaoCurrent.getYaoid() > 0) {
                        ToastUtil.centerShow(context.getString(R.string.is_dating_golf));
                    } else {
                        // With dates remaining, a missing stored head image or nick name first
                        // opens a prompt to complete the profile (request code 50). Only a
                        // complete profile reaches initiateBall.
                        if (yaoCurrent.getRemaincount() > 0) {
                            if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "head_image"))
                                    || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "nick_name"))) {
                                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        Intent intent = new Intent(context, UserSetInfoActivity.class);
                                        ((Activity) context).startActivityForResult(intent, 50);
                                    }
                                }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel, R.string.text_confirm);
                            } else {
                                initiateBall();
                            }
                        } else if (yaoCurrent.getRemaincount() == 0) {
                            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                @Override
                                public void onSure() {

                                }
                            }, R.string.text_dategolf_count_over, R.string.know);

                        }
                    }
                }
                break;
        }
    }

}
