/*
 * Row section that shows a live-video card for a topic. The constructor fixes the card container's
 * height from a dimension resource. fillData shows the card only for topic type 10 with tool
 * details, picks a live or replay badge from the video status, and loads the first topic picture
 * as the cover. The cover URL is kept as the image view's tag, so rebinding a row with the same
 * URL skips reloading the image.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

public class TopicLiveHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener {

    @Bind(R.id.iv_topic_live)
    ImageView mIvTopicLive;

    /**
     * 1直播 2回放
     */
    @Bind(R.id.iv_live_status)
    ImageView mIvLiveStatus;

    @Bind(R.id.iv_play)
    ImageView mIvPlay;

    @Bind(R.id.rl_topic_live)
    RelativeLayout mRlTopicLive;


    LinearLayout.LayoutParams mParams;

    /**
     * The body reads mRlTopicLive, so the field must already be bound when super returns.
     */
    public TopicLiveHolder(Activity context, View view, int position, BaseAdapter adapter) {
        super(context, view, position, adapter);

        // mParams is null on every new holder, so this height setup runs once per holder.
        if (mParams == null) {
            // The cast requires the card's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            mParams = (LinearLayout.LayoutParams) mRlTopicLive.getLayoutParams();
            int height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_440px);

            mParams.height = height;
            mRlTopicLive.setLayoutParams(mParams);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setupView() {
        // Fills the @Bind fields from views inside mView.
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void fillData(TopicInfo data) {
        if (data.getTopic_type() == 10 && data.getToolDetail() != null) {
            mRlTopicLive.setVisibility(View.VISIBLE);

            // Status 1 picks the live icon; every other value, including 2, picks the replay icon.
            mIvLiveStatus.setImageResource(data.getToolDetail().getVideoStatus() == 1 ? R.drawable.icon_live_topic_broadcast : R.drawable.icon_live_topic_replay);

            if (data.getTopic_pictures() != null && data.getTopic_pictures().size() > 0) {
                String reader_link_picture = data.getTopic_pictures().get(0);
                // Skips empty URLs and a URL already shown in this view, which avoids reloading
                // the same cover when a recycled row is bound again.
                if (!TextUtils.isEmpty(reader_link_picture) && !reader_link_picture.equals(mIvTopicLive.getTag())) {
                    MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
                            .display(mIvTopicLive, reader_link_picture);
                    mIvTopicLive.setTag(reader_link_picture);
                }
            }
        } else {
            // Hiding the card keeps a recycled row from showing a previous live topic; the old
            // cover and its tag stay on the view.
            mRlTopicLive.setVisibility(View.GONE);
        }
    }
}
