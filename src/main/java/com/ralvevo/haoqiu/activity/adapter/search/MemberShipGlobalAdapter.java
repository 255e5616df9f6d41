/*
 * Shows membership-card search hits inside one global search section, one row per
 * MembershipCardResultBean in the list held by BaseGlobalAdapter. Each row shows the club picture,
 * the club name, the card type names and a formatted price. A tap opens either the sell-card
 * screen or the buy-card screen, chosen by the bean's membership info type.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.MembershipCardResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.SearchMemberShipViewHolder;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.List;

public class MemberShipGlobalAdapter extends BaseGlobalAdapter<MembershipCardResultBean,RecyclerView.ViewHolder> {

    public MemberShipGlobalAdapter(Context context, List<MembershipCardResultBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so the casts to SearchMemberShipViewHolder in
        // onBindViewHolder always hold.
        return new SearchMemberShipViewHolder(layoutInflater.inflate(R.layout.item_search_member_ship_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MembershipCardResultBean membershipBean = mDataList.get(position);
        // A null entry binds nothing, leaving the recycled row's views and click listener as they
        // were last set.
        if (membershipBean != null) {
            GlideImageUtil.Load(context, ((SearchMemberShipViewHolder) holder).mIvIcon, membershipBean.getClubPicUrl());
            ((SearchMemberShipViewHolder) holder).mTvCourtInfo.setText(membershipBean.getClubNameWithMembership());

            ((SearchMemberShipViewHolder) holder).mTvCourtClubType.setText(membershipBean.getFirstTypecardName());
            // The second card type name is hidden when null or empty, so the row shows only the
            // first type name.
            if (!TextUtils.isEmpty(membershipBean.getSecondTypeCardName())) {
                ((SearchMemberShipViewHolder) holder).mTvCourtCardType.setVisibility(View.VISIBLE);
                ((SearchMemberShipViewHolder) holder).mTvCourtCardType.setText(membershipBean.getSecondTypeCardName());
            } else {
                ((SearchMemberShipViewHolder) holder).mTvCourtCardType.setVisibility(View.GONE);
            }
            ((SearchMemberShipViewHolder) holder).mTvCardPrice.setText(context.getString(R.string.playing_data,membershipBean.getCardPriceWithMembership()));

            ((SearchMemberShipViewHolder) holder).mLlItemDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read when the row is tapped, from the bean captured at bind.
                    // Type 1 opens the sell-card screen and type 2 the buy-card screen, both with
                    // the card info id. Any other value makes the tap do nothing.
                    int type = membershipBean.getMembershipInfoType();
                    if (type == 1) {
                        MemberShipSellCardActivity.startActivity(context,membershipBean.getCardInfoId());
                    } else if (type == 2){
                        MemberShipBuyCardActivity.startActivity(context,membershipBean.getCardInfoId());

                    }
                }
            });
        }
    }
}
