/*
 * Shows the members who signed up for an activity, split into those already in a group and those
 * not. onAttach takes the team id, menu position and activity id from the host, which must be a
 * CircleGroupMemberActivity. initData resets the page and runs request 1891, which fetches the
 * members in one large page. doProcessData reads the reply from params[1] and splits the profiles
 * by isHasGroup, keeping the server order, for SignUpMemberAdapter. On an error the no-data panel
 * appears. It is the only view with a click listener, so tapping it reloads.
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

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.ActivityGroupMemberProfile;
import cn.com.valralia.tf.cctools.ActivityMemberListBean;
import cn.com.valralia.tf.cctools.CcToolsService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.circle.SignUpMemberAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupMemberActivity;
import com.ralvevo.haoqiu.activity.circle.view.MyDecoration;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleSignUpMemberFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView mRecyclerView;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;

    private int mActivityId;
    private SignUpMemberAdapter mAdapter;
    private int mTeamId;
    private int mPosition;
    /**
     * Reused across reloads; initData resets its fields before each request.
     */
    PageBean mPageBean = new PageBean();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws under any other host. The ids are read here, before onCreateView, so
        // initView and request 1891 can use them.
        CircleGroupMemberActivity activity = (CircleGroupMemberActivity) context;
        mTeamId = activity.getTeamId();
        mPosition = activity.getPosition();
        mActivityId = activity.getActivityId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_circle_sign_up_member, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mTvNoneDate = view.findViewById(R.id.tv_none_date);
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

        mRecyclerView.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(getContext(), R.color.color_e5e5e5)));

        // The adapter gets the team id and position once, at creation. They are fixed for this
        // fragment's lifetime.
        mAdapter = new SignUpMemberAdapter(getActivity(), mTeamId, mPosition);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * 加载数据
     */
    private void initData() {

        showLoadingDialog();
        // Starts from 0 with 10000 rows, so the whole member list comes in a single request and no
        // further paging is done.
        mPageBean.setLastFlagInt(0);
        mPageBean.setRowNumber(10000);

        run(1891);

    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {

        switch (requestCode) {
            case 1891:
                CcToolsService.Iface iface = ShowUtil.getTFCircleToolsInstance().client();
                return iface.getCircleGroupMember(ShowUtil.getHeadBean(getActivity(), null), mActivityId, mPageBean);
        }
        // Any request code other than 1891 returns null.
        return null;
    }


    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {

            case 1891:
                ActivityMemberListBean mBean = (ActivityMemberListBean) params[1];
                // A null reply changes nothing on screen.
                if (null == mBean) {
                    return;
                }
                if (null != mBean.getErr()) {
                    ToastUtil.show(mBean.getErr().getErrorMsg());
                } else {
                    // The panel is hidden on any error-free reply. If the list is null or empty,
                    // the adapter is not refreshed, and rows from an earlier load stay.
                    mLlNoneData.setVisibility(View.GONE);
                    List<ActivityGroupMemberProfile> list = mBean.getActivityGroupMemberProfileList();
                    List<ActivityGroupMemberProfile> hasGroupList = new ArrayList<>();
                    List<ActivityGroupMemberProfile> notGroupList = new ArrayList<>();
                    if (null != list && list.size() > 0) {

                        // The split keeps the server order within each group. For example, [A
                        // grouped, B not, C grouped] becomes [A, C] and [B].
                        for (int i = 0; i < list.size(); i++) {

                            ActivityGroupMemberProfile profile = list.get(i);

                            if (profile.isHasGroup()) { //已分组
                                hasGroupList.add(profile);
                            } else {
                                notGroupList.add(profile);
                            }
                        }

                        mAdapter.refreshData(hasGroupList,notGroupList);

                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String desc) {
        super.doProcessError(requestCode, desc);
        // Shows the no-data panel, which doubles as the retry button through onClick.
        mLlNoneData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Every click is a retry, since only the no-data panel is registered. initData resets the
        // page and runs request 1891 again.
        initData();

    }
}
