/*
 * Binds one child card of a horizontal course strip: it loads the cover image, sets the title and
 * intro text, and opens RecommendListActivity with the child's sub id on tap. The first position
 * gets an extra left margin so the strip is inset from the screen edge, while later cards sit
 * flush.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.activity.RecommendListActivity;
import com.ralvevo.haoqiu.domain.teetime.CourseTableChildrenListBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CoutrMainHorizontaChildrenlHolder extends BaseRecyclerViewHolder<CourseTableChildrenListBean>{

    RoundAngleImageView mIvPic;
    TextView mTvTitle;
    TextView mTvContent;
    RelativeLayout mRlAll;
    public CoutrMainHorizontaChildrenlHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvPic = itemView.findViewById(R.id.iv_pic);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mRlAll = itemView.findViewById(R.id.rl_all);

    }

    @Override
    public void fillData(CourseTableChildrenListBean data, int position) {
        super.fillData(data, position);
        if(data == null){
            return ;
        }
        // The margin is reset to 0 on every bind because holders are recycled. Without this, a
        // card reused at a later position would keep the first card's inset.
        int leftmargin = 0;
        if(position == 0){
            leftmargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px);
        }
        ((ViewGroup.MarginLayoutParams)mRlAll.getLayoutParams()).leftMargin = leftmargin;
        // The layout params are changed in place, so a layout pass must be requested for the new
        // margin to take effect.
        mRlAll.requestLayout();
        GlideImageUtil.Load(HaoQiuApplication.app,mIvPic,data.getCover());
        mTvTitle.setText(data.getSub_title());
        mTvContent.setText(data.getSub_introduce());
        mRlAll.setOnClickListener(v->{
            RecommendListActivity.startIntentActivity(context,data.getSub_id());
        });
    }
}
