/*
 * Shows a calendar of circle activities above a paged list of the activities for the selected
 * date. Two requests feed it. The year-wide start-date query uses run(LIST_SHOW_DATA),
 * doDataConnection and doProcessData, and hands the dates to the adapter so its calendar header
 * appears. The paged activity list uses NetworkUtils.toRequest for selectTime and is triggered by
 * opening the screen, pulling to refresh, scrolling to the end, or changing the date. mPageBean is
 * shared: it is reset to a fresh 10-row page for new loads and replaced by the server's page bean
 * after each response. calendarTime remembers which years have already been queried, so month
 * changes within a known year send nothing.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.ActivityStartDateListBean;
import cn.com.valralia.tf.cctools.CalendarActivityListBean;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.DayActivityListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.calendar.necer.calendar.BaseCalendar;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 活动日历列表
 */
public class CalendarListActivity extends BaseActivity implements
        CalendarListAdapter.OnDateChangeListener, View.OnClickListener {
    /**
     * Task id that routes the year-range start-date request through doDataConnection and
     * doProcessData.
     */
    private static final int LIST_SHOW_DATA = 1001;
    private static final String CALENDER_DATA = "data";
    private static final Logger log = LoggerFactory.getLogger(CalendarListActivity.class);
    /**
     * The Date argument is an epoch-millisecond timestamp and becomes the initially selected time.
     */
    public static void start(Context context,long Date) {
        Intent mIntent = new Intent(context, CalendarListActivity.class);
        mIntent.putExtra(CALENDER_DATA,Date);
        context.startActivity(mIntent);
    }
    ImageView back;
    TextView centerText;
    RecyclerMoreView recycler;
    SwipeRefreshLayout swiperefresh;

    /**
     * Defaults to now and is overwritten from the intent in getIntentData.
     */
    long selectTime = System.currentTimeMillis();
    /**
     * Set to the bounds of one year by refuseCalendarTime just before run(LIST_SHOW_DATA) reads
     * them.
     */
    long startTime;
    long endTime;

    PageBean mPageBean;
    CalendarListAdapter mAdapter;

    /**
     * Only read and written through isHide and setHide in this class.
     */
    private  boolean hide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calenadr_list);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        recycler = (RecyclerMoreView) findViewById(R.id.recycler);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        back.setOnClickListener(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        // When extras exist but lack the key, Bundle.getLong returns 0, so the selected time
        // becomes the epoch rather than now.
        selectTime = getIntent().getExtras() != null ?getIntent().getExtras().getLong(CALENDER_DATA):System.currentTimeMillis();

    }


    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("活动日历");
        Log.e("CalendarListActivity", "54 "+ selectTime );
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // The adapter receives the selected time so its calendar header can open on that date.
        mAdapter = new CalendarListAdapter(this, this,selectTime);
        recycler.setAdapter(mAdapter);

        recycler.setOnScrollListener(() -> {
            // Loads more only while the page bean last returned by the server says more rows
            // exist. It passes that same bean back into the request.
            if (null != mPageBean && mPageBean.isHasMore()) {
                initCircleListData();
            }
        });
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this,R.color.color_249df3));

        // Pull-to-refresh starts again with a fresh page bean.
        swiperefresh.setOnRefreshListener(() -> {

            getNewPageBean();
            initCircleListData();
        });
        swiperefresh.setFocusable(true);
        swiperefresh.setFocusableInTouchMode(true);
        swiperefresh.requestFocus();
    }

    void initData() {
        // The dialog is dismissed by whichever response arrives: onSuccess of the list request or
        // doProcessData of the date request.
        showLoadingDialog();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(selectTime);
        // Loads the active dates for the year that contains the selected time.
        refuseCalendarTime(instance.get(Calendar.YEAR));
        getNewPageBean();
        initCircleListData();
    }
    void getNewPageBean(){
        mPageBean = new PageBean();
        // Each fresh load asks for 10 rows per page.
        mPageBean.setRowNumber(10);
    }
    void initCircleListData() {
        NetworkUtils.toRequest(new BaseRequsetListener<CalendarActivityListBean>() {
            @Override
            public CalendarActivityListBean doRequst() {
                // Exceptions are logged and turned into null data, so a failed request only stops
                // the loading indicators in onSuccess and shows nothing else.
                CalendarActivityListBean data = null;
                try {
                    CcToolsService.Iface iface = ShowUtil.getTFCircleToolsInstance().client();
                    data = iface.getCalendarActivityList(ShowUtil.getHeadBean(context, null), mPageBean, selectTime);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return data;
            }

            @Override
            public void onSuccess(CalendarActivityListBean data) {
                dismissLoadingDialog();
                swiperefresh.setRefreshing(false);
                if (data == null) {
                    return;
                }
                if (data.getErr() != null) {
                    ToastUtil.show(data.getErr().getErrorMsg());
                    return;
                }
                setData(data);
            }
        });
    }
    @Override
    public Object doDataConnection(int taskId, Object... datas) throws Exception {
        if(taskId == LIST_SHOW_DATA) {
            CcToolsService.Iface iface = ShowUtil.getTFCircleToolsInstance().client();
            return iface.getActivityStartDateList(ShowUtil.getHeadBean(this, null), startTime, endTime);
        }
        return null;
    }

    /**
     * Years already queried for active dates, stored as strings such as "2023".
     */
    private final List<String> calendarTime = new ArrayList<>();
    private void refuseCalendarTime(int year) {
        // A year is requested once; later month changes inside it return here without a network
        // call.
        if(calendarTime.contains(year + ""))
            return;
        calendarTime.add(year + "");
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        // Calendar.set does not clear milliseconds carried over from getInstance, so dividing and
        // multiplying by 1000 drops them. For example, ...123 ms becomes ...000.
        startTime = startCalendar.getTimeInMillis() / 1000 * 1000;

        // The end is the last second of the year, that is December 31 at 23:59:59. Its
        // milliseconds are not truncated.
        startCalendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        endTime = startCalendar.getTimeInMillis();
        GLog.e("CalendarListActivity", "startTime = " + startTime + "  endTime = " + endTime);
        // Each newly seen year triggers one start-date request covering that whole year.
        run(LIST_SHOW_DATA);
    }

    @Override
    public void doProcessData(int taskId, Object... datas) {
        // The list is made visible on the first start-date response, whether or not it carried
        // data.
        swiperefresh.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        if(taskId == LIST_SHOW_DATA) {
            // The service result is read from datas[1].
            ActivityStartDateListBean data = (ActivityStartDateListBean) datas[1];
            if (data == null) {
                return;
            }
            GLog.json("CalendarListActivity", data);
            if (data.getErr() != null) {
                ToastUtil.show(data.getErr().getErrorMsg());
                return;
            }

            List<Long> list = data.getStartDateList();
            GLog.e("CalendarListActivity.JDOE","175 "+(list != null ? list.size() : 0));
            // The header is only enabled once at least one active date is known; an empty list
            // leaves the adapter unchanged.
            if(list != null && !list.isEmpty()) {
                mAdapter.setCanSelectTime(list);
            }
        }
    }
    /**
     * Page 1 replaces the adapter's rows and later pages are appended. The server's page bean is
     * kept for the next scroll load.
     */
    public void setData(CalendarActivityListBean data) {
        List<ActivitySimpleBean> list = toActivitySimpleBean(data.getDayActivityList());
        mPageBean = data.getPageBean();
        GLog.json("CalendarListActivity.22",data);
        recycler.setFocusableInTouchMode(false);
        if (list.isEmpty()) {
            // An empty result clears the list only on the first page or when no page bean came
            // back. An empty later page leaves the rows already shown.
            if (null == mPageBean || mPageBean.getPageNumber() == 1) {
                mAdapter.clearData();
                recycler.setFootViewStatus(false, 1);
            }
            return;
        }

        if (null != mPageBean) {
            if (mPageBean.getPageNumber() == 1) {
                mAdapter.refresh(list);
            } else {
                mAdapter.addData(list);
            }
            // The footer uses the row count without the header to show whether more rows can load.
            recycler.setFootViewStatus(mPageBean.isHasMore(), mAdapter.getRealDataCount());
        }
    }

    /**
     * Flattens the per-day groups into one list and stamps each activity with its day's date
     * string. Days with no activity list are skipped, and a null input gives an empty list.
     */
    private List<ActivitySimpleBean> toActivitySimpleBean(List<DayActivityListBean> dayActivityList) {
        List<ActivitySimpleBean> result = new ArrayList<>();
        if(dayActivityList != null) {
            for(DayActivityListBean dalb : dayActivityList) {
                if(dalb.getActivityBeans() == null)
                    continue;
                for(ActivitySimpleBean asb : dalb.getActivityBeans()) {
                    result.add(asb.setShowTime(dalb.getDateStr()));
					GLog.e("CalendarListActivity.JDOE", "Item -> " + asb.getActivityTitle());
                }
            }
        }

        return result;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onDateChange(long time) {
        GLog.here();
        // Re-selecting the current date is ignored, so no duplicate request is sent.
        if(selectTime == time) {
           return;
        }
        selectTime = time;
        showLoadingDialog();

        getNewPageBean();
        initCircleListData();
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Only the year matters here, because active dates are fetched a whole year at a time.
        refuseCalendarTime(year);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears state held by BaseCalendar when the screen is destroyed.
        BaseCalendar.clear();
    }
}
