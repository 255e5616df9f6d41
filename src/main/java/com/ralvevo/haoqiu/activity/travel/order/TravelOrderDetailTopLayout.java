/*
 * Renders the header of a travel package order detail screen: a status text with a matching icon,
 * the order id and the formatted order time. All of these come from the TravelPackageOrder in the
 * inherited data field when updateViewWithData runs. findViewById binds the four views from the
 * layout that getViewLayoutId names.
 */
package com.ralvevo.haoqiu.activity.travel.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.DateUtil;

public class TravelOrderDetailTopLayout extends
		BaseXMLLayout<TravelPackageOrder> {

	TextView tvOrderStatus;
	TextView tvOrderId;
	TextView tvPushOrderTime;
	ImageView ivTips;

	private TravelPackageOrder travelPackageOrder;

	public TravelOrderDetailTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void findViewById(View rootView) {
		ivTips = (ImageView) rootView.findViewById(R.id.iv_tips);
		tvOrderStatus = (TextView) rootView.findViewById(R.id.tv_order_status);
		tvOrderId = (TextView) rootView.findViewById(R.id.tv_orderId);
		tvPushOrderTime = (TextView)rootView.findViewById(R.id.tv_push_order_time);

	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.order_head_layout;
	}

	@Override
	protected void updateViewWithData() {
		travelPackageOrder = data;
		// Each listed status sets both text and icon. Canceled uses the off icon; completed and
		// payment-done use the success icon; the three waiting statuses use the wait icon;
		// returned uses the refund icon. A status not listed, such as BOOK_STATUS_ABSENT, leaves
		// both as they were.
		switch (travelPackageOrder.getOrderStatus()) {
		case BOOK_STATUS_CANCELED:
			tvOrderStatus.setText(context.getString(R.string.text_orderstatus_close));
			ivTips.setBackgroundResource(R.mipmap.icon_order_off);
			break;
		case BOOK_STATUS_COMPLETED:
			tvOrderStatus.setText(context.getString(R.string.text_orderstatus_complete));
			ivTips.setBackgroundResource(R.mipmap.icon_order_success);
			break;
		case BOOK_STATUS_WAITCOMPLETE:
			tvOrderStatus.setText(context
					.getString(R.string.text_orderstatus_pay_suc));
			ivTips.setBackgroundResource(R.mipmap.icon_order_success);
			break;
		case BOOK_STATUS_WAITCONFIRM:
			tvOrderStatus.setText(context
					.getString(R.string.text_orderstatus_waiting_confirm));
			ivTips.setBackgroundResource(R.mipmap.icon_order_wait);
			break;
		case BOOK_STATUS_WAITPAY:
			tvOrderStatus.setText(context
					.getString(R.string.text_orderstatus_waiting_pay));
			ivTips.setBackgroundResource(R.mipmap.icon_order_wait);
			break;
		case BOOK_STATUS_WAITRETURN:
			tvOrderStatus.setText(context
					.getString(R.string.text_orderstatus_refund));
			ivTips.setBackgroundResource(R.mipmap.icon_order_wait);
			break;
		case BOOK_STATUS_RETURNED:
			tvOrderStatus.setText(context
					.getString(R.string.text_orderstatus_refund_complete));
			ivTips.setBackgroundResource(R.mipmap.icon_order_refund);
			break;
		}
		// Concatenating with "" turns the id into a string for setText.
		tvOrderId.setText(travelPackageOrder.getOrderId() + "");
		// The raw order time goes through DateUtil.formaTime before it is shown.
		tvPushOrderTime.setText(DateUtil.formaTime(travelPackageOrder.getOrderTime()));
	}

}
