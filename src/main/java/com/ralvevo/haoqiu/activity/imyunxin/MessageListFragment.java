/*
 * Shows the user's recent IM conversations from the NetEase NIM SDK in a pull-to-refresh list and
 * keeps it current. A full reload (initData) queries recent contacts, applies local remark names,
 * drops broken group sessions and collects contacts lacking avatar or nickname. Those ids go out
 * in a background user-data request: getUserInfo calls run(1600), doDataConnection fetches the
 * data and doProcessData applies it. Meanwhile, EventBus events merge new messages, reapply remark
 * names or remove kicked groups. Every path reads and changes the adapter's data list, and
 * onPause/onResume gate event handling through isGone and missedWhileGone.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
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
 * 聊天列表Fragment.
 *
 * 实时监控消息状态.
 *      聊天信息接收EventBus监听
 * 请求用户数据信息
 *      请求的用户id被收集在List<String> im_accounts中.
 *      请求后,更新im_accounts中用户数据.
 *
 */
public class MessageListFragment extends BaseFragment implements View.OnClickListener,
        BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {


    RecyclerView recyclerview;
    RefreshLayout pullToRefresh;
    Button matchContactButton;
    LinearLayout emptyView;

    // 需要请求用户数据的id
    public List<String> im_accounts = new ArrayList<>();
    /**
     * Comma-joined copy of im_accounts built in getUserInfo; doDataConnection sends it only when
     * types is 1.
     */
    private String imAccounts;              // im_accounts通过拼接字符串
    /**
     * Request mode for the user-data call; getUserInfo sets it to 1, and only mode 1 sends the id
     * list and applies the response, and nothing here resets it.
     */
    private int types = 0;
    /**
     * Static, so it is shared across instances of this fragment and replaced by each initView
     * call.
     */
    static BaseRecylerViewItemAdapter adapter;
    // 页面暂停时为true,此时不处理新消息
    private boolean isGone = false;
    // 暂停期间有消息未处理时为true
    private boolean missedWhileGone = false;
    // 当前用户YXid
    private String mineYXId;
    /**
     * Remark names keyed by member id, read from UserManager when the view is created and again on
     * RemarkNameEvent; used to override cached nicknames.
     */
    private Hashtable<Integer, String> has_user_remark_name;
    // 最新消息EventBus接收的list
    private List<RecentContact> mReceiveRecents = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_yun_xin_msg_list, null);
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        pullToRefresh = (RefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        matchContactButton = (Button) rootView.findViewById(R.id.matchContactButton);
        emptyView = (LinearLayout) rootView.findViewById(R.id.emptyView);

        // Registered sticky so the latest already-posted event of each subscribed type is
        // delivered at once; unregistered in both onDestroyView and onDestroy.
        EventBus.getDefault().registerSticky(this);
        initView();
        initData();

        has_user_remark_name = UserManager.getHashUser(getActivity());

        return rootView;
    }

    private void initView() {
        // Used by the RecentListMsgEvent handler to skip contacts whose last message was sent by
        // this user.
        mineYXId = UserManager.getYXId(activity);
        matchContactButton.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // Rows are bound by MessageListHolder; row actions come back to this fragment through
        // onConnectParameter.
        adapter = new BaseRecylerViewItemAdapter(getActivity(),
                MessageListHolder.class,
                R.layout.item_yun_xin_message_list);
        adapter.setOnConnectionTaskListener(MessageListFragment.this);
        recyclerview.setAdapter(adapter);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        // A pull-down reloads the whole list, including a new user-data request.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * 请求聊天列表数据
     */
    private void initData() {
        // The request runs before the query, so it carries the ids im_accounts held from the
        // previous load; the callback below clears and rebuilds them.
        getUserInfo();
        // No query when the views are not bound, since the callback writes to them.
        if (pullToRefresh == null) return;
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // 获取最近联系人列表回调
                        // recents参数即为最近联系人列表
                        if (pullToRefresh != null) {
                            pullToRefresh.setRefreshing(false);
                        }
                        // Cleared on every result so ids from an earlier load are not requested
                        // again.
                        im_accounts.clear();
                        // Result code 1000 makes the fragment log in to the IM service again and
                        // repeat the whole load on success; the rows are left as they were
                        // meanwhile.
                        if (code == 1000) {
                            // 重新登录后再次请求
                            IMYunXinLoginManager.getIntence()
                                    .imLogin(activity, new IMYunXinLoginManager.OnLoginYXSuccessListener() {
                                @Override
                                public void onSuccess() {
                                    initData();
                                }
                            });
                            return;
                        }
                        // A null or empty result shows the empty view with the contact-matching
                        // button; the adapter keeps its old rows.
                        if (recents == null || recents.size() == 0) {
                            //空页面
                            if (pullToRefresh != null) {
                                pullToRefresh.setVisibility(View.GONE);
                            }
                            if (emptyView != null) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        //修改默认备注名
                        for (int i = 0; i < recents.size(); i++) {
                            // Contacts with cached info whose member id has a remark name get that
                            // remark saved as their nickname, so rows show the remark.
                            YXUserInfoEntity contactInfo = IMYunXinUserInfoManager.getInstance()
                                    .getUserInfo(recents.get(i).getContactId());
                            if (contactInfo != null) {
                                if (has_user_remark_name
                                        .containsKey(contactInfo.getMemberId())) {
                                    contactInfo.setNiceName(has_user_remark_name
                                            .get(contactInfo.getMemberId()));
                                    IMYunXinUserInfoManager.getInstance()
                                            .replaceUserInfo(contactInfo);
                                }
                            }
                        }

                        // 收集最新session,请求用户数据的用户id,需要请求image
                        for (int i = 0; i < recents.size(); i++) {
                            // A one-to-one contact is queued when its cached info is missing or
                            // lacks a head picture or nickname; e.g. three contacts where one
                            // lacks a head picture leave one id in im_accounts.
                            if (recents.get(i).getSessionType() == SessionTypeEnum.P2P) {
                                if (IMYunXinUserInfoManager.getInstance()
                                        .getUserInfo(recents.get(i).getContactId()) == null
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager
                                        .getInstance().getUserInfo(recents.get(i).getContactId())
                                        .getHead_pic())
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager
                                        .getInstance().getUserInfo(recents.get(i).getContactId())
                                        .getNiceName())) {
                                    im_accounts.add(recents.get(i).getContactId());
                                }
                            } else if (recents.get(i).getSessionType() == SessionTypeEnum.Team) {
                                // 群聊 群信息缺失且消息状态失败 则删除会话
                                if ((IMYunXinUserInfoManager.getInstance()
                                        .getGroupInfo(recents.get(i).getContactId()) == null
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance()
                                        .getGroupInfo(recents.get(i).getContactId())
                                        .getIm_group_head_pic())
                                        || StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance()
                                        .getGroupInfo(recents.get(i).getContactId())
                                        .getIm_group_name()))
                                        && recents.get(i).getMsgStatus() == MsgStatusEnum.fail) {
                                    // deleteGroupIdItem searches the adapter's current rows, which
                                    // still hold the previous load until refreshData runs below.
                                    deleteGroupIdItem(recents.get(i).getContactId());
                                }
                            }
                        }

                        pullToRefresh.setVisibility(android.view.View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        // Only asks for user data when at least one id was collected; the reply is
                        // applied in doProcessData.
                        if (im_accounts.size() > 0) {
                            getUserInfo();
                        }
                        // Rows take the SDK's order here; comp is applied only when events are
                        // merged.
                        adapter.refreshData(recents);
                    }
                });

    }

    /**
     * Removes each row for contactId from the SDK recent list, clears its local chat history and
     * then drops the row through deleteChatId. Called for failed group sessions with missing info
     * and on GroupKickMemberEvent.
     */
    public void deleteGroupIdItem(String contactId){
        if(adapter.getData() == null){
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if(((RecentContact) adapter.getData().get(i)).getContactId().equals(contactId)){
                //删除会话
                NIMClient.getService(MsgService.class).deleteRecentContact((RecentContact) adapter.getData().get(i));
                //删除本地聊天记录
                NIMClient.getService(MsgService.class)
                        .clearChattingHistory(((RecentContact) adapter.getData().get(i)).getContactId(),
                                ((RecentContact) adapter.getData().get(i)).getSessionType());
                deleteChatId(i);
            }
        }
    }

    /**
     * Removes the row at position and posts a RecentListRemoveMsgEvent carrying that contact so
     * other listeners drop it too. A position past the end does nothing. This does not delete the
     * SDK contact; callers do that first. Removing the last row swaps the list for the empty view.
     */
    public void deleteChatId(int position) {
        try {
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    List<RecentContact> deleteRecentContacts = new ArrayList<RecentContact>();
                    RecentContact deleteRecent = (RecentContact) adapter.getData().get(position);
                    HaoQiuApplication.app.getIsMuteMap();

                    deleteRecentContacts.add(deleteRecent);
                    // 删除最近联系人
                    EventBus.getDefault().post(
                            new RecentListRemoveMsgEvent(deleteRecentContacts));

                    // 删除列表
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();

                    // 删除后空置状态
                    if (adapter.getData().size() == 0) {
                        pullToRefresh.setVisibility(android.view.View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object doDataConnection(int what, Object... arg0) throws Exception {
        // Only code 1600 makes a request; any other code returns null. With types 1 the joined
        // account ids are sent, otherwise an empty id string.
        IMYunXinUserData dom = null;
        switch (what) {
            case 1600:
                String ids = "";
                if (types == 1) {
                    ids = imAccounts;
                }
                dom = UserService.getYunXinModeList(UserManager.getSessionId(getActivity()), ids,
                        types);
                break;
            default:
                break;
        }
        return dom;
    }

    @Override
    public void doProcessData(int what, Object... arg) {
        dismissLoadingDialog();
        super.doProcessData(what, arg);
        switch (what) {
            case 1600:// 靠普通用户信息
                IMYunXinUserData dom = null;
                // arg[1] holds the object doDataConnection returned for this request.
                dom = (IMYunXinUserData) arg[1];
                if (dom != null) {
                    if (dom.getList() != null) {
                        if (types == 1) {
                            try {
                                // Each returned user is compared with every row; a match on
                                // account id saves its nickname, member id, head picture, VIP data
                                // and endorsement to the user-info cache. Users not shown in the
                                // list are ignored.
                                for (int i = 0; i < dom.getList().size(); i++) {
                                    for (int w = 0; w < adapter.getData().size(); w++) {
                                        IMYunXinUserInfo userInfo = (IMYunXinUserInfo) dom.getList().get(i);
                                        if (userInfo.getIm_account()
                                                .equals(((RecentContact) adapter.getData()
                                                        .get(w)).getContactId())) {
                                            // 只更新需要的用户信息
                                            IMYunXinUserInfoManager
                                                    .getInstance()
                                                    .saveSendEntity(
                                                            userInfo.getIm_account(),
                                                            userInfo.getIm_nick_name(),
                                                            userInfo.getIm_member_id(),
                                                            userInfo.getIm_head_pic(),
                                                            userInfo.isIm_member_vip(),
                                                            userInfo.getIm_yungaoVipLevel(),
                                                            userInfo.getEndorsement()
                                                    );
                                        }

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // One redraw after all saves so the rows read the refreshed cache.
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        dismissLoadingDialog();
        // Failed requests show the error text as a toast after closing the loading dialog.
        ToastUtil.show(error);

    }

    @Override
    public void onClick(View v) {
        if (v == matchContactButton) {
            startActivity(new Intent(getActivity(), PhoneFriendActivity.class));
        }
    }

    /**
     * 有新的数据,添加的会话列表中
     */
    public void onEventMainThread(RecentListMsgEvent messages) {
        // While paused, incoming events are dropped entirely; onResume reloads the list instead,
        // when the adapter already holds rows or an event was dropped.
        if (isGone) {
            missedWhileGone = true;
            return;
        }
        // Scratch list rebuilt for each event.
        mReceiveRecents.clear();
        List<RecentContact> cons = messages.getMessages();
		// An event with no contacts is treated as a request for a full reload rather than a merge.
		if (cons == null || cons.isEmpty()) {
			initData();
		} else {
            for (int i = 0; i < cons.size(); i++) {
                // If every contact in the event came from this user, the list is left unchanged.
                if (!cons.get(i).getFromAccount().equals(mineYXId)) {
                    mReceiveRecents.add(cons.get(i));
                }
            }

            if(mReceiveRecents.size() == 0){
                return;
            }

            try {
                // tag records whether the incoming contact matched an existing row; each
                // unmatched contact is prepended.
                for (int j = 0; j < mReceiveRecents.size(); j++) {
                    int tag = -1;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (mReceiveRecents.get(j).getContactId()
                                .equals(((RecentContact) adapter.getData().get(i)).getContactId())) {
                            // A matching row is replaced in place. Example: rows [A, B] and event
                            // [B', C] give [A, B'], then C is prepended to [C, A, B'], then all
                            // are sorted by time.
                            adapter.getData().set(i, mReceiveRecents.get(j));
                            tag = i;
                        }
                    }
                    if (tag == -1){
                        adapter.getData().add(0, mReceiveRecents.get(j));
                    }
                }

                // Sorted newest first so merged and prepended rows land in time order.
                Collections.sort(adapter.getData(), comp);
                adapter.notifyDataSetChanged();

                pullToRefresh.setVisibility(adapter.getData().size() == 0
                        ? View.GONE : View.VISIBLE);
                emptyView.setVisibility(adapter.getData().size() != 0
                        ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the remark map and writes each remark into the cached info of every listed contact,
     * then redraws.
     */
    public void onEventMainThread(RemarkNameEvent event) {
        has_user_remark_name = UserManager.getHashUser(getActivity());
        for (int i = 0; i < adapter.getData().size(); i++) {
            YXUserInfoEntity yxUserInfoEntity = IMYunXinUserInfoManager
                    .getInstance().getUserInfo(((RecentContact) adapter.getData().get(i)).getContactId());
            if (yxUserInfoEntity != null) {
                if (has_user_remark_name.containsKey(yxUserInfoEntity
                        .getMemberId())) {
                    yxUserInfoEntity.setNiceName(has_user_remark_name
                            .get(yxUserInfoEntity.getMemberId()));
                    IMYunXinUserInfoManager.getInstance()
                            .replaceUserInfo(yxUserInfoEntity);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 拼接String，请求用户数据
     */
    public void getUserInfo() {
        // Also runs with an empty im_accounts, e.g. on the first load.
        imAccounts = StringUtils.joinStr(",", im_accounts);
        showLoadingDialog();
        // Mode 1 makes doDataConnection send these ids and doProcessData apply the reply.
        types = 1;
        // Code 1600 is the one matched in doDataConnection and doProcessData.
        run(1600);

    }

    // 列表已有数据时 回到页面重新刷新
    @Override
    public void onResume() {
        super.onResume();
        // Events are handled again from here on.
        isGone = false;
        // Resuming with an empty list does not reload unless an event was dropped while paused;
        // the first load comes from onCreateView.
        if (adapter.getData().size() > 0 || missedWhileGone) {
            // The flag is reset before reloading so one missed event causes only one reload.
            missedWhileGone = false;
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Until onResume, new-message events only set missedWhileGone.
        isGone = true;
    }

    public void onEventMainThread(GroupKickMemberEvent event) {
        // A removed group's session is deleted from the SDK and the list.
        deleteGroupIdItem(event.getSession_id());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps this from unregistering twice after onDestroyView already
        // did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 按时间倒序排列
    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

        @Override
        public int compare(RecentContact lhs, RecentContact rhs) {
            // The timestamp difference is reduced to its sign rather than cast to int. Example:
            // lhs time 200, rhs 100 gives 100, so -1 and lhs sorts first, newest on top.
            long result = lhs.getTime() - rhs.getTime();
            if (result == 0) {
                return 0;
            }
            return result > 0 ? -1 : 1;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int what) {
        switch (what) {
            case 0:
                // Row action 0 deletes a conversation: the contact comes from the bundle, the SDK
                // entry is deleted, then the row is removed by its position.
                RecentContact recent = (RecentContact) bundleMap.get("im_message_data");
                int position = bundleMap.getInt("position");
                // 删除会话
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                deleteChatId(position);
                break;
        }
    }
}
