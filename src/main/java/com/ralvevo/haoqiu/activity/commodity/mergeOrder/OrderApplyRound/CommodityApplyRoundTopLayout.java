/*
 * A header for the refund screen: a notice chosen by the operation, plus the order's id and order
 * time, each after a label. updateViewWithData reads the operation field, so setOperation must
 * come before the data is filled.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;

class CommodityApplyRoundTopLayout extends BaseXMLLayout<CommodityOrderDetail> {

    ImageView ivStatus;
    TextView tvStatus;
    TextView tvOrderNumber;
    TextView tvOrderTime;
    LinearLayout llTop;

    public CommodityApplyRoundTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int operation = 2;
    public void setOperation(int operation){
        this.operation = operation;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View contentView){
        ivStatus = (ImageView)contentView.findViewById(R.id.iv_status);
        tvStatus = (TextView)contentView.findViewById(R.id.tv_status);
        tvOrderNumber = (TextView)contentView.findViewById(R.id.tv_order_number);
        tvOrderTime = (TextView)contentView.findViewById(R.id.tv_order_time);
        llTop = (LinearLayout)contentView.findViewById(R.id.ll_top);
    }

    protected void updateViewWithData() {
        // Operation 2 warns that applying cancels all linked orders and their discounts. Any other
        // value says the refund request is withdrawn for all linked orders together.
        tvStatus.setText(operation == 2? "申请退款后，该订单关联的所有订单和享有的优惠将一并取消":"您取消申请退款的订单关联了多个订单，我们将同时为您取消以下订单的退款申请");
        // The label and value are joined with no separator, so an order id of 123 shows as
        // "父订单编号123".
        tvOrderNumber.setText("父订单编号"+data.getOrder_id());
        tvOrderTime.setText("下单时间"+data.getOrder_time());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_apply_round_top;
    }
}
