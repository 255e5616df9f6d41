/*
 * Fills the footer of a topic row: club name, distance and location, a footprint tee date with
 * gross score, and a source-info line. setupView looks up the views once, fillData runs the two
 * setters on each bind, and onClick checks the bound data again before opening a club page. The
 * club name links to DynamicActivity only for a positive club id and only when the host screen
 * isn't DynamicActivity already.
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

public class TopicDistanceFromHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener {
    private int last_member_id;
    TextView tv_distance;
    TextView mTvClubName;
    TextView mTvFootprintTeeDateGross;
    TextView mTvFootprintTeeCard;
    ImageView mIvFootprintTeeCard;
    LinearLayout mLlFootprintTeeCard;
    LinearLayout mLlFootprintTeeDate;
    TextView mTvFromMode;
    LinearLayout mLlFromMode;
    TextView tvFromModeTip;
    private TopicInfo ti;


    public TopicDistanceFromHolder(Activity context, View view, int position, BaseAdapter adapter, int last_meomber_id) {
        super(context, view, position, adapter);
        this.last_member_id = last_meomber_id;
    }

    @Override
    protected void setupView() {
        tv_distance = (TextView) mView.findViewById(R.id.tv_distance);
        mTvClubName = (TextView) mView.findViewById(R.id.tv_club_name);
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
        // Null data returns early and leaves the views as the previous bind left them.
        if(data == null){
            return;
        }
        setItemBottom(data);
        setItemFromArchives(data);
    }

    private void setItemBottom(TopicInfo topicInfo) {
        ti=topicInfo;
        if (StringUtils.isEmpty(topicInfo.getClub_name())) {
            mTvClubName.setVisibility(View.GONE);
        } else {
            mTvClubName.setText(topicInfo.getClub_name());
            mTvClubName.setVisibility(View.VISIBLE);
            mTvClubName.setTag(topicInfo);
            // A club id of 0, or a host that is DynamicActivity, shows grey text and clears the
            // listener so a recycled view stops linking; a positive id gets the link colour and
            // this holder as listener. Negative ids keep whatever colour and listener the view
            // already had.
            if (topicInfo.getClub_id() == 0 || context instanceof DynamicActivity) {
                mTvClubName.setTextColor(context.getResources().getColor(R.color.color_999999));
                mTvClubName.setOnClickListener(null);
            } else if (topicInfo.getClub_id() > 0) {
                mTvClubName.setTextColor(0xFF295998);
                mTvClubName.setOnClickListener(this);
            }
        }
        // A distance of -1 shows a fixed placeholder text; any other value gets "km" appended, so
        // 12 becomes "12km".
        String distance = topicInfo.getDistance()!=-1 ? topicInfo.getDistance() + "km" : "未知距离";
        if(StringUtils.isEmpty(topicInfo.getLocation())){
            tv_distance.setText(distance);
        }else{
            // Location text is appended after three spaces only when there is no positive club id,
            // so club topics show the distance alone.
            if(topicInfo.getClub_id()>0){
                tv_distance.setText(distance);
            }else{
                 tv_distance.setText(distance+ "   "+topicInfo.getLocation());
            }
        }
        if (StringUtils.isEmpty(topicInfo.getTee_date())) {
            mLlFootprintTeeDate.setVisibility(View.GONE);
        } else {
            mLlFootprintTeeDate.setVisibility(View.VISIBLE);
            // Builds the footprint label, " · ", the month and day of the tee date, then a suffix
            // string; a positive gross adds another " · " and shows the score in the separate card
            // text view.
            String date = context.getResources().getString(R.string.text_come_from_footprint)
                    + " · " +
                    DateUtil.getMonthAndDay(topicInfo.getTee_date()) +
                    context.getResources().getString(R.string.text_xiachang);
            if (topicInfo.getGross() > 0) {
                mLlFootprintTeeCard.setVisibility(View.VISIBLE);
                mLlFootprintTeeCard.setVisibility(View.VISIBLE);
                date += " · ";
                String score = topicInfo.getGross() + context.getResources().getString(R.string.text_gross);
                mTvFootprintTeeCard.setVisibility(View.VISIBLE);
                mTvFootprintTeeCard.setText(score);
            } else {
                mLlFootprintTeeCard.setVisibility(View.GONE);
            }
            mTvFootprintTeeDateGross.setText(date);
        }
    }

    private void setItemFromArchives(TopicInfo topicInfo) {
        // The source line is hidden for topic types below 2 or empty source info. Otherwise it is
        // shown, the tip appears when externalShow is 1 or more, and that flag is passed to
        // TopicUtils.setTextentities along with the entities and text.
        if (topicInfo.getTopic_type() < 2 || topicInfo == null || TextUtils.isEmpty(topicInfo.getSource_info())) {
            tvFromModeTip.setVisibility(View.GONE);
            mLlFromMode.setVisibility(View.GONE);
        } else {
            mLlFromMode.setVisibility(View.VISIBLE);
            final boolean isOpenApp =topicInfo.getExternalShow()>=1;
            tvFromModeTip.setVisibility(isOpenApp ? View.VISIBLE : View.GONE);
            TopicUtils.setTextentities(
                    context,
                    topicInfo.getSource_info_entities(),
                    topicInfo.getSource_info(),
                    mTvFromMode,isOpenApp);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_club_name:
                // Ignores the tap when the bound topic has no positive club id or an empty club
                // name, the same cases in which setItemBottom gives no link.
                if (data.getClub_id() <= 0 || StringUtils.isEmpty(data.getClub_name())) {
                    return;
                }
                DynamicActivity.startIntentActivity(context, data.getClub_id());
                break;
            default:
                break;
        }
    }
}
