/*
 * Binds one entry of a list of circle-topic messages to a home screen row. Unlike the other
 * holders, the bound data is the whole message list, and the row's entry is picked with
 * data.get(position). setDataInfo fills the head, name, time, VIP icon, message text or like icon,
 * and a summary area whose form depends on the topic type. It then tags the message row with the
 * message and the name view with the member id. onClick reads those tags back rather than the
 * bound data, so each tap acts on the entry the row last displayed.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

/**
 * 首页--足友圈内容框架
 */

public class HomeTopicListHolder extends BaseRecyclerViewHolder<List<TopicMessage>> implements View.OnClickListener {

    HeadImageLayout llHeadImageLayout;
    RoundAngleImageView ivHeadImage;
    ImageView ivTopicSummary;
    ImageView ivTopicBackground;
    ImageView ivVideo;
    TextView tvTopicSummary;
    FrameLayout flTopicSummary;
    TextView tvDisplayName;
    TextView tvMsgContent;
    ImageView ivPraise;
    TextView tvMsgTime;
    RelativeLayout rlTopicMessage;
    ImageView ivVip;
    /**
     * Cast to BaseActivity in onClick, so clicks need a context that is a BaseActivity or the cast
     * throws.
     */
    Context context;

    public HomeTopicListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.context = context;
        llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        ivHeadImage = (RoundAngleImageView) itemView.findViewById(R.id.iv_head_image);
        ivTopicSummary = (ImageView) itemView.findViewById(R.id.iv_topic_summary);
        ivTopicBackground = (ImageView) itemView.findViewById(R.id.iv_topic_background);
        ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
        tvTopicSummary = (TextView) itemView.findViewById(R.id.tv_topic_summary);
        flTopicSummary = (FrameLayout) itemView.findViewById(R.id.fl_topic_summary);
        tvDisplayName = (TextView) itemView.findViewById(R.id.tv_display_name);
        tvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
        tvMsgTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
        rlTopicMessage = (RelativeLayout) itemView.findViewById(R.id.rl_topic_message);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
    }

    @Override
    public void fillData(List<TopicMessage> data, int position) {
        super.fillData(data, position);
        if (null == data) {
            return;
        }

        // Three views share this holder as their listener, and onClick branches on the view id.
        View view = itemView.findViewById(R.id.iv_head_image);
        view.setOnClickListener(this);

        View view2 = itemView.findViewById(R.id.tv_display_name);
        view2.setOnClickListener(this);

        View view3 = itemView.findViewById(R.id.rl_topic_message);
        view3.setOnClickListener(this);
        setDataInfo(position);
    }

    private void setDataInfo(int position) {
        // position is used directly as an index into the list, so the list must have an entry at
        // every position this holder is bound to.
        llHeadImageLayout.setHeadData(data.get(position).getUser());
        // Shows the like icon instead of text when the content is empty, or when the content is a
        // tail of the text_ta_praised_me resource. endsWith is called on the resource string, so
        // the full resource text, or any ending part of it, counts as a like.
        if (StringUtils.isEmpty(data.get(position).getMsg_content())) {
            tvMsgContent.setVisibility(View.GONE);
            ivPraise.setVisibility(View.VISIBLE);
        } else if (context.getResources().getString(R.string.text_ta_praised_me).endsWith(data.get(position).getMsg_content())) {
            tvMsgContent.setVisibility(View.GONE);
            ivPraise.setVisibility(View.VISIBLE);
        } else {
            ivPraise.setVisibility(View.GONE);
            tvMsgContent.setText(data.get(position).getMsg_content());
            tvMsgContent.setVisibility(View.VISIBLE);
        }
        tvMsgTime.setText(data.get(position).getMsg_time());
        tvDisplayName.setText(data.get(position).getDisplay_name());

        int yungaoVipLevel = 0;
        if (data.get(position).getUser() != null) {
            yungaoVipLevel = data.get(position).getUser().getYungaoVipLevel();
        }
        VipManager.setIconShow(ivVip, yungaoVipLevel);

        // Type 1 shows the summary as text over the background image. Types 2 and 3 load the
        // summary string as an image source, and type 3 also shows the video marker. Any other
        // type leaves these four views as the recycled row had them.
        if (data.get(position).getTopic_type() == 1) {
            ivVideo.setVisibility(View.GONE);
            tvTopicSummary.setText(data.get(position).getTopic_summary());
            tvTopicSummary.setVisibility(View.VISIBLE);
            ivTopicSummary.setVisibility(View.GONE);
            ivTopicBackground.setVisibility(View.VISIBLE);
        } else if (data.get(position).getTopic_type() == 2) {
            ivVideo.setVisibility(View.GONE);
            tvTopicSummary.setVisibility(View.GONE);
            ivTopicSummary.setVisibility(View.VISIBLE);
            ivTopicBackground.setVisibility(View.GONE);
            // An empty summary skips the load, so ivTopicSummary keeps whatever image the recycled
            // view last held.
            if (!StringUtils.isEmpty(data.get(position).getTopic_summary()))
                MyBitmapUtils.getBitmapUtils(context, true).display(ivTopicSummary, data.get(position).getTopic_summary());
        } else if (data.get(position).getTopic_type() == 3) {
            ivVideo.setVisibility(View.VISIBLE);
            tvTopicSummary.setVisibility(View.GONE);
            ivTopicSummary.setVisibility(View.VISIBLE);
            ivTopicBackground.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(data.get(position).getTopic_summary()))
                MyBitmapUtils.getBitmapUtils(context, true).display(ivTopicSummary, data.get(position).getTopic_summary());
        }
        // These tags feed onClick: the row carries the whole message, and the name view carries
        // the boxed member id.
        rlTopicMessage.setTag(data.get(position));
        tvDisplayName.setTag(data.get(position).getMember_id());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topic_message:
                // Opens the topic only when TopicUtils.checkAvatarAndNickName passes for the
                // current activity; a missing tag falls back to topic id 0.
                if (TopicUtils.checkAvatarAndNickName((BaseActivity) context)) {
                    TopicMessage message = (TopicMessage) view.getTag();
                    int topic_id = message != null ? message.getTopic_id() : 0;
                    TopicDetailActivity.startIntentActivity(context, topic_id);
                }
                break;
            case R.id.iv_head_image:
                // The head tap finds the name view through the head image's parent and reads its
                // tag, so both views must share a parent. The (int) unboxing requires setDataInfo
                // to have tagged the name view first.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                View viewById = viewGroup.findViewById(R.id.tv_display_name);
                if (viewById != null) {
                    Object tag = viewById.getTag();
                    int member_id = (int) tag;
                    IntentUtils.toUserDetail((BaseActivity) context, member_id);
                }
                break;

        }
    }
}
