/*
 * Fills the booked-club card: the club picture, the club name, the first and second card-type
 * names and the card price. All of them come from the membership info inside an order price bean.
 * setType is the only entry point that writes data; the lifecycle hooks only bind views and supply
 * the layout id.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.OrderOldMembershipService.TransPriceInfoWithOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 预定场馆信息
 */
public class GroundIntentionClubLayout extends BaseXMLLayout {

    ImageView mIvIcon;
    TextView mTvCourtInfo;
    TextView mTvClubType;
    TextView mTvCardType;
    TextView mTvCardPrice;

    public GroundIntentionClubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mIvIcon = rootView.findViewById(R.id.iv_icon);
        mTvCourtInfo = rootView.findViewById(R.id.tv_court_info);
        mTvClubType = rootView.findViewById(R.id.tv_court_club_type);
        mTvCardType = rootView.findViewById(R.id.tv_court_card_type);
        mTvCardPrice = rootView.findViewById(R.id.tv_court_card_price);
    }

    /**
     * A null bean leaves every view as it was; a non-null bean rewrites all five views from
     * getMembershipInfoBean().
     */
    public void setType(TransPriceInfoWithOrderBean priceInfoWithOrderBean){
        if(priceInfoWithOrderBean != null){
            GlideImageUtil.Load(context, mIvIcon, priceInfoWithOrderBean.getMembershipInfoBean().getClubPicUrl());// 图标
            mTvCourtInfo.setText(priceInfoWithOrderBean.getMembershipInfoBean().getClubNameWithMembership());
            mTvClubType.setText(priceInfoWithOrderBean.getMembershipInfoBean().getFirstTypecardName());

            // The second card-type row is shown only when its name is non-empty. Its text is also
            // cleared in that case, so an earlier name cannot stay behind in a reused view.
            mTvCardType.setVisibility(!TextUtils.isEmpty(priceInfoWithOrderBean.getMembershipInfoBean().getSecondTypeCardName()) ? View.VISIBLE : View.GONE);
            mTvCardType.setText(!TextUtils.isEmpty(priceInfoWithOrderBean.getMembershipInfoBean().getSecondTypeCardName()) ? priceInfoWithOrderBean.getMembershipInfoBean().getSecondTypeCardName() : "");
            // The price is passed as a format argument to the playing_data string resource rather
            // than set as raw text.
            mTvCardPrice.setText(context.getString(R.string.playing_data,priceInfoWithOrderBean.getMembershipInfoBean().getCardPriceWithMembership()));
        }

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_intention_club_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

    }
}
