/*
 * Binds a recent-visitor row on the home screen, but the only views it changes are the spacer and
 * the top time header. fillData logs the visitor's display name and passes the position to
 * setDataInfo. setDataInfo then gives position 0 the header form and every other position the
 * plain form, through setIsFirst.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * 首页--最近访客
 */

public class HomeVisitorHolder extends BaseRecyclerViewHolder<UserDetailBase> {

    View space;
    TextView topTime;
    RelativeLayout llTopTime;
    HeadImageLayout llHeadImageLayout;
    TextView tvListName;
    ImageView ivGender;
    ImageView ivNewVip;
    TextView tvCheckDescribe;
    ImageView ivAddFollow;
    TextView tvItemFriendsListFollow;
    RelativeLayout llAddFollow;
    LinearLayout llContent;

    public HomeVisitorHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        space = itemView.findViewById(R.id.space);
        topTime = (TextView) itemView.findViewById(R.id.top_time);
        llTopTime = (RelativeLayout) itemView.findViewById(R.id.ll_top_time);
        llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        tvListName = (TextView) itemView.findViewById(R.id.tv_list_name);
        ivGender = (ImageView) itemView.findViewById(R.id.iv_gender);
        ivNewVip = (ImageView) itemView.findViewById(R.id.iv_new_vip);
        tvCheckDescribe = (TextView) itemView.findViewById(R.id.tv_check_describe);
        ivAddFollow = (ImageView) itemView.findViewById(R.id.iv_add_follow);
        tvItemFriendsListFollow = (TextView) itemView.findViewById(R.id.tv_item_friends_list_follow);
        llAddFollow = (RelativeLayout) itemView.findViewById(R.id.ll_add_follow);
        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        GLog.e("HomeVisitorHolder.DEVUSER", "49");
    }

    @Override
    public void fillData(UserDetailBase data, int position) {
        super.fillData(data, position);
        if (null == data) {
            return;
        }
        // getUser() is dereferenced for this log line, so a record whose user is null throws here
        // before setDataInfo runs.
        GLog.e("HomeVisitorHolder.DEVUSER", position + "  60 -> " + data.getUser().getDisplay_name());
        setDataInfo(position);
    }

    private void setDataInfo(int position) {
        // Only position 0 gets header styling. Other positions reset it, so a recycled holder
        // that was once at position 0 shows the spacer and hides the header again.
        if (position == 0) {
            // The header text passed here is a fixed literal, not a value taken from data.
            setIsFirst(true, "测试时间");
        } else {
            setIsFirst(false, "");
        }
    }


    /**
     * true hides the spacer and shows the header; false shows the spacer, hides the header and
     * clears its text. Both views are set on every call, so exactly one of them is visible
     * afterwards.
     */
    private void setIsFirst(boolean isFirst, String date) {
        space.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        topTime.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        topTime.setText(date);
    }
}
