/*
 * Pages through the photos of one circle album. Request code 1862 ties the pieces together:
 * loadPage prepares mPageBean and calls run, doDataConnection sends mPageBean to the circle
 * service, and doProcessData takes the detail bean from params[1]. A first page replaces the
 * adapter's rows and later pages are appended. The adapter tells which case applies by whether
 * mPageBean still carries lastFlagInt 0. The PageBean returned by the server then replaces
 * mPageBean, so it drives the next request and hasMore.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleAlbumDetailBean;
import cn.com.valralia.tf.circle.CircleAlbumImageSimpleBean;
import cn.com.valralia.tf.circle.CircleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.AlbumDetailHolder;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 圈子相册详情：按上传者和上传时间分组显示相册里的照片和视频，下拉刷新、滑到底取下一页；右上角分享相册。
 */
public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page size, reapplied before every request because the PageBean returned by the server
     * replaces mPageBean.
     */
    private static final int ROW_NUMBER = 10;

    ImageView mBack;
    TextView mCenterText;
    TextView mTitlebarRightBtn;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    LinearLayout mLlNoneData;
    TextView mTvNoneDate;

    /**
     * Read from the intent, and 0 when the extra is missing.
     */
    private int mAlbumId;
    /** 相册在相册列表里的位置，-1 表示不是从列表打开的 */
    private int mPosition;
    /**
     * Shared paging state between loadPage, the scroll listener and doProcessData. It is replaced
     * wholesale on refresh and on each response.
     */
    private PageBean mPageBean = new PageBean();
    private BaseRecylerViewItemAdapter mAdapter;

    public static void startIntentActivity(Context context, int albumId) {
        // Uses -1 as the position, the value that marks an album not opened from the list.
        startIntentActivity(context, -1, albumId);
    }

    public static void startIntentActivity(Context context, int position, int albumId) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("albumId", albumId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);

        mAlbumId = getIntent().getIntExtra("albumId", 0);
        mPosition = getIntent().getIntExtra("position", -1);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText("相册");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("分享");

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Rows are built by AlbumDetailHolder from item_album_detail. The adapter owns the data
        // list that the empty-view checks read.
        mAdapter = new BaseRecylerViewItemAdapter(this, AlbumDetailHolder.class, R.layout.item_album_detail);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped, the server said more
                // exists, and the last row is in view. With 10 rows shown, the last visible
                // position must reach 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mPageBean.isHasMore()
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadPage(false);
                }
            }
        });
        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        // The first load runs straight away, without waiting for a pull.
        loadPage(true);
    }

    private void loadPage(boolean first) {
        // Offline, the spinner is stopped and the reload hint is shown only when there are no rows
        // yet. Rows already loaded stay visible.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mSwipeRefresh.setRefreshing(false);
            mLlNoneData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
            return;
        }
        // A refresh starts from a new PageBean whose lastFlagInt of 0 marks the request as a first
        // page for doProcessData.
        if (first) {
            mPageBean = new PageBean();
            mPageBean.setLastFlagInt(0);
        }
        mPageBean.setRowNumber(ROW_NUMBER);
        run(1862);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == 1862) {
            return ShowUtil.getTFCircleInstance().client()
                    .getCircleAlbumDetail(ShowUtil.getHeadBean(context, null), mAlbumId, mPageBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        // The spinner is stopped before any early return, so a null or failed response never
        // leaves it spinning.
        mSwipeRefresh.setRefreshing(false);
        if (what != 1862) {
            return;
        }
        CircleAlbumDetailBean bean = (CircleAlbumDetailBean) params[1];
        // A null bean returns quietly, without a message, and the paging state stays unchanged.
        if (bean == null) {
            return;
        }
        if (bean.getErr() != null) {
            ToastUtil.show(bean.getErr().getErrorMsg());
            return;
        }
        // The title becomes the album name when the server sends one; otherwise the earlier title
        // stays.
        if (bean.getCircleAlbumBean() != null && bean.getCircleAlbumBean().getAlbumName() != null) {
            mCenterText.setText(bean.getCircleAlbumBean().getAlbumName());
        }
        List<CircleAlbumImageSimpleBean> list = bean.getImageList();
        // This is true only while mPageBean is still the one sent with lastFlagInt 0. A later page
        // counts as appended only if the server's PageBean carried a non-zero lastFlagInt.
        boolean first = mPageBean.getLastFlagInt() == 0;
        if (list != null) {
            if (first) {
                mAdapter.refreshData(list);
            } else {
                mAdapter.addData(list);
            }
        } else if (first) {
            mAdapter.clearData();
        }
        if (bean.getPageBean() != null) {
            mPageBean = bean.getPageBean();
        } else {
            // Without a PageBean in the response, paging stops, and the scroll listener will not
            // request again.
            mPageBean.setHasMore(false);
        }
        mLlNoneData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // After a successful response the empty view invites an upload instead of a reload. It is
        // shown only when no rows remain.
        mTvNoneDate.setText("上传照片，记录精彩瞬间");
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        mSwipeRefresh.setRefreshing(false);
        // Shows the error as a toast but leaves rows and paging state as they were.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                CircleAlbumShareActivity.startIntentActivity(this, mAlbumId);
                break;
            case R.id.ll_none_data:
                // The empty view doubles as a retry button and always reloads from the first page.
                loadPage(true);
                break;
        }
    }
}
