/*
 * Shows the user's recent chat sessions from the NIM SDK in a list, and sends the shared item as a
 * custom message to whichever session is tapped. After the view is built, onActivityCreated reads
 * the share arguments, wires the adapter and search box, then queries recent contacts. Single-chat
 * contacts whose cached profile lacks an avatar or nickname are gathered and requested under task
 * flag 1600. doProcessData writes the returned profiles into the user info cache and redraws the
 * list. The fields types, imAccounts and im_accounts carry state from getUserInfo through
 * doDataConnection to doProcessData.
 */
package com.ralvevo.haoqiu.activity.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.share.ShareFriendMsgHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserInfo;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ShareLatelyChatFragment extends BaseFragment implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {

    RecyclerView rv_circle_lately_chat;
    TextView et_circle_search;

    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * Contact ids whose cached profile is missing or incomplete, collected in initData and joined
     * into imAccounts by getUserInfo.
     */
    public List<String> im_accounts = new ArrayList<>();
    private String imAccounts;
    /**
     * Request mode passed to getYunXinModeList: 0 until getUserInfo sets it to 1, and then the
     * joined accounts are sent and doProcessData saves the results.
     */
    private int types = 0;
    /**
     * Member id to nickname map, used to overwrite nicknames in the cached contact profiles.
     */
    private Hashtable<Integer, String> mHashUser;
    private ShareTypeMsgEnum mShareTypeMsgEnum;
    private ShareBean mShareBean;
    private Context context;

    /**
     * 实例化
     */
    public static ShareLatelyChatFragment newInstance(Bundle bundle) {
        // The bundle should carry the "share_bean" and "share_type" entries that getIntentData
        // reads back.
        ShareLatelyChatFragment fragment = new ShareLatelyChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_lately_chat, null);
        rv_circle_lately_chat = (RecyclerView) view.findViewById(R.id.rv_circle_lately_chat);
        et_circle_search = (TextView) view.findViewById(R.id.et_circle_search);
        view.findViewById(R.id.ll_none_data).setOnClickListener(this);
        context = getActivity();
        // Loaded here because initData, which runs after this in onActivityCreated, reads it for
        // every recent contact.
        mHashUser = UserManager.getHashUser(getActivity());
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the share arguments and the adapter must exist before initData refreshes
        // the list or a row tap sends a message.
        getIntentData();
        initView();
        initEvent();
        initData();
    }

    /**
     * 读取传入的分享参数
     */
    private void getIntentData() {
        mShareBean = (ShareBean) getArguments().getSerializable("share_bean");
        mShareTypeMsgEnum = (ShareTypeMsgEnum) getArguments().getSerializable("share_type");
    }


    private void initView() {
        // Each row is bound by ShareFriendMsgHolder, and row taps come back through
        // onConnectParameter because this fragment is the listener.
        mAdapter = new BaseRecylerViewItemAdapter(getActivity(), ShareFriendMsgHolder.class, R.layout.item_circle_all_friends);
        mAdapter.setOnConnectionTaskListener(this);
        rv_circle_lately_chat.setLayoutManager(new LinearLayoutManager(context));
        rv_circle_lately_chat.setHasFixedSize(true);
        rv_circle_lately_chat.setAdapter(mAdapter);
    }

    //获取最近聊天联系人
    public void initData() {
        showLoadingDialog();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int resultCode, List<RecentContact> recents, Throwable e) {
                //resultCode==1000说明未登录
                dismissLoadingDialog();
                // After a successful login, initData is called again, so the query repeats and the
                // result is handled by this same callback.
                if (resultCode == 1000) {
                    IMYunXinLoginManager.getIntence().imLogin(getActivity(), new IMYunXinLoginManager.OnLoginYXSuccessListener() {
                        @Override
                        public void onSuccess() {
                            initData();
                        }
                    });
                } else {
                    if (recents == null || recents.size() == 0) {
                        // With no recent sessions the adapter is never refreshed and no profile
                        // request is made.
                        return;
                    }
                    YXUserInfoEntity user;
                    //根据用户id，将内存缓存的联系人昵称信息修改
                    for (int i = 0; i < recents.size(); i++) {
                        user = IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId());
                        if (user != null) {
                            if (mHashUser.containsKey(user.getMemberId())) {
                                user.setNiceName(mHashUser.get(user.getMemberId()));
                                IMYunXinUserInfoManager.getInstance().replaceUserInfo(user);
                            }
                        }
                    }

                    for (int i = 0; i < recents.size(); i++) {
                        //单聊算法
                        if (recents.get(i).getSessionType() == SessionTypeEnum.P2P) {
                            if (IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()) == null) {
                                im_accounts.add(recents.get(i).getContactId());
                            } else if (StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()).getHead_pic()) ||
                                    StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()).getNiceName())) {
                                im_accounts.add(recents.get(i).getContactId());
                            }
                        } else if (recents.get(i).getSessionType() == SessionTypeEnum.Team) {//群组算法
                            if (IMYunXinUserInfoManager.getInstance().getGroupInfo(recents.get(i).getContactId()) == null ||
                                    StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getGroupInfo(recents.get(i).getContactId()).getIm_group_head_pic()) ||
                                    StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getGroupInfo(recents.get(i).getContactId()).getIm_group_name())) {
                                // A group with missing or incomplete cached info is removed from
                                // the cache only when its latest message failed.
                                if (recents.get(i).getMsgStatus() == MsgStatusEnum.fail) {
                                    IMYunXinUserInfoManager.getInstance().deleteYXGropunInfo(recents.get(i).getContactId());
                                }
                            }
                        }
                    }

                    if (im_accounts.size() > 0) {
                        // Starts the profile request before the list is filled; doProcessData
                        // later matches returned accounts against the adapter rows.
                        getUserInfo();
                    }

                    int max=50;
                    // max becomes the smaller of 50 and the number of sessions, for example 30
                    // sessions give 30 and 80 give 50.
                    if(max>=recents.size()){
                        max=recents.size();
                    }
                    dismissLoadingDialog();
                    if(max>50){
                        List<RecentContact> contacts=new ArrayList<>();
                        for(int i=0;i<max;i++){
                            contacts.add(recents.get(i));
                        }
                        mAdapter.refreshData(contacts);
                    }else {
                        mAdapter.refreshData(recents);
                    }
                }
            }
        });
    }

    @Override
    public Object doDataConnection(int flag, Object... params) throws Exception {
        Object obj = null;
        // Flag 1600 is the only task this fragment handles; any other flag returns null.
        if (flag == 1600) {
            String im_accounts = "";
            // With types still 0, as on a tap of the empty-data view before any lookup, an empty
            // account string is sent.
            if(types==1){
                im_accounts = imAccounts;
            }
            obj = UserService.getYunXinModeList(UserManager.getSessionId(getActivity()), im_accounts,types);
        }
        return obj;
    }

    @Override
    public void doProcessData(int flag, Object... objs) {
        // The loading dialog is closed before the result is checked, so it also closes when the
        // data is null or the list is empty.
        dismissLoadingDialog();
        super.doProcessData(flag, objs);
        if (flag == 1600) {
            // The result object is read from the second slot of objs and cast to IMYunXinUserData.
            IMYunXinUserData userData = (IMYunXinUserData) objs[1];
            if (userData != null) {
                if (userData.getList() == null) {
                    return;
                }
                if(types==1){
                try {
                    // Every returned profile is compared with every adapter row, so the cost grows
                    // as returned count times row count, and a profile is saved only for a contact
                    // already shown.
                    for (int i = 0; i < userData.getList().size(); i++) {
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            if (userData.getList().get(i).getIm_account().equals(((RecentContact) mAdapter.getData().get(j)).getContactId())) {
                                IMYunXinUserInfoManager.getInstance().saveSendEntity(userData.getList().get(i).getIm_account(),
                                        userData.getList().get(i).getIm_nick_name(), userData.getList().get(i).getIm_member_id(),
                                        userData.getList().get(i).getIm_head_pic(), userData.getList().get(i).isIm_member_vip(),userData.getList().get(i).getIm_yungaoVipLevel()
                                , userData.getList().get(i).getEndorsement());
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception, such as a null account from the server or a row that is not a
                    // RecentContact, stops the loop but still lets the list redraw.
                    e.printStackTrace();
                }
                    // The redraw lets the rows pick up the profiles just saved to the cache.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initEvent() {
        // The search box is made non-focusable, so a tap opens ShareSearchAllActivity with the
        // same share data instead of showing the keyboard.
        et_circle_search.setCursorVisible(false);
        et_circle_search.setFocusable(false);
        et_circle_search.setFocusableInTouchMode(false);
        et_circle_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSearchAllActivity.start(getActivity(), mShareBean, mShareTypeMsgEnum);
            }
        });
    }


    public void getUserInfo() {
        // Ids are joined with commas, so ["a", "b"] becomes "a,b"; types is set before run so that
        // doDataConnection sends this string.
        imAccounts = StringUtils.joinStr(",", im_accounts);
        types = 1;
        run(1600);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_none_data) {
            // Repeats task 1600 with the current types value, so before any lookup the request
            // carries no accounts.
            run(1600);
        }
    }

    @Override
    public void onConnectParameter(BundleMap bundle, int action) {
        // Action 12055 comes from a row tap, and its bundle holds the tapped RecentContact under
        // the "share_bean" key.
        if(action== 12055){
           RecentContact recentContact= (RecentContact) bundle.get("share_bean");
           if(recentContact!=null) {
               // Nothing is sent when no share bean was passed in the arguments; otherwise the
               // message goes to the contact id with its session type, single or group.
               if (mShareBean != null) {
                   SendMessageHelperUtils.getInstance(context).setSendCustomMsg(recentContact.getContactId(), recentContact.getSessionType(), mShareBean, mShareTypeMsgEnum);
               }
           }
        }
    }
}
