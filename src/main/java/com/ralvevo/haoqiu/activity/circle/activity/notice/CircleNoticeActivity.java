/*
 * Lists a circle's announcements in pages of 20, filled from a pull-to-refresh and a
 * scroll-to-bottom listener that both call loadPage. A PageBean tracks the position: a fresh one
 * with lastFlagInt 0 means the first page, and each reply replaces it with the PageBean the server
 * returns. Each reply also shows the publish button only to creators and admins. The list reloads
 * from the first page after returning from the publish screen or from a detail screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.notice;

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
import cn.com.valralia.tf.circle.CircleAnnouncementBean;
import cn.com.valralia.tf.circle.CircleAnnouncementListBean;
import cn.com.valralia.tf.circle.CircleMemberType;
import cn.com.valralia.tf.circle.CircleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CircleNoticeHolder;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 圈子公告列表：下拉刷新、滑到底加载下一页；圈主和管理员可以发布公告（CirclePublishNoticeActivity）。
 */
public class CircleNoticeActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PUBLISH = 1856;
    /** 发布页成功后的结果码 */
    private static final int RESULT_PUBLISHED = 1857;
    /** 公告行打开详情时用的请求码（CircleNoticeHolder） */
    private static final int REQUEST_DETAIL = 10;
    /**
     * Page size sent on every request, both the first page and later pages.
     */
    private static final int ROW_NUMBER = 20;

    ImageView mBack;
    TextView mCenterText;
    TextView mTitlebarRightBtn;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    LinearLayout mLlNoneData;
    TextView mTvNoneDate;

    private int mCircleId;
    /**
     * Paging state: lastFlagInt 0 marks a first-page request, and hasMore controls whether
     * scrolling loads further pages.
     */
    private PageBean mPageBean = new PageBean();
    private BaseRecylerViewItemAdapter mAdapter;

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleNoticeActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notice);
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

        mCircleId = getIntent().getIntExtra("circleId", -1);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText("公告");
        mTitlebarRightBtn.setText("发布");
        // Hidden until a reply confirms the user is a creator or admin.
        mTitlebarRightBtn.setVisibility(View.GONE);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseRecylerViewItemAdapter(this, CircleNoticeHolder.class, R.layout.item_circle_notice);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped, more pages exist and the
                // last item is visible.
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
        loadPage(true);
    }

    /**
     * first 为 true 时从第一页重新取，否则接着上次的位置取下一页。
     */
    private void loadPage(boolean first) {
        // Offline, the refresh spinner stops and the retry text appears only if nothing is listed
        // yet; tapping that view calls loadPage(true) again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mSwipeRefresh.setRefreshing(false);
            mLlNoneData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
            return;
        }
        if (first) {
            // A new PageBean discards the server's paging position, so the next reply replaces the
            // list rather than adding to it.
            mPageBean = new PageBean();
            mPageBean.setLastFlagInt(0);
        }
        mPageBean.setRowNumber(ROW_NUMBER);
        run(1850);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == 1850) {
            return ShowUtil.getTFCircleInstance().client()
                    .getCircleAnnouncementList(ShowUtil.getHeadBean(context, null), mCircleId, mPageBean);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int what, Object... params) {
        mSwipeRefresh.setRefreshing(false);
        if (what != 1850) {
            return;
        }
        CircleAnnouncementListBean bean = (CircleAnnouncementListBean) params[1];
        if (bean == null) {
            return;
        }
        if (bean.getErr() != null) {
            ToastUtil.show(bean.getErr().getErrorMsg());
            return;
        }
        CircleMemberType memberType = bean.getCircleMemberType();
        // Button visibility is set again from every page reply, not only from the first.
        mTitlebarRightBtn.setVisibility(memberType == CircleMemberType.creator || memberType == CircleMemberType.admin
                ? View.VISIBLE : View.GONE);
        List<CircleAnnouncementBean> list = bean.getAnnouncementList();
        // Read before mPageBean is replaced below, so it reflects the request that was sent. With
        // lastFlagInt 0 the list is replaced; otherwise the new rows are added at the end.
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
            // Without a server PageBean, paging stops, so scrolling to the end makes no further
            // requests.
            mPageBean.setHasMore(false);
        }
        boolean empty = mAdapter.getData().isEmpty();
        mLlNoneData.setVisibility(empty ? View.VISIBLE : View.GONE);
        // This also replaces any earlier offline text, since a reply has arrived.
        mTvNoneDate.setText("暂无公告");
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                Intent intent = new Intent(this, CirclePublishNoticeActivity.class);
                intent.putExtra("circleId", mCircleId);
                startActivityForResult(intent, REQUEST_PUBLISH);
                break;
            case R.id.ll_none_data:
                loadPage(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布了新公告或在详情页改过，都从第一页重新取
        if ((requestCode == REQUEST_PUBLISH && resultCode == RESULT_PUBLISHED)
                || (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK)) {
            loadPage(true);
        }
    }
}
