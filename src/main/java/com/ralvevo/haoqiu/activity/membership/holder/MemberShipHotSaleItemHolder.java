/*
 * Binds a recommended membership card to a list row and opens its detail screen when the row is
 * tapped. fillData resets the icon sizes and row state on every bind, so recycled rows start from
 * the same layout. It then either blanks a placeholder row or fills the image, club name, card
 * type and price. The price is set in a posted Runnable after the row is laid out, so its width
 * can be measured against the screen. onClick picks the sell or buy detail screen from the item's
 * operate type and calls BuriedPointApi.setPoint first.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;

public class MemberShipHotSaleItemHolder extends BaseRecyclerViewHolder<RecommendMembershipCardBean> implements View.OnClickListener {
    RelativeLayout rl_goods_item;
    ImageView iv_goods_icon;
    TextView tv_goods_title;
    TextView tv_goods_desc3;
    LinearLayout ll_recommend;
    TextView tv_goods_content;
    TextView tv_goods_price;
    RelativeLayout rlIcon;
    View viewLine;
    LinearLayout llPrice;

    public MemberShipHotSaleItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        rl_goods_item = (RelativeLayout) itemView.findViewById(R.id.rl_goods_item);
        iv_goods_icon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
        tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        tv_goods_desc3 = (TextView) itemView.findViewById(R.id.tv_goods_desc3);
        ll_recommend = (LinearLayout) itemView.findViewById(R.id.ll_recommend);
        tv_goods_content = (TextView) itemView.findViewById(R.id.tv_goods_content);
        tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        rlIcon = (RelativeLayout) itemView.findViewById(R.id.rl_icon);
        viewLine = itemView.findViewById(R.id.view_line);
        llPrice = (LinearLayout) itemView.findViewById(R.id.ll_price);
    }

    @Override
    public void fillData(RecommendMembershipCardBean data, int position) {
        super.fillData(data, position);
        if (null == data) return;

        // The click listener is set on every bind; a placeholder row is then disabled, so its taps
        // do not reach onClick.
        itemView.findViewById(R.id.rl_goods_item).setOnClickListener(this);
        // Reset on each bind so a recycled row always gets the same hidden divider, visible icon
        // and sizes.
        viewLine.setVisibility(View.GONE);
        iv_goods_icon.setVisibility(View.VISIBLE);
        // The icon container is sized to the 120px dimension square and the image to the 86px
        // dimension square, centred inside it.
        RelativeLayout.LayoutParams rlIconLayoutParams = (RelativeLayout.LayoutParams) rlIcon.getLayoutParams();
        rlIconLayoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px);
        rlIconLayoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px);
        rlIcon.setLayoutParams(rlIconLayoutParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_goods_icon.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_86px);
        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_86px);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv_goods_icon.setLayoutParams(layoutParams);

        // A card id of -100 marks a placeholder. It is disabled and shows no image, and its
        // title, description and price are cleared so nothing from a recycled view stays.
        if(data.getCardInfoId() == -100) {
            rl_goods_item.setEnabled(false);
            rlIcon.setBackground(null);
            tv_goods_title.setText("");
            tv_goods_desc3.setText("");
            tv_goods_price.setText("");

            GlideImageUtil.Load(context, iv_goods_icon, "");
            return;
        }

        // A real card undoes the placeholder state: the row is enabled again and gets the club
        // picture background.
        rl_goods_item.setEnabled(true);
        rlIcon.setBackgroundResource(R.drawable.ic_club_pic);

        tv_goods_desc3.setVisibility(View.VISIBLE);
        GlideImageUtil.Load(context, iv_goods_icon, data.getClubPicUrl());
        tv_goods_title.setText(data.getClubShortName());
        // Joins the first and second card type names with no separator; Java string concatenation
        // turns a null part into the text null.
        tv_goods_desc3.setText(String.valueOf(data.getFirstTypecardName() + data.getSecondTypeCardName()));

        // Posting waits until the row is laid out, so llPrice.getLeft() is its real offset. The
        // width limit is half the screen minus that offset; with a 1080 px screen and llPrice at
        // 200 it is 340 px. Longer text is cut with an ellipsis, and an empty price shows nothing.
        tv_goods_price.post(new Runnable() {
            @Override
            public void run() {
                String price = context.getResources().getString(R.string.text_price_with_yuan, data.getCardPriceWithMembership());

                int maxWidth = ScreenUtils.getScreenWidth(context) / 2 - llPrice.getLeft();

                tv_goods_price.setText(StringUtils.isEmpty(data.getCardPriceWithMembership()) ? "" : TextUtils.ellipsize(price, tv_goods_price.getPaint(), maxWidth, TextUtils.TruncateAt.END));
            }
        });
    }

    /**
     * Uses the item held by the base holder. A SELL_OLD_MEMBERSHIP_CARD item sets point 9003 and
     * opens the sell card screen; any other type sets 9004 and opens the buy card screen, both
     * with the card's info id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_goods_item) {
            if(data.getMembershipInfoType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                BuriedPointApi.setPoint(9003);
                MemberShipSellCardActivity.startActivity(context, data.getCardInfoId());
            } else {
                BuriedPointApi.setPoint(9004);
                MemberShipBuyCardActivity.startActivity(context, data.getCardInfoId());
            }
        }
    }
}
