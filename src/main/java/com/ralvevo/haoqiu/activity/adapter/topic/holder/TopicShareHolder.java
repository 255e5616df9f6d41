/*
 * Fills the share card in a topic's detail view from the topic's tool detail: a cover image,
 * title, content, two side captions and a video marker. The card is hidden unless the topic type
 * is 14, 16, 18 or 19 and a TopicToolDetail is present. setupView finds the child views, fillData
 * fills them for one topic, and a tap on the card hands the jump URL to MyURLSpan.HandlerUrl.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicToolDetail;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

/**
 * 话题详情中，分享类holder
 */

public class TopicShareHolder extends BaseViewHolder<TopicInfo> {

    ImageView mShareImage, videoIv;
    TextView mTvShareTitle, mTvShareContent, mTvShareLeft, mTvShareRight;

    public TopicShareHolder(Activity context, View itemView, int viewType, BaseAdapter adapter) {
        super(context, itemView, viewType, adapter);
    }

    @Override
    protected void setupView() {
        mShareImage = (ImageView) mView.findViewById(R.id.share_image);
        mTvShareTitle = (TextView) mView.findViewById(R.id.tv_share_title);
        mTvShareContent = (TextView) mView.findViewById(R.id.tv_share_content);
        mTvShareLeft = (TextView) mView.findViewById(R.id.tv_share_left);
        mTvShareRight = (TextView) mView.findViewById(R.id.tv_share_right);
        videoIv = (ImageView)mView.findViewById(R.id.video_iv);
    }

    @Override
    protected void fillData(TopicInfo data) {
        // Null data hides the whole card rather than showing empty fields.
        if (null == data) {
            mView.setVisibility(View.GONE);
            return;
        }
        // 只显示分享类话题类型
        if (data.getTopic_type() != 14 && data.getTopic_type() != 16 && data.getTopic_type() != 18
                && data.getTopic_type() != 19) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        final TopicToolDetail mTopicToolDetail = data.getToolDetail();
        // A matching topic without tool detail is hidden too, even though the card was just made
        // visible above.
        if (mTopicToolDetail == null) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);

        // The video marker shows only when the detail has a non-empty video URL.
        videoIv.setVisibility(TextUtils.isEmpty(mTopicToolDetail.getVideoUrl()) ? View.GONE: View.VISIBLE);

        // Only the first picture is used; with no pictures an empty string goes to the loader.
        String image_url = "";
        if(mTopicToolDetail.getPictures() != null && mTopicToolDetail.getPictures().size()>0){
            image_url = mTopicToolDetail.getPictures().get(0);
        }
        GlideImageUtil.Load(HaoQiuApplication.app, mShareImage, image_url);
        mTvShareTitle.setText(mTopicToolDetail.getTitle());
        // A positive share_title_limit fixes the title to that many lines; 0 or less keeps the
        // layout's own setting.
        if (mTopicToolDetail.getShare_title_limit() > 0) {
            mTvShareTitle.setLines(mTopicToolDetail.getShare_title_limit());
        }
        mTvShareContent.setText(mTopicToolDetail.getContent());
        // Empty content is removed with GONE, unlike the side captions below.
        mTvShareContent.setVisibility(TextUtils.isEmpty(mTopicToolDetail.getContent()) ? View.GONE: View.VISIBLE);
        mTvShareLeft.setText(mTopicToolDetail.getLeft_description());
        // The side captions use INVISIBLE instead of GONE, so an empty one still keeps its space
        // in the layout.
        mTvShareLeft.setVisibility(TextUtils.isEmpty(mTopicToolDetail.getLeft_description())?View.INVISIBLE:View.VISIBLE);
        mTvShareRight.setText(mTopicToolDetail.getRight_description());
        mTvShareRight.setVisibility(TextUtils.isEmpty(mTopicToolDetail.getRight_description())?View.INVISIBLE:View.VISIBLE);
        // The listener captures this bind's mTopicToolDetail, so a tap opens the jump URL of the
        // topic bound last.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context, mTopicToolDetail.getJumpUrl());
            }
        });
    }
}
