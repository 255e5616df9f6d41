/*
 * Binds one row of a live room's online-member list from an OnLineMemberInfoBean: avatar,
 * nickname, gender icon, grade badge and an optional distance label. A tap on the row hands the
 * member's id and IM account to the owning adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class LiveOnlineMemberHolder extends BaseRecyclerViewHolder<OnLineMemberInfoBean>{

    HeadImageLayout mIv_head;
    TextView mTv_user_name;
    ImageView mIv_gender;
    TextView mTv_grade_num;
    LinearLayout mLlGrade;
    TextView mTvDistance;

    LinearLayout mItemLive;
    public LiveOnlineMemberHolder(View v, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(v, context, adapter);
        mIv_head = (HeadImageLayout) v.findViewById(R.id.iv_head);
        mTv_user_name = (TextView) v.findViewById(R.id.tv_user_name);
        mIv_gender = (ImageView) v.findViewById(R.id.gender_iv);
        mTv_grade_num = (TextView) v.findViewById(R.id.tv_grade);
        mLlGrade = (LinearLayout) v.findViewById(R.id.ll_grade);
        mTvDistance = (TextView) v.findViewById(R.id.tv_distance);
        mItemLive = (LinearLayout) v.findViewById(R.id.item_live);
    }

    @Override
    public void fillData(final OnLineMemberInfoBean data, int position) {
        super.fillData(data, position);
        // Rows with no bean or no user return here without resetting any view, so they keep
        // whatever this recycled holder showed before.
        if(data == null || data.getUser() == null){
            return;
        }
        mIv_head.setHeadData(data.getUser());

        // The length filter caps the shown nickname at 12 characters. A longer nick is cut off,
        // not ellipsized.
        mTv_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mTv_user_name.setText(data.getUser().getNick());
        // Gender 0 picks the female icon, and every other value shows the male icon.
        mIv_gender.setImageResource(data.getUser().getGender() == 0 ? R.drawable.icon_live_female : R.drawable.icon_live_male);
        mTv_grade_num.setText("" + data.getUser().getGrade());
        // The grade sets both the badge number and the badge background tier.
        LiveBackgroundManager.initBackground(mLlGrade, data.getUser().getGrade());

        // An empty or null distance hides the label with GONE so it takes no space. The else
        // branch must set VISIBLE again because a recycled row may have hidden it earlier.
        if(TextUtils.isEmpty(data.getDistance())){
            mTvDistance.setVisibility(View.GONE);
        }else{
            mTvDistance.setText(data.getDistance());
            mTvDistance.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures this bind's bean, so the click
        // reports the member shown now. It fills the inherited mapParams with member_id and
        // im_account and passes them with request code 2010.
        mItemLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapParams.put("member_id", data.getUser().getMemberId());
                mapParams.put("im_account", data.getUser().getImAccount());
                adapter.connectionTaskRun(mapParams, 2010);
            }
        });

    }

}
