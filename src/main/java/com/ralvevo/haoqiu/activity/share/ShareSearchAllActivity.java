/*
 * Lets the user pick a share recipient by searching one list that merges recent NetEase IM
 * contacts (people and teams) with the players they follow. onCreate reads the share payload, sets
 * up the adapter and search box, then queries recent contacts. If that query returns code 1000 it
 * logs in to IM and queries again; otherwise it converts the contacts and starts request 1819 for
 * the follow list. doProcessData drops followed players already present as IM contacts, puts the
 * IM entries first and shows the list. Typing filters the list by display name, and tapping a row
 * sends the share as a custom IM message.
 */
package com.ralvevo.haoqiu.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.share.ShareSearchFriendMsgHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 发朋友圈搜索所有好友,包括普通好友、网易好友、网易群
 */
public class ShareSearchAllActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {
    /**
     * Rows are bound by ShareSearchFriendMsgHolder; because this activity is registered as the
     * adapter's listener, row taps arrive in onConnectParameter.
     */
    private BaseRecylerViewItemAdapter mAdapter;
    EditText mEtSearch;
    RecyclerMoreView mRecyclerView;
    TextView mTvCancel;
    /**
     * Complete list shown when the query is empty: IM contacts first, then followed players.
     * doProcessData replaces it with the service's list, so it can be null, and setKeywordList
     * checks for that.
     */
    private ArrayList<UserDetailBase> userBeanLists = new ArrayList<>();
    /**
     * Reused for every keystroke: cleared, then refilled with the matches.
     */
    private List<UserDetailBase> userBeanSearchList = new ArrayList<>();
    /**
     * Recent IM contacts as UserDetailBase entries, with session type 1 for P2P and 2 for anything
     * else.
     */
    private List<UserDetailBase> yxUserBeanLists = new ArrayList<>();
    /**
     * IM account to member id, filled only for P2P contacts with cached user info. doProcessData
     * reads only the values, to spot followed players who are already listed as IM contacts.
     */
    private Hashtable<String, Integer> memberId_tables = new Hashtable<>();
    private ShareBean mShareBean;
    private ShareTypeMsgEnum mShareTypeMsgEnum;//消息类型以及跳转方式
    /**
     * Also passed to the follow-list request, so that request uses whatever was typed when it ran,
     * or null if nothing was typed.
     */
    private String keywords;//搜索关键字

    /**
     * The extra keys must match the ones getIntentData reads back with getSerializableExtra.
     */
    public static void start(Context context, ShareBean shareBean, ShareTypeMsgEnum type) {
        Intent intent = new Intent(context, ShareSearchAllActivity.class);
        intent.putExtra("share_bean", shareBean);
        intent.putExtra("share_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_share_search_friend);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvCancel = findViewById(R.id.tv_cancel);
        // The intent data and the adapter must be ready before initData, because its callback
        // fills mAdapter and row taps send mShareBean.
        getIntentData();
        getEventData();
        initView();
        initEvent();
        initData();
    }

    public void getIntentData() {
        mShareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        mShareTypeMsgEnum = (ShareTypeMsgEnum) getIntent().getSerializableExtra("share_type");
    }

    private void initView() {
        mTvCancel.setVisibility(View.VISIBLE);
        mAdapter = new BaseRecylerViewItemAdapter(this, ShareSearchFriendMsgHolder.class, R.layout.item_circle_all_friends);
        mAdapter.setOnConnectionTaskListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        //取消 关闭页面
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //搜索功能
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means input made only of spaces counts as empty and brings back the
                // full list.
                keywords = s.toString().trim();
                if (!TextUtils.isEmpty(keywords)) {
                    setKeywordList(keywords);
                } else {
                    mAdapter.refreshData(userBeanLists);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // 获取最近联系人
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        dismissLoadingDialog();
                        // 未登录网易云信时先登录再重新获取
                        if (code == 1000) {
                            IMYunXinLoginManager.getIntence().imLogin(context, new IMYunXinLoginManager.OnLoginYXSuccessListener() {
                                @Override
                                public void onSuccess() {
                                    initData();
                                }
                            });
                            return;
                        }
                        // Whether recents is null, empty or full, execution still reaches
                        // run(1819), so followed players load even with no IM history.
                        if (recents != null && recents.size() != 0) {

                            // Caps the list at the first 50 entries the service returns: 80
                            // contacts give 50 rows, 12 give 12.
                            int limitLength = 50;
                            if (limitLength >= recents.size()) {
                                limitLength = recents.size();
                            }
                            List<RecentContact> lists = new ArrayList<RecentContact>();
                            for (int i = 0; i < limitLength; i++) {
                                lists.add(recents.get(i));
                            }

                            // Cleared so that a repeated run rebuilds the list instead of
                            // appending to it.
                            yxUserBeanLists.clear();
                            for (int i = 0; i < lists.size(); i++) {
                                UserDetailBase userBean = new UserDetailBase();
                                userBean.setIm_account(lists.get(i).getContactId());
                                // onConnectParameter maps 2 back to SessionTypeEnum.Team and any
                                // other value to P2P, so the two must stay in step.
                                userBean.setYXSessionType(lists.get(i).getSessionType() == SessionTypeEnum.P2P ? 1 : 2);
                                // Contacts with locally cached info get its name, so the search
                                // finds them whether or not their row has been shown.
                                userBean.setUser(new UserHeadData());
                                if (lists.get(i).getSessionType() == SessionTypeEnum.P2P) {
                                    YXUserInfoEntity yxUserInfoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(lists.get(i).getContactId());
                                    if (yxUserInfoEntity != null) {
                                        // Keyed by IM account, so the same account seen twice
                                        // keeps a single entry.
                                        memberId_tables.put(yxUserInfoEntity.getYx_account(), yxUserInfoEntity.getMemberId());
                                        userBean.getUser().setDisplay_name(yxUserInfoEntity.getNiceName());
                                    }
                                } else {
                                    YXGroupInfoEntity groupInfo = IMYunXinUserInfoManager.getInstance().getGroupInfo(lists.get(i).getContactId());
                                    if (groupInfo != null) {
                                        userBean.getUser().setDisplay_name(groupInfo.getIm_group_name());
                                    }
                                }
                                yxUserBeanLists.add(userBean);
                            }

                        }
                        // 下面获取好友列表
                        run(1819);
                    }
                });
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        // Handles only request 1819; any other code yields null.
        switch (requestCode) {
            case 1819://球友列表
                String session_id = UserManager.getSessionId(HaoQiuApplication.getContext());
                int territory_type = 7;
                return UserService.getUserFollowList(session_id, territory_type, app.getLongitude(), app.getLatitude(), 500, 1, keywords);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case 1819:
                // The result is read from params[1]. If it is null or has no followed players, the
                // adapter is never refreshed, so the recent IM contacts are not shown either.
                UserFollow userFollow = (UserFollow) params[1];
                if (userFollow == null) {
                    ToastUtil.show(context, "数据获取失败了");
                    return;
                }
                userBeanLists = userFollow.getFollow_list();
                if (userBeanLists == null || userBeanLists.size() == 0) {
                    return;
                }
                // 去掉已获取到的网易云好友id
                for (int i = 0; i < userBeanLists.size(); i++) {
                    // Removing shifts the next element into slot i, so i-- makes the loop check
                    // that slot again. For example, if index 3 is removed, the old index 4 is
                    // examined next as index 3.
                    if (memberId_tables.containsValue(userBeanLists.get(i).getMember_id())) {
                        userBeanLists.remove(userBeanLists.get(i));
                        i--;
                    }
                }
                // Modifies the list returned by getFollow_list in place. For example, 3 IM
                // contacts plus 10 followed players, 2 of them duplicates, gives 3 + 8 = 11 rows
                // with the IM contacts on top.
                userBeanLists.addAll(0, yxUserBeanLists);
                mAdapter.refreshData(userBeanLists);
                break;
        }
    }

    /***
     * 搜索关键词
     */
    private void setKeywordList(String text) {
        // Matching is a case-sensitive substring test on the display name, so IM contacts with no
        // cached name never match. When userBeanLists is null or empty the adapter is left
        // unchanged.
        if (TextUtils.isEmpty(text)) return;
        userBeanSearchList.clear();
        if (userBeanLists != null && userBeanLists.size() > 0) {
            for (int i = 0; i < userBeanLists.size(); i++) {
                UserDetailBase userDetailBase = userBeanLists.get(i);
                if (userDetailBase != null && userDetailBase.getUser() != null && !TextUtils.isEmpty(userDetailBase.getUser().getDisplay_name()) &&
                        userDetailBase.getUser().getDisplay_name().contains(text)) {
                    userBeanSearchList.add(userDetailBase);
                }
            }
            mAdapter.refreshData(userBeanSearchList);
        }
    }

    @Override
    public void onConnectParameter(BundleMap bundle, int requestCode) {
        switch (requestCode) {
            // Request 12054 carries the tapped row under "share_bean". That value is a
            // UserDetailBase, not the ShareBean; the ShareBean sent is the one held by this
            // activity.
            case 12054:
                UserDetailBase userDetailBase = (UserDetailBase) bundle.get("share_bean");
                SendMessageHelperUtils.getInstance(context).setSendCustomMsg(userDetailBase.getIm_account(), userDetailBase.getYXSessionType() == 2 ? SessionTypeEnum.Team : SessionTypeEnum.P2P, mShareBean, mShareTypeMsgEnum);
                break;
        }
    }

    private void getEventData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, not only when the user
        // taps back.
        KeyboardUtil.hideKeyboard(mEtSearch);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The Cancel button also comes here, so both ways out hide the keyboard before the
        // activity finishes.
        KeyboardUtil.hideKeyboard(mEtSearch);
        super.onBackPressed();
    }
}
