/*
 * Shared base for order-list rows. Either constructor finds the common row views once, and
 * initSetListener resets the row to a known state by showing the bottom bar, hiding every action
 * button and wiring the listeners. Subclasses call initSetListener first in fillData, then fill
 * status, price and body and re-show only the buttons their order state allows, so a recycled row
 * does not keep buttons from its previous order. result, resultColor and OrderPriceStates act as
 * scratch state: a subclass's status method writes them and its header code reads them straight
 * after.
 */
package com.ralvevo.haoqiu.activity.adapter.user.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderCancelApplyClick;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderDeleteClick;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.Order;

/**
 * 订单基础父类，时间订单、教学订单等继承于此
 *
 */
public class BaseOrderHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
     TextView tvStatus;
     TextView tvPrice;
     TextView tvPriceBottom;
     TextView tvPriceBottomLeft;
     TextView tvHead;
     TextView tvSecondContext;
     TextView tvThird;
     TextView tvTab;
     LinearLayout llCenter;

     TextView tvOrderType;
     TextView tvCancelOrder;
     TextView tvNowPay;
     TextView tvApplyRound;
     TextView tvBookingAgain;
     ImageView ivDeleteOrder;
     LinearLayout llBottom;
     LinearLayout llAll;
     TextView tvCancelApply;

    /**
     * Records which list the row is shown in and is set by subclass constructors; LATELY is the
     * only value that shows the order-type label.
     */
    public OrderViewParam.LOCATION fromWhere;
    /**
     * Holds the label printed before the header price; subclass status methods overwrite it for
     * each order state.
     */
    public String OrderPriceStates = "订单总计";
    public String OrderPriceBottomSatates = "订单总计";
    /**
     * Holds the status text and color for the current bind; the subclass status method writes them
     * and its header code reads them.
     */
    public String result = "";
    public int resultColor = 0;
    public BaseOrderHolder(View itemView, Context context) {
        super(itemView, context);
        View.inflate(context, R.layout.item_order_manager, null);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvPriceBottom = (TextView) itemView.findViewById(R.id.tv_price_bottom);
        tvPriceBottomLeft = (TextView) itemView.findViewById(R.id.tv_price_bottom_left);
        tvHead = (TextView) itemView.findViewById(R.id.tv_head);
        tvSecondContext = (TextView) itemView.findViewById(R.id.tv_second_context);
        tvThird = (TextView) itemView.findViewById(R.id.tv_third);
        tvTab = (TextView) itemView.findViewById(R.id.tv_tab);
        llCenter = (LinearLayout) itemView.findViewById(R.id.ll_center);

        tvOrderType = (TextView) itemView.findViewById(R.id.tv_order_type);
        tvCancelOrder = (TextView) itemView.findViewById(R.id.tv_cancel_order);
        tvNowPay = (TextView) itemView.findViewById(R.id.tv_now_pay);
        tvApplyRound = (TextView) itemView.findViewById(R.id.tv_apply_round);
        tvBookingAgain = (TextView) itemView.findViewById(R.id.tv_booking_again);
        ivDeleteOrder = (ImageView) itemView.findViewById(R.id.iv_delete_order);
        llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        tvCancelApply = (TextView) itemView.findViewById(R.id.tv_cancel_apply);
    }

    /**
     * This constructor keeps a reference to the adapter, for rows whose actions must run requests
     * through it.
     */
    public BaseOrderHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        View.inflate(context, R.layout.item_order_manager, null);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvPriceBottom = (TextView) itemView.findViewById(R.id.tv_price_bottom);
        tvPriceBottomLeft = (TextView) itemView.findViewById(R.id.tv_price_bottom_left);
        tvHead = (TextView) itemView.findViewById(R.id.tv_head);
        tvSecondContext = (TextView) itemView.findViewById(R.id.tv_second_context);
        tvThird = (TextView) itemView.findViewById(R.id.tv_third);
        tvTab = (TextView) itemView.findViewById(R.id.tv_tab);
        llCenter = (LinearLayout) itemView.findViewById(R.id.ll_center);

        tvOrderType = (TextView) itemView.findViewById(R.id.tv_order_type);
        tvCancelOrder = (TextView) itemView.findViewById(R.id.tv_cancel_order);
        tvNowPay = (TextView) itemView.findViewById(R.id.tv_now_pay);
        tvApplyRound = (TextView) itemView.findViewById(R.id.tv_apply_round);
        tvBookingAgain = (TextView) itemView.findViewById(R.id.tv_booking_again);
        ivDeleteOrder = (ImageView) itemView.findViewById(R.id.iv_delete_order);
        llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        tvCancelApply = (TextView) itemView.findViewById(R.id.tv_cancel_apply);
    }

    @Override
    public void fillData(Object item, int position) {
        super.fillData(item, position);
    }

    /**
     * This must run before a subclass reveals state-specific buttons, because it hides every
     * button; calling it afterwards would hide them again.
     */
    public void initSetListener(){
        llBottom.setVisibility(View.VISIBLE);
        //删除订单
        ivDeleteOrder.setVisibility(View.GONE);
        // The delete and cancel-apply handlers capture the inherited data field and the position
        // at bind time, not a subclass's private field of the same name.
        ivDeleteOrder.setOnClickListener(new OrderDeleteClick(context, data, position));
        //撤销申请
        tvCancelApply.setVisibility(View.GONE);
        tvCancelApply.setOnClickListener(new OrderCancelApplyClick(context,data,position));
        //立即付款
        tvNowPay.setVisibility(View.GONE);
        tvNowPay.setOnClickListener(this);
        tvApplyRound.setVisibility(View.GONE);
        tvApplyRound.setOnClickListener(this);
        // 取消订单
        tvCancelOrder.setVisibility(View.GONE);
        tvCancelOrder.setOnClickListener(this);
        //重新预定
        tvBookingAgain.setVisibility(View.GONE);
        tvBookingAgain.setOnClickListener(this);
        // The row and its action views share this holder as their listener, so onClick tells them
        // apart by comparing view identity.
        llAll.setOnClickListener(this);
        tvOrderType.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
        tvOrderType.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v == tvOrderType){
            gotoOrderList();
        }
    }

    /**
     * Picks the list index from the runtime type of the inherited data: 0 for Order, 2 for
     * ProductOrderDetail and 3 for VirtualCourseOrderBean. Any other type, or null, opens nothing.
     */
    public void gotoOrderList() {
        if (data instanceof Order) {
            AllTypeOrderListsActivity.start(context, 0);
        } else if (data instanceof ProductOrderDetail) {
            AllTypeOrderListsActivity.start(context, 2);
        } else if (data instanceof VirtualCourseOrderBean) {
            AllTypeOrderListsActivity.start(context, 3);
        }
    }
}
