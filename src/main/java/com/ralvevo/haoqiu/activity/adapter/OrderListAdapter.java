/*
 * Lists a user's orders in an activity and lets the user open, pay for or delete one. setData
 * merges pages of orders into listContent by order id, getView fills each recycled row from that
 * list, and the click handlers find the order again through tags: the row carries its position,
 * the pay button carries the Order itself. Opening details and paying are started for a result
 * with request codes 3 and 1, and deletion is passed to the host only when it is an OrderActivity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.OrderActivity;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener,
		View.OnLongClickListener {

	private Activity context;
	private List<Order> listContent;

	public OrderListAdapter(Activity context) {
		this.context = context;
		listContent = new ArrayList<Order>();
	}

	/**
	 * While the list is empty the given list object itself is adopted; later calls merge,
	 * replacing an order whose id is already present and appending the rest. For example, holding
	 * ids 5 and 7 and receiving 7 and 9 leaves 5, the new 7 and 9. An empty argument on an empty
	 * list leaves it empty, so the next call is adopted again.
	 */
	public void setData(List<Order> addData) {
		if (listContent.size() == 0) {
			listContent = addData;
		} else {
			for (Order order : addData) {
				int idx = getIndex(order);
				if (idx != -1) {
					listContent.set(idx, order);
				} else {
					listContent.add(order);
				}
			}
		}
	}

	public List<Order> getListContent() {
		return listContent;
	}

	/**
	 * Linear scan that returns the first position whose order_id equals the given order's, or -1
	 * when none does.
	 */
	private int getIndex(Order order) {
		int idx = -1;
		for (int i = 0; i < listContent.size(); i++) {
			Order o = listContent.get(i);
			if (o.getOrder_id() == order.getOrder_id()) {
				idx = i;
				return idx;
			}
		}
		return idx;
	}

	public void setListContent(List<Order> listContent) {

		this.listContent = listContent;
	}

	public List<Order> getData() {
		return listContent;
	}

	@Override
	public int getCount() {

		return listContent == null ? 0 : listContent.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		public LinearLayout lLine;
		public TextView tClubName;
		public TextView tOrderTime;
		public TextView tOrderNum;
		public TextView tOrderSum;
		public TextView tPayType;
		public TextView tOrderStatus;
		public ImageView iTriange;
		public LinearLayout lNoTitle;
		public TextView tTimeTitle;
		private Button bt_pay;
		private RelativeLayout rl_order;
		private LinearLayout ll_pay;
		private TextView tv_wait_pay;
		// 赠送的云币
		private TextView tv_order_give_yunbi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The row is inflated and its views looked up only once; recycled rows reuse the
		// ViewHolder stored as the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_list_item, null);
			holder.lLine = (LinearLayout) convertView.findViewById(R.id.lLine);
			holder.tClubName = (TextView) convertView
					.findViewById(R.id.tClubName);
			holder.tOrderTime = (TextView) convertView
					.findViewById(R.id.tOrderTime);
			holder.tOrderNum = (TextView) convertView
					.findViewById(R.id.tOrderNum);
			holder.tOrderSum = (TextView) convertView
					.findViewById(R.id.tOrderSum);
			holder.tPayType = (TextView) convertView
					.findViewById(R.id.tPayType);
			holder.tOrderStatus = (TextView) convertView
					.findViewById(R.id.tOrderStatus);
			holder.iTriange = (ImageView) convertView
					.findViewById(R.id.iTriange);

			holder.lNoTitle = (LinearLayout) convertView
					.findViewById(R.id.lNOTitle);
			holder.tTimeTitle = (TextView) convertView
					.findViewById(R.id.tTimeTitle);
			holder.tv_wait_pay = (TextView) convertView
					.findViewById(R.id.tv_wait_pay);
			holder.bt_pay = (Button) convertView.findViewById(R.id.bt_pay);
			holder.ll_pay = (LinearLayout) convertView.findViewById(R.id.ll_pay);
			holder.rl_order = (RelativeLayout) convertView.findViewById(R.id.rl_order);
			// 赠送
			holder.tv_order_give_yunbi = (TextView) convertView.findViewById(R.id.tv_order_give_yunbi);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Order o = listContent.get(position);
		// A positive package_id marks a package order, shown with the package name and a formatted
		// arrival date; other orders show the club name with the tee date and time.
		if (o.getPackage_id() > 0) {
			holder.lNoTitle.setVisibility(View.VISIBLE);
			holder.tTimeTitle.setText(context.getResources().getString(
					R.string.text_arrived_date));
			holder.tClubName.setText(o.getPackage_name());
			holder.tOrderTime.setText(HQUtil.formatDate(o.getTeetime_date()));
			holder.tOrderSum.setText(" " + o.getOrderTotal());
			holder.tPayType.setText(HQUtil.getPayType(context,
					Integer.valueOf(o.getPay_type())));
			holder.tOrderNum.setText(o.getMember_num()
					+ " "
					+ context.getResources().getString(
							R.string.text_people));
		} else {
			holder.lNoTitle.setVisibility(View.VISIBLE);
			holder.tClubName.setText(o.getClub_name());
			holder.tTimeTitle.setText(context.getResources().getString(R.string.text_play_time)+" : ");
			holder.tOrderTime.setText(HQUtil
					.formatDateFromServer(o.getTeetime_date())
					+ " "
					+ o.getTeetime_time());
			holder.tOrderNum.setText(" " + o.getMember_num() + " "
					+ context.getResources().getString(R.string.text_people));
            // Pay type 1 without an agent name shows the text_vip_price string in place of the
            // order total.
            if (Integer.valueOf(o.getPay_type())==1 && StringUtils.isEmpty(o.getAgent_name())){
                holder.tOrderSum.setText(context.getResources().getString(R.string.text_vip_price));
            }else{
                holder.tOrderSum.setText(" " + o.getOrderTotal());
            }

            holder.tPayType.setText(HQUtil.getPayType(context,
					Integer.valueOf(o.getPay_type())));
		}
		
		holder.tOrderStatus.setText(HQUtil.getOrderStatus(context,
				o.getOrder_state()));

		// Order state 6 is the only one given the pay button and amount; the amount is order_total
		// divided by 100, so 2550 shows as 25.5. Each branch sets all three views because a
		// recycled row may still have the other state's visibility.
		if (o.getOrder_state() == 6) {
			holder.bt_pay.setVisibility(View.VISIBLE);
			holder.ll_pay.setVisibility(View.VISIBLE);
			holder.tOrderStatus.setVisibility(View.GONE);
			holder.tv_wait_pay.setText(o.getOrder_total()/100f + "");
			holder.bt_pay.setTag(o);
			holder.bt_pay.setOnClickListener(this);
		} else {
			holder.tOrderStatus.setVisibility(View.VISIBLE);
			holder.ll_pay.setVisibility(View.GONE);
			holder.bt_pay.setVisibility(View.GONE);
		}
		// Integer arithmetic: give_yunbi times the members who were not absent, divided by 100 and
		// truncated, so 150 with 4 members and 1 absent gives 450 / 100 = 4.
		if (o.getGive_yunbi() > 0) {
			// 设置赠送云币的显示
			int yunbi = o.getGive_yunbi() * (o.getMember_num() - o.getAbsent_num()) / 100;
			holder.tv_order_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back,yunbi));
			holder.tv_order_give_yunbi.setVisibility(View.VISIBLE);
		}else{
			holder.tv_order_give_yunbi.setVisibility(View.GONE);
		}
		// The position is stored on the order and tagged on the row so onClick and onLongClick can
		// fetch the same order from listContent again.
		o.setPosition(position);
		holder.rl_order.setTag(position);
		holder.rl_order.setOnClickListener(this);
		holder.rl_order.setOnLongClickListener(this);

		return convertView;
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_order:
				int position = (Integer) v.getTag();
				Order order = getListContent().get(position);
				Intent intent = new Intent(context,
						OrderDetailActivity.class);
				Bundle extras = new Bundle();
				extras.putInt("order_id", order.getOrder_id());
				intent.putExtras(extras);
				// Started for a result with request code 3; the payment screen below uses 1.
				context.startActivityForResult(intent, 3);
				break;

			case R.id.bt_pay:
				// The pay screen gets the Order itself, with a one-entry order_x list built from
				// its club, tee time, price and member count.
				Order o = (Order) v.getTag();
				Intent intent1 = new Intent(context, OrderPayActivity.class);
				Bundle bundle = new Bundle();
				OrderX ox = new OrderX();
				ox.setClub_id(o.getClub_id());
				ox.setClub_name(o.getClub_name());
				ox.setTeetime_time(o.getTeetime_time());
				ox.setOrderx_price(o.getPrice());
				ox.setMember_num(o.getMember_num());
				ArrayList<OrderX> s = new ArrayList<OrderX>();
				s.add(ox);
				o.setOrder_x(s);
				bundle.putSerializable("order",o);
				intent1.putExtras(bundle);
				context.startActivityForResult(intent1, 1);
				break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.rl_order:
			int position = (Integer) v.getTag();
			Order order = getListContent().get(position);
			// Deletion is handed over only when the host is an OrderActivity; any other host falls
			// through to the break.
			if(context instanceof OrderActivity){
				((OrderActivity)context).delete(order);				
				// Consumed, so no click follows the delete.
				return true;
			}
			break;
		}
		// Returning false lets a normal click follow a long press that was not handled.
		return false;
	}
}
