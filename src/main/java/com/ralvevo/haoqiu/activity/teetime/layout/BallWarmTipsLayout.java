/*
 * Picks the warm-tip text from a Bundle's "from_where", "order_pay_type", "type" and
 * "order_state". Any source other than 3011 shows the golf-bag tip. From 3011, pay type 5
 * overrides the type and shows the design-order tip. Otherwise the type decides between hiding the
 * block and showing the agent-order tip.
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

public class BallWarmTipsLayout extends BaseXMLLayout<Bundle> {
    TextView mTvDesc;
    LinearLayout mLlItem;

    public BallWarmTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View self) {
        mTvDesc = self.findViewById(R.id.tv_desc);
        mLlItem = self.findViewById(R.id.ll_item);

    }

    @Override
    protected void updateViewWithData() {
        // Absent keys read as 0. BallPaySuccessSendBagLayout passes only from_where, so type,
        // state and pay type are all 0 in that case.
        int type = data.getInt("type");
        int fromWhere = data.getInt("from_where");
        int orderStatus = data.getInt("order_state");
        int payType = data.getInt("order_pay_type");
        if (fromWhere == 3011) {
            if (payType == 5) {
                mLlItem.setVisibility(View.VISIBLE);
                mTvDesc.setText(context.getString(R.string.text_design_order_tint));
            } else {
                if (type == 1 || type == 4 || type == 7 || type == 10 || type == 13) {
                    mLlItem.setVisibility(View.GONE);
                } else if (type == 6 || type == 9 || type == 12) {
                    // Types 6, 9 and 12 show the agent tip only when order_state is 5, and hide
                    // the block in every other state.
                    if (orderStatus == 5) {
                        mLlItem.setVisibility(View.VISIBLE);
                        mTvDesc.setText(context.getString(R.string.text_agent_order_tint));
                    } else {
                        mLlItem.setVisibility(View.GONE);
                    }
                } else if (type == 0) {
                    mLlItem.setVisibility(View.GONE);
                } else {
                    mLlItem.setVisibility(View.VISIBLE);
                    mTvDesc.setText(context.getString(R.string.text_agent_order_tint));
                }
            }
        } else {
            mLlItem.setVisibility(View.VISIBLE);
            mTvDesc.setText(context.getString(R.string.ball_golf_bag_warm_tip));
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_warm_tips;
    }
}
