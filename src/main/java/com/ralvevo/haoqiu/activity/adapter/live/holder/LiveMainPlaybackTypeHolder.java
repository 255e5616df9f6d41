/*
 * Draws one playback category. It loads the category icon into a round image, shows the name, and
 * makes the whole row open LivePlaybackTypeActivity for that category's menu id and name. With a
 * null bean nothing is set, so a recycled row keeps its earlier content and click target.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.live.index.LiveMenu;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackTypeActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

public class LiveMainPlaybackTypeHolder extends BaseRecyclerViewHolder<LiveMenu> {
    CircleImageView mIvIcon;
    TextView mTvName;

    public LiveMainPlaybackTypeHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView,context,adapter);

        mIvIcon = (CircleImageView) itemView.findViewById(R.id.iv_icon);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void fillData(final LiveMenu data, int position) {
        super.fillData(data,position);
        if (data != null) {
            GlideImageUtil.Load(context,mIvIcon,data.getImageUrl());
            mTvName.setText(data.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LivePlaybackTypeActivity.startActivity(context,data.getMenuId(),data.getName());
                }
            });
        }
    }
}
