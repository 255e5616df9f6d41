/*
 * Shows the golf-bag delivery part of a booking dialog, with a switch that toggles between a short
 * notice and the delivery order's details. Its Bundle carries a price notice, a web page URL, a
 * type and an optional GolfBagOrderDetailBean. initView starts collapsed, and updateViewWithData
 * expands when a detail bean is present and installs the click handlers. Opening the switch with
 * no detail bean starts BallSendBagDetailActivity instead of expanding. Each switch tap then asks
 * the hosting TeetimeInputActivity to refresh its bottom area, and that activity can read the
 * state through getSwitchViewState.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.TeetimeInputActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.activity.teetime.view.SwitchView;

public class BallOrderDialogSendBagLayout extends BaseXMLLayout<Bundle> {


    SwitchView mSwitchView;
    RelativeLayout mRlDesc;
    BallOrderDetailItemView mDivOrderCode;
    BallOrderDetailItemView mDivGolfbagNum;
    BallOrderDetailItemView mDivParcelNum;
    BallOrderDetailItemView mDivGetBagTime;
    BallOrderDetailItemView mDivPayMode;
    LinearLayout mLlOrderDetail;
    TextView mTvPreferential;

    public BallOrderDialogSendBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mSwitchView = rootView.findViewById(R.id.switch_view);
        mRlDesc = rootView.findViewById(R.id.rl_desc);
        mDivOrderCode = rootView.findViewById(R.id.div_order_code);
        mDivGolfbagNum = rootView.findViewById(R.id.div_golfbag_num);
        mDivParcelNum = rootView.findViewById(R.id.div_parcel_num);
        mDivGetBagTime = rootView.findViewById(R.id.div_get_bag_time);
        mDivPayMode = rootView.findViewById(R.id.div_pay_mode);
        mLlOrderDetail = rootView.findViewById(R.id.ll_order_detail);
        mTvPreferential = rootView.findViewById(R.id.tv_preferential_bag);
    }

    @Override
    protected void initView() {
        // Collapsed state: switch off, details hidden, description visible. The detail list and
        // the description are always set opposite to each other.
        mSwitchView.setOpened(false);
        mLlOrderDetail.setVisibility(View.GONE);
        mRlDesc.setVisibility(View.VISIBLE);
    }




    @Override
    protected void updateViewWithData() {

        String golfBagPriceNotice = data.getString("golfBagPriceNotice");
        String url = data.getString("webview_url");
        // type falls back to 0 when the Bundle lacks it. A null detailBean leaves the collapsed
        // state from initView in place.
        int type = data.getInt("type", 0);
        // The bean must be stored under exactly this key, or the layout behaves as if no detail
        // exists.
        GolfBagOrderDetailBean detailBean = (GolfBagOrderDetailBean) data.getSerializable("GolfBagOrderDetailBean");
        if (null != detailBean) {
            mSwitchView.setOpened(true);
            mLlOrderDetail.setVisibility(View.VISIBLE);
            mRlDesc.setVisibility(View.GONE);

            mDivOrderCode.setDesc(String.valueOf(detailBean.getGolfBagOrderId()));
            mDivGolfbagNum.setDesc(context.getString(R.string.text_ge, detailBean.getAllGolfBagCount()));
            mDivParcelNum.setDesc(context.getString(R.string.text_ge, detailBean.getChildOrderCount()));
            mDivGetBagTime.setDesc(detailBean.getSendTime());
            mDivPayMode.setDesc(detailBean.getPriceContent());
        }
        // The handlers capture the values read above, so they act on the Bundle of the most recent
        // update.
        mSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitchView.isOpened()) {
                    mSwitchView.setOpened(false);
                    mLlOrderDetail.setVisibility(View.GONE);
                    mRlDesc.setVisibility(View.VISIBLE);
                    // The notice text is written only on a collapsing tap, not when the layout is
                    // first filled.
                    mTvPreferential.setText(golfBagPriceNotice);

                } else {
                    if (null == detailBean) {
                        // With no details to show, the switch stays off and the detail screen is
                        // opened with the URL, the type and 3014 instead.
                        BallSendBagDetailActivity.startActivityForResult(context, url, type, 3014);
                    } else {
                        mSwitchView.setOpened(true);
                        mLlOrderDetail.setVisibility(View.VISIBLE);
                        mRlDesc.setVisibility(View.GONE);
                    }
                }
                ((TeetimeInputActivity) context).changeBottomState();
            }
        });
        mDivOrderCode.setOnIconClickListener(new BallOrderDetailItemView.OnIconClickListener() {
            @Override
            public void click() {
                // The icon on the order-code row opens the same detail screen with the same
                // arguments, whether or not details exist.
                BallSendBagDetailActivity.startActivityForResult(context, url, type, 3014);
            }
        });
    }

    public boolean getSwitchViewState() {
        return mSwitchView.isOpened();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_order_dialog_send_bag;
    }

}
