/*
 * Lists the users the current user follows, inside a CircleGroupAddressListActivity that supplies
 * a team id and a position. onViewCreated sets up the list and search listener, then loads data;
 * the task code 1879 is the key shared by run, doDataConnection and doProcessData. A search from
 * the top bar opens SearchFriendsActivity for a result, and a picked user is passed back to the
 * host's caller with the team id and position, after which the host finishes. Empty results and
 * load errors switch to the empty-state layout.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.YunGaoFriendHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.event.AddressListSeatEvent;
import com.ralvevo.haoqiu.activity.circle.view.MyDecoration;
import com.ralvevo.haoqiu.activity.friends.SearchFriendsActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 云高好友
 */

public class CircleYunGaoFriendFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    LinearLayout mLlSearch;

    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * Both values are copied from the host in onAttach; they go into the adapter's tag and into
     * the result returned after a search.
     */
    private int mPosition;
    private int mTeamId;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be a CircleGroupAddressListActivity; attaching to any
        // other activity throws a ClassCastException.
        CircleGroupAddressListActivity activity = ((CircleGroupAddressListActivity) context);
        mTeamId = activity.getTeamId();
        mPosition = activity.getPosition();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_recent_contact, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        initListener();

        initData();
    }

    private void initListener() {
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchFriendsActivity.class);
                intent.putExtra("from", "CircleYunGaoFriendFragment");
                // Request code 1880 is the one onActivityResult checks for, so only this search's
                // result is handled.
                startActivityForResult(intent, 1880);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes and a null data intent are all ignored, leaving
        // the screen as it was.
        if (requestCode == 1880 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The cast yields null when the search result has no UserDetailBase extra; that
                // null is forwarded unchanged.
                UserDetailBase userDetailBase = (UserDetailBase) data.getSerializableExtra("UserDetailBase");
                Intent intent = new Intent(getActivity(), CircleGroupDetailActivity.class);
                intent.putExtra("UserDetailBase", userDetailBase);
                intent.putExtra("teamId", mTeamId);
                intent.putExtra("position", mPosition);
                // setResult does not start CircleGroupDetailActivity; the intent only carries the
                // user, team id and position back as result data under code 1885, delivered when
                // finish() runs.
                getActivity().setResult(1885, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Starts a new load only when mConnectionTask does not report isConnection, so a refresh does
     * not stack a second request on one in progress.
     */
    public void refresh() {
        if (!mConnectionTask.isConnection()) {
            run(1879);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new MyDecoration(getContext(), 1, 1, ContextCompat.getColor(getContext(), R.color.font_f2f1f6)));
        mBaseAdapter = new BaseRecylerViewItemAdapter(getContext(), YunGaoFriendHolder.class, R.layout.layout_action_common_head);
        mRecyclerView.setAdapter(mBaseAdapter);
        // The tag, an AddressListSeatEvent built from position and team id with the remaining
        // fields null or 0, is set on the adapter at setup.
        mBaseAdapter.setTag(new AddressListSeatEvent(mPosition, mTeamId, null, null, 0));
    }

    private void initData() {
        run(1879);
    }

    @Override
    public Object doDataConnection(int taskWhat, Object... param) throws Exception {
        switch (taskWhat) {
            case 1879:
                // Sends the session id and the app's current longitude and latitude with the
                // follow-list request.
                return UserService.getUserFollowList(UserManager.getSessionId(getContext()), 1, app.getLongitude(), app.getLatitude(), 1, null);
        }
        return null;
    }

    @Override
    public void doProcessData(int taskWhat, Object... param) {
        super.doProcessData(taskWhat, param);
        switch (taskWhat) {
            case 1879:
                // The loaded result is read from param[1]; a null result returns early and leaves
                // the list and empty state as they were.
                UserFollow userFollow = (UserFollow) param[1];
                if (userFollow == null) {
                    return;
                }
                ArrayList<UserDetailBase> data = userFollow.getFollow_list();
                mBaseAdapter.refreshData(data);
                // Visibility follows the adapter's data after refresh: with 0 users the empty
                // layout shows and the list hides, with 3 users the reverse.
                mLlNoneData.setVisibility(mBaseAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                mTvNoneDate.setText("好友列表空空如也");
                mRecyclerView.setVisibility(mBaseAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void doProcessError(int taskWhat, String msg) {
        super.doProcessError(taskWhat, msg);
        // On error the empty layout and failure text show and a toast gives the message, but the
        // list's visibility is not changed, so rows from an earlier load may stay on screen.
        mLlNoneData.setVisibility(View.VISIBLE);
        mTvNoneDate.setText("网络加载失败了。。");
        ToastUtil.show(getContext(), msg);
    }
}
