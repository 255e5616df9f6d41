/*
 * Fills a course order row from an Order. fillData resets the row through the base
 * initSetListener, then initHead turns the order state into status text, color and price labels.
 * initCenter writes the club, tee time, head count and pay-type tag, and initBottom shows the
 * buttons allowed for that state. Taps open the order detail, start payment through the adapter,
 * or open the club page to book again.
 */
package com.ralvevo.haoqiu.activity.adapter.user.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.travel.order.TravelOrderDetailActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.util.HQUtil;

/**
 * 时间订单item
 */
public class BollOrderHolder extends BaseOrderHolder implements View.OnClickListener {

	/**
	 * Typed copy of the bound order, read by onClick; it shadows the base class's field, which the
	 * base handlers use instead.
	 */
	private Order data;

	/**
	 * Uses the adapter-taking base constructor because the pay button sends its request through
	 * adapter.connectionTaskRun.
	 */
	public BollOrderHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter,OrderViewParam.LOCATION fromWhere) {
		super(itemView, context, adapter);
		this.fromWhere = fromWhere;
	}

	public void fillData(Order item, int position) {
		super.fillData(item, position);
		data = item;
		// A null order leaves every view as it was after the row's previous bind.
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
		tvOrderType.setText("球场订单");
		tvTab.setVisibility(View.VISIBLE);
	}

	private void initHead(Order order) {
		// Must run first, since the lines below read the result, resultColor and OrderPriceStates
		// fields it sets.
		getBollOrderStatusText(order,context);
		tvStatus.setVisibility(View.VISIBLE);
		tvStatus.setText(result);
		tvStatus.setTextColor(resultColor);
		// Order type 3 shows its own order price. For other types, pay type 4 in any state but 4
		// shows the order total; otherwise the price is unit price times players, e.g. price 50000
		// with 2 players gives 500 * 2 = 1000.
		if(order.getOrder_type() == 3){
			tvPrice.setText(OrderPriceStates+": ￥" + order.getOrder_price()/100);
		}else{
			tvPrice.setText(OrderPriceStates+": ￥" + ((order.getPayType()==4 && order.getOrder_state() != 4) ? order.getOrder_total()/100 : order.getPrice()/100*order.getMember_num()));
		}
		// The second price line appears only in that same case (pay type 4, state not 4), showing
		// unit price times players under the total.
		tvPriceBottom.setVisibility((order.getPayType()==4 && order.getOrder_state() != 4) ? View.VISIBLE : View.GONE);
		tvPriceBottom.setText(OrderPriceBottomSatates+": ￥" + order.getPrice()/100*order.getMember_num());
		// The coupon line shows only when getGiveCoupon is positive, and its value is divided by
		// 100 like the prices.
		tvPriceBottomLeft.setVisibility(order.getGiveCoupon() > 0 ? View.VISIBLE : View.GONE);
		tvPriceBottomLeft.setText("返"+order.getGiveCoupon()/100);
	}

	private void initCenter(Order order) {
		tvHead.setText(order.getClub_name());
		tvSecondContext.setText("开球时间: " + HQUtil.formatDate(order.getTeetime_date()) + " " + order.getTeetime_time());
		tvThird.setText("订单人数"+order.getMember_num());
		// Pay types 0 and 5 hide the tag, and 1 to 4 each get their own label; any other value
		// leaves the tag visible with its text unchanged.
		if(order.getPayType() == 0 || order.getPayType() == 5){
			tvTab.setVisibility(View.GONE);
		}else{
			tvTab.setVisibility(View.VISIBLE);
			if(order.getPayType() == 1){
				tvTab.setText("会员主场");
			}else if(order.getPayType() == 2){
				tvTab.setText("球场现付");
			}else if(order.getPayType() == 3){
				tvTab.setText("全额预付");
			}else if(order.getPayType() == 4){
				tvTab.setText("部分预付");
			}
		}
	}
	private void initBottom(Order order) {
		// Each state re-shows only its own buttons after the all-hidden reset. States 1 and 5 keep
		// the bar only in the LATELY list; 2 and 8 allow delete; 3 and 4 allow delete and, except
		// for order type 3, booking again. State 6 shows pay and 7 shows cancel-apply.
		if(order.getOrder_state() == 1){
			llBottom.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
		}else if(order.getOrder_state() == 2){
			ivDeleteOrder.setVisibility(View.VISIBLE);
		}else if(order.getOrder_state() == 3){
			tvBookingAgain.setVisibility(order.getOrder_type() != 3 ? View.VISIBLE : View.GONE);
			ivDeleteOrder.setVisibility(View.VISIBLE);
		}else if(order.getOrder_state() == 4){
			tvBookingAgain.setVisibility(order.getOrder_type() != 3 ? View.VISIBLE : View.GONE);
			ivDeleteOrder.setVisibility(View.VISIBLE);
		}else if(order.getOrder_state() == 5){//待确认
			llBottom.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
		}else if(order.getOrder_state() == 6){//待付款
			tvNowPay.setVisibility(View.VISIBLE);
		}else if(order.getOrder_state() == 7){
			tvCancelApply.setVisibility(View.VISIBLE);
		}else if(order.getOrder_state() == 8){
			ivDeleteOrder.setVisibility(View.VISIBLE);
		}
	}
	public void getBollOrderStatusText(Order order, Context context) {
		// In states 1, 3, 5 and 6, pay type 4 relabels the price as online payment; the refund
		// states 7 and 8 use refund labels instead.
		OrderPriceStates = "订单总计";
		switch (order.getOrder_state()) {
			case 1:
				result = "待打球";
				resultColor = context.getResources().getColor(R.color.color_ff9312);
				OrderPriceStates = order.getPayType() == 4 ? "在线支付" : "订单总计";
				break;
			case 2:
				result = "交易成功";
				resultColor = context.getResources().getColor(R.color.color_249df3);
				break;
			case 3:
				result = "未到场";
				resultColor = context.getResources().getColor(R.color.color_bbbbbb);
				OrderPriceStates = order.getPayType() == 4 ? "在线支付" : "订单总计";
				break;
			case 4:
				result = "已取消";
				resultColor = context.getResources().getColor(R.color.color_bbbbbb);
				break;
			case 5:
				result = "待确认";
				resultColor = context.getResources().getColor(R.color.color_ff9312);
				OrderPriceStates = order.getPayType() == 4 ? "在线支付" : "订单总计";
				break;
			case 6:
				result = "待付款";
				resultColor = context.getResources().getColor(R.color.color_ff9312);
				OrderPriceStates = order.getPayType() == 4 ? "在线支付" : "订单总计";
				break;
			case 7:
				result = "退款申请中";
				OrderPriceStates = "待退款";
				resultColor = context.getResources().getColor(R.color.color_f96464);
				break;
			case 8:
				result = "退款完成";
				OrderPriceStates = "已退款";
				resultColor = context.getResources().getColor(R.color.color_f96464);
				break;
			default:
				break;
		}
	}
	@Override
	public void onClick(View v) {
		// The base class handles the order-type label first; the checks below cover this row's own
		// views.
		super.onClick(v);
		if(v == llAll){
			Intent orderDetail = null;
			// Order type 3 opens the travel detail screen, which also receives the row position;
			// other types open the tee-time detail screen. Both get order_id and start with
			// request code 3, which requires the context to be a BaseActivity.
			if(data.getOrder_type()==3){
				orderDetail = new Intent(context, TravelOrderDetailActivity.class);
				orderDetail.putExtra("position",position);
			}else{
				orderDetail = new Intent(context, OrderDetailActivity.class);
			}
			Bundle bundle = new Bundle();
			bundle.putInt("order_id", data.getOrder_id());
			orderDetail.putExtras(bundle);
			((BaseActivity)context).startActivityForResult(orderDetail, 3);
		}else if(v == tvNowPay){ //立即付款/付余款
			// The order id goes into the inherited mapParams, and the adapter runs request 3021
			// with it.
			mapParams.put("order_id", data.getOrder_id());
			adapter.connectionTaskRun(mapParams, 3021);
		}else if(v == tvBookingAgain){
			//重新预定
			GroundCourtDetailActivity.startIntentActivity(context, data.getClub_id());
		}
	}
}
