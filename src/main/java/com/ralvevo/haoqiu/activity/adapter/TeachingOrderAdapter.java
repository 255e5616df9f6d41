/*
 * Binds a list of teaching-order records to recycled row views and turns taps on those rows into
 * navigation. getView picks which status widget to show from the order state and stores the record
 * in the row's and pay button's tags. The click and long-click handlers read that record back from
 * the tapped view's tag. A row tap opens the detail screen, a pay tap builds a ProductOrder and
 * opens payment, and a long press asks the hosting CoachOrderActivity to delete the order.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachOrderActivity;
import com.ralvevo.haoqiu.activity.coach.TeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class TeachingOrderAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener {

	private Activity context;
	/**
	 * Starts empty; setData swaps in the caller's list by reference, so later changes to that list
	 * are what getCount and getView see.
	 */
	private List<ProductOrderDetail> product_order_list;

	private class ViewHolder {
		private RelativeLayout rl_teaching_order;
		private TextView bt_pay;
		private TextView tv_order_state;
		private TextView tv_order_state_other;
		private TextView tv_product_name;
		private TextView tv_coach_name;
		private TextView tv_price;
		private TextView tv_return_yunbi_order;
	}
	
	/**
	 * Stays 0 when the one-argument constructor is used; it is only forwarded to the detail screen
	 * as "student_or_coach".
	 */
	private int mStudentOrCoach;

	public TeachingOrderAdapter(Activity context) {
		this.context = context;
		product_order_list = new ArrayList<ProductOrderDetail>();
	}

    public TeachingOrderAdapter(Activity context, int student_or_coach) {
        this.context = context;
        product_order_list = new ArrayList<ProductOrderDetail>();
        this.mStudentOrCoach = student_or_coach;
    }
	
	public List<ProductOrderDetail> getProduct_order_list(){
		return product_order_list;
	}

	public void setData(List<ProductOrderDetail> product_order_list) {
		this.product_order_list = product_order_list;
	}

	@Override
	public int getCount() {
		return product_order_list.size();
	}

	@Override
	public Object getItem(int position) {
		return product_order_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable if the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view = null;
		// Inflates and caches child views only for a fresh row; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.teaching_order,null);
			holder.rl_teaching_order = (RelativeLayout)view.findViewById(R.id.rl_teaching_order);
			holder.bt_pay = (TextView)view.findViewById(R.id.bt_pay);
			holder.tv_order_state = (TextView)view.findViewById(R.id.tv_order_state);
			holder.tv_order_state_other = (TextView)view.findViewById(R.id.tv_order_state_other);
			holder.tv_product_name = (TextView)view.findViewById(R.id.tv_product_name);
			holder.tv_coach_name = (TextView)view.findViewById(R.id.tv_coach_name);
			holder.tv_price = (TextView)view.findViewById(R.id.tv_travel_detail);
			holder.tv_return_yunbi_order = (TextView)view.findViewById(R.id.tv_return_yunbi_order);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		ProductOrderDetail product_order = product_order_list.get(position);
        // State 6 shows only the pay button and state 1 only tv_order_state. Any other state shows
        // tv_order_state_other, with text set for states 2, 3 and 4. A different state leaves
        // whatever text the recycled row last held.
        if(product_order.getOrder_state() == 6)//待支付
        {
        	holder.bt_pay.setVisibility(View.VISIBLE);
			holder.tv_order_state_other.setVisibility(View.GONE);
			holder.tv_order_state.setVisibility(View.GONE);
        }else if(product_order.getOrder_state() == 1)
		{
			holder.bt_pay.setVisibility(View.GONE);
			holder.tv_order_state_other.setVisibility(View.GONE);
			holder.tv_order_state.setVisibility(View.VISIBLE);
		}else{
			holder.bt_pay.setVisibility(View.GONE);
			holder.tv_order_state_other.setVisibility(View.VISIBLE);
			holder.tv_order_state.setVisibility(View.GONE);
			if (product_order.getOrder_state() == 2)
			{
				holder.tv_order_state_other.setText(context.getResources()
						.getString(R.string.text_book_status_finish));
			}else if(product_order.getOrder_state() == 3)
			{
				holder.tv_order_state_other.setText(context.getResources()
						.getString(R.string.text_coupon_out_of_date));
			}else if(product_order.getOrder_state() == 4){
				holder.tv_order_state_other.setText(context.getResources()
						.getString(R.string.text_order_status_canceled));
			}
		}
        holder.tv_product_name.setText(product_order.getProduct_name());
        holder.tv_coach_name.setText(product_order.getNick_name());
        // The price is divided by 100 before display; with an integer price this truncates, so
        // 12345 shows as ￥123.
        holder.tv_price.setText("￥"+ product_order.getPrice()/100);
        holder.rl_teaching_order.setOnClickListener(this);
		holder.rl_teaching_order.setOnLongClickListener(this);
		// Tags are reset on every bind because rows are recycled; the listeners depend on them to
		// find the current record.
		holder.rl_teaching_order.setTag(product_order);
        holder.bt_pay.setOnClickListener(this);
        holder.bt_pay.setTag(product_order);
        // INVISIBLE rather than GONE keeps the label's space in the layout. A nonzero amount is
        // shown divided by 100 after the text_yunbi_book_3 string.
        if(product_order.getGiveCoupon() == 0)
		{
			holder.tv_return_yunbi_order.setVisibility(View.INVISIBLE);
		}else{
        	holder.tv_return_yunbi_order.setVisibility(View.VISIBLE);
        	holder.tv_return_yunbi_order.setText(context.getResources().getString(R.string.text_yunbi_book_3)+product_order.getGiveCoupon()/100);
		}
		return view;
	}

	@Override
	public boolean onLongClick(View v) {
		// Only the row container is handled. The context is cast to CoachOrderActivity, so this
		// adapter's long press works only inside that activity.
		switch (v.getId()) {
			case R.id.rl_teaching_order:
				ProductOrderDetail product_order = (ProductOrderDetail)v.getTag();
				((CoachOrderActivity)context).delete(product_order.getOrder_id());
				break;
		}
		// Returning true consumes the long press so the click does not also fire.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_pay:
			// Pay-button path: copies the selected fields from the tagged detail record into a
			// ProductOrder, which is sent as the serializable extra "productOrder".
			ProductOrderDetail product_order = (ProductOrderDetail)v.getTag();
			Intent intent_pay = new Intent(context, OrderPayActivity.class);
			ProductOrder travelOrder = new ProductOrder();
			travelOrder.setOrder_id(product_order.getOrder_id());
			travelOrder.setOrder_status(product_order.getOrder_status());
			travelOrder.setAcademy_id(product_order.getAcademy_id());
			travelOrder.setClass_hour(product_order.getClass_hour());
			travelOrder.setClass_type(product_order.getClass_type());
			travelOrder.setOrder_time(product_order.getOrder_time());
			travelOrder.setOrder_total(product_order.getOrder_total());
			travelOrder.setProduct_id(product_order.getProduct_id());
			Bundle bundle_order = new Bundle();
			bundle_order.putSerializable("productOrder", travelOrder);
			intent_pay.putExtras(bundle_order);
			// The request code is 1 here and for the detail screen, so the hosting activity's
			// result handler cannot tell the two apart by code.
			context.startActivityForResult(intent_pay,1);
			break;
		case R.id.rl_teaching_order:
			ProductOrderDetail product_order2 = (ProductOrderDetail)v.getTag();
			Intent intent = new Intent(context,TeachingOrderDetailActivity.class);
			intent.putExtra("class_id", product_order2.getClass_id());
			intent.putExtra("order_id", product_order2.getOrder_id());
			// coach_id is always sent as 0 from this list.
			intent.putExtra("coach_id", 0);
			intent.putExtra("student_or_coach", mStudentOrCoach);
			context.startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

}
