/*
 * Shows the activity card for a topic whose topic_type is 5 or 9 and that has a tool detail, and
 * hides the card for any other topic. fillData writes the detail's title and content and loads its
 * first picture. It also makes a click on the whole item pass the detail's jump URL to
 * MyURLSpan.HandlerUrl.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicToolDetail;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class TopicCircleActivityHolder extends BaseViewHolder<TopicInfo> {
    LinearLayout mLlCircleActivity;
    ImageView mIvCircleImage;
    TextView mTvCircleTitle;
    TextView mTvCircleContent;

    public TopicCircleActivityHolder(Activity context, View view, int position, BaseAdapter adapter) {
        super(context, view, position, adapter);
    }

    public TopicCircleActivityHolder(Activity mActivity, View convertView, TopicInfo data) {
        super(mActivity,convertView,0,data);
    }

    @Override
    protected void setupView() {
        mIvCircleImage = (ImageView) mView.findViewById(R.id.iv_circle_image);
        mTvCircleTitle = (TextView) mView.findViewById(R.id.tv_circle_title);
        mTvCircleContent = (TextView) mView.findViewById(R.id.tv_circle_content);
        mLlCircleActivity = (LinearLayout) mView.findViewById(R.id.ll_circle_activity);
    }

    @Override
    protected void fillData(final TopicInfo data) {
        // A null topic, a missing tool detail or any other topic_type hides the card and returns
        // early. The card's texts, image and the mView listener are left as they were.
        if (data==null||data.getToolDetail()==null||!(data.getTopic_type()==5||data.getTopic_type()==9)){//不属于圈子活动
            mLlCircleActivity.setVisibility(View.GONE);
            return;
        }
        mLlCircleActivity.setVisibility(View.VISIBLE);
        TopicToolDetail toolDetail=data.getToolDetail();
        mTvCircleTitle.setText(toolDetail.getTitle());
        mTvCircleContent.setText(toolDetail.getContent());

        String url = null;
        // Only the first picture is used; a null or empty list leaves url null.
        if (toolDetail.getPictures()!=null&&toolDetail.getPictures().size()>0){
            url = toolDetail.getPictures().get(0);
        }
        // The URL is kept as the view tag, so rebinding with the same URL skips the reload. An
        // empty URL or no pictures shows the placeholder and clears the tag.
        if (TextUtils.isEmpty(url)) {
            mIvCircleImage.setImageResource(R.mipmap.bg_sky);
            mIvCircleImage.setTag(null);
        } else if (!url.equals(mIvCircleImage.getTag())) {
            // MyBitmapUtils is given bg_sky as its default image, the same image that the empty
            // case sets directly.
            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.bg_sky).display(mIvCircleImage,url);
            mIvCircleImage.setTag(url);
        }

        //圈子活动点击
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context,data.getToolDetail().getJumpUrl());
            }
        });
    }

}
