/*
 * Binds one recommendation theme to a card: a rounded cover image, a subtitle and an introduction.
 * Tapping the card opens the course list for that theme's sub id. The constructor resolves the
 * three views once, and fillData overwrites them and the click listener on each bind.
 */
package com.ralvevo.haoqiu.activity.teetime.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.activity.RecommendListActivity;
import com.ralvevo.haoqiu.domain.teetime.CourseTableChildrenListBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class RecommendThemeHolder extends BaseRecyclerViewHolder<CourseTableChildrenListBean> {

    /**
     * 封面图片
     */
    ImageView mIvGround;
    /**
     * 标题
     */
    TextView mIvTitle;
    /**
     * 简介
     */
    TextView mTvIntroduce;
    private View itemView;

    public RecommendThemeHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.itemView = itemView;
        mIvGround = itemView.findViewById(R.id.iv_ground);
        mIvTitle = itemView.findViewById(R.id.tv_title);
        mTvIntroduce = itemView.findViewById(R.id.tv_introduce);
    }

    /**
     * 设置数据
     *
     * @param data
     * @param position
     */
    @Override
    public void fillData(final CourseTableChildrenListBean data, int position) {
        super.fillData(data, position);
        // The cover is loaded through the shared image helper; its last argument, 8, is the
        // rounding value passed to that loader.
        GlideImageUtil.loadRoundImg(context, mIvGround, data.getCover(), 8);
        mIvTitle.setText(data.getSub_title());
        mTvIntroduce.setText(data.getSub_introduce());


        // The listener is replaced on every bind so that a recycled card opens the theme it now
        // displays.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RecommendListActivity.startIntentActivity(context, data.getSub_id());
            }
        });
    }

}
