/*
 * Shows one category of the user's collections as a paged list with pull-to-refresh and load-more.
 * The "tag" argument picks the category, and initData maps it to a CollectionType value. Every
 * load goes through run(3100): doDataConnection requests one page using mPageBean, and
 * doProcessData passes the result to parseData. mPageBean is the shared paging state; reloads
 * clear it back to 20 rows, and parseData swaps in the page bean the server returns, which the
 * next request then sends. EventBus events switch the adapter's selection mode, replace its
 * selection list, remove an uncollected row or trigger a reload. Registration happens when the
 * view loads and ends in onDestroy.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.IndexInfoService.PersonCollectlistBean;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.LazyFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.homeupdate.event.OnRefreshCollentEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.RefreshItemEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.RefreshRightEvent;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.CollectionBean;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionsFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    BaseRecylerViewItemAdapter mAdapter;
    PageBean mPageBean;
    int mType;
    /**
     * Counts initData calls, so the loading dialog appears only on the first one.
     */
    int startCounts = 0;
    TextView no_data_text;
    /**
     * Index of the last tapped row, delivered through onConnectParameter with tag 0.
     * onEvent(CollectionBean) removes the row at this index.
     */
    int position;
    private List<Integer> collentList = new ArrayList<>();

    /**
     * Category from the "tag" argument; it is also added to the visibility tracking point id.
     */
    private int collectType;

    /**
     * Stores the category tag in the arguments, which onRealViewLoaded reads back. Create
     * instances this way, or getArguments() returns null there.
     */
    public static CollectionsFragment newInstance(int tag) {
        CollectionsFragment collectionsFragment = new CollectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        collectionsFragment.setArguments(bundle);
        return collectionsFragment;
    }

    @Override
    protected void onRealViewLoaded(View v) {
        mRecyclerView = (RecyclerMoreView) v.findViewById(R.id.collection_recylerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.fregment_homeupdate_collection_refresh);
        no_data_text = (TextView) v.findViewById(R.id.tv_none_date);
        v.findViewById(R.id.tv_none_date).setOnClickListener(this);
        // When offline, the message is shown, but initData still runs below, so a request is
        // attempted anyway.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            AndroidUtils.dismissRoundLoadingDialog();
            no_data_text.setVisibility(View.VISIBLE);
            no_data_text.setText(R.string.text_none_network);
        }
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        collectType = getArguments().getInt("tag");
        initData(collectType);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_homeupdate_collections;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当前fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The point id is offset by the category; for example, tag 2 gives 10025.
            BuriedPointApi.setPoint(10023 + collectType, "");
        }
    }

    /**
     * Builds a fresh adapter on each call, so any earlier rows, flags and selection list on the
     * old adapter are dropped.
     */
    private void initData(int tag) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseRecylerViewItemAdapter(getActivity(), CollectionActivityListHodler.class, R.layout.fragment_collection_list_item);
        mRecyclerView.setAdapter(mAdapter);
        if (startCounts == 0)
            showLoadingDialog();
        startCounts++;
        // The mapping is not the identity. Tag 0 means type 10, tags 4 to 6 mean 5, 6 and 8, and
        // tag 7 means 7. An unknown tag leaves mType unchanged, which is 0 unless it was set
        // earlier.
        switch (tag) {
            case 0:
                mType = 10;
                break;
            case 1:
                mType = 1;
                break;
            case 2:
                mType = 2;
                break;
            case 3:
                mType = 3;
                break;
            case 4:
                mType = 5;
                break;
            case 5:
                mType = 6;
                break;
            case 6:
                mType = 8;
                break;
            case 7:
                mType = 7;
                break;
            default:
                break;
        }
        mPageBean = new PageBean();
        // Page size of 20; every reload path below resets it to the same value.
        mPageBean.setRowNumber(20);
        run(3100);
        // setListener runs on each initData call, reattaching the refresh, scroll and connection
        // listeners to the newly built adapter.
        setListener();
    }

    private void setListener() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Load-more stops once the latest page bean reports no more rows.
                if (mPageBean == null || !mPageBean.hasMore) {
                    return;
                }
                run(3100);
            }
        });
        mAdapter.setOnConnectionTaskListener(this);
    }

    @Override
    public Object doDataConnection(int business, Object... params) throws Exception {
        switch (business) {
            case 3100:
                // Sends the current mPageBean: either the bean parseData last stored, or a cleared
                // one after a reload.
                return ShowUtil.getTFIndexInfoInstance().client()
                        .getPersonalCollectionInfo(ShowUtil.getHeadBean(getActivity(), null),
                                mPageBean, CollectionType.findByValue(mType));
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int business, Object... params) {
        super.doProcessData(business, params);
        switch (business) {
            case 3100:
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // The response is read from params[1]; a null response stops here and leaves the
                // list as it was.
                PersonCollectlistBean dataBean = (PersonCollectlistBean) params[1];
                if (dataBean == null) {
                    return;
                }
                if (dataBean.getErr() != null) {
                    ToastUtil.show(dataBean.getErr().getErrorMsg());
                }
                // parseData checks the error again and returns without touching the list when one
                // is present.
                parseData(dataBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int work, Object... params) {
        super.afterProcess(work, params);
        switch (work) {
            case 3104:
                // Work 3104 restarts from a cleared 20-row page bean and reloads.
                mPageBean.clear();
                mPageBean.setRowNumber(20);
                run(3100);
                mAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void doProcessError(int type, String msg) {
        super.doProcessError(type, msg);
        dismissLoadingDialog();
        ToastUtil.show(activity, msg);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Posts OnRefreshCollentEvent(true) before reloading, so other subscribers learn of the
        // pull-to-refresh.
        EventBus.getDefault().post(new OnRefreshCollentEvent(true));
        mPageBean.clear();
        mPageBean.setRowNumber(20);
        run(3100);
    }

    private void parseData(PersonCollectlistBean dataBean) {
        if (dataBean == null) return;
        if (dataBean.getErr() != null) {
            ToastUtil.show(dataBean.getErr().getErrorMsg());
            return;
        }
        List<CollectCellBean> data = dataBean.getCollectionList();
        // An empty result on page 0 means the category has no entries. On a later page it is
        // ignored, and the rows already shown stay.
        if (data == null || data.size() == 0) {
            if (mPageBean.getPageNumber() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                no_data_text.setVisibility(View.VISIBLE);
                no_data_text.setText(R.string.no_data);
            }
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        no_data_text.setVisibility(View.GONE);
        // Page 0 replaces the rows, and later pages append; for example, a second page of 20 makes
        // 40 rows.
        if (mPageBean.getPageNumber() == 0) {
            mAdapter.refreshData(data);
        } else {
            mAdapter.addData(data);
        }
        if (dataBean.getPageBean() != null) {
            // The returned page bean replaces the local one and is sent with the next request. The
            // footer receives hasMore, the current row count and 6.
            mPageBean = dataBean.getPageBean();
            mRecyclerView.setFootViewStatus(mPageBean.hasMore, mAdapter.getData().size(), 6);
        }
    }

    public void onEvent(CollectionBean bean) {
        if (bean.getCollectState() == null)
            return;
        // Only the visible fragment reacts, so hidden category fragments ignore the change.
        if (getUserVisibleHint()) {
            // State "0" removes the row at position, which must still index the adapter's list.
            // Any other state reloads from the first page.
            if (bean.getCollectState().equals("0")) {
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);
                if (mAdapter.getData().size() == 0) {
                    no_data_text.setVisibility(View.VISIBLE);
                    no_data_text.setText(R.string.no_data);
                }
            } else {
                mPageBean.clear();
                mPageBean.setRowNumber(20);
                run(3100);
            }
        }
    }

    /**
     * True shows the selection icons through the adapter flag; false hides them and reloads the
     * first page.
     */
    public void onEvent(RefreshRightEvent refresh) {
        if (refresh == null)
            return;
        if (refresh.isRefresh()) {
            mAdapter.setFlag(true);
        } else {
            mAdapter.setFlag(false);
            mPageBean.clear();
            mPageBean.setRowNumber(20);
            run(3100);

        }

    }


    /**
     * Works like the RefreshRightEvent handler, but also hands the adapter the list of per-row
     * selection states that each holder reads on bind. The list is set in both branches.
     */
    public void onEvent(RefreshItemEvent refresh) {
        if (refresh == null) {
            return;
        }
        if (refresh.isRefresh()) {
            mAdapter.setItemRefresh(refresh.getItem());
            mAdapter.setFlag(true);
        } else {
            mAdapter.setItemRefresh(refresh.getItem());
            mAdapter.setFlag(false);
            mPageBean.clear();
            mPageBean.setRowNumber(20);
            run(3100);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the no-data text, so tapping it acts as a retry with the loading
        // dialog shown.
        showLoadingDialog();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onRealViewLoaded.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int tag) {
        if (bundleMap == null)
            return;
        switch (tag) {
            case 0:
                // The value from the bundle is unboxed to int, so a null value would throw
                // NullPointerException here.
                position = (int) bundleMap.get("position");
                break;
        }
    }
}
