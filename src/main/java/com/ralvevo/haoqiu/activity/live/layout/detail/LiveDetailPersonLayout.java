/*
 * Shows a live room's audience strip: a horizontal row of member avatars, an online head count and
 * a coin total, all driven by the bound InitLiveRoomDataBean. updateViewWithData creates the
 * member lists and, when a video bean is present, calls getRoomMember, whose two chat-room
 * requests fill the count and the avatar list asynchronously. After that, updateMemberList adjusts
 * the shared mRoomMemberList and personNum from each enter or leave message, and refetches from
 * the server while fewer than ten members are held. Tapping the coin area or the count opens the
 * contribution screen or the online member dialog.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveDetailPersonHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveContributionActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveOnlineMemberDialog;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDetailPersonLayout extends BaseXMLLayout<InitLiveRoomDataBean> implements View.OnClickListener{
    RecyclerView mRecylerview;
    TextView mTvPersonNum;
    TextView mTvGaoqiuCoin;
    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * Raw coin amount; the label shows it divided by 100.
     */
    private int GaoqiuCoin;
    LinearLayout mLlGaoqiuCoin;
    private final static int MEMBER_NUM = 20;
    /**
     * Below this many held members, updateMemberList refetches from the server instead of editing
     * the list locally.
     */
    private final static int LIST_MINI_MEMBER_NUM = 10;
    /**
     * Entering members are appended to the avatar list only while it holds fewer than this many.
     */
    private final static int LIST_MINI_PERSON_NUM = 20;
    private List<ChatRoomMember> mRoomMemberList;
    /**
     * Scratch list that carries just the newly joined member to mAdapter.addData; it is cleared on
     * every update.
     */
    private List<ChatRoomMember> mNewAddRoomMemberList;
    /**
     * Displayed online count, first set from the server and then moved by one per enter or leave
     * message.
     */
    private int personNum;


    public LiveDetailPersonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getGaoqiuCoin() {
        return GaoqiuCoin;
    }

    public void setGaoqiuCoin(int gaoqiuCoin) {
        GaoqiuCoin = gaoqiuCoin;
        // Integer division drops the remainder, so 2599 shows as 25.
        mTvGaoqiuCoin.setText("高球币: " + gaoqiuCoin / 100);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_detail_person;
    }

    @Override
    protected void findViewById(View contentView) {
        mRecylerview = contentView.findViewById(R.id.recylerview);
        mTvPersonNum = contentView.findViewById(R.id.tv_person_num);
        mTvGaoqiuCoin = contentView.findViewById(R.id.tv_gaoqiu_coin);
        mLlGaoqiuCoin = contentView.findViewById(R.id.ll_gaoqiu_coin);
        contentView.findViewById(R.id.ll_gaoqiu_coin).setOnClickListener(this);
        contentView.findViewById(R.id.tv_person_num).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mRecylerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter = new BaseRecylerViewItemAdapter(context, LiveDetailPersonHolder.class, R.layout.item_live_person_head);
        mRecylerview.setAdapter(mAdapter);
        // The adapter only gets the tag when it is a String.
        if (getTag() != null && getTag() instanceof String) {
            mAdapter.setTag(getTag());
        }
    }

    /**
     * Must run after updateViewWithData, which creates mNewAddRoomMemberList; it is cleared here
     * unconditionally. Example: with 15 held members, an enter message for a new account appends
     * it and raises the count by one; with 20 held, only the count rises; with 8 held, both lists
     * are reloaded from the server.
     */
    public void updateMemberList(ChatRoomMessage msg, boolean isEnterRoom) {
        Map<String, String> data = YunXinMsgUtil.getExtensionLiveData(msg);
        mNewAddRoomMemberList.clear();
        if (mRoomMemberList != null && data != null) {
            // While the held list is this small, the server copy is refetched and personNum is
            // reset from it.
            if (mRoomMemberList.size() < LIST_MINI_MEMBER_NUM) {
                if (this.data.getLiveVideoSimpleBean() != null) {
                    getRoomMember();
                }
            } else {
                // A leave message removes every held entry whose account matches im_account and
                // lowers the count by one.
                if (!isEnterRoom) {
                    for (int i = 0; i < mRoomMemberList.size(); i++) {
                        ChatRoomMember p = mRoomMemberList.get(i);
                        if (p != null && p.getAccount().equals(data.get("im_account"))) {
                            mRoomMemberList.remove(i);
                            mAdapter.refreshData(mRoomMemberList);
                        }
                    }
                    personNum--;
                    mTvPersonNum.setText(personNum + "人");
                } else if(LIST_MINI_MEMBER_NUM <= mRoomMemberList.size() && mRoomMemberList.size() < LIST_MINI_PERSON_NUM){
                    for (int i = 0; i< mRoomMemberList.size(); i++) {
                        ChatRoomMember p =  mRoomMemberList.get(i);
                        // An account already in the list is neither added again nor counted.
                        if (p != null && p.getAccount().equals(data.get("im_account"))) {
                            return;
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    // The extension map gives the holder a VIP flag of 1 or 0.
                    map.put("isVip",  YunXinMsgUtil.getExtensionDataMemberVip(msg) == true?1:0);
                    ChatRoomMember chatRoomMember = new ChatRoomMember();
                    chatRoomMember.setAvatar(data.get("im_head_pic"));
                    chatRoomMember.setAccount(data.get("im_account"));
                    chatRoomMember.setExtension(map);
                    mNewAddRoomMemberList.add(chatRoomMember);
                    mRoomMemberList.add(chatRoomMember);
                    personNum++;
                    mTvPersonNum.setText(personNum + "人");
                    mAdapter.addData(mNewAddRoomMemberList);
               } else {
                    // Once 20 or more members are held, a newcomer only raises the count and gets
                    // no avatar.
                    personNum++;
                    mTvPersonNum.setText(personNum + "人");
                }
            }
        }
    }
    @Override
    protected void updateViewWithData() {
        if (data != null) {
            //组装房间人员数据
            mRoomMemberList = new ArrayList<>();
            mNewAddRoomMemberList = new ArrayList<>();
            if (data.getLiveVideoSimpleBean() != null) {
                mAdapter.setTag2(data.getLiveVideoSimpleBean());
                getRoomMember();
            }
            //高球币
            mTvGaoqiuCoin.setText("高球币：" + data.getGaoQiuCount() / 100);

        }
    }

    /**
     * Needs data.getLiveVideoSimpleBean() to be non-null; both callers check this. The two
     * requests run independently, so the count and the avatar list may arrive in either order.
     */
    public void getRoomMember() {
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomInfo("" +  data.getLiveVideoSimpleBean().getGroupId())
                .setCallback(new RequestCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo roomInfo) {
                        mTvPersonNum.setVisibility(View.VISIBLE);
                        // One is taken off the server's online count: 21 online shows "20人" and
                        // sets personNum to 20.
                        mTvPersonNum.setText(roomInfo.getOnlineUserCount() - 1 + "人");
                        personNum = roomInfo.getOnlineUserCount() - 1;
                    }

                    @Override
                    public void onFailed(int code) {
                        // 获成员信息 返回默认值
                        mTvPersonNum.setText("0人");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mTvPersonNum.setText("0人");
                    }
                });

        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers("" + data.getLiveVideoSimpleBean().getGroupId(), MemberQueryType.GUEST,0,MEMBER_NUM)//获取游客，时间从0开始就是从最开始获取，人员数目因为是20
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        if (members != null && members.size() > 0) {
                            // The server list replaces the held list wholesale, so later local
                            // edits work on it.
                            mRoomMemberList = members;
                            mAdapter.refreshData(mRoomMemberList);
                        } else {
                            // 查询成员信息失败返回的默认值
                            mAdapter.clearData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_gaoqiu_coin:
                // Both taps first pass TopicUtils.checkAvatarAndNickName, and the context is cast
                // to Activity, so this layout must sit in an Activity.
                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                    if (data != null && data.getLiveVideoSimpleBean() != null) {
                        LiveContributionActivity.startActivity(context, data.getLiveVideoSimpleBean().getVideoId());
                    }
                }
                break;
            case R.id.tv_person_num:
                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                    if (data != null && data.getLiveVideoSimpleBean() != null) {
                        // Without an owner user, the owner comparison below cannot be made, so the
                        // tap is ignored.
                        if (data.getLiveVideoSimpleBean().getUser() == null) {
                            return;
                        }
                        // The boolean tells the dialog whether the signed-in member owns the
                        // video; the context must be a BaseActivity to supply the fragment
                        // manager.
                        LiveOnlineMemberDialog.getInstance(data.getLiveVideoSimpleBean().getVideoId(), UserManager.getMemberId(context) == data.getLiveVideoSimpleBean().getUser().getMemberId()).show(((BaseActivity) context).getSupportFragmentManager(), null);
                    }
                }
                break;
        }
    }

}
