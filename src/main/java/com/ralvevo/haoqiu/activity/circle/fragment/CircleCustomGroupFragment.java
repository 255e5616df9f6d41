/*
 * Shows a paged, pull-to-refresh list of one circle's custom groups and keeps it in step with the
 * group create, delete, update and join events posted on the EventBus. The circle id is read from
 * the host activity in onAttach, before any load. Every load goes through run(1869).
 * doDataConnection fetches a page using mPageBean. doProcessData then replaces or appends the
 * adapter rows, copies them into mGroupInfoDetailBeanList and keeps the returned paging state. The
 * event handlers edit that copy and push it back to the adapter, so its order must match adapter
 * positions.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.app.Activity;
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
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CustomGroupHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleActionGroupActivity;
import com.ralvevo.haoqiu.activity.circle.event.DeleteGroupEvent;
import com.ralvevo.haoqiu.activity.circle.event.DisplayCreateEvent;
import com.ralvevo.haoqiu.activity.circle.event.SelectCustomEvent;
import com.ralvevo.haoqiu.activity.circle.event.UpdateDisplayEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleCustomGroupFragment extends BaseFragment implements View.OnClickListener{

    RecyclerMoreView mRecyclerView;
    LinearLayout mLlNoneData;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvNoneDate;

    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * Null until the first successful load, so an event that arrives earlier throws inside its
     * handler and is dropped by the catch.
     */
    private List<GroupInfoDetailBean> mGroupInfoDetailBeanList ;
    /**
     * The adapter's data list as returned in initView; it is used only to give the footer a row
     * count.
     */
    private List<GroupInfoDetailBean> mAllList;
    private int mCircleId;
    /**
     * Paging state sent with each request; after each successful page it is replaced by the
     * server's PageBean, so the next-page request carries the cursor the server returned.
     */
    PageBean mPageBean = new PageBean();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a CircleActionGroupActivity or this cast throws ClassCastException;
        // every request uses this id.
        mCircleId = ((CircleActionGroupActivity)activity).getCircleId();
        // Registered for the whole attach period, matching the unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    // 新增分组
    public void onEventMainThread(DisplayCreateEvent event) {
        try {
            GroupInfoDetailBean groupInfoDetailBean = event.getGroupInfoDetailBean();
            // A new group is shown first; if no page has loaded yet the list is null, add throws,
            // and the catch drops the event.
            mGroupInfoDetailBeanList.add(0,groupInfoDetailBean);
            mBaseAdapter.refreshData(mGroupInfoDetailBeanList);
            mLlNoneData.setVisibility(mGroupInfoDetailBeanList.size() == 0?View.VISIBLE:View.GONE);
            mSwipeRefresh.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
            mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 删除分组
    public void onEventMainThread(DeleteGroupEvent event) {
        try {
            int adapterPosition = event.getPosition();
            // The position indexes the copy, which mirrors adapter order; an out-of-range position
            // throws IndexOutOfBoundsException, which the catch absorbs.
            mGroupInfoDetailBeanList.remove(adapterPosition);
            mBaseAdapter.refreshData(mGroupInfoDetailBeanList);
            mLlNoneData.setVisibility(mGroupInfoDetailBeanList.size() == 0?View.VISIBLE:View.GONE);
            mSwipeRefresh.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 更新分组
    public void onEventMainThread(UpdateDisplayEvent event) {
        try {
            int adapterPosition = event.getPosition();
            // An edited group moves to the top: it is removed at its old position and reinserted
            // at index 0, so editing row 3 makes it row 0.
            mGroupInfoDetailBeanList.remove(adapterPosition);
            GroupInfoDetailBean groupInfoDetailBean = event.getDetailBean();
            mGroupInfoDetailBeanList.add(0,groupInfoDetailBean);
            mBaseAdapter.refreshData(mGroupInfoDetailBeanList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 加入分组
    public void onEventMainThread(SelectCustomEvent event) {
        try {
            int id = event.getId();
            int adapterPosition = event.getPosition();
            int number = event.getNumber();

            // Only id 0 is applied. The copy made in doProcessData holds the same element objects
            // as the adapter data, so setting the count and notifying that one row is enough.
            if(id == 0){
                mGroupInfoDetailBeanList.get(adapterPosition).setNowMemberCount(number);
                mBaseAdapter.notifyItemChanged(adapterPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_custom_group,container,false);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerMoreView) view.findViewById(R.id.recyclerView);
        // The empty panel doubles as a retry button; onClick reloads from the first page.
        mLlNoneData.setOnClickListener(this);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When offline, the panel shows a retry prompt and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
            return;
        }
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(), CustomGroupHolder.class, R.layout.item_custom_group);
        mRecyclerView.setAdapter(mBaseAdapter);

        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page.
                initData();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Asks for another page only while the last response reported more. It keeps the
                // server's lastFlagInt, so doProcessData appends instead of replacing.
                if (mPageBean.hasMore){
                    mPageBean.setRowNumber(10);
                    run(1869);
                }
            }
        });

        mAllList = mBaseAdapter.getData();
    }


    private void  initData(){
        mPageBean.setRowNumber(10);
        // Flag 0 marks a first-page load, which doProcessData uses to replace the rows rather than
        // append.
        mPageBean.setLastFlagInt(0);
        run(1869);
    }

    @Override
    public Object doDataConnection(int id, Object... paramas) throws Exception {
        switch (id) {
            case 1869:
                CcToolsService.Iface headIface = ShowUtil.getTFCircleToolsInstance().client();
                // Requests one page of groups for mCircleId at the current mPageBean cursor; the
                // result reaches doProcessData as params[1].
                return headIface.getGroupList(ShowUtil.getHeadBean(getContext(),null), mCircleId, mPageBean, GroupType.findByValue(1));
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        // Both spinners stop for every outcome, including a null result and a server error.
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        switch (id) {
            case 1869:
                GroupInfoListBean groupInfoListBean = (GroupInfoListBean) params[1];
                if (groupInfoListBean == null) {
                    // The empty panel appears only when no rows are loaded, so a failed later page
                    // keeps the rows already shown.
                    mLlNoneData.setVisibility(mBaseAdapter.getData().size() == 0?View.VISIBLE:View.GONE);
                    mTvNoneDate.setText("暂无自定义分组");
                    mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
                } else if (groupInfoListBean.getErr() != null) {
                    mLlNoneData.setVisibility(mBaseAdapter.getData().size() == 0?View.VISIBLE:View.GONE);
                    mTvNoneDate.setText("网络加载失败了");
                    mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
                    AndroidUtils.showMessage(getActivity(), groupInfoListBean.getErr().getErrorMsg());
                } else {
                    // mGroupInfoDetailBeanList first holds the page just received, then a copy of
                    // all loaded rows. The event handlers edit that copy and then refresh the
                    // adapter with it.
                    mGroupInfoDetailBeanList = groupInfoListBean.getGroupInfoDetailBeanList();
                    if (mGroupInfoDetailBeanList != null) {
                        // This reads the flag sent with this request, because mPageBean is
                        // replaced only further down. After initData (flag 0) the rows are
                        // replaced; a scroll-more request with the server's flag appends.
                        if( mPageBean.getLastFlagInt()== 0){
                            mBaseAdapter.refreshData(mGroupInfoDetailBeanList);
                        }else{
                            mBaseAdapter.addData(mGroupInfoDetailBeanList);
                        }
                    }
                    // Rebuilt even when the page list is null, so the copy always matches the
                    // adapter before any event edits it.
                    mGroupInfoDetailBeanList = new ArrayList<>(mBaseAdapter.getData());
                    mLlNoneData.setVisibility(mBaseAdapter.getData().size() == 0?View.VISIBLE:View.GONE);
                    mTvNoneDate.setText("暂无自定义分组");
                    mSwipeRefresh.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
                    mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0?View.GONE:View.VISIBLE);
                    if(groupInfoListBean.getPageBean() != null){
                        mPageBean = groupInfoListBean.getPageBean();
                        // The footer gets the hasMore state and the number of loaded rows.
                        mRecyclerView.setFootViewStatus(mPageBean.hasMore,mAllList.size());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int id, String message) {
        super.doProcessError(id, message);
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        // Unlike a null result, a failed request leaves the empty panel and its text unchanged.
        ToastUtil.show(message);
    }

    @Override
    public void onClick(View view) {
        showLoadingDialog();
        // Shows the loading dialog that doProcessData or doProcessError later dismisses.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
