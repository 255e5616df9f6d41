/*
 * Shows the paid-room prompt from the room's init data: the price, the coin balance, and a button
 * whose action depends on whether the balance falls short. updateViewWithData sets isLessBalance,
 * and onClick uses it to either create a charge order or enter the room on the hosting
 * LiveDetailActivity. When the host is any other context, clicks do nothing.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.WhetherCanBalance;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;

/**
 * 付费直播间的计费提示: 显示观看价格和云币余额; 余额够时"进入直播间", 不够时显示还需支付的金额,
 * 点击去充值(充值成功后直播间页面会再次尝试进入)。关闭按钮退出直播间。价格和余额单位: 分。
 */
public class LiveTollHintLayout extends BaseXMLLayout<InitLiveRoomDataBean> implements View.OnClickListener {

    TextView mTvPrice;
    TextView mTvBalance;
    TextView mTvEnter;

    private boolean isLessBalance;

    public LiveTollHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_toll_hint;
    }

    @Override
    protected void findViewById(View view) {
        mTvPrice = (TextView) view.findViewById(R.id.tv_toll_price);
        mTvBalance = (TextView) view.findViewById(R.id.tv_toll_balance);
        mTvEnter = (TextView) view.findViewById(R.id.tv_toll_enter);
        mTvEnter.setOnClickListener(this);
        view.findViewById(R.id.iv_toll_close).setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateViewWithData() {
        // A missing video bean shows a price of 0.
        int price = data.getLiveVideoSimpleBean() != null ? data.getLiveVideoSimpleBean().getPrice() : 0;
        // Integer division by 100 drops the fraction. A price of 1999 shows 19, and 50 shows 0.
        mTvPrice.setText(context.getString(R.string.live_toll_price, price / 100));
        mTvBalance.setText(context.getString(R.string.live_toll_balance, data.getYunBiCount() / 100));
        // Only the lessYunbiBalance status selects the pay label; every other status offers to
        // enter.
        isLessBalance = data.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance;
        if (isLessBalance) {
            mTvEnter.setText(context.getString(R.string.live_toll_need_pay, data.getNeedRMBMoney() / 100));
        } else {
            mTvEnter.setText(R.string.live_toll_enter);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the hosting LiveDetailActivity. Under any other context even the close
        // tap is ignored.
        if (!(context instanceof LiveDetailActivity)) {
            return;
        }
        LiveDetailActivity activity = (LiveDetailActivity) context;
        switch (v.getId()) {
            case R.id.tv_toll_enter:
                if (data == null) {
                    return;
                }
                if (isLessBalance) {
                    // The amount passed is the same truncated whole-unit value shown on the
                    // button. A needRMBMoney of 1050 sends 10.
                    activity.createChargeOrder(data.getNeedRMBMoney() / 100);
                } else {
                    activity.enterRoom();
                }
                break;
            case R.id.iv_toll_close:
                activity.finish();
                break;
        }
    }
}
