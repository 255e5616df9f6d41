/*
 * Lists the circles the user has joined, with a search header and pull-to-refresh. onCreateView
 * binds the views, and initUI builds the adapter, whose header keeps only the search entry. initUI
 * then starts the first load by showing the spinner and calling the refresh listener directly.
 * Each load runs business 1817: doDataConnection fetches the circle list with the user's header
 * bean. doProcessData then clears the spinner and dialog, shows any server error, or replaces the
 * rows and updates the empty-state view.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.circle.CircleListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.HomeCircleListHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleSearchActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 我的圈子列表
 */
public class HomeCircleListFragment extends BaseFragment implements View.OnClickListener{

    RecyclerView lvFragmentCircle;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout llNoneData;
    TextView tvNoneDate;

    private BaseRecylerViewItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment returns the view and the
        // framework attaches it.
        View inflate = inflater.inflate(R.layout.layout_fragment_my_circle_list, container, false);
        lvFragmentCircle = inflate.findViewById(R.id.lv_fragment_circle);
        swipeRefresh = inflate.findViewById(R.id.swipe_refresh);
        tvNoneDate = inflate.findViewById(R.id.tv_none_date);
        llNoneData = inflate.findViewById(R.id.ll_none_data);
        // initUI needs these views found first, since it configures lvFragmentCircle and
        // swipeRefresh.
        initUI(inflate);
        return inflate;
    }

    private void initUI(View view) {

        /*----------- 圈子搜索HeaderView 开始-----------*/
        View headerView = View.inflate(getContext(), R.layout.header_fragment_friends, null);
        LinearLayout headerMayBeInterest = headerView.findViewById(R.id.ll_header_fra_friends_interest);
        LinearLayout headerSearchFriendInPhone = headerView.findViewById(R.id.ll_header_fra_friends_phone);
        LinearLayout headerSearch = headerView.findViewById(R.id.ll_header_search);
        View line = headerView.findViewById(R.id.line);
        // The friends header is reused with its interest, phone and divider parts hidden, leaving
        // only the search bar clickable.
        headerMayBeInterest.setVisibility(View.GONE);
        headerSearchFriendInPhone.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        headerSearch.setOnClickListener(this);
        /*----------- 圈子搜索HeaderView 结束-----------*/

        lvFragmentCircle.setVisibility(View.VISIBLE);
        adapter = new BaseRecylerViewItemAdapter(getActivity(), HomeCircleListHolder.class, R.layout.item_circle_select);
        adapter.setHeadView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Tells RecyclerView that adapter changes do not alter its own size.
        lvFragmentCircle.setHasFixedSize(true);
        lvFragmentCircle.setLayoutManager(layoutManager);
        lvFragmentCircle.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                run(1817);
                showLoadingDialog();
            }
        };
        swipeRefresh.setOnRefreshListener(refreshListener);
        // Needed because calling onRefresh directly, unlike a user's pull gesture, does not show
        // the spinner by itself.
        swipeRefresh.setRefreshing(true);
        refreshListener.onRefresh();

    }

    @Override
    public void doProcessData(int business, Object... params) {
        switch (business) {
            case 1817:
                dismissLoadingDialog();
                if (null != swipeRefresh)
                    swipeRefresh.setRefreshing(false);
                // The response sits in params[1]; a null response or a server error leaves the
                // current rows unchanged.
                CircleListBean listBean = (CircleListBean) params[1];
                if (listBean == null) {
                    return;
                }
                if (listBean.getErr() != null) {
                    ToastUtil.show(activity, listBean.getErr().getErrorMsg());
                    return;
                }
                // Replaces the rows rather than appending, since the whole list arrives in one
                // request with no paging.
                adapter.refreshData(listBean.getCircleBeans());
                isShowNoData();
                break;
        }
    }

    /**
     * Only the empty container follows the row count; the message text is set and made visible on
     * every call, whatever the count.
     */
    private void isShowNoData(){
        int size = adapter.getData().size();
        if (size == 0) {
            llNoneData.setVisibility(View.VISIBLE);
        } else {
            llNoneData.setVisibility(View.GONE);
        }
        tvNoneDate.setText("您还没有加入圈子");
        tvNoneDate.setVisibility(View.VISIBLE);
    }

    @Override
    public Object doDataConnection(int business, Object... params) throws Exception {
        switch (business) {
            case 1817:
                return ShowUtil.getTFCircleInstance().client()
                        .getMyCircleList(ShowUtil.getHeadBean(activity, null));
        }
        return null;
    }

    @Override
    public void doProcessError(int type, String msg) {
        super.doProcessError(type, msg);
        // Clears the dialog and spinner so a failed load does not leave the screen waiting; rows
        // from the last success stay.
        dismissLoadingDialog();
        if (null != swipeRefresh)
            swipeRefresh.setRefreshing(false);
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_header_search:
                // The header search bar opens circle search, passing 1.
                CircleSearchActivity.startIntentActivity(activity, 1);
                break;
        }
    }
}
