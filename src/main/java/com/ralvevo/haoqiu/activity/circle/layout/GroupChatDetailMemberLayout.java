/*
 * Shows a circle's member count and up to six member avatars from a CircleDetailBean, with entries
 * to invite people and to open the full member list. updateViewWithData copies the circle, member
 * list and membership flag into fields, and setJoinNumberData rebuilds the avatar row from those
 * fields each time. Avatar taps open circle member info for a logged-in member and the user's main
 * page otherwise. onEventMainThread removes an updated member from the cached list and rebuilds
 * the row.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInviteActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberInfoActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberListActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 * <p>
 * 圈子成员列表
 ********************************************************************************/
public class GroupChatDetailMemberLayout extends BaseXMLLayout<CircleDetailBean> implements View.OnClickListener {
    //圈子成员数量
    TextView mTvCircleMemberNumber;

    //添加成员
    LinearLayout mLlCircleChildJoin;
    //查看多人
    LinearLayout mLlCircleDetailMember;
    //邀请成员
    LinearLayout mLmembers_of_tip;
    //数量
    TextView mcircle_member_num;

    //是否是成员
    private boolean isMember;
    //    圈子数据
    private CircleSimpleBean simpleBean;
    //    list 数据
    private List<User> mUserList;

    public GroupChatDetailMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_group_chat_detail_member;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View view) {
        mLlCircleChildJoin = view.findViewById(R.id.ll_circle_child_join);
        mTvCircleMemberNumber = view.findViewById(R.id.tv_circle_member_number);
        mLlCircleDetailMember = view.findViewById(R.id.ll_circle_detail_member);
        mLmembers_of_tip = view.findViewById(R.id.Lmembers_of_tip);
        mcircle_member_num = view.findViewById(R.id.circle_member_num);

        view.findViewById(R.id.Lmembers_of_tip).setOnClickListener(this);
        view.findViewById(R.id.ll_circle_detail_member).setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // Without circle data nothing is copied, so the fields keep any earlier values.
        if (data.getCircle() != null) {
            simpleBean = data.getCircle();
            mUserList = new ArrayList<>();
            mUserList = data.getMemberList();
            isMember = data.isIsMember();
            setJoinNumberData();
        }
    }

    private void setJoinNumberData() {
        //清除圈子成员头像数据
        mLlCircleChildJoin.removeAllViews();
        if (mUserList != null) {
            // The count comes from the circle's memberCount, not from the list size, so it can be
            // larger than the number of avatars shown.
            mTvCircleMemberNumber.setText(simpleBean.getMemberCount() + "" + "人");
            mcircle_member_num.setText("圈成员  (" + simpleBean.getMemberCount() + "" + ")");

            // Caps the row at six, for example 9 members show 6 avatars and 4 members show 4.
            int newJoinCount = mUserList.size() > 6 ? 6 : mUserList.size();
            addMemberView(newJoinCount, mUserList);
        } else {
            // When no list has been bound, including an event that arrives before any data, the
            // member section is hidden and simpleBean is not read.
            mLlCircleDetailMember.setVisibility(GONE);
        }
    }

    private void addMemberView(int newJoinCount, List<User> userList) {
        for (int i = 0; i < newJoinCount; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_70px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_70px));
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);

            HeadImageLayout headImageLayout = new HeadImageLayout(context);
            UserHeadData data = new UserHeadData();
            User user = userList.get(i);
            // Null entries are skipped, so fewer than newJoinCount avatars may be added.
            if (user == null) {
                continue;
            }
            data.setHead_image(user.getHeadUrl());
            data.setMember_vip(user.isIsVip());
            headImageLayout.setHeadData(data);
            headImageLayout.setLayoutParams(layoutParams);
            headImageLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership and circle are read when the tap happens, not when the avatar is
                    // built, so later data updates change where the tap leads.
                    if (UserManager.isLogin(context) && isMember) {
                        if (simpleBean != null) {
                            CircleMemberInfoActivity.startIntentActivity(context, simpleBean.getCircleId(), user.getMemberId());
                        }
                    } else {
                        UserMainActivity.startUserMainActivity(context, user.getMemberId());
                    }
                }
            });
            mLlCircleChildJoin.addView(headImageLayout);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Lmembers_of_tip:
                // Without circle data the invite tap does nothing.
                if (simpleBean == null) {
                    break;
                }
                CircleShareFriendsBean friendsBean = new CircleShareFriendsBean();
                friendsBean.setFromWhere(1820);
                // The circle id fills the create, circle and share id fields of the invite bean.
                friendsBean.setCreateId(simpleBean.getCircleId());
                friendsBean.setCircleId(simpleBean.getCircleId());
                friendsBean.setShareId(simpleBean.getCircleId());
                CircleInviteActivity.startIntentActivity(context, friendsBean, true, 0);
                break;
            case R.id.ll_circle_detail_member:
                if (data != null && simpleBean != null) {
                    // The member list opens only when the member type is present, since its value
                    // is passed on.
                    if (data.getCircleMemberType() != null) {
                        CircleMemberListActivity.startIntentActivity(context, simpleBean.getCircleId(), data.getCircleMemberType().getValue(), false);
                    }
                }
                break;
        }
    }

    /**
     * 成员更新信息
     *
     * @param memberEvent
     */

    public void onEventMainThread(CircleDetailMemberUpdateEvent memberEvent) {
        // Drops entries whose member id matches the event, then rebuilds the avatar row and the
        // count text from the current fields.
        if (mUserList != null) {
            for (int i = 0; i < mUserList.size(); i++) {
                User user = mUserList.get(i);
                if (user != null && user.getMemberId() == memberEvent.getMemberId()) {
                    mUserList.remove(i);
                }
            }
        }
        setJoinNumberData();
    }
}
