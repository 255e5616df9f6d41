/*
 * Shows circles grouped by category, with a category bar at the top and a paged circle list below.
 * onCreate binds the views and reads the starting category id from the intent. initData then
 * checks the network, registers for EventBus events, builds a 28-row page request and runs request
 * 1803 for the categories. Handling that response fills the category bar, and afterProcess chains
 * request 1804 to load circles for typeId. Pull-to-refresh and a CirCleAllTypeClickEvent both
 * re-run 1804, reusing the shared pageBean, mLocation and typeId fields.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.AllCategoryBean;
import cn.com.valralia.tf.circle.CircleCategory;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CirCleAllTypeClickEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleSelectListLayout;
import com.ralvevo.haoqiu.activity.circle.layout.CircleTypeListLayout;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 更多圈子（全部圈子页面）
 */
public class AllCircleActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    TextView centerText;
    CircleTypeListLayout layoutCircleType;
    CircleSelectListLayout layoutSelectTypeList;
    LinearLayout llCircleList;
    LinearLayout llCircleSearch;
    LinearLayout llNoneDate;
    LinearLayout llRefreshAllCircle;
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Page number sent with the list request; it is only ever set to 1 here, at start and on
     * pull-to-refresh.
     */
    private int pageIndex = 1;
    /**
     * Category id used by the list request: 0 until it is set from the intent, defaulted from the
     * first category, or replaced by an event.
     */
    private int typeId = 0;
    /**
     * Paging state sent with request 1804; it is replaced by the server's page bean whenever a
     * list response carries one, so later requests start from that.
     */
    private PageBean pageBean;
    /**
     * Coordinates taken once from the app object in initData and passed with every list request
     * and to the list layout.
     */
    private Location mLocation;
    /**
     * Public and static, so it is shared across instances; it holds the index of the category
     * whose id equals typeId, and onDestroy resets it to 0.
     */
    public static int currentPosition = 0;

    /**
     * Passing 0 as typeId lets the category response pick the first category from the server.
     */
    public static void startIntentActivity(Context context, int typeId) {
        Intent intent = new Intent(context, AllCircleActivity.class);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_all);

        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);

        layoutCircleType = (CircleTypeListLayout) findViewById(R.id.layout_circle_type);
        layoutSelectTypeList = (CircleSelectListLayout) findViewById(R.id.layout_circle_more);

        llCircleList = (LinearLayout) findViewById(R.id.ll_circle_list);
        llCircleSearch = (LinearLayout) findViewById(R.id.ll_circle_search);
        llNoneDate = (LinearLayout) findViewById(R.id.ll_none_data);
        llRefreshAllCircle = (LinearLayout) findViewById(R.id.ll_refresh_all_circle);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        back.setOnClickListener(this);
        llCircleSearch.setOnClickListener(this);
        llNoneDate.setOnClickListener(this);
        // The intent is read before initData so typeId is known when the category response decides
        // whether to default it.
        getIntentData();
        initData();

    }

    private void getIntentData() {
        typeId = getIntent().getExtras().getInt("typeId");
    }


    private void initData() {

        AndroidUtils.initToolBar(back, centerText, "全部圈子", null, null);

        // With no network, registration and pageBean setup are skipped, so pageBean stays null
        // until the empty view is tapped and this runs again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.text_internet_inviliable);
            llNoneDate.setVisibility(View.VISIBLE);
            return;
        }

        // initData runs again when the empty view is tapped, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(AllCircleActivity.this);
        }

        pageBean = new PageBean();
        pageBean.setPageNumber(pageIndex);
        // 28 rows per page; the refresh listener and the event handler set the same size again
        // because a server page bean may have replaced these values.
        pageBean.setRowNumber(28);

        mLocation = new Location();
        mLocation.latitude = app.getLatitude();
        mLocation.longitude = app.getLongitude();

        mSwipeRefresh.setColorSchemeResources(R.color.color_249df3);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 for the current typeId without reloading the
                // categories.
                pageIndex = 1;
                pageBean.setRowNumber(28);
                pageBean.setPageNumber(pageIndex);
                refresh();
            }
        });

        // The dialog is dismissed in doProcessData or doProcessError, whichever request finishes.
        showLoadingDialog();
        run(1803);
    }


    /**
     * Calls againWork and then re-issues the list request with the current typeId and pageBean.
     */
    public void refresh() {
        againWork();
        run(1804);
    }

    public void onEventMainThread(CirCleAllTypeClickEvent event) {
        // typeId is replaced before the network check, so even when offline the next refresh uses
        // the newly chosen category.
        typeId = event.getCategoryId();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }
        // Reports the chosen category id under point 7004 before loading its circles.
        BuriedPointApi.setPoint(7004,typeId+"");
        // A new category always starts from page 1 with 28 rows, whatever paging the server
        // returned for the previous one.
        pageBean.setPageNumber(1);
        pageBean.setRowNumber(28);
        run(1804);
    }


    @Override
    public Object doDataConnection(int requestID, Object... params) throws Exception {
        // Each request id passed to run selects one service call: 1803 fetches all categories;
        // 1804 searches circles using location, typeId and pageBean.
        switch (requestID) {
            case 1803:
                return ShowUtil.getTFCircleInstance().client().getAllCategoryBean(ShowUtil.getHeadBean(this, null));
            case 1804:
                return ShowUtil.getTFCircleInstance().client().searchCircleList(ShowUtil.getHeadBean(this, null), mLocation, typeId, null, pageBean);
        }
        // Unknown request ids produce no request result.
        return null;
    }


    @Override
    public void doProcessData(int requestID, Object... results) {
        super.doProcessData(requestID, results);
        // Both request kinds end the loading dialog here.
        dismissLoadingDialog();

        switch (requestID) {
            case 1803:
                // results[1] holds the response bean; if it is null, the empty view is shown so
                // the user can tap it to retry.
                AllCategoryBean allCategoryBean = (AllCategoryBean) results[1];
                if (allCategoryBean == null) {
                    ToastUtil.show("获取数据失败");
                    llNoneDate.setVisibility(View.VISIBLE);
                    return;
                }

                // On a server error only the message is shown, and the category bar keeps its
                // earlier content.
                if (allCategoryBean.getErr() != null) {
                    ToastUtil.show(allCategoryBean.getErr().getErrorMsg());
                    return;
                }

                List<CircleCategory> categoryList = allCategoryBean.getCategoryList();
                if (categoryList != null) {
                    if (typeId == 0 && !categoryList.isEmpty()) {
                        // A typeId of 0 means none was given; a null first entry falls back to 1.
                        // With no categories it stays 0.
                        typeId = categoryList.get(0) == null ? 1 : categoryList.get(0).getCategoryId();
                    }

                    // Finds the index of typeId. For example, ids [3, 5, 9] with typeId 5 set
                    // currentPosition to 1; if no id matches, the previous value stays.
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (typeId == categoryList.get(i).getCategoryId()) {
                            currentPosition = i;
                        }
                    }
                    layoutCircleType.fillData(categoryList);
                }
                break;

            case 1804:
                // Stops the swipe spinner for both refresh-triggered and event-triggered list
                // loads.
                mSwipeRefresh.setRefreshing(false);
                CircleListBean circleListBean = (CircleListBean) results[1];
                if (circleListBean == null) {
                    ToastUtil.show("获取数据失败");
                    return;
                }

                if (circleListBean.getErr() != null) {
                    ToastUtil.show(circleListBean.getErr().getErrorMsg());
                    return;
                } else {
                    // Any error-free response hides the empty view, even when it carries no
                    // circles.
                    llNoneDate.setVisibility(View.GONE);
                    if (circleListBean.getPageBean() != null) {
                        // The server's page bean becomes the paging state for the next list
                        // request.
                        pageBean = circleListBean.getPageBean();
                    }

                    List<CircleSimpleBean> circleBeans = circleListBean.getCircleBeans();
                    if(circleBeans != null){
                        // The layout gets the current paging state, location and category before
                        // it receives the rows.
                        layoutSelectTypeList.setData(pageBean, mLocation, typeId);
                        layoutSelectTypeList.fillData(circleBeans);
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void afterProcess(int requestID, Object... params) {
        super.afterProcess(requestID, params);
        switch (requestID) {
            // the circle list is loaded once the categories are in
            case 1803:
                run(1804);
                break;

            case 1804:

                break;
        }
    }

    @Override
    public void doProcessError(int requestID, String errorMsg) {
        super.doProcessError(requestID, errorMsg);
        dismissLoadingDialog();
        // Either request may fail, so both the dialog and the swipe spinner are cleared.
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);


    }


    private void setOnItemClickListener(CircleTypeListLayout layout){
        layout.setOnItemClickListener(new CircleTypeListLayout.onItemClickListener() {
            @Override
            public void onItemClick(TextView textView, int position) {

            }

            @Override
            public void onItemLongClick(TextView textView, int position) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_circle_search:
                CircleSearchActivity.startIntentActivity(this);
                break;

            // Retrying re-checks the network first, then initData repeats the whole startup: it
            // rebuilds pageBean and the location and requests the categories again.
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.text_internet_inviliable);
                    return;
                }

                againWork();
                initData();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared index so the next time the screen opens it starts at position 0.
        currentPosition = 0;
        EventBus.getDefault().unregister(AllCircleActivity.this);
    }
}
