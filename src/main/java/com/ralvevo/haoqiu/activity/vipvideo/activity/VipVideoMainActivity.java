/*
 * Shows a vertical list of video entries from the live-index service, loaded a page at a time,
 * with pull-to-refresh, load-more on scroll and a tappable placeholder. Each load uses request id
 * 2056: initData or the scroll listener calls run(2056), doDataConnection sends mPageBean to the
 * remote call, and doProcessData reads the result from params[1] into the adapter. mPageBean is
 * shared by these steps. It decides what is requested and whether new items replace the list or
 * are added to it. switchView then shows either the list or the placeholder, based on the
 * adapter's item count.
 */
package com.ralvevo.haoqiu.activity.vipvideo.activity;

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
import cn.com.valralia.tf.live.index.LiveIndexMenuLocationTwoInitData;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.ShowLocationTwoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.vipvideo.holder.VipVideoMainHolder;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class VipVideoMainActivity  extends BaseActivity implements View.OnClickListener  {

    ImageView mBack;
    TextView mCenterText;
    LinearLayout mLlNoneData;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvNoneDate;

    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * Paging state sent with each request. After a successful load it is replaced by the PageBean
     * the server returns, so its hasMore tells the scroll listener whether another page exists.
     */
    PageBean mPageBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipVideoMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_video_main);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerView = (RecyclerMoreView) findViewById(R.id.recyclerView);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);

        // Tapping the placeholder reloads from the first page through onClick.
        mLlNoneData.setOnClickListener(this);

        initView();

        // With no network, the first request is skipped and the placeholder shows the no-network
        // text. Tapping the placeholder or pulling to refresh tries again.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText(getString(R.string.text_none_network));
        } else {
            initData();
        }

    }
    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("球技线上教学");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, VipVideoMainHolder.class, R.layout.item_vip_video_main);
        mRecyclerView.setAdapter(mBaseAdapter);

        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Loads the next page only after a response has set mPageBean with hasMore true.
                // run keeps that PageBean, so the request continues from the server's paging
                // state.
                if (mPageBean != null && mPageBean.hasMore) {
                    run(2056);
                }
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipVideoMainActivity.this.onBackPressed();
            }
        });
    }
    /**
     * Starts over: a new PageBean with 10 rows per page replaces any earlier paging state before
     * request 2056 is sent.
     */
    private void initData() {
        if (mPageBean != null) {
            mPageBean = null;
        }
        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
        showLoadingDialog();
        run(2056);
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        if(id == 2056) {
            return ShowUtil.getTFLiveIndexInstance()
                    .client()
                    .getLiveIndexMenuLocationThreeInitData(ShowUtil.getHeadBean(context, null) ,mPageBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        if (id == 2056) {
            dismissLoadingDialog();
            mSwipeRefresh.setRefreshing(false);
            // params[1] carries what doDataConnection returned for this id. A null result is shown
            // as a data error.
            LiveIndexMenuLocationTwoInitData initData = ((LiveIndexMenuLocationTwoInitData) params[1]);
            if(initData == null) {
                switchView("数据错误");
                return;
            }
            if(initData.getErr() != null) {
                switchView(initData.getErr().getErrorMsg());
                ToastUtil.show(context, initData.getErr().getErrorMsg());
                return;
            }
            List<ShowLocationTwoBean> locationBeen = initData.getShowLocationTwoBean();

            if(locationBeen != null) {
                // The PageBean the request was sent with decides the merge. Without hasMore the
                // page replaces the list (first load or refresh); with hasMore it is added after
                // the items already shown.
                if(!mPageBean.hasMore) {
                    mBaseAdapter.refreshData(locationBeen);
                } else {
                    mBaseAdapter.addData(locationBeen);
                }
                if (initData.getPageBean() != null) {
                    mPageBean = initData.getPageBean();
                    // Tells the footer whether more pages exist and how many items are now loaded.
                    mRecyclerView.setFootViewStatus(mPageBean.hasMore, mBaseAdapter.getData().size(), 0);
                }
            }
            // Sets an empty message, so if the list is still empty the placeholder shows with no
            // text.
            switchView("");
        }
    }

    private void switchView(String msg) {
        mRecyclerView.setVisibility(mBaseAdapter.getData() != null && mBaseAdapter.getData().size() > 0
                ? View.VISIBLE : View.GONE);
        // The empty placeholder is shown only when the adapter holds no items.
        mLlNoneData.setVisibility(mBaseAdapter.getData() != null && mBaseAdapter.getData().size() > 0
                ? View.GONE : View.VISIBLE);
        mTvNoneDate.setText(msg);
    }

    @Override
    public void onClick(View v) {
        showLoadingDialog();
        initData();
    }
}
