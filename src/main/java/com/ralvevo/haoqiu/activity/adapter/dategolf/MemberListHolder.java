/*
 * Binds one User from a player search into a row showing avatar, nickname, invite remark, VIP icon
 * and an invite button. The button is enabled with blue styling when the user is open to
 * invitations, disabled and grey otherwise, and hidden on the signed-in user's own row. Tapping
 * the button opens LaunchDateActivity for that member with the argument 2. Tapping the avatar or
 * the row opens the user's main page.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.LaunchDateActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * 约球页面 球员搜索
 */

public class MemberListHolder extends BaseRecyclerViewHolder<User> {
    TextView tvMemberName, tvMessage, tvInvitation;
    View viewLine;
    HeadImageLayout llHeadImageLayout;
    LinearLayout llAll;
    ImageView ivVip;

    public MemberListHolder(final View convertView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(convertView, context, baseAdapter);
        LayoutInflater.from(context).inflate(R.layout.item_member_court_detail_person, null);
        tvMemberName = (TextView) convertView.findViewById(R.id.tv_member_name);
        tvMessage = (TextView) convertView.findViewById(R.id.tv_message);
        tvInvitation = (TextView) convertView.findViewById(R.id.tv_invitation);
        viewLine = convertView.findViewById(R.id.view_line);
        llHeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
        llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
        ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
    }

    @Override
    public void fillData(User user, final int position) {
        super.fillData(user, position);
        // For a null user, nothing is rebound after the base call.
        if(user == null){
            return;
        }
        final UserThriftData data = new UserThriftData(user);
        llHeadImageLayout.setHeadData(data);
        tvMemberName.setText(data.getNick());
        tvMessage.setText(data.getInviteRemark());
        // Both branches set enabled state, background, text and colour, so a recycled row never
        // keeps the other state's look.
        if(data.isOpenInvite()){
            tvInvitation.setEnabled(true);
            tvInvitation.setBackgroundResource(R.drawable.bg_round_249df3_line_4px);
            tvInvitation.setText(context.getString(R.string.text_invite_boll));
            tvInvitation.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
        }else{
            tvInvitation.setEnabled(false);
            tvInvitation.setBackgroundResource(R.drawable.bg_round_999999_line);
            tvInvitation.setText(context.getString(R.string.text_no_open_invite));
            tvInvitation.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // A missing VIP level is shown as level 0.
        int level = data.getYungaoVipLevel() != null ? data.getYungaoVipLevel().getValue() : 0;
        VipManager.setIconShow(ivVip, level);
        // Member ids are compared so that nobody is offered an invite to themselves.
        tvInvitation.setVisibility(data.getMemberId() == UserManager.getMemberId(context) ? View.GONE : View.VISIBLE);
        tvInvitation.setOnClickListener(v -> {
            // A disabled view does not deliver clicks, so this runs only for users open to
            // invitations.
            LaunchDateActivity.startIntentActivity(context, data.getMemberId(), 2);

        });
        // The avatar and the whole row lead to the same profile page.
        llHeadImageLayout.setOnClickListener((View.OnClickListener) v -> {
            UserMainActivity.startUserMainActivity(context, data.getMemberId());
        });
        llAll.setOnClickListener(v -> {
            UserMainActivity.startUserMainActivity(context, data.getMemberId());
        });
    }

}
