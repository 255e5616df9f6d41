/*
 * Bottom buttons of the payment result. BaseXMLLayout inflates the layout, finds the views and
 * calls initView, which attaches the clicks. updateViewWithData shows each order button only when
 * the bound Bundle holds an id for that order. onClick opens the bag order or the tee-time order
 * with isReturnMain set, or opens the home screen.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;

/**
 * Buttons under a paid tee-time + golf-bag order: open the bag order ("golfBagId"), open the
 * tee-time order ("order_id"), or go back to the home screen.
 */
public class BallPaySuccessBottomBtnLayout extends BaseXMLLayout<Bundle> implements View.OnClickListener {

    /**
     * These views are set in findViewById and are usable only after that call.
     */
    TextView mTvBagOrder;
    TextView mTvClubOrder;
    TextView mTvBackHome;

    public BallPaySuccessBottomBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_pay_success_bottom_btn;
    }

    @Override
    protected void findViewById(View rootView) {
        mTvBagOrder = rootView.findViewById(R.id.tv_bag_order);
        mTvClubOrder = rootView.findViewById(R.id.tv_club_order);
        mTvBackHome = rootView.findViewById(R.id.tv_back_home);
    }

    @Override
    protected void initView() {
        mTvBagOrder.setOnClickListener(this);
        mTvClubOrder.setOnClickListener(this);
        mTvBackHome.setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // The bag order button shows only when there is a bag order, the club one only when there
        // is a tee-time order.
        mTvBagOrder.setVisibility(data.getInt("golfBagId") > 0 ? VISIBLE : GONE);
        // Bundle.getInt returns 0 for a missing key, so a missing or zero id hides that button.
        mTvClubOrder.setVisibility(data.getInt("order_id") > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bag_order:
                if (data != null) {
                    // Passing true makes back from the bag order detail go to the home screen.
                    BallOrderDetailActivity.startActivity(context, data.getInt("golfBagId"), true);
                }
                break;
            case R.id.tv_club_order:
                if (data != null) {
                    // The tee-time detail gets the same return-to-home flag through an intent
                    // extra.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_id", data.getInt("order_id"));
                    intent.putExtra("isReturnMain", true);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_back_home:
                MainFragmentActivity.startActivity(context);
                break;
        }
    }
}
