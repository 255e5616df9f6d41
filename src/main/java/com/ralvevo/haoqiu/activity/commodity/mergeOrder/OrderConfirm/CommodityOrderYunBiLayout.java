/*
 * Shows how much yunbi an order returns, either summed from cart lines or read from an order
 * detail, and shows a tip dialog when the icon is tapped. The child layout is inflated in
 * onFinishInflate, so setCommodityCartList and setOrderDetail must be called after inflation.
 * mCouponCount is stored undivided, and every display divides it by 100 with truncation.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.widget.dialog.CommodityYunbiTipDialog;

import java.util.List;

public class CommodityOrderYunBiLayout extends LinearLayout implements View.OnClickListener {

    TextView tvReturn;
    TextView tvYunbiCount;
    ImageView ivYunbi;
    LinearLayout llYunbi;
    private Context context;
    private List<CommodityNewCart> CommodityCartList;
    private CommodityOrderDetail orderDetail;


    private int mCouponCount = 0;

    public CommodityOrderYunBiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setCommodityCartList(List<CommodityNewCart> commodityCartList) {
        CommodityCartList = commodityCartList;
        setData();
    }

    public void setOrderDetail(CommodityOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        setOrderData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    protected void initView() {
        View mView = View.inflate(context, R.layout.layout_commodity_order_comfirm_yunbi, null);

        tvReturn = (TextView) mView.findViewById(R.id.tv_return);
        tvYunbiCount = (TextView) mView.findViewById(R.id.tv_yunbi_count);
        ivYunbi = (ImageView) mView.findViewById(R.id.iv_yunbi);
        llYunbi = (LinearLayout) mView.findViewById(R.id.ll_yunbi);

        addView(mView);
        setView();
    }

    protected void setView() {
        ivYunbi.setOnClickListener(this);
    }

    public void setData() {
        // A null or empty list returns early and keeps whatever was shown before.
        if (CommodityCartList == null || CommodityCartList.size() == 0) return;
        mCouponCount = 0;

        for (int i = 0; i < CommodityCartList.size(); i++) {
            // Null groups, groups without a commodity list and null items are skipped rather than
            // causing a failure.
            if (CommodityCartList.get(i) == null || CommodityCartList.get(i).getCommodity() == null){
                continue;
            }
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                if (CommodityCartList.get(i).getCommodity().get(j) == null){
                    continue;
                }
                // Example: giveCoupon 150 with quantity 3 plus 200 with quantity 1 totals 650,
                // shown as 返6 and 6.
                mCouponCount = mCouponCount + CommodityCartList.get(i).getCommodity().get(j).getGiveCoupon() * CommodityCartList.get(i).getCommodity().get(j).getQuantity();
            }
        }
        tvReturn.setText("返" + mCouponCount/100);
        tvYunbiCount.setText("" + mCouponCount/100);
    }

    private void setOrderData() {
        if (orderDetail == null) return;
        mCouponCount = 0;
        mCouponCount = orderDetail.getGiveCoupon();
        // Only order mode hides the row, when the detail gives 0 or less; cart mode leaves the
        // visibility alone.
        llYunbi.setVisibility(mCouponCount <= 0 ? GONE : VISIBLE);
        tvReturn.setText("返" + mCouponCount/100);
        tvYunbiCount.setText("" + mCouponCount/100);
    }

    @Override
    public void onClick(View v) {
        if (v == ivYunbi) {
            // The dialog gets the same truncated value that the text views show.
            new CommodityYunbiTipDialog(context, mCouponCount / 100).show();
        }
    }
}
