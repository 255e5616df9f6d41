/*
 * Fills the header of an order detail screen from a CommodityOrderDetail with a status label, a
 * status icon, the order number and the order time. findViewById binds the views before any update
 * uses them. updateViewWithData picks the label and the icon by order_state through the private
 * mappers. When orderType is 2, it then overwrites the label with the payment-oriented text from
 * getTopTvStatus.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderDetial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;

public class CommodityOderDetialTopLayout extends BaseXMLLayout<CommodityOrderDetail> {

    TextView tvStatus,tvOrderNumber,tvOrderTime;
    ImageView ivStatus;
    LinearLayout llTop;

    public CommodityOderDetialTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_detail_top;
    }

    @Override
    protected void findViewById(View contentView) {
        tvStatus =  contentView.findViewById(R.id.tv_status);
        tvOrderNumber = contentView.findViewById(R.id.tv_order_number);
        tvOrderTime = contentView.findViewById(R.id.tv_order_time);
        llTop = contentView.findViewById(R.id.ll_top);
        ivStatus = contentView.findViewById(R.id.iv_status);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // data must be non-null here: the mappers return defaults for null, but the order number
        // and order time lines dereference it directly.
        tvStatus.setText(getTvStatus(data));
        ivStatus.setImageResource(getIvStatus(data));
        tvOrderNumber.setText("订单号: "+data.getOrder_id());
        tvOrderTime.setText("下单时间: " +data.getOrder_time());
        // Order type 2 replaces the label just set, so for state 3 the text changes from the
        // awaiting-receipt label to the payment-complete one; the icon stays the one getIvStatus
        // chose.
        if (data.getOrderType() == 2){
            tvStatus.setText(getTopTvStatus(data));
        }
    }

    /**
     * Maps order_state 1 to 8 to a status label; any other value, or null data, yields an empty
     * string.
     */
    private String getTvStatus(CommodityOrderDetail data){
        if (data == null)return "";
        String status = "";
        if (data.getOrder_state() == 1){
            status = "等待评价";
        }else if (data.getOrder_state() == 2){
            status = "完成交易";
        }else if (data.getOrder_state() == 3){
            status = "等待收货";
        }else if (data.getOrder_state() == 4){
            status = "已取消";
        }else if (data.getOrder_state() == 5){
            status = "等待发货";
        }else if (data.getOrder_state() == 6){
            status = "等待支付";
        } else if (data.getOrder_state() == 7) {
            status = "申请退款中";
        }else if (data.getOrder_state() == 8){
            status = "已经退款";
        }
        return status;
    }

    /**
     * A coarser label used only for order type 2: states 4 and 6 keep their own labels, states
     * 1–3, 5, 7 and 8 all read as paid, and any unknown state falls to the awaiting-payment label
     * rather than an empty string.
     */
    private String getTopTvStatus(CommodityOrderDetail data) {
        if (data == null)return "";
        String status = "";
        if (data.getOrder_state() == 1){
            status = "支付完成";
        }else if (data.getOrder_state() == 2) {
            status = "支付完成";
        }else if (data.getOrder_state() == 3){
            status = "支付完成";
        }else if (data.getOrder_state() == 4){
            status = "已取消";
        }else if (data.getOrder_state() == 5){
            status = "支付完成";
        }else if (data.getOrder_state() == 6){
            status = "等待支付";
        }else if (data.getOrder_state() == 7 || data.getOrder_state() == 8){
            status = "支付完成";
        }else {
            status = "等待支付";
        }
        return status;
    }

    /**
     * State 2 gets the success icon, state 8 the refund icon, and states 1 and 3 to 7 the waiting
     * icon; any other state, or null data, returns 0.
     */
    private int getIvStatus(CommodityOrderDetail data){
        if (data == null)return 0;
        int status = 0;
        if (data.getOrder_state() == 1){
            status = R.drawable.icon_order_wait;
        }else if (data.getOrder_state() == 2){
            status = R.drawable.icon_order_success;
        }else if (data.getOrder_state() == 3){
            status = R.drawable.icon_order_wait;
        }else if (data.getOrder_state() == 4){
            status = R.drawable.icon_order_wait;
        }else if (data.getOrder_state() == 5){
            status = R.drawable.icon_order_wait;
        }else if (data.getOrder_state() == 6){
            status = R.drawable.icon_order_wait;
        } else if (data.getOrder_state() == 7) {
            status = R.drawable.icon_order_wait;
        }else if (data.getOrder_state() == 8){
            status = R.drawable.icon_order_refund;
        }
        return status;
    }

    /**
     * Returns the detail object last given to this layout through the inherited data field.
     */
    public CommodityOrderDetail getOrderDetail(){
        return data;
    }
}
