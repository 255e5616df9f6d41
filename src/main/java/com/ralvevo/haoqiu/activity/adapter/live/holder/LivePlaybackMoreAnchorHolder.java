/*
 * Shows one anchor video in the playback page's list of more anchors and opens the matching screen
 * when the row is tapped. The constructor fills the view fields through the generated binder.
 * fillData draws a bean into them, and onViewClicked later reads the inherited data field to
 * choose between the live detail screen, the playback screen or a toast.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMainActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 直播回放页更多主播条目
 */

public class LivePlaybackMoreAnchorHolder extends BaseRecyclerViewHolder<LiveVideoSimpleBean> {
    ImageView mIvBg;
    ImageView mIvStatus;
    HeadImageLayout mLayoutHead;
    TextView mTvAnchorName;
    TextView mTvLikeNum;

    public LivePlaybackMoreAnchorHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        // Without this binding the five fields stay null, fillData would fail on them, and taps on
        // the background would do nothing.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void fillData(LiveVideoSimpleBean data, int position) {
        super.fillData(data, position);
        // A null bean returns early and leaves the views showing whatever they held before.
        if (data == null) {
            return;
        }

        GlideImageUtil.Load(context, mIvBg, data.getImageUrl());

        // living shows the broadcast badge and playBack shows the replay badge. Any other status
        // hides the badge, so a reused row does not keep an old icon.
        if (data.getLiveVideoStatus() == LiveVideoStatus.living) {
            mIvStatus.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.drawable.icon_live_topic_broadcast);
        } else if (data.getLiveVideoStatus() == LiveVideoStatus.playBack) {
            mIvStatus.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.drawable.icon_live_topic_replay);
        } else {
            mIvStatus.setVisibility(View.GONE);
        }

        // With no user, the head, name and watch count all keep their previous values, even though
        // the count comes from the bean itself.
        if (data.getUser() != null) {
            mLayoutHead.setHeadData(data.getUser());
            mTvAnchorName.setText(data.getUser().getNick());
            mTvLikeNum.setText(data.getWatchNumber());
        }
    }

    public void onViewClicked() {
        if (data == null) {
            return;
        }

        // Same status split as the badge. living opens the detail screen with the video id and
        // cover url, playBack opens playback with the id only, and anything else shows an "ended"
        // toast.
        if (data.getLiveVideoStatus() == LiveVideoStatus.living) {
            LiveDetailActivity.startIntentActivity(context, data.getVideoId(), data.getImageUrl());
        } else if (data.getLiveVideoStatus() == LiveVideoStatus.playBack) {
            LivePlaybackMainActivity.startIntentActivity(context, data.getVideoId());
        } else {
            ToastUtil.show("直播已结束");
        }
    }
}
