/*
 * Fills a payment-success section for a club booking from a Bundle holding an int type and a
 * serialized Order. It first decides whether the nested warm-tips layout shows and passes it a
 * Bundle of its own. It then reads the first OrderX entry and, depending on the type, shows either
 * a time notice or a four-row order summary. The summary rows are filled one way for type 13 and
 * another way for the remaining types.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;

import java.util.ArrayList;

public class BallPaySuccessBookClubLayout extends BaseXMLLayout<Bundle> {


    BallOrderDetailItemView mItemOne;
    BallOrderDetailItemView mItemTwo;
    BallOrderDetailItemView mItemThree;
    BallOrderDetailItemView mItemFour;
    LinearLayout mLlOrderDetail;
    BallWarmTipsLayout mWarmTipsLayout;
    TextView mTvTimeNotice;

    public BallPaySuccessBookClubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mTvTimeNotice = rootView.findViewById(R.id.tv_time_notice);
        mItemOne = rootView.findViewById(R.id.item_one);
        mItemTwo = rootView.findViewById(R.id.item_two);
        mItemThree = rootView.findViewById(R.id.item_three);
        mItemFour = rootView.findViewById(R.id.item_four);
        mLlOrderDetail = rootView.findViewById(R.id.ll_order_detail);
        mWarmTipsLayout = rootView.findViewById(R.id.wram_tips_layout);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateViewWithData() {
        // A missing type reads as 0, which falls into the final branch below.
        int type = data.getInt("type", 0);
        Order order = (Order) data.getSerializable("order");
        // With no order nothing changes. With no OrderX entries the warm tips are still set up,
        // but the notice and the summary rows are not.
        if (order == null)
            return;
        int order_state = order.getOrder_state();
        if (order.showOrderNumInSuccessPage()) {
            mWarmTipsLayout.setVisibility(View.GONE);
        } else {
            // When the order does not show its number on this page, the tips appear only for types
            // 5, 8 and 11, but they are filled for every type.
            mWarmTipsLayout.setVisibility(type == 5 || type == 8 || type == 11 ? View.VISIBLE : View.GONE);
            Bundle bd = new Bundle();
            bd.putInt("type", type);
            bd.putInt("order_state", order_state);
            // The child Bundle carries the type, the order state and the fixed from_where value
            // 3011.
            bd.putInt("from_where", 3011);
            mWarmTipsLayout.fillData(bd);
        }
        ArrayList<OrderX> order_x = order.getOrder_x();
        if (order_x == null || order_x.size() <= 0)
            return;
        OrderX orderX = order_x.get(0);
        // These six types hide the summary entirely and show only the time notice.
        if (type == 4 || type == 5 || type == 7 || type == 8 || type == 10 || type == 11) {
            mTvTimeNotice.setVisibility(View.VISIBLE);
            mLlOrderDetail.setVisibility(View.GONE);
        } else if (type == 13) {
            mTvTimeNotice.setVisibility(View.GONE);
            mLlOrderDetail.setVisibility(View.VISIBLE);
            // Type 13 hides the order-number row and turns the fourth row into a per-person price
            // line.
            mItemOne.setVisibility(View.GONE);
            mItemTwo.setDesc(orderX.getClub_name());
            mItemThree.setDesc(order.getTeeTime());
            mItemFour.setTitle(context.getString(R.string.ball_person_price));
            // The amount is divided by 100 before formatting, so 25000 is passed as 250 next to
            // the member count.
            mItemFour.setDesc(context.getString(R.string.text_person_num, orderX.getMember_num()) + " " + context.getString(R.string.playing_money, orderX.getOrderx_money() / 100));
        } else {
            mTvTimeNotice.setVisibility(View.GONE);
            mLlOrderDetail.setVisibility(View.VISIBLE);
            // The payment row shows only when order_state is 5; the other rows are always shown in
            // this branch.
            mItemFour.setVisibility(order_state == 5 ? View.VISIBLE : View.GONE);
            mItemOne.setDesc(order.getOrder_num());
            mItemTwo.setDesc(orderX.getClub_name());
            mItemThree.setDesc(order.getTeeTime());
            mItemFour.setTitle(context.getString(R.string.text_pay_style));
            mItemFour.setDesc(order.getCourseOrderPriceExplain());
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_pay_success_book_club;
    }


}
