/*
 * Shows a paged, pull-to-refresh list of a circle's groups for the circle id that the host
 * activity supplies. Each load calls run with a request code, and doDataConnection and
 * doProcessData both switch on that code. doDataConnection makes the remote getGroupList call with
 * the shared mPageBean cursor. A fresh load resets the cursor to zero so the adapter's data is
 * replaced, while scrolling to the end reuses the cursor the server last returned so the new rows
 * are appended. The empty-state panel reports a missing network or an empty list, and tapping it
 * starts a fresh load.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoListBean;
import cn.com.valralia.tf.cctools.GroupType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.ActionGroupHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleActionGroupActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class CircleActionGroupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Taken from the adapter in initView and read after each load to decide whether the empty
     * panel or the list is shown.
     */
    private List<GroupInfoDetailBean> mAllList;
    /**
     * Set in onAttach; the cast there means the fragment can only be attached to a
     * CircleActionGroupActivity, and any other host throws a ClassCastException.
     */
    private int mCircleId;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * Paging cursor sent with every request; after a successful load it is replaced by the
     * server's page bean, so its lastFlagInt and hasMore describe the next page.
     */
    PageBean mPageBean = new PageBean();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCircleId = ((CircleActionGroupActivity) context).getCircleId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_action_group, container, false);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerMoreView) view.findViewById(R.id.recyclerView);
        mLlNoneData.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

           // The adapter, listeners and mAllList must exist before any load starts, since
           // doProcessData writes into them.
           initView();
        AndroidUtils.showRoundLoadingDialog(getActivity());
        // Without a network the request is skipped and the empty panel is shown with a retry
        // message; tapping it calls onClick, which retries.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            AndroidUtils.dismissRoundLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
        } else {
            initData();
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(), ActionGroupHolder.class, R.layout.item_action_group);
        mRecyclerView.setAdapter(mBaseAdapter);

        //下拉刷新
        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        //上拉加载
        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {

            @Override
            public void onScrollMore() {
                // Only the row count is set; lastFlagInt is left as the server returned it, so the
                // request continues after the previous page and its rows are appended. Once
                // hasMore is false, scrolling does nothing.
                if (mPageBean.hasMore) {
                    mPageBean.setRowNumber(10);
                    run(1869);
                }
            }
        });
        mAllList = mBaseAdapter.getData();
    }

    /**
     * A lastFlagInt of 0 marks a fresh load, and doProcessData then replaces the adapter's data
     * instead of appending to it.
     */
    private void initData() {
        mPageBean.setRowNumber(10);
        mPageBean.setLastFlagInt(0);
        run(1869);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        switch (requestCode) {
            case 1869:
                // The circle id from onAttach and the current cursor go into the request; the call
                // runs in the base fragment's data step, and its return value reaches
                // doProcessData.
                return ShowUtil.getTFCircleToolsInstance().client()
                        .getGroupList(ShowUtil.getHeadBean(getContext(), null), mCircleId, mPageBean, GroupType.findByValue(0));

        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... result) {
        // Every outcome clears both loading indicators and the refresh spinner first, so the early
        // returns below don't leave them showing.
        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        switch (requestCode) {
            case 1869:
                // The list bean is read from index 1 of the result; a null bean or a server error
                // ends processing here and leaves the list and the empty panel as they were.
                GroupInfoListBean groupInfoListBean = (GroupInfoListBean) result[1];
                if (groupInfoListBean == null) {
                    return;
                }
                if (null != groupInfoListBean.getErr()) {
                    ToastUtil.show(groupInfoListBean.getErr().getErrorMsg());
                    return;
                }
                List<GroupInfoDetailBean> groupInfoDetailBeans = groupInfoListBean.getGroupInfoDetailBeanList();
                if (groupInfoDetailBeans != null) {
                    // This tests the cursor that was sent, because mPageBean is only replaced
                    // further down. For example, flag 0 calls refreshData and replaces the list,
                    // while a later scroll sends the flag the server returned and calls addData,
                    // which appends.
                    if (mPageBean.getLastFlagInt() == 0) {
                        mBaseAdapter.refreshData(groupInfoDetailBeans);
                    } else {
                        mBaseAdapter.addData(groupInfoDetailBeans);
                    }
                }

                // Visibility is decided by the adapter's total size, not by the size of this page.
                mLlNoneData.setVisibility(mAllList.size() == 0 ? View.VISIBLE : View.GONE);
                mTvNoneDate.setText("暂无活动分组");
                mSwipeRefresh.setVisibility(mAllList.size() == 0 ? View.GONE : View.VISIBLE);
                // If no page bean is returned, the old cursor stays, so hasMore and the footer
                // keep their previous state.
                if (null != groupInfoListBean.getPageBean()) {
                    mPageBean = groupInfoListBean.getPageBean();
                    mRecyclerView.setFootViewStatus(mPageBean.hasMore, mAllList.size());
                }
                break;

        }
    }

    @Override
    public void doProcessError(int requestCode, String error) {
        super.doProcessError(requestCode, error);
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.show(error);
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty panel restarts from the first page.
        showLoadingDialog();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
