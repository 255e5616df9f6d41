/*
 * Binds one recommended club to a row of the vertical recommendation list: a rounded photo, the
 * name, the reason text and a rank label built from the row position. Tapping anywhere on the row
 * opens that club's court detail page.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class CourtMainVerticalChildrenHolder extends BaseRecyclerViewHolder<Club> {

    ImageView mIvPic;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvRanking;
    View mViewLine;

    public CourtMainVerticalChildrenHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvRanking = (TextView) view.findViewById(R.id.tv_ranking);
        mViewLine = view.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(Club data, int position) {
        super.fillData(data, position);
        final Club club = data;
        // Null data returns early, so the divider and texts from the previous bind stay in place.
        if(club == null){
            return;
        }
        // The divider is hidden only on the first row, so rows are separated without a line at the
        // top.
        mViewLine.setVisibility(position==0 ? View.GONE : View.VISIBLE);


        GlideImageUtil.loadRoundImg(HaoQiuApplication.app, mIvPic, club.getClub_image(), 2);
        mTvTitle.setText(club.getClub_name());
        mTvContent.setText(club.getRecommend_reason());

        // The rank is position plus one, so the first row reads as rank 1 through the text_ranking
        // format string.
        mTvRanking.setText(context.getString(R.string.text_ranking, position +1));

        // The listener is set on itemView itself, so the whole row is clickable.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroundCourtDetailActivity.startIntentActivity(context, club.getClub_id());
            }
        });
    }
}
