/*
 * Binds one circle entry in a live-group share list: image, name and member count. Any exception
 * while filling the views is caught and printed, so one malformed bean leaves its row partly
 * filled instead of ending the bind with an exception. A tap on the row passes the bean to the
 * adapter's connection task under "share_bean" with code 12056.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

/**
 * @Desc 直播群分享的圈子item布局
 */

public class ShareCircleMsgHolder extends BaseRecyclerViewHolder<CircleSimpleBean> {

    HeadImageLayout mLlHeadImageLayout;
    TextView mTvNickName;
    View mViewLine;
    LinearLayout mAllLayout;
    TextView mTvPersonCount;

    public ShareCircleMsgHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvNickName = (TextView) itemView.findViewById(R.id.tv_item_friends_list_name);
        mViewLine = itemView.findViewById(R.id.view_line);
        mAllLayout = (LinearLayout) itemView.findViewById(R.id.root_item_friends_list);
        mTvPersonCount = (TextView) itemView.findViewById(R.id.tv_person_count);
    }

    public void fillData(final CircleSimpleBean data, final int position) {
        super.fillData(data, position);
        // 数据格式有错，不予显示
        if (data == null) return;
        try {
            setHolderData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHolderData(final CircleSimpleBean data) {
        mLlHeadImageLayout.setHeadUrl(data.getCircleImage());
        // The head layout carries the bean as its tag, so code holding only that view can reach
        // the circle.
        mLlHeadImageLayout.setTag(data);

        mTvNickName.setText(data.getCircleName());
        mTvPersonCount.setVisibility(View.VISIBLE);
        // The member count is wrapped in parentheses, e.g. 12 shows as "(12)". The view is made
        // visible on every bind.
        mTvPersonCount.setText("(" + data.getMemberCount() + ")");
        mAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh BundleMap, so the parameters carry only this row's bean.
                BundleMap bundle = new BundleMap();
                bundle.put("share_bean", data);
                adapter.connectionTaskRun(bundle, 12056);
            }
        });
    }
}
