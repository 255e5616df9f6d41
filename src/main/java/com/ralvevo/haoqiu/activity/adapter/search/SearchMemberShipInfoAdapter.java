/*
 * Binds membership card search results. The general view type gets a card row, and any other view
 * type gets a load-more row that receives no data. A card row shows the club picture, the club
 * name, the first card type, an optional second card type and a price formatted through a string
 * resource. Tapping the row's detail area opens the sell or buy screen, depending on the card's
 * info type.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.MembershipCardResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.SearchMemberShipViewHolder;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.List;

/**
 * 搜索会员卡信息适配器
 */

public class SearchMemberShipInfoAdapter extends BaseCategoryAdapter<MembershipCardResultBean, RecyclerView.ViewHolder> {

    /**
     * The list is raw, so its elements are read as MembershipCardResultBean only through the base
     * class's type parameter.
     */
    public SearchMemberShipInfoAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are told apart by comparing the view type with the ordinal of the base class's
        // GENERAL item type. Every other value falls through to the load-more layout.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new SearchMemberShipViewHolder(layoutInflater.inflate(R.layout.item_search_member_ship_adapter, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more holders fail this check, so nothing is bound to them.
        if (holder instanceof SearchMemberShipViewHolder) {
            final MembershipCardResultBean membershipBean = mDataList.get(position);
            // A null entry at this position binds nothing and attaches no click listener.
            if (membershipBean != null) {
                GlideImageUtil.Load(context, ((SearchMemberShipViewHolder) holder).mIvIcon, membershipBean.getClubPicUrl());
                ((SearchMemberShipViewHolder) holder).mTvCourtInfo.setText(membershipBean.getClubNameWithMembership());
                ((SearchMemberShipViewHolder) holder).mTvCourtClubType.setText(membershipBean.getFirstTypecardName());
                // The second card type uses GONE when it is empty, so the row closes the gap.
                // Otherwise it is made visible again, which a recycled row needs.
                if (!TextUtils.isEmpty(membershipBean.getSecondTypeCardName())) {
                    ((SearchMemberShipViewHolder) holder).mTvCourtCardType.setVisibility(View.VISIBLE);
                    ((SearchMemberShipViewHolder) holder).mTvCourtCardType.setText(membershipBean.getSecondTypeCardName());
                } else {
                    ((SearchMemberShipViewHolder) holder).mTvCourtCardType.setVisibility(View.GONE);
                }
                ((SearchMemberShipViewHolder) holder).mTvCardPrice.setText(context.getString(R.string.playing_data, membershipBean.getCardPriceWithMembership()));

                ((SearchMemberShipViewHolder) holder).mLlItemDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Info type 1 opens the sell screen and 2 opens the buy screen, each with
                        // the card info id. Any other value makes the tap do nothing.
                        int buyOrSellTag = membershipBean.getMembershipInfoType();
                        switch (buyOrSellTag) {
                            case 1://待卖会员卡
                                MemberShipSellCardActivity.startActivity(context, membershipBean.getCardInfoId());
                                break;
                            case 2://待购会员卡
                                MemberShipBuyCardActivity.startActivity(context, membershipBean.getCardInfoId());
                                break;
                        }
                    }
                });
            }
        }
    }
}
