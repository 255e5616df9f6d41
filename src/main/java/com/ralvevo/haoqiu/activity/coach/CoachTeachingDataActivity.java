/*
 * Shows a coach's order report for three periods, picked with the today, month and all buttons as
 * data_type 1, 2 and 3. Each reply is cached twice: the CoachProductDataCount goes in
 * productDataCount at index type minus one, and its list goes in the matching list field. When a
 * tab's list is non-null, the tab is drawn from cache without a new request. doDataConnection
 * records in requestTypes which tab each reply was requested for; doProcessData uses that record
 * to store a late reply for another tab without drawing it and sets reload, so afterProcess then
 * fetches the tab now shown. Pull-to-refresh fetches the selected tab again.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachTeachingDataAdapter;
import com.ralvevo.haoqiu.domain.coach.CoachProductData;
import com.ralvevo.haoqiu.domain.coach.CoachProductDataCount;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练销售数据(Data)
 */
public class CoachTeachingDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action id passed to run() and matched in doDataConnection and doProcessData.
     */
    private static final int TEACHING_COACH_DATA_REPORT = 1;

    /**
     * Read from the intent extras in onCreate, which requires getExtras() to be non-null.
     */
    private int coach_id;

    private ImageView back;
    private Button btn_today, btn_month, btn_all;
    private PullToRefreshListView lv_data;
    private TextView tv_order_num, tv_teaching_num, tv_all_price,
            tv_no_data, tv_no_order;
    private LinearLayout ll_bottom, ll_middle;

    /**
     * Indexed by data_type - 1: slot 0 for today, 1 for month, 2 for all.
     */
    private CoachProductDataCount productDataCount[] = new CoachProductDataCount[3];
    /**
     * A null list means that tab has not been loaded; onClick then requests the tab instead of
     * using the cache.
     */
    private List<CoachProductData> todayProductDataList;
    private List<CoachProductData> monthProductDataList;
    private List<CoachProductData> allProductDataList;
    private CoachTeachingDataAdapter adapter;

    /**
     * Selected tab, from 1 to 3; it starts at 1, so the request made in onCreate loads today's
     * data.
     */
    private int data_type = 1;

    /**
     * The tab each loaded response was requested for, keyed by the response object.
     */
    private final Map<Object, Integer> requestTypes =
            Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());

    /**
     * Set when a response came for another tab than the one now selected; that tab's own request
     * was dropped while the other ran, so afterProcess asks for it.
     */
    private boolean reload = false;

    private ProgressBar running;
    private Button refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_data);

        coach_id = getIntent().getExtras().getInt("coach_id");

        btn_today = (Button) findViewById(R.id.btn_today);
        btn_month = (Button) findViewById(R.id.btn_month);
        btn_all = (Button) findViewById(R.id.btn_all);

        btn_today.setOnClickListener(this);
        btn_month.setOnClickListener(this);
        btn_all.setOnClickListener(this);

        lv_data = (PullToRefreshListView) findViewById(R.id.lv_data);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);

        running = (ProgressBar) findViewById(R.id.running);

        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and added as the list header, so the totals scroll with the
        // rows.
        View header = inflater.inflate(R.layout.activity_coach_data_header, null); // 这里在从XML文件中读取

        tv_order_num = (TextView) header.findViewById(R.id.tv_order_num);//列表头
        tv_teaching_num = (TextView) header.findViewById(R.id.tv_teaching_num);
        tv_all_price = (TextView) header.findViewById(R.id.tv_all_price);

        ll_bottom = (LinearLayout) header.findViewById(R.id.ll_bottom);
        ll_middle = (LinearLayout) header.findViewById(R.id.ll_middle);
        tv_no_order = (TextView) header.findViewById(R.id.tv_no_order);
        // tv_no_data is looked up in the activity layout, not in the header.
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

        lv_data.addHeaderView(header); //添加头部

        adapter = new CoachTeachingDataAdapter(this);
        lv_data.setAdapter(adapter);

        // Loads the initial tab right away.
        running.setVisibility(View.VISIBLE);
        run(TEACHING_COACH_DATA_REPORT);

        lv_data.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Fetches the selected tab again; the reply overwrites that tab's cache.
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_DATA_REPORT);

            }
        });
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        switch (actionId) {
            case TEACHING_COACH_DATA_REPORT:

                // data_type is copied before the call, so the recorded tab is the one this request
                // was made for even if the user switches tabs while it runs.
                int type = data_type;
                Object result = CoachService.getTeachingCoachDataReport(UserManager.getSessionId(this), coach_id, type);
                // The key is compared by identity, so the entry matches only this exact result
                // object when it reaches doProcessData; the synchronized wrapper covers this put
                // and the remove there.
                requestTypes.put(result, type);
                return result;

        }
        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        switch (actionId) {
            case TEACHING_COACH_DATA_REPORT: {

                running.setVisibility(View.GONE);
                // Ends the pull-to-refresh state for every reply, including one that is only
                // cached.
                lv_data.onRefreshComplete();

                // The response is cached in the slot of the tab it was requested for. For example,
                // type 2 stores it at index 1.
                Integer requested = requestTypes.remove(params[1]);
                // When no entry is found, the reply is taken as belonging to the selected tab.
                int resp_type = requested != null ? requested : data_type;
                productDataCount[resp_type - 1] = (CoachProductDataCount) params[1];
                // Example: today is requested, and the user taps month before the reply arrives,
                // so data_type is 2 and resp_type is 1. Today's list is cached, nothing is drawn,
                // and reload makes afterProcess request month.
                if (resp_type != data_type) {
                    if (resp_type == 1) {
                        todayProductDataList = productDataCount[0].getData_list();
                    } else if (resp_type == 2) {
                        monthProductDataList = productDataCount[1].getData_list();
                    } else if (resp_type == 3) {
                        allProductDataList = productDataCount[2].getData_list();
                    }
                    reload = true;
                    break;
                }

                // Totals come from the selected tab's slot, which at this point holds the reply
                // just stored.
                tv_all_price.setText(productDataCount[data_type - 1].getOrder_amount() + "");
                tv_order_num.setText(productDataCount[data_type - 1].getOrder_count() + "");
                tv_teaching_num.setText(productDataCount[data_type - 1].getTeach_count() + "");

                // A null or empty list shows both no-data views and hides the middle and bottom
                // sections.
                if (productDataCount[data_type - 1].getData_list() == null
                        || productDataCount[data_type - 1].getData_list().size() == 0) {

                    ll_bottom.setVisibility(View.GONE);
                    ll_middle.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                    tv_no_order.setVisibility(View.VISIBLE);

                } else {

                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_middle.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    tv_no_order.setVisibility(View.GONE);

                }

                // The list field is set from the reply, so the next tap on this tab uses the
                // cache; a reply with a null list leaves the field null, so that tab is fetched
                // again next time.
                if (data_type == 1) {

                    todayProductDataList = new ArrayList<>();
                    todayProductDataList = productDataCount[data_type - 1].getData_list();
                    adapter.setData(todayProductDataList);

                    adapter.notifyDataSetChanged();

                } else if (data_type == 2) {

                    monthProductDataList = new ArrayList<>();
                    monthProductDataList = productDataCount[data_type - 1].getData_list();
                    adapter.setData(monthProductDataList);

                    adapter.notifyDataSetChanged();

                } else if (data_type == 3) {

                    allProductDataList = new ArrayList<>();
                    allProductDataList = productDataCount[data_type - 1].getData_list();
                    adapter.setData(allProductDataList);

                    adapter.notifyDataSetChanged();

                }

            }
            break;
        }
    }

    @Override
    public void afterProcess(int actionId, Object... params) {
        super.afterProcess(actionId, params);
        // reload is cleared before run, so each stale reply causes only one follow-up request.
        if (reload) {
            reload = false;
            running.setVisibility(View.VISIBLE);
            run(TEACHING_COACH_DATA_REPORT);
        }
    }

    @Override
    public void doProcessError(int actionId, String msg) {
        super.doProcessError(actionId, msg);

        // An error only hides the spinner and shows the message; the tab caches and the reload
        // flag are left as they were.
        running.setVisibility(View.GONE);
        ToastUtil.show(this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:

                finish();

                break;

            case R.id.btn_today: //当天

                // The selected tab's button is disabled and the other two are enabled, so tapping
                // the current tab again does nothing.
                btn_today.setEnabled(false);
                btn_month.setEnabled(true);
                btn_all.setEnabled(true);

                data_type = 1;

                // On a cache hit the totals come from slot 0 and the list from memory; on a miss a
                // request for data_type 1 is started.
                if (todayProductDataList != null) { //已有当前数据，可直接用

                    tv_all_price.setText(productDataCount[data_type - 1].getOrder_amount() + "");
                    tv_order_num.setText(productDataCount[data_type - 1].getOrder_count() + "");
                    tv_teaching_num.setText(productDataCount[data_type - 1].getTeach_count() + "");

                    if (todayProductDataList.size() == 0) { //当前数据为空

                        ll_bottom.setVisibility(View.GONE);
                        ll_middle.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_no_order.setVisibility(View.VISIBLE);

                    } else {

                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_middle.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                        tv_no_order.setVisibility(View.GONE);

                    }

                    adapter.setData(todayProductDataList);
                    // Scrolls back to the first row, the header, whenever a tab is drawn from
                    // cache.
                    lv_data.setSelection(0);
                    adapter.notifyDataSetChanged();

                } else {

                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_COACH_DATA_REPORT);
                }

                break;

            case R.id.btn_month: //当月

                // Same steps as the today case, using slot index 1 and the month list.
                btn_today.setEnabled(true);
                btn_month.setEnabled(false);
                btn_all.setEnabled(true);

                data_type = 2;

                if (monthProductDataList != null) { //已有当前数据，可直接用

                    tv_all_price.setText(productDataCount[data_type - 1].getOrder_amount() + "");
                    tv_order_num.setText(productDataCount[data_type - 1].getOrder_count() + "");
                    tv_teaching_num.setText(productDataCount[data_type - 1].getTeach_count() + "");

                    if (monthProductDataList.size() == 0) { //当前数据为空

                        ll_bottom.setVisibility(View.GONE);
                        ll_middle.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_no_order.setVisibility(View.VISIBLE);

                    } else {

                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_middle.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                        tv_no_order.setVisibility(View.GONE);

                    }

                    adapter.setData(monthProductDataList);
                    lv_data.setSelection(0);
                    adapter.notifyDataSetChanged();

                } else {

                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_COACH_DATA_REPORT);
                }

                break;

            case R.id.btn_all:  //所有

                // Same steps for the all tab, using slot index 2 and the all list.
                btn_today.setEnabled(true);
                btn_month.setEnabled(true);
                btn_all.setEnabled(false);

                data_type = 3;

                if (allProductDataList != null) { //已有当前数据，可直接用

                    tv_all_price.setText(productDataCount[data_type - 1].getOrder_amount() + "");
                    tv_order_num.setText(productDataCount[data_type - 1].getOrder_count() + "");
                    tv_teaching_num.setText(productDataCount[data_type - 1].getTeach_count() + "");

                    if (allProductDataList.size() == 0) { //当前数据为空

                        ll_bottom.setVisibility(View.GONE);
                        ll_middle.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_no_order.setVisibility(View.VISIBLE);

                    } else {

                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_middle.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                        tv_no_order.setVisibility(View.GONE);

                    }

                    adapter.setData(allProductDataList);
                    lv_data.setSelection(0);
                    adapter.notifyDataSetChanged();

                } else {

                    running.setVisibility(View.VISIBLE);
                    // On a miss the reply is drawn only if this tab is still selected when it
                    // arrives; otherwise it is cached and the shown tab is requested afterwards.
                    run(TEACHING_COACH_DATA_REPORT);
                }

                break;

            default:
                break;
        }
    }

}
