package com.ralvevo.haoqiu.activity.commodity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.shopping.CommodityMainAdapter;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainData;
import com.ralvevo.haoqiu.response.commodity.CommodityMainDataResonse;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 商城首页的商品页：按楼层（轮播、按钮、单图、抢购、商品列表）分页加载，下拉刷新，滑到底加载下一页。
 * 抢购倒计时结束时由楼层或CommodityMainActivity要求重新加载。
 */
public class CommodityFragment extends BaseFragment {

    private static final int GET_MAIN_DATA = 1;
    private static final int PAGE_SIZE = 10;

    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerMoreView recyclerView;
    private CommodityMainAdapter adapter;

    /** 上一页最后一条的排序值，0为第一页 */
    private int lastSort;
    private boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_commodity, container, false);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerMoreView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommodityMainAdapter(getContext());
        adapter.setOnConnectionTaskListener(new BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener() {
            @Override
            public void onConnectParameter(BundleMap bundleMap, int task) {
                if (task == CommodityMainActivity.REFRESH_TIME_DATA) {
                    refresh();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                if (hasMore) {
                    run(GET_MAIN_DATA);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoadingDialog();
        refresh();
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        lastSort = 0;
        run(GET_MAIN_DATA);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        if (connectionType == GET_MAIN_DATA) {
            return CommodityApi.getCommodityMainData(PAGE_SIZE, lastSort);
        }
        return null;
    }

    @Override
    public void doProcessData(int connectionType, Object... values) {
        if (connectionType != GET_MAIN_DATA) {
            return;
        }
        CommodityMainDataResonse response = (CommodityMainDataResonse) values[1];
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            ToastUtil.show(response.getErrormessage());
            return;
        }
        CommodityMainData data = response.getData();
        if (data == null) {
            hasMore = false;
            return;
        }
        if (lastSort == 0) {
            adapter.refresh(data.getIndexData());
        } else if (data.getIndexData() != null) {
            adapter.addData(data.getIndexData());
        }
        hasMore = data.isHasMore();
        lastSort = data.getLastSort();
    }

    @Override
    public void doProcessError(int connectionType, String errorMsg) {
        super.doProcessError(connectionType, errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void afterProcess(int connectionType, Object... values) {
        super.afterProcess(connectionType, values);
        dismissLoadingDialog();
        swipeRefresh.setRefreshing(false);
    }
}
