/*
 * Shows the user's followed friends so a live share can be sent to one of them as a chat message,
 * with a search box that filters the loaded list and a label that opens circle selection instead.
 * onCreateView reads the share arguments, builds the adapter and list, then starts the follow-list
 * request. doDataConnection fetches each page and doProcessData merges it into userBeans, applying
 * the remark names loaded in initData. The adapter shows either userBeans or the filtered
 * mSearchFriendsBeanList and reports a tapped friend through onConnectParameter, which sends the
 * share and, on success, opens the chat.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.ShareAllFriendMsgHolder;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.live.activity.LiveShareChoseCircleActivity;
import com.ralvevo.haoqiu.bean.ShareCallBackBean;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class LiveAllFriendsFragment extends BaseFragment implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener{

    @Bind(R.id.et_circle_search)
    EditText mEtCircleSearch;
    @Bind(R.id.tv_circle_choose)
    TextView mTvCircleChoose;
    @Bind(R.id.rv_circle_all_friends)
    RecyclerView mRvCircleAllFriends;
    @Bind(R.id.ll_circle_all_friends)
    LinearLayout mLlCircleAllFriends;

    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * Holds only the latest page from the server; userBeans accumulates every page and is the list
     * the search filters.
     */
    private List<UserDetailBase> tempUserBeans;
    private List<UserDetailBase> userBeans;
    /**
     * Reused for each search: it is cleared, refilled, then handed to the adapter in place of
     * userBeans.
     */
    private List<UserDetailBase> mSearchFriendsBeanList;
    private String searchContent;
    /**
     * Maps member id to remark name; it is replaced in initData before the request is started and
     * consulted when each page is processed.
     */
    private Hashtable<Integer, String> hs_user_remark_name = new Hashtable<>();
    private ShareBean mShareBean;
    private int shareId;

    private int page_no =1 ;          //请求参数为动态 页码

    /**
     * getIntentData reads "share_bean" and "shareId" from these arguments.
     */
    public static LiveAllFriendsFragment newInstance(Bundle intent) {
        LiveAllFriendsFragment fragment = new LiveAllFriendsFragment();
        fragment.setArguments(intent);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_all_friends, null);
        ButterKnife.bind(this, view);
        // Order matters: arguments and views must be ready before initView builds the adapter and
        // watcher, and initView must create userBeans before initData starts the request whose
        // results are appended to it.
        getIntentData();
        initView();
        initData();
        return view;
    }

    private void getIntentData() {
        // A missing key leaves mShareBean null, and tapping a friend then sends nothing; a missing
        // shareId reads as 0.
        mShareBean  = (ShareBean) getArguments().getSerializable("share_bean");
        shareId = getArguments().getInt("shareId");
    }

    private void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(getActivity(), ShareAllFriendMsgHolder.class, R.layout.item_circle_all_friends);
        tempUserBeans = new ArrayList<>();
        userBeans = new ArrayList<>();
        mSearchFriendsBeanList = new ArrayList<>();
        mAdapter.setOnConnectionTaskListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvCircleAllFriends.setLayoutManager(layoutManager);
        mRvCircleAllFriends.setHasFixedSize(true);
        mRvCircleAllFriends.setAdapter(mAdapter);
        mEtCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke recomputes the filter over all loaded friends; a whitespace-only
                // query such as "  " trims to empty and shows userBeans again.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    mAdapter.refreshData(userBeans);
                } else {
                    getSearchData(searchContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initData() {
        // Remark names are loaded before run(1819) so that doProcessData can apply them to the
        // first page.
        hs_user_remark_name = UserUtil.getHashUser(getActivity());
        run(1819);
    }

    @Override
    public Object doDataConnection(int action, Object... p) throws Exception {
        Object object = null;
        switch (action) {
            case 1819:         //自己关注的好友
                // Requests page page_no of the follow list with the session id and the
                // application's current longitude and latitude.
                object = UserService.getUserFollowList(UserUtil.getSessionId(getContext()), 4, app.getLongitude(), app.getLatitude(), page_no, null);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int action, Object... values) {
        super.doProcessData(action, values);
        switch (action) {
            case 1819:          //自己关注的好友
                // The result is read from the second value; a null result only shows a failure
                // toast and leaves the list unchanged.
                UserFollow uf = (UserFollow) values[1];
                if (uf == null) {
                    ShowUtil.showToast(getActivity(), "数据获取失败了");
                    break;
                }
                tempUserBeans = uf.getFollow_list();
                if (tempUserBeans != null) {
                    //备注名
                    for (int i = 0; i < tempUserBeans.size(); i++) {
                        if (hs_user_remark_name.containsKey(tempUserBeans.get(i).getMember_id())) {
                            tempUserBeans.get(i).setName_remark(hs_user_remark_name.get(tempUserBeans.get(i).getMember_id()));
                        }
                    }
                    // The first page also records a positive new-follow count on the application,
                    // resets the adapter to userBeans and reveals the list container; later pages
                    // are appended to userBeans and the adapter is only notified.
                    if (page_no == 1) {
                        int new_followed_count = uf.getNew_followed_count();
                        if (new_followed_count > 0) {
                            HaoQiuApplication.app.setNewFollowedNum(new_followed_count);
                        }
                        userBeans.addAll(tempUserBeans);
                        mAdapter.refreshData(userBeans);
                        mLlCircleAllFriends.setVisibility(View.VISIBLE);
                    } else {
                        userBeans.addAll(tempUserBeans);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * 匹配数据
     *
     * @param searchContent
     */
    private void getSearchData(String searchContent) {
        // Matching is a case-sensitive substring test on the display name only, so a friend who
        // matches by remark name alone is not found; entries with no user object are skipped.
        if (userBeans != null) {
            mSearchFriendsBeanList.clear();
            for (int i = 0; i < userBeans.size(); i++) {
                UserDetailBase mDetailBase = userBeans.get(i);
                if (mDetailBase != null) {
                    if (mDetailBase.getUser() != null) {
                        if (mDetailBase.getUser().getDisplay_name().contains(searchContent)) {
                            mSearchFriendsBeanList.add(mDetailBase);
                        }
                    }
                }
            }
            // Even with no matches the adapter is refreshed, with an empty list.
            mAdapter.refreshData(mSearchFriendsBeanList);
        }
    }



    /**
     * Hides the keyboard before leaving, then starts circle selection with the same share data and
     * shareId this fragment received.
     */
    @OnClick(R.id.tv_circle_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_circle_choose:         //选择圈子
                ShowUtil.hideSoft(getActivity(), view);
                LiveShareChoseCircleActivity.startIntentActivity(getActivity(),mShareBean,shareId);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onConnectParameter(BundleMap value, int parameterAction) {
        switch (parameterAction) {
            case 12054:
                final UserDetailBase data = (UserDetailBase) value.get("share_bean");
                SendMessageHelperUtils instance = SendMessageHelperUtils.getInstance(getActivity());
                if(instance!=null) {
                    if (mShareBean != null) {
                        // The helper is pointed at the friend's IM account as a one-to-one session
                        // before sending, because the share goes to that single friend.
                        instance.setSession_id(data.getIm_account());
                        instance.setType(SessionTypeEnum.P2P);
                        // Title, content, link and picture come from the share arguments; the
                        // outcome is reported to onResult.
                        instance.sendShareLiveMsg(mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLink(), mShareBean.getPic(), true, new SendMessageHelperUtils.onResultListener() {
                            @Override
                            public void onResult(boolean isSucc) {
                                ShowUtil.showToast(getActivity(), isSucc ? "分享成功" : "分享失败,请重试...");
                                // Only a successful send reports the share back, opens the chat
                                // with that friend, calls AppManager's finishActivity and posts
                                // any pending share event on EventBus; a failed send only shows a
                                // toast.
                                if (isSucc) {
                                    ShareCallBackBean shareCallBackBean = new ShareCallBackBean();
                                    shareCallBackBean.setShareId(mShareBean.getShareObjId());
                                    shareCallBackBean.setShareFrom(ShareFrom.SHARE_ARTICLE);
                                    shareCallBackBean.setShareType(mShareBean.getShareType());
                                    shareCallBackBean.setTopicShareFromType(TopicShareFromType.FROMARTICLE);
                                    ShareUtils.ShareCallBack(getActivity(),shareCallBackBean);
                                    //分享给好友
                                    MessageChatActivity.startMessageChatActivity(getActivity(), data.getIm_account(), data.getUser().getDisplay_name(), data.getUser().getMember_id(), data.getUser().getHead_image());
                                    AppManager.getAppManager().finishActivity();
                                    if(HaoQiuApplication.app!=null && HaoQiuApplication.app.getShareEvent()!=null){
                                        EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}
