/*
 * Shows a paged ranking of members in a swipe-refresh list and lets the user follow or unfollow a
 * ranked member. Subclasses supply the rank list, its ordering and a live video id, and these go
 * into every list request. Task 0x080E fetches a page in doDataConnection, and doProcessData
 * merges it into the adapter. Task 0x0816 sends a follow change for the row stored in mPositon.
 * Loads start from onCreateView, onResume, pull to refresh, a tap on the empty view and scrolling
 * to the end, and mPageBean carries the paging state between them.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.LiveRankBean;
import cn.com.valralia.tf.live.index.MemberInfoSortListBean;
import cn.com.valralia.tf.live.index.RankList;
import cn.com.valralia.tf.live.index.RankListOrderBy;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveRankHolder;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

abstract public class LiveBaseRankItemFragment extends BaseFragment implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener,View.OnClickListener {

    SwipeRefreshLayout mSwipeRefresh;

    RecyclerMoreView mRecyclerView;

    LinearLayout mLlNoneData;

    TextView mTvNoneDate;

    public BaseRecylerViewItemAdapter mBaseAdapter;

    /**
     * Paging state sent with each list request and replaced by the server's copy after each page.
     * Its hasMore flag decides both whether scrolling loads more and whether a page is appended or
     * replaces the rows.
     */
    PageBean mPageBean;

    /**
     * Row index and follow operation code of the pending follow request. onConnectParameter sets
     * them, and doDataConnection and setFollowData read them.
     */
    private int mPositon;
    private int mOperation;
    /**
     * True between the load started in onCreateView and the first onResume, so that resume does
     * not start a second identical load.
     */
    private boolean mSkipResumeLoad;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_day_rank, container, false);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mRecyclerView = (RecyclerMoreView) view.findViewById(R.id.recyclerView);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        view.findViewById(R.id.ll_none_data).setOnClickListener(this);
        // The dialog is dismissed by doProcessData or doProcessError, or just below when there is
        // no network.
        showLoadingDialog();
        initView();
        // With no network, no request is made and mSkipResumeLoad stays false, so the next
        // onResume retries through initData.
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText(getString(R.string.text_none_network));
            return view;
        }
        mSkipResumeLoad = true;
        initData();
        return view;
    }

    /**
     * Restarts paging with a fresh PageBean of 10 rows per page. Any later scroll load or append
     * decision then works from this new object instead of the old server state.
     */
    private void initData(){
        if(mPageBean != null){
            mPageBean = null;
        }
        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
        // The same task id selects the list branch in doDataConnection and in doProcessData.
        run(0x080E);
    }

    /**
     * Reloads from the first page every time the fragment resumes, except the resume right
     * after onCreateView has already started a load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mSkipResumeLoad) {
            mSkipResumeLoad = false;
            return;
        }
        initData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports row taps back through onConnectParameter, because this fragment is
        // registered as its listener.
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(),LiveRankHolder.class, R.layout.item_live_rank);
        mBaseAdapter.setOnConnectionTaskListener(this);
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
                // Asks for another page only when the latest PageBean says more rows exist.
                if(mPageBean != null && mPageBean.hasMore){
                    run(0x080E);
                }
            }
        });
    }

    @Override
    public Object doDataConnection(int taskaction, Object... params) throws Exception {
        // Looked up for every task but used only by the follow request.
        final String sessionId = UserManager.getSessionId(getActivity());
        Object resultObj = null;
        switch (taskaction) {
            case 0x080E:
                LiveIndexService.Iface client = ShowUtil.getTFLiveIndexInstance().client();
                // Sends the current mPageBean together with the subclass's rank list, ordering and
                // live video id.
                resultObj = client.getMemberInfoSortList(ShowUtil.getHeadBean(getActivity(), null),mPageBean,getRankList(),getRankListOrderBy(),getLiveVideoId());
                break;
            case 0x0816:
                // Takes the member id from the adapter row at mPositon, so that row must still be
                // the tapped member when this runs.
                resultObj = UserService.userFollowAdd(sessionId, ((LiveRankBean) mBaseAdapter.getData().get(mPositon)).getUser().getMemberId(), null, mOperation);
                break;
        }
        return resultObj;
    }

    @Override
    public void doProcessData(int taskaction, Object... params) {
        // Both tasks end here, so the refresh spinner and the loading dialog are cleared before
        // any branch returns.
        mSwipeRefresh.setRefreshing(false);
        dismissLoadingDialog();
        switch (taskaction) {
            case 0x080E:
                // The result is read from params[1]. A null result and a server error both show
                // the no-network text.
                MemberInfoSortListBean memberInfoSortListBean = (MemberInfoSortListBean) params[1];
                if (memberInfoSortListBean == null) {
                    switchView(getString(R.string.text_none_network));
                    return;
                }
                if (memberInfoSortListBean.getErr() != null) {
                    switchView(getString(R.string.text_none_network));
                    ToastUtil.show(getActivity(), memberInfoSortListBean.getErr().getErrorMsg());
                    return;
                }
                List<LiveRankBean> userList = memberInfoSortListBean.getRankBean();
                if (userList != null) {
                    // The flag still belongs to the PageBean sent with this request, because
                    // mPageBean is replaced only below. A page fetched after a response with
                    // hasMore true is appended, while a fetch made with hasMore false replaces the
                    // rows.
                    if (!mPageBean.hasMore) {
                        mBaseAdapter.refreshData(userList);
                    } else {
                        mBaseAdapter.addData(userList);
                    }
                    // Records this fragment's rank list and ordering on the adapter alongside the
                    // rows.
                    mBaseAdapter.setTag(getRankList());
                    mBaseAdapter.setTag2(getRankListOrderBy());
                    // Shows the list, or the no-ranking text when the merged data is still empty.
                    switchView(getString(R.string.live__rank_no_date));
                    if (memberInfoSortListBean.getPageBean() != null) {
                        // The server's PageBean becomes the state for the next scroll load, and
                        // the footer shows whether more rows remain for the current row count.
                        mPageBean = memberInfoSortListBean.getPageBean();
                        mRecyclerView.setFootViewStatus(mPageBean.hasMore, mBaseAdapter.getData().size());
                    }
                } else {
                    switchView(getString(R.string.text_none_network));
                }
                break;
            case 0x0816:
                try {
                    // Any exception from the cast or the row update is logged and otherwise
                    // ignored.
                    UserFollowFlag userFollowFlag = (UserFollowFlag) params[1];//1表示关注 2表示取消关注
                    setFollowData(userFollowFlag, mOperation);
                } catch (Exception e) {
                    GLog.e();
                }
                break;
        }
    }

    private void switchView(String content) {
        // Visibility depends only on the adapter's row count. A failed reload therefore keeps
        // showing rows already loaded, and the message is set but stays hidden.
        mRecyclerView.setVisibility(mBaseAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        mLlNoneData.setVisibility(mBaseAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        mTvNoneDate.setText(content);
    }

    @Override
    public void doProcessError(int taskaction, String errString) {
        super.doProcessError(taskaction, errString);
        mSwipeRefresh.setRefreshing(false);
        dismissLoadingDialog();
        switchView(getString(R.string.text_none_network));
        ToastUtil.show(getActivity(),errString);
    }

    @Override
    public void onClick(View view) {
        // Only the empty-data view registers this listener, so a tap there retries from the first
        // page.
        showLoadingDialog();
        initData();
    }

    /**
     * Does nothing for a null flag. Operation 1 marks the row at mPositon as followed and any
     * other value marks it canceled. The whole list then redraws, and TopicUtils shows a message
     * built from the server's is_followed value and the operation.
     */
    public void setFollowData(UserFollowFlag userBean, int operation) {
        if (userBean == null)
            return;
        mOperation = operation;
        if (operation == 1) {
            ((LiveRankBean) mBaseAdapter.getData().get(mPositon)).setIsFollow(FollowStatus.FOLLOW_STATUS_FOLLOWED);
        } else {
            ((LiveRankBean) mBaseAdapter.getData().get(mPositon)).setIsFollow(FollowStatus.FOLLOW_STATUS_CANCELED);
        }
        mBaseAdapter.notifyDataSetChanged();
        TopicUtils.toast(getActivity(), userBean.getIs_followed(), mOperation);
    }

    /**
     * These three values go into every list request, and getRankList and getRankListOrderBy are
     * also compared against each follow tap.
     */
    protected abstract int getLiveVideoId();

    protected abstract RankList getRankList();

    protected abstract RankListOrderBy getRankListOrderBy();

    @Override
    public void onConnectParameter(BundleMap bundleMap, int loadItem) {
        // Only load item 1 is handled; other values are ignored.
        switch (loadItem) {
            case 1:
                //关注或取消关注
                mPositon = (int) bundleMap.get("position");
                // Position and operation are stored before the list check below, so a tap meant
                // for another list still overwrites them.
                mOperation = (int) bundleMap.get("isFollow");
                RankList rankList = (RankList) bundleMap.get("rankList");
                RankListOrderBy rankListOrderBy = (RankListOrderBy) bundleMap.get("rankListOrderBy");
                // Taps whose rank list or ordering differ from this fragment's are dropped without
                // any request.
                if(getRankList() != rankList || getRankListOrderBy() != rankListOrderBy)
                    return;
                // TopicUtils decides through the callback whether the request goes out at all.
                TopicUtils.setFollowClick(1, mOperation, getActivity(), new TopicUtils.FollowClickCallBack() {
                    @Override
                    public void onFollowClick(int followedStatus, int tag) {
                        // The status reported by the callback replaces the operation read from the
                        // tap, and that replaced value is what the follow request sends.
                        mOperation = followedStatus;
                        showLoadingDialog();
                        run(0x0816);
                    }
                });
                break;
        }
    }
}
