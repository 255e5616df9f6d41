/*
 * Shows the notice card for a topic whose topic_type is 4 and that has a tool detail, and hides it
 * otherwise. The title is rendered with its entity spans and link handling, and the content as
 * plain text. A click anywhere on the item opens the detail's jump URL through
 * MyURLSpan.HandlerUrl.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.TopicUtils;

public class TopicCircleNoticeHolder extends BaseViewHolder<TopicInfo> {
    TextView mTvNoticeTitle;
    TextView mTvNoticeContent;
    LinearLayout mLlNotice;

    public TopicCircleNoticeHolder(Activity context, View view, int position, BaseAdapter adapter) {
        super(context, view, position, adapter);
    }

    public TopicCircleNoticeHolder(Activity mActivity, View convertView, TopicInfo data) {
            super(mActivity,convertView,0,data);
    }

    @Override
    protected void setupView() {
        mTvNoticeTitle = (TextView) mView.findViewById(R.id.tv_notice_title);
        mTvNoticeContent = (TextView) mView.findViewById(R.id.tv_notice_content);
        mLlNotice = (LinearLayout) mView.findViewById(R.id.ll_notice);
    }

    @Override
    protected void fillData(final TopicInfo data) {
        // When the card is hidden, the method returns without touching the texts or the mView
        // listener.
        if (data==null||data.getToolDetail()==null||data.getTopic_type()!=4){//不属于圈子公告
            mLlNotice.setVisibility(View.GONE);
            return;
        }
        mLlNotice.setVisibility(View.VISIBLE);
        // The raw title is wrapped in a SpannableString so TopicUtils.setTextentities can add
        // spans from title_entities. LinkMovementMethod is set so those spans respond to taps
        // inside the title.
        SpannableString spannableString=new SpannableString(data.getToolDetail().getTitle());
        mTvNoticeTitle.setText(TopicUtils.setTextentities(context,data.getToolDetail().getTitle_entities(),spannableString,mTvNoticeTitle));
        mTvNoticeTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mTvNoticeContent.setText(data.getToolDetail().getContent());


        //圈子公告点击
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context,data.getToolDetail().getJumpUrl());
            }
        });
    }
}
