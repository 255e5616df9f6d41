/*
 * Fills a teaching order row from a ProductOrderDetail in the same sequence as other order rows.
 * It resets the buttons through the base initSetListener, computes status text, color and price
 * label, writes the header and body, then reveals the buttons allowed for the order state. Tapping
 * the row opens the teaching order detail for a result. The pay button copies the order fields
 * into a ProductOrder and opens the payment screen with it.
 */
package com.ralvevo.haoqiu.activity.adapter.user.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.TeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;

/**
 * 教学订单item
 */
public class TeachOrderHolder extends BaseOrderHolder implements View.OnClickListener {

    private ProductOrderDetail data;

    /**
     * Uses the adapter-less base constructor, since none of this row's actions run through an
     * adapter.
     */
    public TeachOrderHolder(View itemView, Context context, OrderViewParam.LOCATION fromWhere) {
        super(itemView, context);
        View.inflate(context, R.layout.item_order_manager, null);
        this.fromWhere = fromWhere;
    }

    public void fillData(ProductOrderDetail item, int position) {
        super.fillData(item, position);
        data = item;
        // A null item leaves every view as it was after the row's previous bind.
        if(data == null){
            return;
        }
        initSetListener();
        initHead(item);
        initCenter(item);
        initBottom(item);
    }

    @Override
    public void initSetListener() {
        super.initSetListener();
        tvOrderType.setText("教学订单");
    }

    private void initHead(ProductOrderDetail order) {
        // Must precede the lines below, which read the result, resultColor and OrderPriceStates
        // fields it sets.
        getTeachOrderStatusText(order,context);
        tvStatus.setText(result);
        tvStatus.setTextColor(resultColor);
        // The price is divided by 100 before display, e.g. 12800 becomes 128.
        tvPrice.setText(OrderPriceStates + ": ￥" + order.getPrice()/100);
        tvPriceBottomLeft.setVisibility(order.getGiveCoupon() > 0 ? View.VISIBLE : View.GONE);
        tvPriceBottomLeft.setText("返" + order.getGiveCoupon()/100);
    }

    private void initCenter(ProductOrderDetail order) {
        tvHead.setText(order.getProduct_name());
        tvSecondContext.setText("下单时间: " + order.getOrder_time());
        tvThird.setText(order.getNick_name());
    }

    private void initBottom(ProductOrderDetail order) {
        // State 1 keeps the bar only in the LATELY list, states 2 to 4 allow delete and 6 shows
        // pay. Any other state leaves the bar visible with all action buttons hidden.
        if(order.getOrder_state() == 1){
            llBottom.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
        }else if(order.getOrder_state() == 2){
            ivDeleteOrder.setVisibility(View.VISIBLE);
        }else if(order.getOrder_state() == 3){
            ivDeleteOrder.setVisibility(View.VISIBLE);
        }else if(order.getOrder_state() == 4){
            ivDeleteOrder.setVisibility(View.VISIBLE);
        }else if(order.getOrder_state() == 6){//待付款
            tvNowPay.setVisibility(View.VISIBLE);
        }
    }

    public void getTeachOrderStatusText(ProductOrderDetail order, Context context) {
        // All three outputs are cleared first, so a state outside 1, 2, 3, 4 and 6 gets an empty
        // status, an empty price label and color 0, which is fully transparent as an ARGB int.
        result = "";
        resultColor = 0;
        OrderPriceStates = "";
        switch (order.getOrder_state()) {
            case 1:
                result = "教学中";
                resultColor = context.getResources().getColor(R.color.color_249df3);
                OrderPriceStates = "实付款";
                break;
            case 2:
                result = "交易成功";
                resultColor = context.getResources().getColor(R.color.color_249df3);
                OrderPriceStates = "实付款";
                break;
            case 6:
                result = "待付款";
                resultColor = context.getResources().getColor(R.color.color_ff9312);
                OrderPriceStates = "待付款";
                break;
            case 4:
                result = "已取消";
                resultColor = context.getResources().getColor(R.color.color_999999);
                OrderPriceStates = "订单总计";
                break;
            case 3:
                result = "已过期";
                resultColor = context.getResources().getColor(R.color.color_999999);
                OrderPriceStates = "订单总计";
                break;
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == llAll){
            // The detail screen receives the class, order and coach ids and is started with
            // request code 1, which requires the context to be a BaseActivity.
            Intent intent = new Intent(context, TeachingOrderDetailActivity.class);
            intent.putExtra("class_id",data.getClass_id());
            intent.putExtra("order_id",data.getOrder_id());
            intent.putExtra("coach_id",data.getCoach_id());
            ((BaseActivity)context).startActivityForResult(intent, 1);
        }else if(v == tvNowPay){
            //立即付款
            Intent intent = new Intent(context, OrderPayActivity.class);
            // Only the fields the payment screen needs are copied, and ProductOrder travels as a
            // Serializable extra under "productOrder". Unlike the detail screen, this screen is
            // started without a result.
            ProductOrder productOrder = new ProductOrder();
            productOrder.setOrder_id(data.getOrder_id());
            productOrder.setOrder_status(data.getOrder_status());
            productOrder.setAcademy_id(data.getAcademy_id());
            productOrder.setClass_hour(data.getClass_hour());
            productOrder.setClass_type(data.getClass_type());
            productOrder.setOrder_time(data.getOrder_time());
            productOrder.setOrder_total(data.getOrder_total());
            productOrder.setProduct_id(data.getProduct_id());
            Bundle bundle = new Bundle();
            bundle.putSerializable("productOrder", productOrder);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
