/*
 * Shows the screen seen before a search: the saved search history and a horizontal strip of ranked
 * users loaded from a remote service. onCreateView binds the views, registers with EventBus and
 * starts request 2052. onViewCreated then builds both adapters. The history is read only once, in
 * initView, so setHistoryList must run before the view is created. The 2052 reply fills or hides
 * the rank strip, and an UpdateSearchBeforeEvent wipes the stored history.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.IndexThreeSuperStarInfoBean;
import cn.com.valralia.tf.live.index.LiveIndexService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveMainRankHolder;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveSearchHistoryHolder;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveRankActivity;
import com.ralvevo.haoqiu.activity.live.event.UpdateSearchBeforeEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchBeforeFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView mRecyclerView;
    RecyclerView mRankRecyclerView;
    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * In-memory copy of the history strings. It is created once and only cleared or refilled, so
     * it is never null.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private BaseRecylerViewItemAdapter mRankAdapter;
    /**
     * Rank header. It is visible only when the ranking request returns at least one user.
     */
    RelativeLayout mRlRank;
    LinearLayout mLlNoHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View popView = inflater.inflate(R.layout.fragment_live_search_before, container, false);

        mRlRank = (RelativeLayout) popView.findViewById(R.id.rl_rank);
        mLlNoHistory = (LinearLayout) popView.findViewById(R.id.ll_no_history);
        mRecyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        mRankRecyclerView = (RecyclerView) popView.findViewById(R.id.recycler_view);
        popView.findViewById(R.id.rl_rank).setOnClickListener(this);
        // Registered here and unregistered in onDestroyView, so the event handler, which touches
        // views, runs only while the view exists.
        EventBus.getDefault().register(this);
        initRank();

        return popView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initRank() {
        run(2052);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The rank strip scrolls horizontally and gets its adapter even when there is no history.
        mRankRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRankAdapter = new BaseRecylerViewItemAdapter(getActivity(),
                LiveMainRankHolder.class, R.layout.item_live_main_rank);
        mRankRecyclerView.setAdapter(mRankAdapter);

        if (mHistoryList != null && mHistoryList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlNoHistory.setVisibility(View.GONE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(),
                    LiveSearchHistoryHolder.class, R.layout.item_live_search_history);
            mRecyclerView.setAdapter(mBaseAdapter);
            // Rows are a fresh copy with one trailing "clear history" entry, so mHistoryList never
            // holds that entry. For example, 3 saved searches give 4 rows, and 4 also becomes the
            // adapter tag.
            List<String> rows = new ArrayList<>(mHistoryList);
            rows.add(getString(R.string.text_clear_history));
            mBaseAdapter.refreshData(rows);
            mBaseAdapter.setTag(rows.size());
        } else {
            // With no history no history adapter is created, so mBaseAdapter stays null.
            mLlNoHistory.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        if (what == 2052) {
            LiveIndexService.Iface client = ShowUtil.getTFLiveIndexInstance().client();
            // Requests the super-star ranking with a request header built by ShowUtil for this
            // activity.
            return client.getIndexThreeSuperStarInfo(ShowUtil.getHeadBean(getActivity(), null));
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        if (what == 2052) {
            // The reply is read from param[1]. A null bean, a bean carrying an error (which is
            // toasted) or an empty user list all hide the rank strip.
            IndexThreeSuperStarInfoBean bean = (IndexThreeSuperStarInfoBean) param[1];
            if (bean == null) {
                mRlRank.setVisibility(View.GONE);
                return;
            }
            if (bean.getErr() != null) {
                mRlRank.setVisibility(View.GONE);
                ToastUtil.show(getActivity(), bean.getErr().getErrorMsg());
                return;
            }
            List<User> users = bean.getUsers();
            if (users != null && users.size() > 0) {
                mRankAdapter.refreshData(users);
                mRlRank.setVisibility(View.VISIBLE);
            } else {
                mRlRank.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void doProcessError(int what, String msg) {
        // A failed request also hides the rank strip, so no empty header is left on screen.
        super.doProcessError(what, msg);
        ToastUtil.show(getActivity(), msg);
        mRlRank.setVisibility(View.GONE);
    }

    public void setHistoryList(List<String> historyList) {
        // The list is copied rather than kept, so the caller's list is never changed here.
        mHistoryList.clear();
        // Only the stored copy changes. Nothing is redrawn until initView next runs.
        mHistoryList.addAll(historyList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_rank:
                // Tapping the rank header opens the full ranking screen.
                LiveRankActivity.startActivity(getActivity());
                break;

        }
    }

    public void onEventMainThread(UpdateSearchBeforeEvent event) {
        // Clears the saved "newsHistory" preference and the in-memory copy, then shows the empty
        // hint. The history adapter is hidden, not emptied.
        SharedPreferencesUtils.clearData(getActivity(), "newsHistory");
        mHistoryList.clear();
        mLlNoHistory.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
