/*
 * Shows a two-column grid of playback videos for one menu id, newest first, loaded a page at a
 * time with pull-to-refresh and load-more on scroll. The menu id and a URL-encoded title come in
 * as intent extras. getIntentData reads them before initView, so the title is ready to display.
 * Loads use request id 2058: initData or the scroll listener calls run(2058), and doDataConnection
 * sends mPageBean, mMenuId and RankList.newest. doProcessData merges the returned list into the
 * adapter and keeps the server's PageBean for the next page. switchView shows either the grid or
 * the placeholder, based on the adapter's item count.
 */
package com.ralvevo.haoqiu.activity.vipvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.PlayBackListBean;
import cn.com.valralia.tf.live.index.PlayBackSimpleBean;
import cn.com.valralia.tf.live.index.RankList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.vipvideo.holder.VipVideoMainItemHolder;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class VipVideoTypeActivity extends BaseActivity {

    ImageView mBack;
    TextView mCenterText;
    LinearLayout mLlNoneData;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvNoneDate;

    private BaseRecylerViewItemAdapter mBaseAdapter;
    private PageBean mPageBean;
    private int mMenuId;
    private String mTitle;

    /**
     * Opens the screen for one menu. The title is stored under the key "type" and is URL-decoded
     * when the screen opens, where a + becomes a space.
     */
    public static void startIntentActivity(Context context, int menuId, String title) {
        Intent intent = new Intent(context, VipVideoTypeActivity.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("type", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_video_type);

        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerView = (RecyclerMoreView) findViewById(R.id.recyclerView);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);

        getIntentData();
        initView();
        initData();
    }

    public void getIntentData() {
        if (getIntent() != null) {
            // A missing menuId gives -1, and that value is still sent as the menu in every
            // request.
            mMenuId = getIntent().getIntExtra("menuId", -1);
            mTitle = getIntent().getStringExtra("type");
            try {
                // Decodes as UTF-8 form encoding; for example "Swing%20Tips" and "Swing+Tips" both
                // become "Swing Tips".
                mTitle = URLDecoder.decode(mTitle, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(mTitle);

        // Only shows the no-network placeholder. onCreate still calls initData afterwards, so a
        // request is sent anyway.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText(getString(R.string.text_none_network));
        }

        mLlNoneData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                initData();
            }
        });
        // Two columns. The span lookup gives the load-more footer both columns while each video
        // takes one. mBaseAdapter is assigned below, and the lookup is only consulted once layout
        // happens.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (mBaseAdapter.getItemViewType(position) == BaseRecyclerViewHeadFootAdapter.FOOT_TYPE) {// 该item占总列数的跨度
                    return 2;
                }

                return 1;
            }
        });


        mRecyclerView.setLayoutManager(layoutManager);
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, VipVideoMainItemHolder.class, R.layout.item_vip_video_main_item);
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
                // Requests the next page only when the last response said more exist. mPageBean
                // then holds the server's paging state, not a fresh one.
                if (mPageBean != null && mPageBean.hasMore) {
                    run(2058);
                }
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipVideoTypeActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Drops earlier paging state and starts a new PageBean with 10 rows per page before sending
     * request 2058. Pull-to-refresh and a tap on the placeholder both come through here.
     */
    private void initData() {
        if (mPageBean != null) {
            mPageBean = null;
        }
        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
        showLoadingDialog();
        run(2058);
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        if(id == 2058) {
            return ShowUtil.getTFLiveIndexInstance()
                    .client()
                    .getPlayBackList(ShowUtil.getHeadBean(context, null),mPageBean, mMenuId, RankList.newest);
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        // The loading dialog and refresh spinner are stopped before the id is checked, so they end
        // for any request id.
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        if(id == 2058) {
            // params[1] holds what doDataConnection returned for id 2058. A null result or an
            // error object both put the no-network text in the placeholder, and the server's error
            // message is also shown as a toast.
            PlayBackListBean playBackListBean = (PlayBackListBean) params[1];
            if(playBackListBean == null) {
                switchView(getString(R.string.text_none_network));
                return;
            }
            if(playBackListBean.getErr() != null) {
                switchView(getString(R.string.text_none_network));
                ToastUtil.show(context, playBackListBean.getErr().getErrorMsg());
                return;
            }
            List<PlayBackSimpleBean> playBackSimpleBeans = playBackListBean.getPlayBackListBean();

            if(playBackSimpleBeans != null) {
                // hasMore of the PageBean the request was sent with chooses the merge: false
                // replaces the grid's items, true adds the new page after them.
                if(!mPageBean.hasMore) {
                    mBaseAdapter.refreshData(playBackSimpleBeans);
                } else {
                    mBaseAdapter.addData(playBackSimpleBeans);
                }
                if (playBackListBean.getPageBean() != null) {
                    mPageBean = playBackListBean.getPageBean();
                    // Tells the footer whether more pages exist and how many items are loaded.
                    mRecyclerView.setFootViewStatus(mPageBean.hasMore, mBaseAdapter.getData().size());
                }

            } else {
                // A response without a list is treated as a failure and shows the no-network text.
                switchView(getString(R.string.text_none_network));
                return;
            }
            // After a successful load the no-playback text is set, but it is visible only if the
            // adapter is still empty.
            switchView(getString(R.string.live_no_playback_video));
        }
    }

    private void switchView(String msg) {
        // The grid shows when the adapter holds at least one item; otherwise the placeholder takes
        // its place with msg.
        mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        mLlNoneData.setVisibility(mBaseAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        mTvNoneDate.setText(msg);
    }

}
