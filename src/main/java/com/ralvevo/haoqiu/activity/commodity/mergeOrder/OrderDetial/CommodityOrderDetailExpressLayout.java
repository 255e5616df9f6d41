/*
 * Shows the courier company and tracking number of an order. updateViewWithData reveals the
 * llExpress row only when both values are non-empty according to StringUtils.isEmpty, then writes
 * both texts in every case.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderDetial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.util.StringUtils;

public class CommodityOrderDetailExpressLayout extends BaseXMLLayout<CommodityOrderDetail> {
    TextView tvExpress,tvExpressNumber;
    LinearLayout llExpress;
    public CommodityOrderDetailExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_detail_express;
    }

    @Override
    protected void findViewById(View contentView) {
        tvExpress = (TextView) contentView.findViewById(R.id.tv_express);
        tvExpressNumber = (TextView) contentView.findViewById(R.id.tv_express_number);
        llExpress = (LinearLayout) contentView.findViewById(R.id.ll_express);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // Both values are needed to reveal the row; with only a tracking number the row keeps
        // whatever visibility it already had, and nothing in this class hides it again once shown.
        if (!StringUtils.isEmpty(data.getDelivery_number()) && !StringUtils.isEmpty(data.getDelivery_company_name())){
            llExpress.setVisibility(VISIBLE);
        }
        tvExpress.setText(data.getDelivery_company_name());
        tvExpressNumber.setText(data.getDelivery_number());
    }
}
