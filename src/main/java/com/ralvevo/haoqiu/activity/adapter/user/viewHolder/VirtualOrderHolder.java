/*
 * Binds one practice-range course order (VirtualCourseOrderBean) to a reused order-list row built
 * by BaseOrderHolder. fillData keeps the order in a field, then fills the header (status label,
 * colour and total), the middle (title, seat count and first seat's time) and the bottom buttons
 * chosen by order status. onClick later reads the same stored order to open the detail page, the
 * payment page or the course page.
 */
package com.ralvevo.haoqiu.activity.adapter.user.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.valralia.tf.teaching.OrderStatus;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;
import cn.com.valralia.tf.teaching.VirtualSeatSpecBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.VirtualCourseOrderDetailActivity;
import com.ralvevo.haoqiu.activity.coach.VirtualCoursetActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.util.DateUtil;

public class VirtualOrderHolder extends BaseOrderHolder implements View.OnClickListener {
	private VirtualCourseOrderBean data;
	public VirtualOrderHolder(View convertView, Context context, OrderViewParam.LOCATION fromWhere) {
		super(convertView, context);
		View.inflate(context, R.layout.item_order_manager,null);
		// Stored in the inherited field; initBottom reads it to decide whether the bottom bar
		// shows for orders waiting to be used.
		this.fromWhere = fromWhere;
	}

	public void fillData(VirtualCourseOrderBean data, int position) {
		// The base binding runs first; on a null order the field is set to null and nothing below
		// is bound.
		super.fillData(data, position);
		this.data = data;
		if (data == null) {
			return;
		}
		initSetListener();
		initHead(data);
		initCenter(data);
		initBottom(data);
	}

	
	/**
	 * 设置监听事件
	 */
	public void initSetListener() {
		super.initSetListener();
		tvOrderType.setText("练习场订单");
	}

	/**
	 * 初始化顶部
	 * @param data
	 */
	private void initHead(VirtualCourseOrderBean data) {
		// Fills the inherited result and resultColor fields, so it must run before the two lines
		// that read them.
		getVirtualOrderStatusText(data, context);
		tvStatus.setText(result);
		tvStatus.setTextColor(resultColor);
		tvPrice.setText("合计 ￥"+data.getPrice()/100);
	}

	/**
	 * 初始化中间
	 * @param data
	 */
	private void initCenter(VirtualCourseOrderBean data) {
		tvHead.setText(data.getCourseTitle());
		tvSecondContext.setText(context.getResources().getString(R.string.playing_orderlist_booking,data.getSeatSpecListSize()));
		// Only the first seat's start-end range is shown; with more than one seat the "more" text
		// is appended with the total count, e.g. three seats show the first range plus the
		// more-text formatted with 3.
		if(data.getSeatSpecList()!=null&&data.getSeatSpecList().size()==1) {
			tvThird.setText(context.getResources().getString(R.string.playing_orderlist_time,DateUtil.formatDateHour(data.getSeatSpecList().get(0).getStartTime())+"-"+DateUtil.formathour(data.getSeatSpecList().get(0).getEndTime())));
		} else if(data.getSeatSpecList()!=null&&data.getSeatSpecList().size()>1) {
			tvThird.setText(context.getResources().getString(R.string.playing_orderlist_time,DateUtil.formatDateHour(data.getSeatSpecList().get(0).getStartTime())+"-"+DateUtil.formathour(data.getSeatSpecList().get(0).getEndTime()))
					+" "+context.getResources().getString(R.string.playing_orderlist_time_more,data.getSeatSpecListSize()));
		}
	}

	private void initBottom(VirtualCourseOrderBean data) {
		// Branches only make controls visible, apart from llBottom, which for WAIT_COMPLETE is
		// shown only when fromWhere is LATELY and hidden otherwise.
		if (data.getOrderStatus() == OrderStatus.WAIT_COMPLETE) {
			llBottom.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
		} else if (data.getOrderStatus() == OrderStatus.COMPLETED) {
			tvBookingAgain.setVisibility(View.VISIBLE);
			ivDeleteOrder.setVisibility(View.VISIBLE);
		} else if (data.getOrderStatus() == OrderStatus.CLOSED) {
			tvBookingAgain.setVisibility(View.VISIBLE);
			ivDeleteOrder.setVisibility(View.VISIBLE);
		}else if (data.getOrderStatus() == OrderStatus.WAIT_PAY) {
			tvNowPay.setVisibility(View.VISIBLE);
		}else if (data.getOrderStatus() == OrderStatus.RETURNED) {
			tvBookingAgain.setVisibility(View.VISIBLE);
			ivDeleteOrder.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 获取订单状态文案
	 * @param data

	 * @param context
	 */
	public void getVirtualOrderStatusText(VirtualCourseOrderBean data, Context context) {
		// Sets the label, colour and price caption for the five known statuses; any other status
		// leaves all three fields as they were.
		switch (data.getOrderStatus()) {

			case WAIT_COMPLETE:{
				result = "待使用";
				resultColor = context.getResources().getColor(R.color.color_ff9312);
				OrderPriceStates = "实付款";
			}
			break;
			case COMPLETED: {
				result = "交易成功";
				resultColor = context.getResources().getColor(R.color.color_249df3);
				OrderPriceStates = "实付款";
			}
			break;
			case CLOSED: {
				result = "已取消";
				resultColor = context.getResources().getColor(R.color.color_999999);
				OrderPriceStates = "订单总价";
			}
			break;
			case WAIT_PAY: {
				result = "待付款";
				resultColor = context.getResources().getColor(R.color.color_ff9312);
				OrderPriceStates = "待付款";
			}
			break;
			case RETURNED:{
				result = "退款完成";
				resultColor = context.getResources().getColor(R.color.color_f96464);
				OrderPriceStates = "已退款";
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first; the branches below then act on the stored order.
		super.onClick(view);
		if (view == llAll) {
			// Opens the order detail by order id; the cast below requires the context to be a
			// BaseActivity.
			Intent intent = new Intent(context, VirtualCourseOrderDetailActivity.class);
			intent.putExtra("teaching_booking_order_id", data.getOrderId());
			((BaseActivity)context).startActivity(intent);
		}else if (view == tvNowPay) {
			//跳转付款页
			Intent intent = new Intent(context, OrderPayActivity.class);
			// The payment page receives the whole order object rather than just its id.
			intent.putExtra("order_detail_data",data);
			context.startActivity(intent);
		}else if (view == tvBookingAgain) {
			//跳转场馆页
			Intent intent = new Intent(context, VirtualCoursetActivity.class);
			// The course id is sent under the "college_id" key the course page reads.
			intent.putExtra("college_id",data.getCourseId());
			context.startActivity(intent);
		}
	}
}
