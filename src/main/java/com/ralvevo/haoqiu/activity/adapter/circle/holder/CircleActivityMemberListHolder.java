/*
 * Binds one activity-member row. The constructor looks up the row's views. fillData makes this
 * holder the click listener for the delete icon and the head area, shows or hides the delete
 * icon's parent container from the showDelete flag, and sets the VIP icon from the member's level.
 * onClick either opens the member's user page or, after a confirmation dialog, posts a
 * CircleMemberDeleteEvent on the default EventBus with the row position and member id.
 * setShowDelete only stores a flag, so it must be called before fillData for the current bind to
 * use it.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityMember;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.event.CircleMemberDeleteEvent;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import de.greenrobot.event.EventBus;

public class CircleActivityMemberListHolder extends BaseRecyclerViewHolder<ActivityMember> implements View.OnClickListener {
    public ImageView mIvDelete;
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
    ImageView ivVip;
    public TextView tv_audited;

    private boolean showDelete;

    public CircleActivityMemberListHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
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

        tv_audited = (TextView) convertView.findViewById(R.id.tv_to_be_audited);
    }

    @Override
    public void fillData(ActivityMember bean, int position) {
        super.fillData(bean, position);
        if (bean == null)
            return;

        if (mIvDelete != null) {
            mIvDelete.setOnClickListener(this);
        }
        if (mLlCommonHead != null) {
            mLlCommonHead.setOnClickListener(this);
        }

        // The icon's whole parent container is toggled, not the icon alone, so anything else in
        // that container appears and disappears with it. The getParent check skips layouts where
        // the icon has no parent.
        if (mIvDelete != null && mIvDelete.getParent() != null)
            ((View) mIvDelete.getParent()).setVisibility(showDelete ? View.VISIBLE : View.GONE);

        // Without a user the VIP icon is not touched, so a reused holder keeps whatever the
        // previous bind set.
        if(bean.getUser() != null){
            VipManager.setIconShow(ivVip,bean.getUser().getYungaoVipLevel().getValue());
        }
    }

    public void setCircleId(int circleId) {
    }

    /**
     * Unlike setShowCircleMemberType, this always makes the label visible, even when the text is
     * empty.
     */
    public void setCircleMemberType(String memberType) {
        mTvMemberType.setVisibility(View.VISIBLE);
        mTvMemberType.setText(memberType);
    }

    public void setShowCircleMemberType(boolean isShow) {
        mTvMemberType.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowViewLine(boolean isShow) {
        mViewLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public void onClick(View v) {
        // Both click paths need the user's member id, so a row without bound data or without a
        // user ignores taps.
        if (data == null || data.getUser() == null)
            return;

        switch (v.getId()) {
            case R.id.iv_delete:
                // The dialog asks "Are you sure you want to delete this member?" with cancel and
                // confirm buttons. Confirming only posts the event; this holder removes nothing
                // itself and leaves that to the event's subscriber.
                DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        // position and data are read when confirm is pressed, so they reflect the
                        // holder's latest bind at that moment.
                        EventBus.getDefault().post(new CircleMemberDeleteEvent(position, data.getUser().getMemberId()));
                    }
                }, "您确定要删除此成员吗?", "", "取消", "确定");

                break;
            case R.id.ll_common_head: {
                UserMainActivity.startUserMainActivity(context, data.getUser().getMemberId());
            }
        }
    }
}
