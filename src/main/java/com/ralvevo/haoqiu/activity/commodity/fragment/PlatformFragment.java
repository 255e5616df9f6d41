package com.ralvevo.haoqiu.activity.commodity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.shopping.CommodityMainBrandAdapter;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.response.commodity.CommodityHotBrandResponse;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 商城首页的分类页：平台的热门品牌墙，点品牌进入该品牌的商品列表
 */
public class PlatformFragment extends BaseFragment {

    private static final int GET_HOT_BRAND = 1;
    private static final int SPAN_COUNT = 3;

    private SwipeRefreshLayout swipeRefresh;
    private CommodityMainBrandAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_platform, container, false);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        adapter = new CommodityMainBrandAdapter(getContext());
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                run(GET_HOT_BRAND);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoadingDialog();
        run(GET_HOT_BRAND);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        if (connectionType == GET_HOT_BRAND) {
            return CommodityApi.getHotBrand();
        }
        return null;
    }

    @Override
    public void doProcessData(int connectionType, Object... values) {
        if (connectionType != GET_HOT_BRAND) {
            return;
        }
        CommodityHotBrandResponse response = (CommodityHotBrandResponse) values[1];
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            ToastUtil.show(response.getErrormessage());
            return;
        }
        adapter.refresh(response.getData());
    }

    @Override
    public void doProcessError(int connectionType, String errorMsg) {
        super.doProcessError(connectionType, errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void afterProcess(int connectionType, Object... values) {
        super.afterProcess(connectionType, values);
        swipeRefresh.setRefreshing(false);
    }
}
