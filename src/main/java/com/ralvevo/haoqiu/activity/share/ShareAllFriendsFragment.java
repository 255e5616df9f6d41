/*
 * Shows a paged list of the user's followed users and sends the share content as a one-to-one IM
 * message when a row's holder reports task 12054. onCreateView reads the arguments, builds the
 * adapter, wires the scroll and click listeners, and then starts the first fetch. doDataConnection
 * requests the page held in page_no. doProcessData either replaces the list (page 1) or appends to
 * it, then updates the footer and the container's visibility. isAddRefresh is cleared when a
 * request starts and set again when its result is handled, so load-more cannot stack requests. The
 * search box and the choose button open other screens that carry the same share bean and type.
 */
package com.ralvevo.haoqiu.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.share.ShareAllFriendMsgHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有好友界面
 */
public class ShareAllFriendsFragment extends BaseFragment
        implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener{
    /**
     * Task id that ties run, doDataConnection and doProcessData together; all three must use the
     * same value.
     */
    private static final int GET_ALL_FRIENDS_TASK = 1819;
    EditText mEtCircleSearch;
    TextView mTvCircleChoose;
    RecyclerMoreView mRvCircleAllFriends;
    LinearLayout mLlCircleAllFriends;

    private BaseRecylerViewItemAdapter mAdapter;//recyclerView 适配器
    /**
     * Starts false and is set only after a result is handled, so load-more cannot fire before the
     * first page arrives.
     */
    private boolean isAddRefresh;
    /**
     * Holds only the latest page returned, and each result overwrites it; the adapter owns the
     * accumulated list.
     */
    private List<UserDetailBase> tempUserBeans = new ArrayList<UserDetailBase>();

    /**
     * One-based page number sent to getUserFollowList. It is incremented before a load-more and
     * rolled back when that fetch fails.
     */
    private int page_no = 1;//页数

    private ShareBean mShareBean;//分享内容实体bean
    private ShareTypeMsgEnum mShareTypeMsgEnum;//分享类型
    private int shareId;//分享Id

    /**
     * 创建Fragment
     * @param bundle  接收传来的参数
     * @return
     */
    public static ShareAllFriendsFragment newInstance(Bundle bundle) {
        // The bundle must carry the keys read in getIntentData: "share_bean", "share_type" and
        // "shareId".
        ShareAllFriendsFragment fragment = new ShareAllFriendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_all_friends, null);
        mEtCircleSearch = (EditText) view.findViewById(R.id.et_circle_search);
        mTvCircleChoose = (TextView) view.findViewById(R.id.tv_circle_choose);
        mRvCircleAllFriends = (RecyclerMoreView) view.findViewById(R.id.rv_circle_all_friends);
        mLlCircleAllFriends = (LinearLayout) view.findViewById(R.id.ll_circle_all_friends);

        // The click is routed by view id in onClick.
        view.findViewById(R.id.tv_circle_choose).setOnClickListener(this);


        // The arguments are read first. initView must run before initEvent because the scroll
        // listener reads mAdapter, and initData runs last so the adapter exists when results
        // arrive.
        getIntentData();//获取参数
        initView();//初始化控件
        initEvent();//初始化监听
        initData();//初始化数据


        return view;
    }

    /**
     * 获取参数
     */
    private void getIntentData() {
        // getArguments() is non-null only when the fragment is built through newInstance; a
        // missing key gives null here and 0 for shareId.
        mShareBean = (ShareBean) getArguments().getSerializable("share_bean");
        mShareTypeMsgEnum = (ShareTypeMsgEnum) getArguments().getSerializable("share_type");
        shareId = getArguments().getInt("shareId");
    }

    // 初始化UI
    private void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(getActivity(),ShareAllFriendMsgHolder.class, R.layout.item_circle_all_friends);
        mAdapter.setOnConnectionTaskListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvCircleAllFriends.setLayoutManager(layoutManager);
        mRvCircleAllFriends.setHasFixedSize(true);
        mRvCircleAllFriends.setAdapter(mAdapter);
    }

    /**
     * 初始化Event
     */
    private void initEvent() {
        // 滚动监听
        mRvCircleAllFriends.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Pages only when the previous request has finished and at least 20 items are
                // shown. For example, a first page of 20 lets a scroll fetch page 2, while a first
                // page of 12 never pages.
                if (isAddRefresh && mAdapter.getData().size() >= 20) {
                    page_no++;
                    run(GET_ALL_FRIENDS_TASK);
                }
            }
        });

        // The field is made non-focusable, so a tap opens the search screen instead of the
        // keyboard.
        mEtCircleSearch.setCursorVisible(false);
        mEtCircleSearch.setFocusable(false);
        mEtCircleSearch.setFocusableInTouchMode(false);
        // 点击输入框, 跳转到帅选界面
        mEtCircleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ShareSearchAllActivity.start(getActivity(),mShareBean,mShareTypeMsgEnum);
            }
        });

    }

    /**
     * 初始化Data
     *
     */
    public void initData() {
        run(GET_ALL_FRIENDS_TASK);
    }



    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        Object result = null;

            // Any other task id returns null.
            switch (taskId) {
                case GET_ALL_FRIENDS_TASK:
                    // Cleared at request start so a further scroll cannot queue another page while
                    // this one loads.
                    isAddRefresh = false;
                    // page_no is read at request time, so the increment in onScrollMore decides
                    // which page comes back.
                    result = UserService.getUserFollowList(UserManager.getSessionId(getContext()), 7, app.getLongitude(), app.getLatitude(), page_no, null);
                    break;

            }

        return result;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        super.doProcessData(taskId, params);
        switch (taskId) {
            case GET_ALL_FRIENDS_TASK:
                // Re-enabled even on failure, so scrolling again can retry.
                isAddRefresh = true;
                // The fetched object is read from params[1], and a null there is handled as a
                // failed fetch.
                UserFollow userBeansResult = (UserFollow) params[1];
                if (userBeansResult == null) {
                    ToastUtil.show(getActivity(), "数据获取失败了");
                    // Undoes the load-more increment so the next scroll asks for the same page
                    // again; page 1 never drops below 1.
                    if (page_no > 1) {
                        page_no--;
                    }
                } else {
                    tempUserBeans = userBeansResult.getFollow_list();
                    if (tempUserBeans == null || tempUserBeans.size() == 0) {
                        // 刷新 LlCircleAllFriends 现实和隐藏
                        mLlCircleAllFriends.setVisibility((mAdapter.getData() != null && mAdapter.getData().size() > 0) ? View.VISIBLE : View.GONE);
                        // For an empty page nothing is added, and the footer is given the current
                        // item count, or 0 when the adapter holds no list.
                        mRvCircleAllFriends.setFootViewStatus(0, 2, mAdapter.getData() != null ? mAdapter.getData().size() : 0);

                    } else {
                        // 刷新 列表
                        if (tempUserBeans != null) {
                            // Page 1 replaces whatever is shown, and later pages append to it.
                            if (page_no == 1) {

                                mAdapter.refreshData(tempUserBeans);
                            } else {
                                mAdapter.addData(tempUserBeans);
                            }
                        }
                        // 刷新 LlCircleAllFriends 现实和隐藏
                        mLlCircleAllFriends.setVisibility((mAdapter.getData() != null && mAdapter.getData().size() > 0) ? View.VISIBLE : View.GONE);
                        // Passes the returned count, the page size of 20 and the new total. For
                        // example, 7 items arriving on page 2 after 20 gives (7, 20, 27).
                        mRvCircleAllFriends.setFootViewStatus(tempUserBeans.size(), 20, mAdapter.getData().size());

                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle_choose:
                // 点击跳转到选择圈子
                ShowUtil.hideSoft(getActivity(), v);
                ShareChoseCircleActivity.startIntentActivity(getActivity(),mShareBean,mShareTypeMsgEnum);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    // 适配器 参数回调
    @Override
    public void onConnectParameter(BundleMap values, int taskId) {
        switch (taskId){

            // 分享到用户好友
            case 12054:
                // Task 12054 comes from the row holder, which puts the chosen user under
                // "share_bean". That user's IM account is the target of a P2P session carrying the
                // share bean and type read from the arguments.
                UserDetailBase userDetailBase = ((UserDetailBase) values.get("share_bean"));

                // 发送单聊消息
                SendMessageHelperUtils.getInstance(getActivity()).setSendCustomMsg(userDetailBase.getIm_account(), SessionTypeEnum.P2P, mShareBean, mShareTypeMsgEnum);

                break;
        }
    }

}
