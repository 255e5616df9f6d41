/*
 * Holds the icon, club type, court info, card type, price and clickable detail container of one
 * membership-card row. Each is found once by id when the holder is built.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

/**
 * 搜索接口会员卡ViewHolder
 */

public class SearchMemberShipViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIvIcon;
    public TextView mTvCourtClubType;
    public TextView mTvCourtInfo;
    public TextView mTvCourtCardType;
    public TextView mTvCardPrice;
    public LinearLayout mLlItemDetail;

    public SearchMemberShipViewHolder(View view) {
        super(view);
        // The field and its layout id have different names: mLlItemDetail maps to
        // ll_item_member_ship, and mTvCardPrice maps to tv_court_card_price.
        mLlItemDetail= (LinearLayout) view.findViewById(R.id.ll_item_member_ship);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mTvCourtInfo = (TextView) view.findViewById(R.id.tv_court_info);
        mTvCourtClubType = (TextView) view.findViewById(R.id.tv_court_club_type);
        mTvCourtCardType = (TextView) view.findViewById(R.id.tv_court_card_type);
        mTvCardPrice = (TextView) view.findViewById(R.id.tv_court_card_price);
    }
}
