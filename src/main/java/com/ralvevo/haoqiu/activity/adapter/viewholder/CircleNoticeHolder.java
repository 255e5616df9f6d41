/*
 * Binds a circle announcement into a list row showing title, content, author avatar and nickname,
 * and update time. Tapping the row starts the announcement detail screen for result, passing the
 * announcement id, the row position and request code 10.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleAnnouncementBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.notice.CircleNoticeDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

public class CircleNoticeHolder extends BaseRecyclerViewHolder<CircleAnnouncementBean>{
    TextView mTvTitle;
    TextView mTvDesc;
    CircleImageView mIvIcon;
    TextView mTvName;
    LinearLayout mLlItem;
    TextView mTvTime;

    public CircleNoticeHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        LayoutInflater.from(context).inflate(R.layout.item_circle_notice,null);
        mTvTitle= (TextView) view.findViewById(R.id.tv_title);
        mTvDesc= (TextView) view.findViewById(R.id.tv_desc);
        mIvIcon= (CircleImageView) view.findViewById(R.id.iv_icon);
        mTvName= (TextView) view.findViewById(R.id.tv_name);
        mLlItem= (LinearLayout) view.findViewById(R.id.ll_item);
        mTvTime= (TextView) view.findViewById(R.id.tv_time);
    }

    /**
     * With a null bean only the base fillData runs, so the row keeps the texts and listener of its
     * previous bind; a bean without a user likewise keeps the previous avatar and name.
     */
    @Override
    public void fillData(final CircleAnnouncementBean data, final int position) {
        super.fillData(data, position);
        if (data!=null){
            mTvTitle.setText(data.getTitle());
            mTvDesc.setText(data.getContent());
            if (data.getUser()!=null){
                GlideImageUtil.Load(context, mIvIcon, data.getUser().getHeadUrl());
                mTvName.setText(data.getUser().getNick());
            }
            mTvTime.setText(data.getUpdateTime());
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context must be an Activity for this cast; data and position are captured as
                    // finals, so the click refers to the bean bound at that time.
                    CircleNoticeDetailActivity.startIntentActivityForResult((Activity) context,data.getAnnouncementId(),position,10);
                }
            });
        }
    }
}
