/*
 * Binds one tee time to a row of the booking list, showing the time, the price from VipManager and
 * the remaining player count. Its book button hands the row position to the price component of the
 * hosting GroundCourtDetailActivity, which carries out the booking change.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;

/**
 * @describe tee时列表
 */
public class NewTeeTimeDialogHolder extends BaseRecyclerViewHolder<Teetime2>{
    TextView mTvTime, mTvMoney, mTvCount, mTvBook;
    private static int yungaoVipLevel;
    private static boolean isNewVip;


    public NewTeeTimeDialogHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter){
        super(view, context, adapter);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mTvMoney = (TextView)view.findViewById(R.id.tv_money);
        mTvCount = (TextView)view.findViewById(R.id.tv_count);
        mTvBook= (TextView)view.findViewById(R.id.tv_book);

    }

    @Override
    public void fillData(final Teetime2 data, final int position) {
        super.fillData(data, position);
        // With null data nothing is written, so a recycled row keeps the previous tee time's text
        // and book listener.
        if(data != null){
            mTvTime.setText(data.getTeetime());
            // VipManager picks the price from the VIP-order flag and VIP level on this tee time,
            // and the result is divided by 100 before being formatted into playing_money.
            mTvMoney.setText(context.getString(R.string.playing_money, VipManager.getPrice(data, data.isHadVipOrder(), data.getYungaoVipLevel())/100));
            // The remaining count is built by concatenation: the surplus label, the number of
            // players, then the place suffix.
            mTvCount.setText(context.getString(R.string.text_surplus)+data.getMans() + context.getString(R.string.place));

            // A new listener is created on every bind so that it captures this binding's position.
            // It assumes the holder's context is a GroundCourtDetailActivity.
            mTvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((GroundCourtDetailActivity)context).llClubPrice.changeTeetimeBook(position);
                }
            });
        }
    }
}
