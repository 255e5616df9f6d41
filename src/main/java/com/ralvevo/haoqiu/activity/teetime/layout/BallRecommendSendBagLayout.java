/*
 * Shows a card recommending golf-bag shipping, bound from a Bundle. The card mClItem is visible
 * only when from_where is 3011 and either type is 1, 2 or 3, or type is 6, 9 or 12 with
 * order_state 5. Every other combination hides it. The price notice text and the send-bag click
 * handler are still set on every bind, even when the card is hidden.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;

public class BallRecommendSendBagLayout extends BaseXMLLayout<Bundle> {

    TextView mTvSendBag;
    ConstraintLayout mClItem;
    TextView mTvPreferential;


    public BallRecommendSendBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View self) {
        mTvSendBag = self.findViewById(R.id.tv_send_bag);
        mClItem = self.findViewById(R.id.cl_item);
        mTvPreferential = self.findViewById(R.id.tv_preferential);
    }

    @Override
    protected void updateViewWithData() {
        if (data == null) {
            return;
        }
        // Missing keys read as 0, and 0 matches none of the cases that show the card.
        int type = data.getInt("type");
        int fromWhere = data.getInt("from_where");
        int orderState = data.getInt("order_state");
        int orderId = data.getInt("order_id");
        String bagPrice = data.getString("golfBagPriceNotice");
        mTvPreferential.setText(bagPrice);
        if (fromWhere == 3011) {
            if (type == 1 || type == 2 || type == 3) {
                mClItem.setVisibility(View.VISIBLE);
            } else if (type == 6 || type == 9 || type == 12) {
                if (orderState == 5) {
                    mClItem.setVisibility(View.VISIBLE);
                } else {
                    mClItem.setVisibility(View.GONE);
                }
            } else {
                mClItem.setVisibility(View.GONE);

            }
        } else {
            mClItem.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener. orderId and type are captured at bind time,
        // but "webview_url" is read from data only when the click happens.
        mTvSendBag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking point carries the order id as a string before the detail screen
                // opens, so it is recorded on every tap.
                BuriedPointApi.setPoint(5010, String.valueOf(orderId));
                BallSendBagDetailActivity.startActivityForResult(context, data.getString("webview_url"), type, 0);
            }
        });
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_recommend_send_bag;
    }
}
