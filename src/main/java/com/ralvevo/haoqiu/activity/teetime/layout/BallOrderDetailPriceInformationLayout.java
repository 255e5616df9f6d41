/*
 * Fills the price block of a golf-bag order from a GolfBagOrderDetailBean. updateViewWithData
 * writes the freight, support price and coupon first. It then reads the booking status of the
 * first bag in the list. That status chooses between two views: an order-total view with a
 * need-pay row, or a real-cost view with an optional refund row. The status is kept in
 * mBookStatus, which the hint icon's click handler reads later to pick an explanatory dialog, so
 * onClick reflects the data from the last update.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.valralia.tf.sendgolfbag.GolfBagBookStatus;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import java.util.List;

public class BallOrderDetailPriceInformationLayout extends BaseXMLLayout<GolfBagOrderDetailBean> implements View.OnClickListener {

    BallOrderDetailItemView mDivFreight;
    BallOrderDetailItemView mDivBaojiaPrice;
    BallOrderDetailItemView mDivCoupon;
    BallOrderDetailItemView mDivRealCost;
    TextView mTvRefunds;
    ImageView mIvHint;
    ConstraintLayout mClRefunds;
    BallOrderDetailItemView mDivNeedPay;
    /**
     * Status of the first bag from the last update. It stays null until a non-empty bag list whose
     * first bag has a status arrives, and a null status makes onClick do nothing.
     */
    private GolfBagBookStatus mBookStatus;

    public BallOrderDetailPriceInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mDivFreight = rootView.findViewById(R.id.div_freight);
        mDivBaojiaPrice = rootView.findViewById(R.id.div_baojia_price);
        mDivCoupon = rootView.findViewById(R.id.div_coupon);
        mDivRealCost = rootView.findViewById(R.id.div_real_cost);
        mTvRefunds = rootView.findViewById(R.id.tv_refunds);
        mIvHint = rootView.findViewById(R.id.iv_hint);
        mClRefunds = rootView.findViewById(R.id.cl_refunds);
        mDivNeedPay = rootView.findViewById(R.id.div_need_pay);
        // Looks the hint icon up again and registers this layout as its listener, so taps on it
        // reach onClick.
        rootView.findViewById(R.id.iv_hint).setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // Prices are in cents and shown in yuan with their fraction, e.g. 1999 shows as 19.99.
        mDivFreight.setDesc(context.getString(R.string.text_price, StringUtils.yuan(data.getYunGoaSendPrice())));
        mDivBaojiaPrice.setDesc(context.getString(R.string.text_price, StringUtils.yuan(data.getSupportPrice())));
        mDivCoupon.setDesc(data.getCouponContent());
        List<GolfBagSimpleBean> golfBagSimpleBeanList = data.getGolfBagSimpleBeanList();
        // With no bags, or a first bag without a status, the method returns after the three upper
        // rows. The real-cost, need-pay and refund rows then keep whatever they showed before this
        // call.
        if (golfBagSimpleBeanList == null || golfBagSimpleBeanList.isEmpty())
            return;
        // Only the first bag's status is read; other bags in the list do not affect the layout.
        mBookStatus = golfBagSimpleBeanList.get(0).getBookStatus();
        if (mBookStatus == null)
            return;
        //状态为订单生成 且不是 退款的时候
        if (mBookStatus.getValue() == 6) {
            // Here both the real-cost row and the need-pay row show getPriceCount, while every
            // other status shows getRealPriceCount and hides need-pay.
            mDivRealCost.setTitle(context.getString(R.string.ball_order_total));
            mDivRealCost.setDesc(context.getString(R.string.text_price, StringUtils.yuan(data.getPriceCount())));
            mDivNeedPay.setVisibility(View.VISIBLE);
            mDivNeedPay.setDesc(context.getString(R.string.text_price, StringUtils.yuan(data.getPriceCount())));
            mClRefunds.setVisibility(View.GONE);
        } else {
            mDivRealCost.setTitle(context.getString(R.string.ball_real_cost));
            mDivRealCost.setDesc(context.getString(R.string.text_price, StringUtils.yuan(data.getRealPriceCount())));
            mDivNeedPay.setVisibility(View.GONE);
            //状态为退款中 或者 已退款的时候
            if (mBookStatus == GolfBagBookStatus.RETURN || mBookStatus == GolfBagBookStatus.WAIT_RETURN) {
                // The refund row repeats the real price already shown in the real-cost row.
                mClRefunds.setVisibility(View.VISIBLE);
                mTvRefunds.setText(context.getString(R.string.text_price, StringUtils.yuan(data.getRealPriceCount())));
            } else {
                mClRefunds.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_order_detail_price_information;
    }

    @Override
    public void onClick(View v) {

        // Only the two refund statuses open a one-button dialog. Any other status, including null,
        // makes a tap do nothing.
        if (mBookStatus == GolfBagBookStatus.RETURN) {
            DialogManager.showOneBtnDialog(context, null, context.getString(R.string.ball_has_back), "", context.getString(R.string.hao_de));
        } else if (mBookStatus == GolfBagBookStatus.WAIT_RETURN) {
            DialogManager.showOneBtnDialog(context, null, context.getString(R.string.ball_back_bank), "", context.getString(R.string.hao_de));
        }
    }

    @Override
    protected void initView() {
    }
}
