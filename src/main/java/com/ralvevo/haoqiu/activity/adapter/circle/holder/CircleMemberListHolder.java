/*
 * Binds one row of a circle member list. The owning code sets the viewer's own member type, the
 * delete flag, the circle id and the at-mention mode through setters. fillData then makes the
 * holder the click listener for the head area and the delete button, and calls setDataInfo to
 * decide whether the delete button shows. onClick posts an at-mention event, opens a profile page,
 * or, after confirmation, posts a CircleMemberDeleteEvent with the row position and member id.
 * setDataInfo reads myMemberType and showDelete during fillData, so those setters must run before
 * fillData.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleMemberProfile;
import cn.com.valralia.tf.circle.CircleMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberInfoActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberListActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleMemberDeleteEvent;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.imyunxinservice.event.IMYunXinAtaEvent;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import de.greenrobot.event.EventBus;

public class CircleMemberListHolder extends BaseRecyclerViewHolder<CircleMemberProfile> implements View.OnClickListener {
    public TextView mTvName;
    public ImageView mIvCoach;
    public ImageView mIvFemale;
    public ImageView mIvMale;
    public TextView mTvAge;
    public TextView mTvMemberType;
    public View mViewLine;
    public ImageView mIvRank;
    public LinearLayout mLlCommonHead;
    public ImageView mIvBigVip;
    public HeadImageLayout mLayoutHead;
    public ImageView ivVip;

    /**
     * The viewer's own role in the circle, compared against CircleMemberType values. It stays 0
     * until setMyMemberType is called.
     */
    private int myMemberType;
    private int circleId;

    LinearLayout mLlDelete;

    private boolean showDelete;

    public CircleMemberListHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        mTvName = (TextView) convertView.findViewById(R.id.tv_name);
        mIvCoach = (ImageView) convertView.findViewById(R.id.iv_coach);
        mIvFemale = (ImageView) convertView.findViewById(R.id.iv_female);
        mIvMale = (ImageView) convertView.findViewById(R.id.iv_male);
        mTvAge = (TextView) convertView.findViewById(R.id.tv_age);
        mTvMemberType = (TextView) convertView.findViewById(R.id.tv_member_type);
        mViewLine = convertView.findViewById(R.id.view_line);
        mIvRank = (ImageView) convertView.findViewById(R.id.iv_rank);
        mLlCommonHead = (LinearLayout) convertView.findViewById(R.id.ll_common_head);
        mIvBigVip = (ImageView) convertView.findViewById(R.id.iv_big_vip);
        mLayoutHead = (HeadImageLayout) convertView.findViewById(R.id.layout_head);
        ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
        mLlDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
    }

    /**
     * When true, tapping a member picks them for an at-mention instead of opening a page.
     */
    private boolean isAta;

    public void setAta(boolean ata) {
        isAta = ata;
    }

    @Override
    public void fillData(CircleMemberProfile bean, int position) {
        super.fillData(bean, position);
        if (bean == null)
            return;

        if (mLlDelete != null) {
            mLlDelete.setOnClickListener(this);
        }
        if (mLlCommonHead != null) {
            mLlCommonHead.setOnClickListener(this);
        }

        setDataInfo();
    }

    /**
     * 设置删除按钮的显示
     */
    private void setDataInfo() {
        // A creator may remove anyone but themselves: their own row always hides the button, and
        // other rows follow showDelete. For example, with showDelete true, the creator sees delete
        // on every admin and ordinary row. Viewers of any other type skip both branches, so the
        // button keeps whatever visibility the layout or an earlier bind left.
        if (myMemberType == CircleMemberType.creator.getValue()) {
            if (data.getUser() != null &&
                    data.getUser().getMemberId() == UserManager.getMemberId(context)) {
                mLlDelete.setVisibility(View.GONE);
            } else {
                mLlDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            }
        } else if (myMemberType == CircleMemberType.admin.getValue()) {
            // An admin sees delete, when showDelete is true, only on rows that are neither admin
            // nor creator and are not the viewer. A row with no user counts as not the viewer.
            if (data.getMemberType().getValue() != CircleMemberType.admin.getValue() &&
                    data.getMemberType().getValue() != CircleMemberType.creator.getValue() &&
                    (data.getUser() == null ||
                            data.getUser().getMemberId() != UserManager.getMemberId(context))) {
                mLlDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click path needs the user, so rows without data or without a user ignore taps.
        if (data == null || data.getUser() == null)
            return;

        switch (v.getId()) {
            case R.id.ll_common_head:
                if (isAta) {
                    EventBus.getDefault().post(new IMYunXinAtaEvent(data.getUser()));
                } else {
                    // The list screen's static member type picks the target. An outMember viewer
                    // goes to the public user page; everyone else goes to the in-circle member
                    // info page, which also needs the circleId from setCircleId.
                    if (CircleMemberListActivity.sCircleMemberType == CircleMemberType.outMember) {
                        UserMainActivity.startUserMainActivity(context, data.getUser().getMemberId());
                    } else {
                        CircleMemberInfoActivity.startIntentActivity(context, circleId, data.getUser().getMemberId());
                    }
                }
                break;
            case R.id.ll_delete:
                // Confirming "Confirm removing this member?" only posts the event; the removal
                // itself is left to its subscriber.
                DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        EventBus.getDefault().post(new CircleMemberDeleteEvent(position, data.getUser().getMemberId()));
                    }
                }, "确认移除成员吗?", "", "取消", "确定");
                break;
        }
    }

    public void setCircleMemberType(String type) {
        // The divider and the type label exclude each other. An empty or null type shows the
        // divider and hides the label; any other text hides the divider and shows the label with
        // that text.
        mViewLine.setVisibility(TextUtils.isEmpty(type) ? View.VISIBLE : View.GONE);
        mTvMemberType.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        mTvMemberType.setText(type);
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setMyMemberType(int value) {
        this.myMemberType = value;
    }
}
