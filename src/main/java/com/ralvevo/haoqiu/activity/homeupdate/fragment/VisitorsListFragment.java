/*
 * Shows a paged list of visitor records for one showType, loaded twenty at a time from
 * UserService, with pull-to-refresh, scroll-to-load-more and an empty or offline placeholder. Each
 * load goes through run(USER_VISITOR_LIST). doDataConnection fetches the page named by the shared
 * pageNow field, and doProcessData or doProcessError then update the list, footer and placeholder.
 * Refresh resets pageNow to 1, scrolling raises it and a failed later page steps it back. Item
 * clicks arrive through a listener registered on VisitorHolder and either follow the visitor or
 * open their profile.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.VisitorHolder;
import com.ralvevo.haoqiu.activity.homeupdate.view.VisitorsHeaderView;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.data.ConnectionTaskUtil;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.response.user.UserVisitorListResponse;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Objects;

public class VisitorsListFragment extends BaseFragment implements VisitorHolder.OnItemClickListener {
    private final int PAGE_ROWU_SIZE = 20;
    private final int USER_VISITOR_LIST = 1;
    RecyclerMoreView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView tvNoneDate;
    LinearLayout llNoneData;
    int pageNow = 1;
    private boolean hasMore = true;
    /**
     * Must be set before onViewCreated. initView passes it to the adapter, every request sends it,
     * and only 1 gets a header.
     */
    private int showType;
    private BaseRecyclerViewHeadFootAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    public void setShowType(int showType) {
        this.showType = showType;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitors_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        tvNoneDate = view.findViewById(R.id.tv_none_date);
        llNoneData = view.findViewById(R.id.ll_none_data);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Undone in onDestroyView. onClickItem ignores clicks whose type differs from this
        // fragment's showType.
        VisitorHolder.addOnClickListener(this);
        run(USER_VISITOR_LIST);
        initView();
    }

    private void initView() {
        adapter = new BaseRecylerViewItemAdapter(getActivity(),
                VisitorHolder.class,
                R.layout.item_visitor_list, showType
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads from page 1, so setData replaces the list instead of appending
        // to it.
        refreshListener = () -> {
            pageNow = 1;
            showLoadingDialog();
            run(USER_VISITOR_LIST);
        };
        // Loads the next page only while the last page came back full. If that page fails,
        // doProcessError steps pageNow back.
        recyclerView.setOnScrollListener(() -> {
            if (canLoadMore()) {
                pageNow++;
                run(USER_VISITOR_LIST);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        swipeRefresh.setOnRefreshListener(refreshListener);
    }

    private boolean canLoadMore() {
        return hasMore;
    }

    /**
     * Used by the offline placeholder's retry tap. It shows the spinner itself, then runs the same
     * reset and reload as a pull.
     */
    private void refresh() {
        if (swipeRefresh == null || refreshListener == null) return;
        pageNow = 1;
        swipeRefresh.setRefreshing(true);
        refreshListener.onRefresh();
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        // pageNow is read here, at request time, so it must already hold the wanted page.
        if (taskId == USER_VISITOR_LIST) {
            return UserService.getUserVisitorList(showType, pageNow, PAGE_ROWU_SIZE);
        } else
            return null;
    }

    @Override
    public void doProcessData(int taskId, Object... result) {
        super.doProcessData(taskId, result);
        if (taskId == USER_VISITOR_LIST) {
            dismissLoadingDialog();
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            // Reads the payload from the second result slot. A null payload or a null record list
            // falls through to the placeholder check.
            UserVisitorListResponse.DataBean dataBean = (UserVisitorListResponse.DataBean) result[1];
            if (dataBean != null && dataBean.getAccessRecodes() != null) {
                setData(dataBean);

                int dateSize = dataBean.getAccessRecodes().size();
                // A full page means more may follow: 20 records set hasMore to true, while 13 set
                // it to false and stop further scroll loads.
                hasMore = dateSize == PAGE_ROWU_SIZE;
                // The footer gets this page's count, the page size, the total now held and the
                // text for the end of the list.
                recyclerView.setFootViewStatus(dateSize, PAGE_ROWU_SIZE, adapter.getData().size(), getResources().getString(R.string.load_more_over));
            } else {
                isShowNoData();
            }
        }
    }

    public void setData(UserVisitorListResponse.DataBean dataBean) {
        // A successful load brings the list back if the placeholder had replaced it.
        if (!swipeRefresh.isShown()) {
            swipeRefresh.setVisibility(View.VISIBLE);
            llNoneData.setVisibility(View.GONE);
        }
        if (pageNow == 1) {
            // A fresh header is set on every first-page load of showType 1 and filled with today's
            // and total visit counts.
            if (showType == 1) {
                VisitorsHeaderView headerView = new VisitorsHeaderView(getActivity());
                adapter.setHeadView(headerView);
                int todayNum = dataBean.getTodayAccessNum();
                int totalNum = dataBean.getTotalAccessNum();
                ((VisitorsHeaderView) adapter.getHeadView()).fillData(new Integer[]{todayNum, totalNum});
            }
            // This check runs before refreshData, so it sees the records held before this page
            // replaces them.
            if (dataBean.getAccessRecodes().isEmpty())
                isShowNoData();
            adapter.refreshData(dataBean.getAccessRecodes());
        } else {
            adapter.addData(dataBean.getAccessRecodes());
        }
    }

    private void isShowNoData() {
        GLog.e("VisitorsListFragment.RAOQIAN", "168");
        // The placeholder appears only when the adapter holds no records, so a failed load keeps
        // whatever is already listed.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            GLog.e("VisitorsListFragment.RAOQIAN", "171");
            swipeRefresh.setVisibility(View.GONE);
            llNoneData.setVisibility(View.VISIBLE);
            // requireNonNull throws if the fragment has no context. When online, the message
            // depends on showType; when offline, the placeholder becomes a retry button.
            if (NetworkUtils.networkIsAvailable(Objects.requireNonNull(getContext()))) {
                tvNoneDate.setText(showType == 1
                        ? R.string.text_no_visitor : R.string.text_no_see);
            } else {
                tvNoneDate.setText("网络异常，点击重试");
                llNoneData.setOnClickListener(v -> refresh());
            }
            tvNoneDate.setVisibility(View.VISIBLE);
        } else {
            GLog.e("VisitorsListFragment.RAOQIAN", "184 -> " + adapter.getData().size());
        }

    }


    @Override
    public void doProcessError(int taskId, String message) {
        super.doProcessError(taskId, message);
        // Undoes the scroll listener's increment. If page 3 fails, pageNow returns to 2 and the
        // next scroll asks for 3 again; page 1 is never lowered.
        if (taskId == USER_VISITOR_LIST && pageNow > 1) pageNow--;
        dismissLoadingDialog();
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        isShowNoData();
        ToastUtil.show(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VisitorHolder.removeOnClickListener(this);
    }

    @Override
    public void onClickItem(int type, final int position, int viewId) {
        // Clicks from holders of another showType are not for this list.
        if (type != showType) return;
        switch (viewId) {
            case R.id.tv_item_friends_list_follow:
                ConnectionTaskUtil.instance(getActivity()).sendToNet(() -> {
                    // The record is looked up when the request runs, so position must still match
                    // the adapter data then.
                    int userId = ((UserVisitorListResponse.DataBean.AccessRecord) adapter.getData().get(position)).getUser().getMember_id();
                    return UserService.userFollowAdd(UserManager.getSessionId(HaoQiuApplication.app), userId, "", 1);
                }).setDealData((ConnectionTaskUtil.OnDealData<UserFollowFlag>) data -> {
                    // An is_followed of 1 or 4 counts as followed. The record is then marked 1 and
                    // its row redrawn on the UI thread.
                    if (data != null && (data.getIs_followed() == 1 || data.getIs_followed() == 4)) {
                        ((UserVisitorListResponse.DataBean.AccessRecord) adapter.getData().get(position)).setIs_followed(1);
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                            // Converts a data index to an adapter row. With showType 1 and its
                            // header, index 0 becomes row 1 (2 + 0 - 1); a showType of 2 would
                            // leave the index unchanged.
                            adapter.notifyItemChanged(2 + position - showType);
                        });

                    }
                }).start();
                break;
            case R.id.ll_content:
                // Opens the profile of the visitor in the tapped row.
                int userId = ((UserVisitorListResponse.DataBean.AccessRecord) adapter.getData().get(position)).getUser().getMember_id();
                UserMainActivity.startUserMainActivity(getContext(), userId);
                break;
        }
    }
}
