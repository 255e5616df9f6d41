/*
 * Binds one TopicInfo to the footer of a topic row: a footprint line with the tee date and an
 * optional gross-score card, and a source line whose text is styled from its entities. fillData
 * runs setItemBottom and then setItemFromArchives, and every branch of both sets visibility
 * explicitly, so the output never depends on what the views showed before. onClick opens the
 * club's dynamic page when the tapped view is the club name.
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
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.teetime.activity.DynamicActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;

public class TopicSourceHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener {

    /**
     * Looked up once in setupView; the fill methods assume these are non-null.
     */
    TextView mTvFootprintTeeDateGross;
    TextView mTvFootprintTeeCard;
    ImageView mIvFootprintTeeCard;
    LinearLayout mLlFootprintTeeCard;
    LinearLayout mLlFootprintTeeDate;
    TextView mTvFromMode;
    LinearLayout mLlFromMode;
    TextView tvFromModeTip;

    public TopicSourceHolder(Activity context, View mView, int position, BaseAdapter adapter) {
        super(context, mView, position, adapter);
    }

    @Override
    protected void setupView() {
        mTvFootprintTeeDateGross = (TextView) mView.findViewById(R.id.tv_footprint_tee_date_gross);
        mTvFootprintTeeCard = (TextView) mView.findViewById(R.id.tv_footprint_tee_card);
        mIvFootprintTeeCard = (ImageView) mView.findViewById(R.id.iv_footprint_tee_card);
        mLlFootprintTeeCard = (LinearLayout) mView.findViewById(R.id.ll_footprint_tee_card);
        mLlFootprintTeeDate = (LinearLayout) mView.findViewById(R.id.ll_footprint_tee_date);
        mTvFromMode = (TextView) mView.findViewById(R.id.tv_from_mode);
        mLlFromMode = (LinearLayout) mView.findViewById(R.id.ll_from_mode);
        tvFromModeTip = (TextView) mView.findViewById(R.id.tv_from_mode_tip);
    }

    @Override
    protected void fillData(TopicInfo data) {
        // A null item leaves every view exactly as it was, including visibility.
        if (data == null) {
            return;
        }
        setItemBottom(data);
        setItemFromArchives(data);
    }

    private void setItemBottom(TopicInfo data) {
        // With no tee date the whole footprint block is hidden and the score is never checked.
        if(StringUtils.isEmpty(data.getTee_date())) {
            mLlFootprintTeeDate.setVisibility(View.GONE);
        } else {
            mLlFootprintTeeDate.setVisibility(View.VISIBLE);
            // The text is built from the footprint label, a " · " separator, the month and day of
            // the tee date, and the trailing label.
            String footDateHalf = context.getResources().getString(R.string.text_come_from_footprint) + " · " + DateUtil.getMonthAndDay(data.getTee_date()) + context.getResources().getString(R.string.text_xiachang);

            // Only a positive gross can show the card; zero or negative hides it.
            if (data.getGross() > 0) {
                // Example: gross 85 with public_mode 0 shows "85" plus the gross label;
                // public_mode 1 shows it only when grade is empty; any other public_mode hides it.
                if (data.getPublic_mode() == 0 || (data.getPublic_mode() == 1 && TextUtils.isEmpty(data.getGrade()))) {
                    mLlFootprintTeeCard.setVisibility(View.VISIBLE);
                    // The separator is appended only when the card is shown, so the date text
                    // leads into the score.
                    footDateHalf = footDateHalf + " · ";
                    String grade = data.getGross() + context.getResources().getString(R.string.text_gross);


                    mTvFootprintTeeCard.setVisibility(View.VISIBLE);
                    mTvFootprintTeeCard.setText(grade);

                } else {
                    mLlFootprintTeeCard.setVisibility(View.GONE);
                }
            } else {
                mLlFootprintTeeCard.setVisibility(View.GONE);
            }

            mTvFootprintTeeDateGross.setText(footDateHalf);
        }
    }

    private void setItemFromArchives(TopicInfo data) {
        // Topic types below 2 never show a source line, whatever source_info holds.
        if (data.getTopic_type() >= 2) {
            if(data != null && !TextUtils.isEmpty(data.getSource_info())) {
                mLlFromMode.setVisibility(View.VISIBLE);

                boolean isExternalShow = false;
                // Any externalShow of 1 or more counts as external; the same flag styles the text
                // and shows the tip.
                if(data.getExternalShow() >= 1) {
                    isExternalShow =  true;
                }

                // The entities and the raw source text are rendered together into mTvFromMode.
                TopicUtils.setTextentities(context, data.getSource_info_entities(), data.getSource_info(), mTvFromMode, isExternalShow);

                tvFromModeTip.setVisibility(isExternalShow ? View.VISIBLE : View.GONE);
            } else {
                mLlFromMode.setVisibility(View.GONE);
                tvFromModeTip.setVisibility(View.GONE);
            }
        } else {
            mLlFromMode.setVisibility(View.GONE);
            tvFromModeTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_club_name:
                // Navigation needs both a positive club id and a non-empty club name; otherwise
                // the tap does nothing.
                if (data.getClub_id() > 0 && !StringUtils.isEmpty(data.getClub_name())) {
                    DynamicActivity.startIntentActivity(context, data.getClub_id());
                }
                break;
        }
    }
}
