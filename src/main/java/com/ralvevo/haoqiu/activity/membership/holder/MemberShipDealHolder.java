/*
 * Binds one recent card transaction to a list row, putting its price and time into two text views
 * that the constructor looks up once.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.TransactionRecentlyOfCard;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

public class MemberShipDealHolder extends BaseRecyclerViewHolder<TransactionRecentlyOfCard> {
    TextView mTvPrice;
    TextView mTvDeal;

    public MemberShipDealHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvPrice = (TextView) itemView.findViewById(R.id.tv_card_deal_price);
        mTvDeal = (TextView) itemView.findViewById(R.id.iv_card_deal_time);
    }

    @Override
    public void fillData(TransactionRecentlyOfCard data, int position) {
        super.fillData(data, position);
        // With null data, both views keep whatever text they last showed.
        if (data != null) {
            mTvPrice.setText(data.getTransactionPrice());
            mTvDeal.setText(data.getTransactionTime());
        }
    }
}
