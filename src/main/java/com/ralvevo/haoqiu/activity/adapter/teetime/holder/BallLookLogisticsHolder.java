/*
 * Binds one entry of a golf-bag logistics timeline. The adapter supplies shared state through its
 * tags, which are read on each bind: getTag must hold the entry count as an Integer, and getTag2
 * the overall GolfBagBookStatus. The row position decides the look: a highlighted blue head,
 * dotted middle entries, or a grey tail without a connecting line. The accept time is split into
 * separate day and hour columns.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.valralia.tf.sendgolfbag.GolfBagBookStatus;
import cn.com.valralia.tf.sendgolfbag.LogisticsDate;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

public class BallLookLogisticsHolder extends BaseRecyclerViewHolder<LogisticsDate> {
    TextView mTvTimeDay;
    TextView mTvTimeHour;
    TextView mTvStatus;
    TextView mTvDesc;
    View mView;
    ImageView mIvDot;
    ImageView mIvMove;

    public BallLookLogisticsHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvTimeDay = itemView.findViewById(R.id.tv_time_day);
        mTvTimeHour = itemView.findViewById(R.id.tv_time_hour);

        mTvStatus = itemView.findViewById(R.id.tv_status);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mView = itemView.findViewById(R.id.view);
        mIvDot = itemView.findViewById(R.id.iv_dot);
        mIvMove = itemView.findViewById(R.id.iv_move);
    }

    @Override
    public void fillData(LogisticsDate bean, int pos) {
        super.fillData(bean, pos);
        // Unboxing throws if the tag is null, so the adapter must set it before any row binds.
        int count = (int) adapter.getTag();
        GolfBagBookStatus statusValue = (GolfBagBookStatus) adapter.getTag2();
        ConstraintLayout.LayoutParams layoutParamsDay = (ConstraintLayout.LayoutParams) mTvTimeDay.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsHour = (ConstraintLayout.LayoutParams) mTvTimeHour.getLayoutParams();
        // Worked cases: with 3 entries, position 0 is the blue head, position 1 shows a dot and a
        // line, and position 2 is the grey tail. With 1 entry, the head branch is skipped and
        // position 0 equals count - 1, so the only row shows as the grey tail.
        if (pos == 0 && count > 1) {
            mIvDot.setVisibility(View.GONE);
            mIvMove.setVisibility(View.VISIBLE);
            mIvMove.setImageResource(R.mipmap.icon_ball_moving_blue);
            mView.setVisibility(View.VISIBLE);
            mTvDesc.setVisibility(View.VISIBLE);
            // Only the transport and signed statuses set a head label; any other status leaves
            // mTvStatus with whatever text it held before.
            if (statusValue == GolfBagBookStatus.IN_THE_TRANSPORT) {
                mTvStatus.setText(context.getString(R.string.ball_transport));
            } else if (statusValue == GolfBagBookStatus.SIGNSUCCESS){
                mTvStatus.setText(context.getString(R.string.ball_qianshou));
            }
            mTvDesc.setText(bean.getRemark());
            mTvTimeDay.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mTvTimeHour.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mTvDesc.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mTvTimeDay.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
            layoutParamsDay.topMargin = 0;
            layoutParamsHour.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);
        } else {
            if (pos == (count - 1)) {
                mIvDot.setVisibility(View.GONE);
                mIvMove.setVisibility(View.VISIBLE);
                // The tail hides the connecting line because it is the last position.
                mView.setVisibility(View.GONE);
                mIvMove.setImageResource(R.mipmap.icon_ball_moving_gray);
            } else {
                mIvDot.setVisibility(View.VISIBLE);
                mIvMove.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
            }
            mTvDesc.setVisibility(View.GONE);
            // Non-head rows show the remark as their status line and hide the separate
            // description.
            mTvStatus.setText(bean.getRemark());
            mTvTimeDay.setTextColor(context.getResources().getColor(R.color.color_999999));
            mTvTimeHour.setTextColor(context.getResources().getColor(R.color.color_999999));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            mTvTimeDay.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_18pt));
            layoutParamsDay.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_6px);
            layoutParamsHour.topMargin = 0;
        }
        // Reassigning the changed params makes the new top margins apply.
        mTvTimeDay.setLayoutParams(layoutParamsDay);
        mTvTimeHour.setLayoutParams(layoutParamsHour);
        // Expects exactly one space, so that "day hour" splits into two parts. Any other number of
        // parts leaves both time views with their previous text, and a null accept time throws.
        String[] strTime = bean.getAcceptTime().split(" ");
        if (strTime.length == 2) {
            mTvTimeDay.setText(strTime[0]);
            mTvTimeHour.setText(strTime[1]);
        }

    }
}
