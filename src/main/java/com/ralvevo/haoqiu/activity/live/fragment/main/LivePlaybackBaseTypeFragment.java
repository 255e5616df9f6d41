/*
 * Shows a two-column grid of playback entries for the menu id taken from the hosting
 * LivePlaybackTypeActivity, in the order set by the RankList the subclass returns. Every load uses
 * request code 2058. initData starts a fresh ten-row PageBean, and scrolling near the end resends
 * the server's PageBean while it reports more. Pull-to-refresh and empty-view taps go back through
 * initData. doProcessData replaces or appends entries, then switchView chooses between the grid
 * and the empty view.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.PlayBackListBean;
import cn.com.valralia.tf.live.index.PlayBackSimpleBean;
import cn.com.valralia.tf.live.index.RankList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveMainPlaybackItemHolder;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackTypeActivity;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * Base for the playback list pages ordered by a {@link RankList}.
 */
public abstract class LivePlaybackBaseTypeFragment extends BaseFragment {

    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    private BaseRecylerViewItemAdapter mBaseAdapter;
    private PageBean mPageBean;
    /**
     * Read once in onCreateView and sent with every list request.
     */
    private int mMenuId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_playback_hosttest, container, false);
        mTvNoneDate = v.findViewById(R.id.tv_none_date);
        mLlNoneData = v.findViewById(R.id.ll_none_data);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        mSwipeRefresh = v.findViewById(R.id.swipe_refresh);
        // The cast requires the host activity to be LivePlaybackTypeActivity; any other host
        // throws ClassCastException here.
        mMenuId = ((LivePlaybackTypeActivity) getActivity()).getMenuId();
        showLoadingDialog();
        initView();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText(getString(R.string.text_none_network));
            return v;
        }
        initData();
        return v;
    }

    private void initView() {
        mLlNoneData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                initData();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The footer row spans both columns so the load-more view is full width; every other
        // position takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mBaseAdapter.getItemViewType(position);
                if (itemViewType == BaseRecyclerViewHeadFootAdapter.FOOT_TYPE) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(), LiveMainPlaybackItemHolder.class, R.layout.item_live_playback_main_item);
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
                // Only pages further while the last response said more exists; mPageBean is set by
                // initData before the first request.
                if (mPageBean != null && mPageBean.hasMore) {
                    run(2058);
                }
            }
        });
    }

    /**
     * A new PageBean discards earlier paging, so refresh and retry always ask for the first ten
     * rows again.
     */
    private void initData() {
        if (mPageBean != null)
            mPageBean = null;

        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
        run(2058);
    }

    @Nullable
    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        switch (what) {
            case 2058:
                // getRankList is called on each request, so each subclass fixes the ordering for
                // every page it loads.
                return ShowUtil.getTFLiveIndexInstance().client().getPlayBackList(ShowUtil.getHeadBean(getActivity(), null), mPageBean, mMenuId, getRankList());
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... obj) {
        // Cleared for every response before any early return, so a failed parse never leaves the
        // spinner running.
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        switch (what) {
            case 2058:
                PlayBackListBean listBean = (PlayBackListBean) obj[1];
                if (listBean == null) {
                    switchView(getString(R.string.text_none_network));
                    return;
                }
                if (listBean.getErr() != null) {
                    switchView(getString(R.string.text_none_network));
                    ToastUtil.show(getActivity(), listBean.getErr().getErrorMsg());
                    return;
                }
                List<PlayBackSimpleBean> playBackListBean = listBean.getPlayBackListBean();
                if (playBackListBean != null) {
                    // As with the home page, hasMore on the bean that was sent decides between
                    // replacing the grid and appending to it.
                    if (!mPageBean.hasMore) {
                        mBaseAdapter.refreshData(playBackListBean);
                    } else {
                        mBaseAdapter.addData(playBackListBean);
                    }
                    // The footer only updates when the response carries a PageBean; otherwise the
                    // sent bean stays in place.
                    if (listBean.getPageBean() != null) {
                        mPageBean = listBean.getPageBean();
                        mRecyclerView.setFootViewStatus(mPageBean.hasMore, mBaseAdapter.getData().size());
                    }
                    // A non-null list, even an empty one, selects the no-video text; a null list
                    // falls back to the network text.
                    switchView(getString(R.string.live_no_playback_video));
                } else {
                    switchView(getString(R.string.text_none_network));
                }

                break;
        }
    }

    /**
     * Hides the grid and shows the empty view when the adapter holds no data. The text is always
     * set, even while the empty view is hidden.
     */
    private void switchView(String errorText) {
        mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        mLlNoneData.setVisibility(mBaseAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        mTvNoneDate.setText(errorText);
    }

    /**
     * Every failure ends the same way: spinner and dialog cleared, the network hint when the grid
     * is empty, then a toast.
     */
    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        switchView(getString(R.string.text_none_network));
        ToastUtil.show(getActivity(), errorMsg);
    }

    /**
     * Supplies the ordering sent with each 2058 request.
     */
    protected abstract RankList getRankList();
}
