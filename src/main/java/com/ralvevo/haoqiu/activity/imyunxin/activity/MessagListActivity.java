/*
 * Shows the signed-in user's recent instant-messaging conversations from the NIM SDK in a
 * RecyclerView, with pull-to-refresh and an empty-state view. Each load queries the recent
 * contacts and applies locally stored remark names to the cached profiles. It then collects
 * one-to-one contacts whose cached profile lacks an avatar or nickname and requests them from the
 * app server through run(1600); doProcessData puts the reply into the profile cache. Between
 * loads, EventBus events merge changed conversations newest first, rename contacts after remark
 * changes and drop rows for group kicks. Events that arrive while the screen is paused are not
 * applied; they set a flag that makes onResume reload.
 */
package com.ralvevo.haoqiu.activity.imyunxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.MessageListHolder;
import com.ralvevo.haoqiu.activity.circle.event.GroupKickMemberEvent;
import com.ralvevo.haoqiu.activity.friends.PhoneFriendActivity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserInfo;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListRemoveMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as the click listener for the back and match-contact buttons, and as the adapter's
 * connection-task listener that receives row actions from the list holders.
 */
public class MessagListActivity extends BaseActivity implements
        View.OnClickListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {
    Button matchContactButton;
    RefreshLayout pullToRefresh;
    ImageView back;
    RecyclerView recyclerview;
    LinearLayout emptyView;
    TextView title;
    /**
     * Static, so each new instance's initView replaces the adapter that any earlier instance was
     * using.
     */
    static BaseRecylerViewItemAdapter adapter;
    /**
     * Contact ids whose cached profile is missing or incomplete, filled by each query result and
     * joined into imAccounts by getUserInfo.
     */
    public List<String> im_accounts = new ArrayList<>();
    /**
     * Remark names keyed by member id, read from UserManager and reloaded when a RemarkNameEvent
     * arrives.
     */
    private Hashtable<Integer, String> has_user_remark_name;
    private String mineYXId;
    /**
     * Comma-joined copy of im_accounts taken when getUserInfo starts a request, so later changes
     * to the list do not alter a request already queued.
     */
    private String imAccounts;
    /**
     * Starts at 0 and is set to 1 by getUserInfo; request 1600 sends accounts, and its result is
     * applied, only when this is 1.
     */
    private int types = 0;
    /**
     * True between onPause and onResume, while conversation events are being dropped.
     */
    private boolean isGone = false;
    /**
     * Set when a conversation event is dropped while paused, so onResume reloads even if the list
     * was empty.
     */
    private boolean missedWhileGone = false;

    /**
     * Reused buffer of the changed contacts from one event that came from other accounts; cleared
     * at the start of each event.
     */
    private List<RecentContact> mReceiveRecents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist);
        back = (ImageView) findViewById(R.id.back);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        matchContactButton = (Button) findViewById(R.id.matchContactButton);
        pullToRefresh = (RefreshLayout) findViewById(R.id.pullToRefresh);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        title = (TextView) findViewById(R.id.center_text);
        // registerSticky also delivers the latest sticky event of each subscribed type right away;
        // the subscribers are the onEventMainThread methods below, matched by parameter type.
        EventBus.getDefault().registerSticky(this);
        initView();
        initData();
        has_user_remark_name = UserManager.getHashUser(this);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.text_friend_private_msg);
        mineYXId = UserManager.getYXId(this);
        matchContactButton.setOnClickListener(this);
        back.setOnClickListener(this);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerview.setLayoutManager(LayoutManager);
        adapter = new BaseRecylerViewItemAdapter(this, MessageListHolder.class, R.layout.item_yun_xin_message_list);
        adapter.setOnConnectionTaskListener(this);
        recyclerview.setAdapter(adapter);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        // A pull starts a full reload; the spinner is stopped in the query callback, not here.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * @Description: 初始化最近联系人会话列表数据
     */
    private void initData() {
        // Requests profiles for the accounts that the previous load left in im_accounts, before
        // the new query replaces them.
        getUserInfo();
        if (pullToRefresh == null) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable throwable) {
                // The spinner stops for every result, including the re-login case.
                if (pullToRefresh != null) {
                    pullToRefresh.setRefreshing(false);
                }
                // Cleared so that only contacts from this result are collected for the profile
                // request below.
                im_accounts.clear();
                // Code 1000 leads to a re-login; any other code is handled as a result, with
                // recents possibly null or empty.
                if (code != 1000) {
                    if (recents != null && recents.size() != 0) {
                        for (int i = 0; i < recents.size(); i++) {
                            // Overwrites the cached nickname with the user's remark for that
                            // member id, so the rows and the completeness check below use the
                            // remark.
                            YXUserInfoEntity entity = IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId());
                            if (entity != null && has_user_remark_name.containsKey(entity.getMemberId())) {
                                entity.setNiceName(has_user_remark_name.get(entity.getMemberId()));
                                IMYunXinUserInfoManager.getInstance().replaceUserInfo(entity);
                            }
                        }
                        for (int i = 0; i < recents.size(); i++) {
                            if (recents.get(i).getSessionType() == SessionTypeEnum.P2P) {
                                // A one-to-one contact is requested again when it has no cached
                                // entity or its avatar or nickname is empty.
                                if (IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()) == null
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()).getHead_pic())
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()).getNiceName())) {
                                    im_accounts.add(recents.get(i).getContactId());
                                }
                            } else if (recents.get(i).getSessionType() == SessionTypeEnum.Team) {
                                // A group row is deleted only when its cached group info is
                                // missing or incomplete and its last message status is fail; a
                                // failed message in a complete group is kept.
                                if ((IMYunXinUserInfoManager.getInstance().getGroupInfo(recents.get(i).getContactId()) == null
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getGroupInfo(recents.get(i).getContactId()).getIm_group_head_pic())
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getGroupInfo(recents.get(i).getContactId()).getIm_group_name()))
                                        && recents.get(i).getMsgStatus() == MsgStatusEnum.fail) {
                                    // 群信息缺失且消息发送失败，移除该群会话
                                    deleteGroupIdItem(recents.get(i).getContactId());
                                }
                            }
                        }
                        pullToRefresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // Second request, this time with the accounts just collected; the reply
                        // updates the cache and redraws the rows.
                        if (im_accounts.size() > 0) {
                            // 拉取缺失的用户信息
                            getUserInfo();
                        }
                        // Replaces the adapter rows with the SDK's list as returned.
                        adapter.refreshData(recents);
                    } else {
                        // 无会话，显示一个"没有消息"的提示图
                        if (pullToRefresh != null) {
                            pullToRefresh.setVisibility(View.GONE);
                        }
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 返回码 1000 时重新登录云信，成功后重新加载
                    IMYunXinLoginManager.getIntence().imLogin(MessagListActivity.this,
                            new IMYunXinLoginManager.OnLoginYXSuccessListener() {
                        @Override
                        public void onSuccess() {
                            initData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes every row whose contact id equals id, deleting the SDK's recent contact and its chat
     * history before dropping the row through deleteChatId.
     */
    public void deleteGroupIdItem(String id) {
        if (adapter.getData() == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((RecentContact) adapter.getData().get(i)).getContactId().equals(id)) {
                NIMClient.getService(MsgService.class).deleteRecentContact((RecentContact) adapter.getData().get(i));
                NIMClient.getService(MsgService.class).clearChattingHistory(((RecentContact) adapter.getData().get(i)).getContactId(), ((RecentContact) adapter.getData().get(i)).getSessionType());
                deleteChatId(i);
            }
        }
    }

    /**
     * Drops one row by index and switches to the empty view when none remain; out-of-range indexes
     * return quietly and any exception is only printed.
     */
    public void deleteChatId(int position) {
        try {
            if (adapter.getData() == null || adapter.getData().size() <= position) {
                return;
            }
            List<RecentContact> recentContacts = new ArrayList<RecentContact>();
            RecentContact bean = (RecentContact) adapter.getData().get(position);
            HaoQiuApplication.app.getIsMuteMap();
            recentContacts.add(bean);
            // Posts the removed contact so other subscribers can update before the row leaves the
            // adapter.
            EventBus.getDefault().post(new RecentListRemoveMsgEvent(recentContacts));
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
            if (adapter.getData().size() == 0) {
                pullToRefresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 联网操作
     */
    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        // Runs the network call for a task code; only 1600 is handled and any other code yields
        // null.
        switch (what) {
            case 1600: {
                String im_accounts = "";
                if (types == 1) {
                    im_accounts = imAccounts;
                }
                // When types is not 1 an empty account string is sent instead of imAccounts.
                return UserService.getYunXinModeList(UserManager.getSessionId(this), im_accounts, types);
            }
        }
        return null;
    }

    /**
     * @Description 数据处理
     */
    @Override
    public void doProcessData(int what, Object... params) {
        dismissLoadingDialog();
        super.doProcessData(what, params);
        switch (what) {
            case 1600: {
                // The result object is taken from the second parameter.
                IMYunXinUserData dataBean = (IMYunXinUserData) params[1];
                if (dataBean != null && dataBean.getList() != null && types == 1) {
                    try {
                        for (int i = 0; i < dataBean.getList().size(); i++) {
                            IMYunXinUserInfo info = (IMYunXinUserInfo) dataBean.getList().get(i);
                            for (int j = 0; j < adapter.getData().size(); j++) {
                                // Only accounts that still match a row in the list are saved to
                                // the profile cache; others in the reply are ignored.
                                if (info.getIm_account().equals(((RecentContact) adapter.getData().get(j)).getContactId())) {
                                    IMYunXinUserInfoManager.getInstance().saveSendEntity(info.getIm_account(),
                                            info.getIm_nick_name(), info.getIm_member_id(),
                                            info.getIm_head_pic(), info.isIm_member_vip(), info.getIm_yungaoVipLevel(), info.getEndorsement());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Redraws so the holders pick up the newly cached names and avatars.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * @Description 错误处理
     */
    @Override
    public void doProcessError(int method, String error) {
        super.doProcessError(method, error);
        dismissLoadingDialog();
        // The error text from the failed task is shown to the user as given.
        ToastUtil.show(error);
    }

    @Override
    public void onClick(View view) {
        if (view == matchContactButton) {
            // Opens the phone-contact friends screen from the empty-state button.
            startActivity(new Intent(this, PhoneFriendActivity.class));
        } else if (view == back) {
            finish();
        }
    }

    /**
     * @Description 最近联系人会话变化事件
     */
    public void onEventMainThread(RecentListMsgEvent entity) {
        //丢弃后台事件
        if (isGone) {
            // The flag makes onResume reload, because events dropped here are not queued.
            missedWhileGone = true;
            return;
        }
        mReceiveRecents.clear();
        List<RecentContact> changeContacts = entity.getMessages();
        // A null or empty change list triggers a full reload rather than a merge.
        if (changeContacts == null || changeContacts.isEmpty()) {
            initData();
        } else {
            for (int i = 0; i < changeContacts.size(); i++) {
                // Changes whose sender is the user's own account are skipped; if every change is
                // skipped, the list is left untouched.
                if (!changeContacts.get(i).getFromAccount().equals(mineYXId)) {
                    mReceiveRecents.add(changeContacts.get(i));
                }
            }
            if (mReceiveRecents.size() == 0) {
                return;
            }
            int flag = -1;
            List<RecentContact> newRecents = new ArrayList<>();
            try {
                for (int j = 0; j < mReceiveRecents.size(); j++) {
                    boolean matched = false;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        // Every row with the same contact id is replaced by the new contact, which
                        // carries the latest message and time.
                        if (mReceiveRecents.get(j).getContactId().equals(((RecentContact) adapter.getData().get(i)).getContactId())) {
                            flag = i;
                            matched = true;
                            adapter.getData().set(i, mReceiveRecents.get(j));
                        }
                    }
                    if (!matched) {
                        newRecents.add(mReceiveRecents.get(j));
                    }
                }
                // Only the incoming contacts that replaced no existing row are prepended. The
                // sort below then moves each one to its place by time.
                if (!newRecents.isEmpty()) {
                    adapter.getData().addAll(0, newRecents);
                }
                // Example: rows A(time 5), B(3) and changes B(9), C(7) give [A5, B9] after
                // replacement, [C7, A5, B9] after prepending, then [B9, C7, A5] after sorting.
                Collections.sort(adapter.getData(), comp);/*排序*/
                adapter.notifyDataSetChanged();
                // The list or the empty view is shown according to whether any row remains after
                // the merge.
                pullToRefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                emptyView.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Description 用户备注改变时触发该事件
     */
    public void onEventMainThread(RemarkNameEvent event) {
        // Reloads the remark map and applies it to the cached profile of each shown contact, keyed
        // by member id.
        has_user_remark_name = UserManager.getHashUser(this);
        for (int i = 0; i < adapter.getData().size(); i++) {
            YXUserInfoEntity entity = IMYunXinUserInfoManager.getInstance().getUserInfo(((RecentContact) adapter.getData().get(i)).getContactId());
            if (entity != null && has_user_remark_name.containsKey(entity.getMemberId())) {
                entity.setNiceName(has_user_remark_name.get(entity.getMemberId()));
                IMYunXinUserInfoManager.getInstance().replaceUserInfo(entity);
            }
        }
        // One redraw after all renames so the rows show the new names.
        adapter.notifyDataSetChanged();
    }

    /**
     * @Description 重新拉取云信用户信息
     */
    public void getUserInfo() {
        // Stores the account string for doDataConnection, sets types to 1 and queues task 1600
        // with a loading dialog; the result arrives in doProcessData or doProcessError.
        imAccounts = StringUtils.joinStr(",", im_accounts);
        showLoadingDialog();
        types = 1;
        run(1600);
    }

    /**
     * @Description 生命周期onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Events are applied again from here on.
        isGone = false;
        // The list is reloaded on return only if it already has rows or an event was dropped. The
        // first load comes from onCreate.
        if (adapter.getData().size() > 0 || missedWhileGone) {
            missedWhileGone = false;
            initData();
        }
    }

    /**
     * @Description 生命周期onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // From here on, conversation events only set missedWhileGone.
        isGone = true;
    }

    /**
     * @Description 群成员移除事件，删除对应会话
     */
    public void onEventMainThread(GroupKickMemberEvent event) {
        // The event's session id is the group's contact id, so its row, recent contact and chat
        // history are removed.
        deleteGroupIdItem(event.getSession_id());
    }

    /**
     * @Description 生命周期onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering an instance that EventBus no longer holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int position) {
        // Only action 0 is handled: the bundle carries the row's RecentContact and its list index,
        // and the contact is deleted in the SDK before the row is dropped.
        if (position == 0) {
            RecentContact bean = (RecentContact) bundleMap.get("im_message_data");
            int index = bundleMap.getInt("position");
            NIMClient.getService(MsgService.class).deleteRecentContact(bean);
            deleteChatId(index);
        }
    }

    // 按时间降序排列
    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {
        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // Subtracting the long times avoids the overflow a cast to int could cause; example:
            // o1 at 200 and o2 at 100 give 100, so -1 puts o1 first and the newest comes first.
            long timediff = o1.getTime() - o2.getTime();
            if (timediff == 0) {
                return 0;
            }
            return (timediff > 0) ? -1 : 1;
        }
    };
}
