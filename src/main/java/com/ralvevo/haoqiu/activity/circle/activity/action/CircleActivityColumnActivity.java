/*
 * Shows one circle's activities as a paged list with pull-to-refresh and load-more on scroll. The
 * first load, a refresh, a scroll to the end and a CircleActivityListUpdateEvent each call
 * run(1825). doDataConnection handles id 1825 by sending mPageBean and circleId to the remote
 * client. doProcessData reads the ActivityListBean from params[1], passes the page to refreshData
 * and then takes the server's PageBean as the next cursor. An empty lastFlagStr in mPageBean means
 * the first page is being loaded, so its rows replace the adapter's; later pages are appended.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.ActivityListBean;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.CcToolsService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleActivityColumnAdapter;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityListUpdateEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleActivityColumnActivity extends BaseActivity implements View.OnClickListener {

    SwipeRefreshLayout mSwipeRefresh;
    ImageView mBack;
    TextView mCenterText;
    ImageView mIvMore;
    RecyclerMoreView mRecyclerviewCircleActivityColumn;
    /**
     * Paging cursor shared by every request; it is reset to an empty lastFlagStr for a first-page
     * load and replaced by the server's PageBean after each successful response.
     */
    private PageBean mPageBean;
    /**
     * Row number written back into mPageBean each time loading restarts from the first page.
     */
    private int rowNum = 28;
    private CircleActivityColumnAdapter mAdapter;
    LinearLayout mLlCreateCircleActivity;
    /**
     * Stays -1 when the starting intent carries no "circleId" extra.
     */
    private int circleId;
    /**
     * Holds only the most recently received page; the adapter keeps the accumulated rows.
     */
    private List<ActivitySimpleBean> mActivitySimpleBeanList;
    LinearLayout mLlNoneData;
    TextView mTvNoneDate;

    /**
     * Callers must use this so the circle id arrives under the "circleId" key that initView reads.
     */
    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleActivityColumnActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_column);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mLlCreateCircleActivity = (LinearLayout) findViewById(R.id.ll_create_circle_activity);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerviewCircleActivityColumn = (RecyclerMoreView) findViewById(R.id.recyclerview_circle_activity_column);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        mBack.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mLlCreateCircleActivity.setOnClickListener(this);

        // The check stops a second register call if this instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "活动列表", mIvMore, R.drawable.remind);
        circleId = getIntent().getIntExtra("circleId", -1);
    }


    private void initData() {
        mAdapter = new CircleActivityColumnAdapter(this);
        mActivitySimpleBeanList = new ArrayList<ActivitySimpleBean>();
        mPageBean = new PageBean();
        mPageBean.setRowNumber(rowNum);
        // An empty flag makes the first response replace the adapter's rows rather than append to
        // them.
        mPageBean.setLastFlagStr("");
        mRecyclerviewCircleActivityColumn.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerviewCircleActivityColumn.setLayoutManager(layoutManager);
        mRecyclerviewCircleActivityColumn.setAdapter(mAdapter);
        mSwipeRefresh.setColorSchemeResources(R.color.color_249df3);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes a pull-to-refresh reload page one and replace the
                // list instead of fetching the next page.
                mPageBean.setRowNumber(rowNum);
                mPageBean.setLastFlagStr("");
                run(1825);
            }
        });
        mRecyclerviewCircleActivityColumn.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // More rows are requested only when the last server PageBean reported more;
                // otherwise scrolling to the end does nothing.
                if (mPageBean.isHasMore()) {
                    run(1825);
                }
            }
        });
        requestData();
    }

    private void requestData() {
        // When offline, no request is made; the enabled empty view lets a tap call requestData
        // again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText("网络加载失败了...请点击重试");
            mLlNoneData.setEnabled(true);
        } else {
            AndroidUtils.showRoundLoadingDialog(this);
            run(1825);
        }
    }


    public void refreshData() {
        if (mActivitySimpleBeanList == null) {
            return;
        }
        // An empty first page clears the list, shows the "nothing yet" message and disables the
        // empty view's click, so it only retries when it was shown for a network failure in
        // requestData. An empty following page leaves the shown rows as they are.
        if (mActivitySimpleBeanList.size() < 1) {
            if (!"".equals(mPageBean.getLastFlagStr())) {
                return;
            }
            mAdapter.refreshData(mActivitySimpleBeanList);
            mTvNoneDate.setText("暂时没有活动,快去发布吧");
            mLlNoneData.setEnabled(false);
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {
            mLlNoneData.setVisibility(View.GONE);
            mRecyclerviewCircleActivityColumn.setVisibility(View.VISIBLE);
            // At this point mPageBean is still the cursor the request was sent with, because
            // doProcessData replaces it only after this method returns.
            if ("".equals(mPageBean.getLastFlagStr())) {
                mAdapter.refreshData(mActivitySimpleBeanList);
            } else {
                mAdapter.addData(mActivitySimpleBeanList);
            }
        }
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        switch (id) {
            case 1825:
                // The request uses the current cursor and circle; with no network header context
                // the head bean is built from this activity alone.
                return ShowUtil.getTFCircleToolsInstance().client().getActivityList(ShowUtil.getHeadBean(this, null), mPageBean, 30, circleId);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        super.doProcessData(id, params);
        switch (id) {
            case 1825:
                AndroidUtils.dismissRoundLoadingDialog();
                mSwipeRefresh.setRefreshing(false);
                // A null response only shows a toast; the list and cursor stay as they were, so
                // the same page is fetched again next time.
                ActivityListBean response = (ActivityListBean) params[1];
                if (response == null) {
                    ToastUtil.show("数据请求失败,请重试...");
                    return;
                }
                // A server error takes priority over any rows in the response, and the cursor is
                // not advanced.
                if (response.getErr() != null) {
                    ToastUtil.show(response.getErr().getErrorMsg());
                } else if (response.getCircleBeans() != null) {
                    mActivitySimpleBeanList = response.getCircleBeans();
                    // This call must come before the cursor is replaced. For example, on a first
                    // load lastFlagStr is "", so refreshData replaces the rows; if the server's
                    // PageBean were applied first, its flag would make page one be appended as a
                    // later page.
                    refreshData();
                    // If the response carries no PageBean, the old cursor is kept, so a scroll to
                    // the end would request the same page again.
                    mPageBean = response.getPageBean() != null ? response.getPageBean() : mPageBean;
                    // The footer state uses the adapter's total row count, not the size of this
                    // page.
                    mRecyclerviewCircleActivityColumn.setFootViewStatus(mPageBean.isHasMore(), mAdapter.getData().size());
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int id, String msg) {
        super.doProcessError(id, msg);
        // Both dialog styles are dismissed, because either may be showing when a request fails.
        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.show(context, msg);
    }

    /**
     * Called on the main thread when the circle's activity list changes elsewhere; it reloads from
     * page one without showing the loading dialog.
     */
    public void onEventMainThread(CircleActivityListUpdateEvent event) {
        mPageBean.setRowNumber(rowNum);
        mPageBean.setLastFlagStr("");
        run(1825);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_create_circle_activity:
                // Opens the publish screen for this circle, passing 0 as its first argument.
                CircleActivityPublishActivity.startIntentActivity(this, 0, circleId);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                //跳转活动费用说明界面
                CircleActivityPayDesActivity.startIntentActivity(this, circleId);
                break;
            case R.id.ll_none_data:
                // Tapping only retries when the view is enabled, which happens only after the
                // offline case in requestData.
                requestData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when this instance was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
