/*
 * Shows a coach's teaching orders and passes row taps back to other screens. getView binds each
 * order and tags the row with its list position. A tap opens the order detail screen with the
 * class id, the order id and the coach id given through setCoach_id. A long press asks the host
 * CoachOrderActivity to delete that order. Both paths first record the tapped position in
 * deal_position, which the host can read through getDeal_position together with
 * getProduct_order_list.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachOrderActivity;
import com.ralvevo.haoqiu.activity.coach.CoachTeachingOrderDetailActivity;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class CoachTeachingOrderAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener {
	
	private Activity context;
	private List<ProductOrderDetail> product_order_list;

	/**
	 * Position of the row last tapped or long-pressed; it stays 0 until the first tap.
	 */
	private int deal_position;
	public int getDeal_position() {
		return deal_position;
	}

	public List<ProductOrderDetail> getProduct_order_list() {
		return product_order_list;
	}
	
	/**
	 * Passed unchanged to the detail screen; it stays 0 unless setCoach_id is called before a row
	 * is tapped.
	 */
	private int coach_id;
	
	public CoachTeachingOrderAdapter(Activity context){
		this.context = context;
		product_order_list = new ArrayList<ProductOrderDetail>();
	}
	
	/**
	 * Only swaps the reference; getCount treats a null list as empty.
	 */
	public void setData(List<ProductOrderDetail> product_order_list){
		this.product_order_list = product_order_list;
	}
	
	public void setCoach_id(int coach_id){
		this.coach_id = coach_id;
	}

	@Override
	public int getCount() {
		return product_order_list == null ? 0:product_order_list.size();
	}

	@Override
	public Object getItem(int position) {
		return product_order_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.coach_teaching_order_item, null);
			holder.rl_order = (RelativeLayout)convertView.findViewById(R.id.rl_order);
			holder.tv_product_name = (TextView)convertView.findViewById(R.id.tv_product_name);
			holder.tv_member_name = (TextView)convertView.findViewById(R.id.tv_member_name);
			holder.tv_price = (TextView)convertView.findViewById(R.id.tv_travel_detail);
			holder.tv_date = (TextView)convertView.findViewById(R.id.tv_date);
			holder.tv_order_status = (TextView)convertView.findViewById(R.id.tv_order_status);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ProductOrderDetail item = product_order_list.get(position);
		
		// The tag is the list position, not an order id, so both click handlers index into
		// product_order_list with it. The position only points at the right order while that list
		// is the one the row was bound from.
		holder.rl_order.setTag(position);
		holder.rl_order.setOnClickListener(this);
		holder.rl_order.setOnLongClickListener(this);
		
		holder.tv_product_name.setText(item.getProduct_name());
		holder.tv_member_name.setText(item.getNick_name());
		// The price is divided by 100 before the ￥ sign is prepended; for example, 15000 becomes
		// 150.
		holder.tv_price.setText("￥"+(item.getPrice()/100));
		holder.tv_date.setText(item.getOrder_time());
		// States 6 and 1 use the highlight colour. Every other state is grey, with texts set for
		// states 2, 3 and 4.
		if(item.getOrder_state() == 6){
			holder.tv_order_status.setTextColor(context.getResources().getColor(R.color.font_time_enable_true_color));
			holder.tv_order_status.setText(context.getResources().getString(R.string.text_order_status_wait_pay));
		}else if(item.getOrder_state() ==1){
			holder.tv_order_status.setTextColor(context.getResources().getColor(R.color.font_time_enable_true_color));
			holder.tv_order_status.setText(context.getResources().getString(R.string.text_class_teaching));
		}else{
			holder.tv_order_status.setTextColor(context.getResources().getColor(R.color.font_999999));
			if(item.getOrder_state() == 2){
				holder.tv_order_status.setText(context.getResources().getString(R.string.text_book_status_finish));
			}else if(item.getOrder_state() == 3){
				holder.tv_order_status.setText(context.getResources().getString(R.string.text_coupon_out_of_date));
			}else if(item.getOrder_state() == 4){
				holder.tv_order_status.setText(context.getResources().getString(R.string.text_order_status_canceled));
			}
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		private RelativeLayout rl_order;
		private TextView tv_product_name;
		private TextView tv_member_name;
		private TextView tv_price;
		private TextView tv_date;
		private TextView tv_order_status;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_order:
			int position = (Integer)v.getTag();
			deal_position = position;
			ProductOrderDetail item = product_order_list.get(position);
			Intent intent = new Intent(context,CoachTeachingOrderDetailActivity.class);
			intent.putExtra("class_id", item.getClass_id());
			intent.putExtra("order_id", item.getOrder_id());
			intent.putExtra("coach_id", coach_id);
			// Request code 2 routes the detail screen's result to the host Activity's
			// onActivityResult.
			context.startActivityForResult(intent, 2);
			break;
		}
	}

	/**
	 * Calls delete on the host, so the context must be a CoachOrderActivity or the cast throws.
	 * Returning true consumes the long press so the click does not also fire.
	 */
	@Override
	public boolean onLongClick(View v) {
		// The tapped position is stored in deal_position before the delete call, so it is already
		// set when the host reads getDeal_position.
		switch (v.getId()) {
		case R.id.rl_order:
			int position = (Integer)v.getTag();
			deal_position = position;
			ProductOrderDetail item = product_order_list.get(position);
			//删除交易记录
			((CoachOrderActivity)context).delete(item.getOrder_id());
			break;
		}
		return true;
	}

}
