/*
 * Binds one recommended membership-card row: the club image, the title, up to two optional
 * card-type labels, a formatted price and a price-trend note. Each optional field is shown or
 * hidden on every bind, so a recycled view never keeps the state of a previous card. A tap opens
 * the sell-card screen for sell-type cards and the buy-card screen for all others, passing the
 * card info id.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;

public class MemberShipSellAndBuyingHolder extends BaseRecyclerViewHolder<RecommendMembershipCardBean> {
    ImageView ivGoodsIcon;
    TextView tvGoodsTitle;
    TextView tvGoodsDesc1;
    TextView tvGoodsDesc2;
    TextView tvGoodsPrice;
    ImageView ivRecommendIcon;
    TextView tvRecommendContent;
    LinearLayout llRecommend;
    View viewLine;

    private View itemView;

    public MemberShipSellAndBuyingHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.context = context;
        this.itemView=itemView;
        ivGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
        tvGoodsTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
        tvGoodsDesc1 = (TextView) itemView.findViewById(R.id.tv_goods_desc1);
        tvGoodsDesc2 = (TextView) itemView.findViewById(R.id.tv_goods_desc2);
        tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        ivRecommendIcon = (ImageView) itemView.findViewById(R.id.iv_recommend_icon);
        tvRecommendContent = (TextView) itemView.findViewById(R.id.tv_recommend_content);
        llRecommend = (LinearLayout) itemView.findViewById(R.id.ll_recommend);
        viewLine = itemView.findViewById(R.id.view_line);

    }

    @Override
    public void fillData(final RecommendMembershipCardBean data, int position) {
        super.fillData(data, position);
        if(data==null){
            return;
        }
        // Forced visible on each bind, because nothing in this method hides them and recycled
        // views must not inherit an earlier state.
        ivGoodsIcon.setVisibility(View.VISIBLE);
        llRecommend.setVisibility(View.VISIBLE);
        GlideImageUtil.Load(context,ivGoodsIcon,data.getClubPicUrl());
        tvGoodsTitle.setText(data.getClubNameWithMembership());
        // Each label is hidden with GONE when its text is empty, so the remaining label closes the
        // gap.
        if(!StringUtils.isEmpty(data.getFirstTypecardName())){
            tvGoodsDesc1.setVisibility(View.VISIBLE);
            tvGoodsDesc1.setText(data.getFirstTypecardName());
        }else{
            tvGoodsDesc1.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(data.getSecondTypeCardName())){
            tvGoodsDesc2.setVisibility(View.VISIBLE);
            tvGoodsDesc2.setText(data.getSecondTypeCardName());
        }else{
            tvGoodsDesc2.setVisibility(View.GONE);
        }
        // An empty price gives empty text. Otherwise the raw price string fills the
        // text_price_with_yuan format, so "12" becomes that resource formatted with "12".
        tvGoodsPrice.setText(StringUtils.isEmpty(data.getCardPriceWithMembership())?"":String.format(context.getResources().getString(R.string.text_price_with_yuan),data.getCardPriceWithMembership()));
        // The trend icon appears only when there is increase-price text to go with it.
        if(StringUtils.isEmpty(data.getIncreasePriceWithMembershipCard())){
            ivRecommendIcon.setVisibility(View.GONE);
        }else{
            ivRecommendIcon.setVisibility(View.VISIBLE);
        }
        // The icon is always assigned, even while hidden: price-down for SELL_OLD_MEMBERSHIP_CARD
        // and price-up for every other type.
        if(data.getMembershipInfoType()== MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD){
            ivRecommendIcon.setImageResource(R.drawable.icon_price_down);
        }else{
            ivRecommendIcon.setImageResource(R.drawable.icon_price_up);
        }

        tvRecommendContent.setText(data.getIncreasePriceWithMembershipCard());
        // INVISIBLE rather than GONE keeps the divider's space on the last row, so its height
        // matches the others. The check uses the adapter's last element by reference.
        if(data==adapter.getData().get(adapter.getData().size()-1)){
            viewLine.setVisibility(View.INVISIBLE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read at click time from the bean captured at bind, and the screen is
                // chosen on the same rule as the icon.
                if(data.getMembershipInfoType()== MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD){
                    MemberShipSellCardActivity.startActivity(context,data.getCardInfoId());
                }else{
                    MemberShipBuyCardActivity.startActivity(context,data.getCardInfoId());
                }
            }
        });
    }
}
