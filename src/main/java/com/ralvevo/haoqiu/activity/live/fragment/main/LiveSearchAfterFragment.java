/*
 * Shows a list of user search results, with an empty hint, and lets the user follow or unfollow
 * one result through a background request. setData may arrive before or after the view exists: the
 * list is kept in mUserDetailBaseList and pushed to the adapter either at once or later in
 * initView. A follow goes in steps: follow stores position and operation, the TopicUtils callback
 * shows a loading dialog and calls run(2070), doDataConnection sends the request for that
 * position, and doProcessData hands the reply to setFollowData. Because position and operation are
 * shared fields, only one follow should be in flight at a time.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveSearchAfterHolder;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public class LiveSearchAfterFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    private BaseRecylerViewItemAdapter mBaseAdapter;
    private List<UserDetailBase> mUserDetailBaseList;
    /**
     * Index into mUserDetailBaseList of the result being followed. It is set in follow and read
     * again when the request is built and when the reply is applied, so the list must not shrink
     * in between.
     */
    private int position;
    /**
     * Follow action for the pending request. In setFollowData, 1 marks the user as followed and
     * any other value clears the flag.
     */
    private int operation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View popView = inflater.inflate(R.layout.fragment_live_search_after, container, false);
        mRecyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        mTvNoneDate = (TextView) popView.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) popView.findViewById(R.id.ll_none_data);

        initView();
        return popView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(), LiveSearchAfterHolder.class, R.layout.item_live_search);
        mRecyclerView.setAdapter(mBaseAdapter);
        // setData may run before the view exists; the list saved then is pushed here. Until
        // setData has stored a list there is nothing to show, so the refresh is skipped.
        if (mUserDetailBaseList != null) {
            mBaseAdapter.refreshData(mUserDetailBaseList);
            switchView();
        }
    }

    /**
     * If the adapter exists the view is already built, so the list is shown now. Otherwise only
     * the field is set and initView shows it later.
     */
    public void setData(List<UserDetailBase> userBeanList) {
        mUserDetailBaseList = userBeanList;
        if (mBaseAdapter != null) {
            mBaseAdapter.refreshData(userBeanList);
            switchView();
        }
    }


    /**
     * 根据是否有搜索结果切换列表和无数据提示的显示状态
     */
    private void switchView() {
        // Exactly one of the hint and the list is visible. For example, size 0 shows the no-result
        // hint and size 3 shows the list.
        mLlNoneData.setVisibility(mUserDetailBaseList.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(mUserDetailBaseList.size() > 0 ? View.VISIBLE : View.GONE);
        mTvNoneDate.setText(getString(R.string.live_no_search_result));

    }


    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        String sessionId = UserManager.getSessionId(getActivity());
        if (what == 2070) {
            // Sends the member id of the entry at the stored position with the operation last set
            // by the follow callback.
            return UserService.userFollowAdd(sessionId, mUserDetailBaseList.get(position).getMember_id(), null, operation);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        dismissLoadingDialog();
        if (what == 2070) {
            try {
                // The reply object is read from param[1]. A failed cast or update is caught and
                // only logged.
                setFollowData((UserFollowFlag) param[1], operation);
            } catch (Exception e) {
                GLog.e();
            }

        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        // The error path also closes the loading dialog that the follow callback opened.
        dismissLoadingDialog();
        ToastUtil.show(getActivity(), msg);
    }

    //-------------------------------------------------关注-----取消关注-----START-----------------------------------------//

    /**
     * 关注
     *
     * @param postion
     * @param operation
     */
    public void follow(int postion, int operation) {
        this.position = postion;
        this.operation = operation;
        // The callback may supply its own operation, which replaces the one passed here before the
        // request is sent.
        TopicUtils.setFollowClick(1, operation, getActivity(), new TopicUtils.FollowClickCallBack() {
            @Override
            public void onFollowClick(int operation, int userId) {
                showLoadingDialog();
                // Stored before run so that doDataConnection and setFollowData both see the
                // operation the callback chose.
                LiveSearchAfterFragment.this.operation = operation;
                run(2070);
            }
        });
    }

    /**
     * 设置关注Adapter
     *
     * @param obj
     * @param operation
     */
    public void setFollowData(UserFollowFlag obj, int operation) {
        if (obj == null) {
            return;
        }
        this.operation = operation;
        // For example, operation 1 sets is_followed to 1, while 0 or any other value sets it to 0.
        // The server's flag in obj is used only for the toast.
        if (operation == 1) {
            mUserDetailBaseList.get(position).setIs_followed(1);
        } else {
            mUserDetailBaseList.get(position).setIs_followed(0);
        }
        // The whole list is redrawn, not just the changed row.
        mBaseAdapter.notifyDataSetChanged();
        TopicUtils.toast(getActivity(), obj.getIs_followed(), this.operation);
    }
    //-------------------------------------------------关注-----取消关注-----END-----------------------------------------//
}
