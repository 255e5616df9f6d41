/*
 * Binds one row of a membership-card list in a RecyclerView: club picture, title, card-type
 * descriptions, price, and optional recommendation or publish text. The constructor looks up the
 * row's child views once. fillData then runs on each bind and picks a branch from the static type
 * field. That field decides both which bean class the item is cast to and which parts of the row
 * show. Each branch installs a click listener that opens either the sell or the buy card screen
 * for the bean's card id. Because type is static, one value governs every instance, so it must
 * match the adapter's items before rows bind, or the cast throws ClassCastException.
 */
package com.ralvevo.haoqiu.activity.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.MainOldMembershipService.PublishedMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;

public class UserGoodsListHolder extends BaseRecyclerViewHolder<Object> {

    /**
     * Root view of the row, kept so that each bind can replace its click listener.
     */
    private View itemView;

    // Selects which bean kind the bound items are and how the row is laid out
    public static int type;

    private Context context;

    ImageView iv_goods_icon;

    TextView tv_goods_title;

    TextView tv_goods_desc1;

    TextView tv_goods_desc2;

    TextView tv_goods_desc3;

    LinearLayout ll_recommend;

    ImageView ivRecommendIcon;

    TextView tvRecommendContent;

    TextView tv_goods_content;

    TextView tv_goods_time;

    TextView tvGoodsPrice;

    View view_line;

    /**
     * Child views are found once here and reused on every bind. The inflated layout must hold each
     * id, or that field stays null and fillData fails when it touches it.
     */
    public UserGoodsListHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        this.context = context;
        this.itemView = view;
        iv_goods_icon = (ImageView) view.findViewById(R.id.iv_goods_icon);
        tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
        tv_goods_desc1 = (TextView) view.findViewById(R.id.tv_goods_desc1);
        tv_goods_desc2 = (TextView) view.findViewById(R.id.tv_goods_desc2);
        tv_goods_desc3 = (TextView) view.findViewById(R.id.tv_goods_desc3);
        ll_recommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
        ivRecommendIcon = (ImageView) view.findViewById(R.id.iv_recommend_icon);
        tvRecommendContent = (TextView) view.findViewById(R.id.tv_recommend_content);
        tv_goods_content = (TextView) view.findViewById(R.id.tv_goods_content);
        tv_goods_time = (TextView) view.findViewById(R.id.tv_goods_time);
        view_line = view.findViewById(R.id.view_line);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
    }

    @Override
    public void fillData(final Object obj, int position) {
        // The base class binds before the null check, so a null item still reaches super but
        // leaves the row's own views untouched.
        super.fillData(obj, position);
        if (obj == null) return;
        // Rows are recycled, so the icon is made visible again on each bind rather than relying on
        // earlier state.
        iv_goods_icon.setVisibility(View.VISIBLE);
        // Compares by reference against the adapter's last element, so only that row hides its
        // divider. With three items, the one at index 2 gets INVISIBLE, which still keeps its
        // space. If the same object occurs twice in the list, both rows hide the line.
        if (adapter.getData().get(adapter.getData().size() - 1) == obj) {
            view_line.setVisibility(View.INVISIBLE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        // Types 0 and 4 treat items as PublishedMembershipInfoBean, and types 1, 3 and 5 as
        // RecommendMembershipCardBean. Any other value matches no branch, so only the divider and
        // description visibility steps run.
        if (type == 0) {
            // Each branch sets the visibility of the recommend block, content and time itself,
            // because a recycled row may carry the opposite state from a previous item.
            ll_recommend.setVisibility(View.GONE);
            tv_goods_time.setVisibility(View.VISIBLE);
            final PublishedMembershipInfoBean bean = (PublishedMembershipInfoBean) obj;
            GlideImageUtil.Load(context, iv_goods_icon, bean.getClubPicUrl());
            tv_goods_title.setText(bean.getClubName());
            tv_goods_desc1.setText(bean.getFirstTypecardName());
            tv_goods_desc2.setText(bean.getSecondTypeCardName());
            // An empty price gives a blank label instead of the formatted price string, so the
            // template is never filled with an empty value.
            tvGoodsPrice.setText(StringUtils.isEmpty(bean.getCardPriceWithMembership()) ? "" : String.format(context.getResources().getString(R.string.text_price_with_yuan), bean.getCardPriceWithMembership()));
            // Publish text is optional here: the content line collapses when it is empty and shows
            // only when there is text.
            if (StringUtils.isEmpty(bean.getPublishContent())) {
                tv_goods_content.setVisibility(View.GONE);
            } else {
                tv_goods_content.setVisibility(View.VISIBLE);
                tv_goods_content.setText(bean.getPublishContent());
            }
            tv_goods_time.setText(bean.getPublishTime());

            // setOnClickListener replaces any listener left from an earlier bind, and the click
            // uses the final bean captured here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Published items pick the screen from getOperateType. Only the sell value
                    // opens the sell screen; any other value opens the buy screen.
                    if (bean.getOperateType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                        // A buried point is recorded before navigating, with a different code for
                        // each screen.
                        BuriedPointApi.setPoint(9010);
                        MemberShipSellCardActivity.startActivity(context, bean.getCardInfoId());
                    } else {
                        BuriedPointApi.setPoint(9011);
                        MemberShipBuyCardActivity.startActivity(context, bean.getCardInfoId());
                    }
                }
            });

        } else if (type == 1) {
            // Recommendation layout: the recommend block and content are shown and the time is
            // hidden.
            ll_recommend.setVisibility(View.VISIBLE);
            tv_goods_content.setVisibility(View.VISIBLE);
            tv_goods_time.setVisibility(View.GONE);
            final RecommendMembershipCardBean bean = (RecommendMembershipCardBean) obj;
            // The recommend icon is set to a fixed drawable on every bind, not taken from the
            // bean.
            ivRecommendIcon.setImageResource(R.drawable.icon_zan_recommend);
            GlideImageUtil.Load(context, iv_goods_icon, bean.getClubPicUrl());
            tv_goods_title.setText(bean.getClubNameWithMembership());
            tv_goods_desc1.setText(bean.getFirstTypecardName());
            tv_goods_desc2.setText(bean.getSecondTypeCardName());
            tvGoodsPrice.setText(StringUtils.isEmpty(bean.getCardPriceWithMembership()) ? "" : String.format(context.getResources().getString(R.string.text_price_with_yuan), bean.getCardPriceWithMembership()));
            tvRecommendContent.setText(bean.getRecommendBrightSpot());
            tv_goods_content.setText(bean.getRecommendContent());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointApi.setPoint(9005);
                    // Recommendation items choose the screen from getMembershipInfoType rather
                    // than getOperateType, and the single buried point above fires for both
                    // screens.
                    if (bean.getMembershipInfoType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                        MemberShipSellCardActivity.startActivity(context, bean.getCardInfoId());
                    } else {
                        MemberShipBuyCardActivity.startActivity(context, bean.getCardInfoId());
                    }
                }
            });

        } else if (type == 3) {
            // Compact layout: only the picture, title, descriptions and price remain visible.
            ll_recommend.setVisibility(View.GONE);
            tv_goods_content.setVisibility(View.GONE);
            tv_goods_time.setVisibility(View.GONE);
            final RecommendMembershipCardBean bean = (RecommendMembershipCardBean) obj;
            GlideImageUtil.Load(context, iv_goods_icon, bean.getClubPicUrl());
            tv_goods_title.setText(bean.getClubNameWithMembership());
            tv_goods_desc1.setText(bean.getFirstTypecardName());
            tv_goods_desc2.setText(bean.getSecondTypeCardName());
            tvGoodsPrice.setText(StringUtils.isEmpty(bean.getCardPriceWithMembership()) ? "" : String.format(context.getResources().getString(R.string.text_price_with_yuan), bean.getCardPriceWithMembership()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getMembershipInfoType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                        MemberShipSellCardActivity.startActivity(context, bean.getCardInfoId());
                    } else {
                        MemberShipBuyCardActivity.startActivity(context, bean.getCardInfoId());
                    }
                }
            });

        } else if (type == 4) {
            ll_recommend.setVisibility(View.GONE);
            tv_goods_content.setVisibility(View.GONE);
            tv_goods_time.setVisibility(View.GONE);
            // Same compact layout as type 3, but for published items. The title comes from
            // getClubName and the screen choice from getOperateType.
            final PublishedMembershipInfoBean bean = (PublishedMembershipInfoBean) obj;
            GlideImageUtil.Load(context, iv_goods_icon, bean.getClubPicUrl());
            tv_goods_title.setText(bean.getClubName());
            tv_goods_desc1.setText(bean.getFirstTypecardName());
            tv_goods_desc2.setText(bean.getSecondTypeCardName());
            tvGoodsPrice.setText(StringUtils.isEmpty(bean.getCardPriceWithMembership()) ? "" : String.format(context.getResources().getString(R.string.text_price_with_yuan), bean.getCardPriceWithMembership()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getOperateType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                        MemberShipSellCardActivity.startActivity(context, bean.getCardInfoId());
                    } else {
                        MemberShipBuyCardActivity.startActivity(context, bean.getCardInfoId());
                    }
                }
            });

        } else if (type == 5) {
            // Same layout and click handling as type 3, with no buried point recorded.
            ll_recommend.setVisibility(View.GONE);
            tv_goods_content.setVisibility(View.GONE);
            tv_goods_time.setVisibility(View.GONE);
            final RecommendMembershipCardBean bean = (RecommendMembershipCardBean) obj;
            GlideImageUtil.Load(context, iv_goods_icon, bean.getClubPicUrl());
            tv_goods_title.setText(bean.getClubNameWithMembership());
            tv_goods_desc1.setText(bean.getFirstTypecardName());
            tv_goods_desc2.setText(bean.getSecondTypeCardName());
            tvGoodsPrice.setText(StringUtils.isEmpty(bean.getCardPriceWithMembership()) ? "" : String.format(context.getResources().getString(R.string.text_price_with_yuan), bean.getCardPriceWithMembership()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getMembershipInfoType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                        MemberShipSellCardActivity.startActivity(context, bean.getCardInfoId());
                    } else {
                        MemberShipBuyCardActivity.startActivity(context, bean.getCardInfoId());
                    }
                }
            });
        }

        // Runs after the branches so it sees the text just set. A null or empty description gives
        // length 0 and collapses the view; a card with no second type name shows only desc1.
        tv_goods_desc1.setVisibility(tv_goods_desc1.getText().length() > 0 ? View.VISIBLE : View.GONE);
        tv_goods_desc2.setVisibility(tv_goods_desc2.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
