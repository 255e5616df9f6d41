/*
 * Lists the user's followed friends inside CircleGroupMemberActivity, in a RecyclerView with an
 * "all friends" header row. onAttach takes the team id and position from the host activity, and
 * initView hands them to the adapter as tags. initData loads the local remark-name table before
 * request 1819 fetches the follow list. doProcessData copies stored remark names onto matching
 * members, records any new-follower count on the application and refreshes the adapter. Errors
 * show the empty view, which reloads when tapped.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.content.Context;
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
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.FriendMemberHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupMemberActivity;
import com.ralvevo.haoqiu.activity.circle.view.MyDecoration;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class CircleFriendMemberFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView mRecyclerView;
    LinearLayout mLlNoneData;
    private BaseRecylerViewItemAdapter mAdapter;
    private int mTeamId;

    /**
     * Remark names keyed by member id. The table is replaced from UserManager on every load and
     * used to override names in the fetched list.
     */
    private Hashtable<Integer, String> hs_user_remark_name = new Hashtable<>();
    private int mPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be CircleGroupMemberActivity; any other context makes these casts throw
        // ClassCastException.
        mTeamId = ((CircleGroupMemberActivity) context).getTeamId();
        mPosition = ((CircleGroupMemberActivity) context).getPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_friend_member, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLlNoneData = view.findViewById(R.id.ll_none_data);
        mLlNoneData.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new MyDecoration(getContext(), RecyclerView.VERTICAL, 1, ContextCompat.getColor(getContext(),R.color.color_e5e5e5)));
        // Rows are bound by FriendMemberHolder; the header view is supplied separately below.
        mAdapter = new BaseRecylerViewItemAdapter(getContext(), FriendMemberHolder.class, R.layout.layout_action_common_head);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_up_member_title, mRecyclerView, false);
        TextView viewById = headView.findViewById(R.id.tv);
        viewById.setText("全部好友");
        mAdapter.setHeadView(headView);
        // The tags give the row holders the team id and position captured in onAttach, which
        // always runs before onViewCreated calls initView.
        mAdapter.setTag(mTeamId);
        mAdapter.setTag2(mPosition);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        showLoadingDialog();
        // The remark table is reloaded before each request, so names changed elsewhere apply to
        // the next result.
        hs_user_remark_name = UserManager.getHashUser(getActivity());
        run(1819);
    }

    @Override
    public void onClick(View v) {
        initData();
    }

    @Override
    public Object doDataConnection(int whichApi, Object... params) throws Exception {
        switch (whichApi) {
            case 1819:
                // Only 1819 is handled; any other id returns null.
                return UserService.getUserFollowList(UserManager.getSessionId(getContext()), 1, app.getLongitude(), app.getLatitude(), 1, null);
        }
        return null;
    }

    @Override
    public void doProcessData(int whichApi, Object... params) {
        super.doProcessData(whichApi, params);
        switch (whichApi) {
            case 1819:
                UserFollow user_follow = (UserFollow) params[1];
                if (user_follow == null) {
                    // A null response only toasts and leaves the previous list on screen.
                    ToastUtil.show(getActivity(), "数据获取失败了");
                    return;
                }
                ArrayList<UserDetailBase> follow_list = user_follow.getFollow_list();
                // An empty follow list returns early, leaving the adapter unchanged and the empty
                // view in whatever state it was in.
                if (follow_list == null || follow_list.size() <= 0) {
                    return;
                }
                // Example: if the table maps member 42 to a remark name, the friend with id 42
                // gets that name as name_remark; the others are left as received.
                for (int i = 0; i < follow_list.size(); i++) {
                    if (hs_user_remark_name.containsKey(follow_list.get(i).getMember_id())) {
                        follow_list.get(i).setName_remark(hs_user_remark_name.get(follow_list.get(i).getMember_id()));
                    }
                }
                int new_followed_count = user_follow.getNew_followed_count();
                // Zero or negative counts leave the application's stored value untouched.
                if (new_followed_count > 0) {
                    HaoQiuApplication.app.setNewFollowedNum(new_followed_count);
                }
                mAdapter.refreshData(follow_list);
                // Hidden only after the adapter holds at least one friend.
                mLlNoneData.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void doProcessError(int whichApi, String msg) {
        super.doProcessError(whichApi, msg);
        // Shown on error; a later successful load that returns friends hides it again.
        mLlNoneData.setVisibility(View.VISIBLE);
    }
}
