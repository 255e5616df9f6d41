/*
 * Shows a live-stream topic card on the user page, made of a topic author header, the topic text
 * with its entities, a 16:9 cover and two descriptions from the topic's tool detail. The view
 * stays hidden from initView until updateViewWithData gets data, and updateViewNoData hides it
 * again. setLiveVisibility lets the host toggle the card, but it only shows when data exists.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;

/**
 * @desc 用户资料正在直播 模块
 */
public class UserMainLivingLayout extends BaseXMLLayout<TopicInfo> {
    ImageView mIvPlay;
    ImageView mIvTopicLive;
    LinearLayout mLlPhotoBottom;
    LinearLayout mLlTopicContent;
    RelativeLayout mRlTopicLive;
    LinearLayout mLlTopic;
    TextView mTvLeftBottom;
    TextView mTvLiveTitle;
    TextView mTvRightBottom;
    TextView mTvStatus;
    public TopicUserInfroHolder mTopicUserInfroHolder;
    /**
     * Card size in pixels, recomputed on every update.
     */
    int height = 0, width = 0;
    public UserMainLivingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void findViewById(View view) {
        mTvLiveTitle = (TextView) view.findViewById(R.id.tv_live_title);
        mIvTopicLive = (ImageView) view.findViewById(R.id.iv_topic_live);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
        mRlTopicLive = (RelativeLayout) view.findViewById(R.id.rl_topic_live);
        mTvLeftBottom = (TextView) view.findViewById(R.id.tv_left_bottom);
        mTvRightBottom = (TextView) view.findViewById(R.id.tv_right_bottom);
        mLlPhotoBottom = (LinearLayout) view.findViewById(R.id.ll_photo_bottom);
        mLlTopicContent = (LinearLayout) view.findViewById(R.id.ll_topic_content);
        mLlTopic = (LinearLayout) view.findViewById(R.id.ll_topic);
    }

    @Override
    protected void initView() {
        // Casts context to Activity, so this view must be hosted in an Activity.
        mTopicUserInfroHolder = new TopicUserInfroHolder((Activity) context, findViewById(R.id.topic_head_user_layout),
                0, null);
        setVisibility(GONE);
    }
    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_living;
    }


    @Override
    protected void updateViewWithData() {
        setVisibility(VISIBLE);
        data.setComeFrom(4);//标识为用户主页直播
        mTopicUserInfroHolder.refreshData(data);
        /** 内容数据 **/
        if (StringUtils.isEmpty(data.getTopic_content())) {
            mTvLiveTitle.setVisibility(GONE);
        } else {
            mTvLiveTitle.setVisibility(VISIBLE);
            // The title is first built from the topic content, then the content entities are
            // applied onto it; the cast requires setTopicContent to return a SpannableString.
            CharSequence charSequence = TopicUtils.setTopicContent(context, mTvLiveTitle, 0,
                    TopicUtils.getText(data.getTopic_content()), null);
            mTvLiveTitle.setText(TopicUtils.setTextentities(
                    context, data.getTopic_content_entities(), (SpannableString) charSequence, mTvLiveTitle));
        }
        // Width is the screen width minus a margin on each side, and height keeps 16:9 with
        // integer division; for example, a 1080 screen with 30px margins gives 1020 wide and 573
        // high.
        width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
        height = width * 9 / 16;
        mRlTopicLive.getLayoutParams().height = height;
        mRlTopicLive.getLayoutParams().width = width;
        mRlTopicLive.requestLayout();
        if (data.getToolDetail() != null) {
            // The first picture serves both as the cover and as the data_extra value sent on
            // click; without pictures it is null and no image is loaded.
            final String bg_picture = data.getToolDetail().getPictures() != null
                    && data.getToolDetail().getPictures().size() > 0 ? data.getToolDetail().getPictures().get(0) : null;
            if (data.getToolDetail().getPictures() != null && data.getToolDetail().getPictures().size() > 0) {
                GlideImageUtil.Load(context, mIvTopicLive, bg_picture);
            }

            mIvTopicLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when AndroidUtils.isCreateItLiveDetailActivity reports true
                    // for this context. Otherwise the cover URL is appended to the jump URL with
                    // "&" rather than "?".
                    if(AndroidUtils.isCreateItLiveDetailActivity(context))return;
                    /** 跳转到直播详情页面 **/
                    MyURLSpan.HandlerUrl(context, data.getToolDetail().getJumpUrl() + "&data_extra" + "=" + bg_picture);
                }
            });

            /** 左右描述 **/
            mTvLeftBottom.setText(data.getToolDetail().getLeft_description());
            mTvRightBottom.setText(data.getToolDetail().getRight_description());
        }
    }

    @Override
    protected void updateViewNoData() {
        setVisibility(GONE);

    }


    /**
     * 改变直播模块的可见性
     *
     * @param visibility view可见性
     */
    public void setLiveVisibility(int visibility) {
        // Shows the card only when VISIBLE is requested and data exists; any other value,
        // including INVISIBLE, hides it with GONE.
        if (visibility == VISIBLE&&data!=null) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }



}
