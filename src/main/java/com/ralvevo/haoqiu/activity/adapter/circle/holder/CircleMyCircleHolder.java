/*
 * Binds one circle summary to a row: round head picture, name, member count and an unread badge. A
 * tap opens the circle's detail screen. The click listener is set once in the constructor and
 * reads the data field that the base fillData stores, so a tap always acts on the circle last
 * bound to this holder.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 我的圈子列表中的一个圈子：头像、名称、人数和群聊未读数，点击进入圈子详情。
 */
public class CircleMyCircleHolder extends BaseRecyclerViewHolder<CircleSimpleBean> implements View.OnClickListener {

    ImageView mIvCircleHeadPic;
    TextView mTvCircleName;
    TextView mTvCircleMemberNumber;
    TextView mTvUnreadCount;

    public CircleMyCircleHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvCircleHeadPic = (ImageView) itemView.findViewById(R.id.iv_circle_head_pic);
        mTvCircleName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        mTvCircleMemberNumber = (TextView) itemView.findViewById(R.id.tv_circle_member_number);
        mTvUnreadCount = (TextView) itemView.findViewById(R.id.tv_unread_count);
        itemView.setOnClickListener(this);
    }

    @Override
    public void fillData(CircleSimpleBean data, int position) {
        super.fillData(data, position);
        if (data == null) {
            // A null entry leaves the row's views as the last bind left them.
            return;
        }
        GlideImageUtil.LoadRound(context, data.getCircleImage(), mIvCircleHeadPic);
        mTvCircleName.setText(data.getCircleName());
        // The count gets the "人" suffix, e.g. 12 shows "12人".
        mTvCircleMemberNumber.setText(data.getMemberCount() + "人");
        int unread = data.getUnreadCount();
        mTvUnreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 collapse to "99+" (150 shows "99+", 7 shows "7"); zero or less hides the
        // badge.
        mTvUnreadCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    @Override
    public void onClick(View v) {
        // Nothing opens until a circle has been bound.
        if (data == null) {
            return;
        }
        CircleDetailLoadingActivity.startIntentActivity(context, 1807, "圈子详情", data.getCircleId());
    }
}
