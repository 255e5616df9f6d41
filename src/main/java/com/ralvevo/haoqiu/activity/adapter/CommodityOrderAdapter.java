/*
 * Binds commodity orders to list rows and turns taps on a row into navigation. getView fills a
 * recycled row through a ViewHolder and uses the order state to decide what the row shows: a pay
 * button for state 6, a comment or confirm button for states 1 and 3, or a status text for any
 * other state. Each clickable view carries its order or order id as a tag, and onClick and
 * onLongClick read that tag back. The host is either a CommodityOrderListActivity passed in
 * through setActivity or, when none is set, an AllOrderListActivity that the context is cast to.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityCommentAddActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityOrderDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityOrderListActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.AllOrderListActivity;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.util.CommodityUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityOrderAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Used for inflating, resources and starting activities for a result. The dialog and
	 * long-press paths also cast it to a concrete host activity.
	 */
	private Activity context;
	private List<CommodityOrder> data;
	/**
	 * Null unless setActivity is called. Whether it is set decides which host the confirm dialog
	 * and the long press talk to.
	 */
	private CommodityOrderListActivity activity;

	public List<CommodityOrder> getData() {
		return data;
	}

	/**
	 * The list is kept by reference, not copied, so callers must call notifyDataSetChanged after
	 * changing it.
	 */
	public void setData(List<CommodityOrder> data) {
		this.data = data;
	}

	public void setActivity(CommodityOrderListActivity activity) {
		this.activity = activity;
	}

	public CommodityOrderAdapter(Activity context) {
		super();
		this.context = context;
		this.data = new ArrayList<CommodityOrder>();
	}

	@Override
	public int getCount() {
		// A null list passed to setData counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final CommodityOrder commodityOrder = data.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.commodity_order_item, null);
			holder.rl_order = (RelativeLayout) convertView.findViewById(R.id.rl_order);
			holder.iv_photo_image = (ImageView) convertView.findViewById(R.id.iv_photo_image);
			holder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
			holder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
			holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			holder.bt_pay = (TextView) convertView.findViewById(R.id.bt_pay);
			holder.bt_comment = (TextView) convertView.findViewById(R.id.bt_comment);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_order_give_yunbi = (TextView) convertView.findViewById(R.id.tv_order_give_yunbi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (!StringUtils.isEmpty(commodityOrder.getPhoto_image())) {
			holder.iv_photo_image.setTag(commodityOrder.getPhoto_image());
			MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_photo_image, commodityOrder.getPhoto_image());
		}
		// Tags and listeners are set again on every call because a recycled row may still hold
		// those of another order. The row keeps only the order id, while the buttons keep the
		// whole order.
		holder.rl_order.setTag(commodityOrder.getOrder_id());
		holder.rl_order.setOnClickListener(this);
		holder.rl_order.setOnLongClickListener(this);
		holder.bt_pay.setTag(commodityOrder);
		holder.bt_pay.setOnClickListener(this);
		// State 1 labels the shared button as a comment action and state 3 as a confirm-receipt
		// action. onClick tells them apart by checking the same state.
		if (commodityOrder.getOrder_state() == 1 || commodityOrder.getOrder_state() == 3) {
			if (commodityOrder.getOrder_state() == 1) {
				holder.bt_comment.setText(context.getResources().getString(R.string.text_comment_order));
			} else {
				holder.bt_comment.setText(context.getResources().getString(R.string.text_confirm_get_product));
			}
			holder.bt_comment.setVisibility(View.VISIBLE);
			holder.bt_comment.setTag(commodityOrder);
			holder.bt_comment.setOnClickListener(this);
		} else {
			holder.bt_comment.setVisibility(View.GONE);
		}

		if (commodityOrder.getOrder_state() == 6) {
			holder.bt_pay.setVisibility(View.VISIBLE);
		} else {
			holder.bt_pay.setVisibility(View.GONE);
		}
		// The three states that already show a button hide the status text. Any other state, for
		// example 2, gets its text from CommodityUtils.getOrderStatus.
		if (commodityOrder.getOrder_state() == 1 || commodityOrder.getOrder_state() == 6 || commodityOrder.getOrder_state() == 3) {
			holder.tv_status.setVisibility(View.GONE);
		} else {
			holder.tv_status.setText(CommodityUtils.getOrderStatus(context, commodityOrder.getOrder_state()));
			holder.tv_status.setVisibility(View.VISIBLE);
		}
		// The per-unit amount is divided by 100 and then multiplied by the quantity. For example,
		// give_yunbi 500 with quantity 3 gives 5 * 3 = 15.
		if (commodityOrder.getGive_yunbi() > 0) {
			holder.tv_order_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back,
					(commodityOrder.getGive_yunbi() / 100) * commodityOrder.getQuantity()));
			holder.tv_order_give_yunbi.setVisibility(View.VISIBLE);
		} else {
			holder.tv_order_give_yunbi.setVisibility(View.GONE);
		}

		holder.tv_commodity_name.setText(commodityOrder.getCommodity_name());

		// The total is quantity times unit price plus freight, all divided by 100. For example,
		// quantity 2, price 1500 and freight 500 give (3000 + 500) / 100 = 35.
		holder.tv_total_price.setText("￥" + (commodityOrder.getQuantity() * commodityOrder.getPrice() + commodityOrder.getFreight()) / 100);
		holder.tv_quantity.setText("" + commodityOrder.getQuantity());

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a new row is inflated.
	 */
	private class ViewHolder {
		private RelativeLayout rl_order;
		private ImageView iv_photo_image;
		private TextView tv_commodity_name;
		private TextView tv_total_price;
		private TextView tv_quantity;
		private TextView bt_pay;
		private TextView bt_comment;
		private TextView tv_status;
		private TextView tv_order_give_yunbi;
	}

	/**
	 * A long press on a row asks the list host to delete that order, but only when setActivity was
	 * called; otherwise it returns false.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.rl_order:
			int order_id = (Integer) v.getTag();
			if (activity != null) {
				((CommodityOrderListActivity)context).deleteOrder(order_id);
				return true;
			}
			break;

		default:
			break;
		}
		// Returning false lets a normal click follow a long press that was not handled.
		return false;
	}
	/**
	 * Opens the order detail, payment or comment screen with request codes 1, 2 and 3, so the host
	 * can tell the results apart. For a state-3 order it asks for confirmation first.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_order:
			int order_id = (Integer) v.getTag();
			Intent intent = new Intent(context, CommodityOrderDetailActivity.class);
			intent.putExtra("order_id", order_id);
			context.startActivityForResult(intent, 1);
			break;
		case R.id.bt_pay:
			// The whole order is passed as a Serializable extra.
			final CommodityOrder commodityOrder = (CommodityOrder) v.getTag();
			intent = new Intent(context, OrderPayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("commodityOrder", commodityOrder);
			intent.putExtras(bundle);
			context.startActivityForResult(intent, 2);
			break;
		case R.id.bt_comment:
			final CommodityOrder commodity = (CommodityOrder) v.getTag();
			// Only orders in state 1 or 3 show this button, so the else branch is the
			// confirm-receipt case.
			if (commodity.getOrder_state() == 1) {
				intent = new Intent(context, CommodityCommentAddActivity.class);
				intent.putExtra("order_id", commodity.getOrder_id());
				context.startActivityForResult(intent, 3);
			} else {
				new AlertDialog.Builder(context)
						.setMessage(R.string.text_confirm_get_commodity_tint)
						.setPositiveButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Without a CommodityOrderListActivity, the context must be an
								// AllOrderListActivity or the cast throws. The order id is stored
								// on the host before run is called, and the two hosts are given
								// different codes, 4 and 2.
								if (activity == null) {
									((AllOrderListActivity)context).orderId = commodity.getOrder_id();
									((AllOrderListActivity)context).run(4);
								} else {
									activity.orderId = commodity.getOrder_id();
									activity.run(2);
								}
								dialog.dismiss();
							}
						})
						.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.cancel();
							}
						}).show();
			}
			break;
		default:
			break;
		}
	}

}
