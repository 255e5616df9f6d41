/*
 * Shows the delivery address block of an order: the recipient name, the address and the contact
 * phone, all copied from the current CommodityOrderDetail in updateViewWithData. No field is
 * checked or hidden, so an empty value just leaves its text blank.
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

public class CommodityOrderDetailAddressLayout extends BaseXMLLayout<CommodityOrderDetail> {
    TextView tvTakeGoodPeople, tvNumber, tvAddress;
    LinearLayout llAddress;
    public CommodityOrderDetailAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_detail_address;
    }

    @Override
    protected void findViewById(View contentView) {
        tvTakeGoodPeople = (TextView) contentView.findViewById(R.id.tv_take_good_people);
        tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
        tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        llAddress = (LinearLayout) contentView.findViewById(R.id.ll_address);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // The recipient name is substituted into the take_goods_people format resource, so the
        // surrounding wording comes from the resource and only the name varies.
        tvTakeGoodPeople.setText(getResources().getString(R.string.take_goods_people,data.getLink_man()));
        tvAddress.setText(data.getAddress());
        tvNumber.setText(data.getLink_phone());
    }
}
