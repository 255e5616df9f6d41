/*
 * Lists recent one-to-one NetEase NIM contacts so the user can pick one for a group. onAttach
 * takes the team id and menu position from the host, which must be a
 * CircleGroupAddressListActivity. initData queries recent contacts. For result code 1000 it logs
 * in to the IM service and queries again. It replaces cached IM nicknames with the local ones from
 * mHashUser. It then shows at most 50 P2P contacts that have cached user info. The search bar
 * opens RecentContactSearchActivity with the full unfiltered list. The contact picked there is
 * handed back to the host's caller with result code 1890, and the host then finishes.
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
import com.ralvevo.haoqiu.activity.adapter.circle.holder.RecentContactHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.RecentContactSearchActivity;
import com.ralvevo.haoqiu.activity.circle.event.AddressListSeatEvent;
import com.ralvevo.haoqiu.activity.circle.view.MyDecoration;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * @Description: 网易云信最近联系人列表
 */
public class CircleRecentContactFragment extends BaseFragment implements View.OnClickListener {


    RecyclerView mRecyclerView;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    LinearLayout mLlSearch;

    private BaseRecylerViewItemAdapter mBaseAdapter;
    private int mTeamId; //小组id
    private int mPosition; //所在菜单位置
    /**
     * Holds the whole query result, including non-P2P sessions, with no 50-item cap. It stays null
     * until a non-empty load, and the search click checks for that.
     */
    private List<RecentContact> mRecentContactList;

    /**
     * Maps member id to a local nickname. It is loaded once in onCreateView and used to overwrite
     * IM nicknames.
     */
    private Hashtable<Integer, String> mHashUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws if another activity hosts this fragment. These values are read before
        // onCreateView, so initView can put them on the adapter tag.
        CircleGroupAddressListActivity activity = (CircleGroupAddressListActivity) context;
        mTeamId = activity.getTeamId();
        mPosition = activity.getPosition();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_circle_recent_contact, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mLlSearch = view.findViewById(R.id.ll_search);
        mLlSearch.setOnClickListener(this);
        mHashUser = UserManager.getHashUser(getActivity());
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

        mRecyclerView.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(getContext(), R.color.font_f2f1f6)));
        mBaseAdapter = new BaseRecylerViewItemAdapter(getContext(), RecentContactHolder.class, R.layout.item_recent_contact);
        mRecyclerView.setAdapter(mBaseAdapter);
        mBaseAdapter.setTag(new AddressListSeatEvent(mPosition, mTeamId, null, null, 0));
    }

    /**
     * 加载数据
     */
    private void initData() {

        showLoadingDialog();

        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {

                // The dialog is closed on every onResult path, including the code-1000 retry,
                // which shows it again on re-entry.
                dismissLoadingDialog();
                // For code 1000, nothing is shown. The fragment logs in to the IM service and
                // reruns initData only once login succeeds.
                if (code == 1000) {
                    IMYunXinLoginManager.getIntence().imLogin(activity, new IMYunXinLoginManager.OnLoginYXSuccessListener() {
                        @Override
                        public void onSuccess() {
                            initData();
                        }
                    });
                    return;
                }
                //没有最近联系人
                if (result == null || result.size() == 0) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mTvNoneDate.setText("暂无联系人");
                    return;
                }
                mLlNoneData.setVisibility(View.GONE);

                // First pass: for each contact with cached user info whose member id is in
                // mHashUser, the local nickname replaces the IM one and is written back to the
                // cache. Later lookups then return the local name.
                for (int i = 0; i < result.size(); i++) {

                    YXUserInfoEntity userInfoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(result.get(i).getContactId());
                    if (userInfoEntity != null) {
                        if (mHashUser.containsKey(userInfoEntity.getMemberId())) {
                            userInfoEntity.setNiceName(mHashUser.get(userInfoEntity.getMemberId()));
                            IMYunXinUserInfoManager.getInstance().replaceUserInfo(userInfoEntity);
                        }
                    }
                }

                // Kept unfiltered and uncapped, because the search screen receives this full list.
                mRecentContactList = result;

                //只取前50个数据
                List<RecentContact> recentContactList = new ArrayList<>();

                for (int i = 0; i < result.size(); i++) {
                    //获取个人云信资料
                    YXUserInfoEntity userInfoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(result.get(i).getContactId());
                    if (result.get(i).getSessionType() == SessionTypeEnum.P2P && userInfoEntity != null) {
                        recentContactList.add(result.get(i));
                    }
                }
                // For example, 80 matching contacts are cut to the first 50. With 30, all 30 are
                // shown.
                if (recentContactList.size() > 50) {
                    recentContactList = recentContactList.subList(0, 50);
                }
                mBaseAdapter.refreshData(recentContactList);
            }

            @Override
            public void onFailed(int code) {
                super.onFailed(code);
                // On failure the empty panel is reused to show the no-network text.
                mLlNoneData.setVisibility(View.VISIBLE);
                mTvNoneDate.setText(R.string.text_none_network);
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Only the search bar has this listener. It opens search only after a non-empty load has
        // filled mRecentContactList.
        if (mRecentContactList == null || mRecentContactList.size() == 0) {

            ToastUtil.show("联系人列表为空");
            return;
        }

        Intent intent = new Intent(getActivity(), RecentContactSearchActivity.class);
        // The cast throws if the SDK's list type is not Serializable.
        intent.putExtra("recentContactList", (Serializable) mRecentContactList);
        startActivityForResult(intent, 1889);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加联系人
        if (requestCode == 1889 && resultCode == Activity.RESULT_OK) {
            RecentContact recentContact = (RecentContact) data.getSerializableExtra("userContact");
            Intent intent = new Intent(getActivity(), CircleGroupDetailActivity.class);
            intent.putExtra("userContact", recentContact);
            intent.putExtra("teamId", mTeamId);
            intent.putExtra("position", mPosition);
            getActivity().setResult(1890, intent);
            getActivity().finish();
        }

    }

}
