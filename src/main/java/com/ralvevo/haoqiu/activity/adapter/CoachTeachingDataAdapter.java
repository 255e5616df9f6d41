/*
 * Lists per-product figures for a coach: each row shows a product name with its order amount,
 * order count and teach count. Rows come from setData and are bound into recycled views through a
 * holder cached as each row's tag.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.coach.CoachProductData;

import java.util.ArrayList;
import java.util.List;

public class CoachTeachingDataAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context context;
	private List<CoachProductData> data_list;
	
	public CoachTeachingDataAdapter(Context context){
		this.context = context;
		data_list = new ArrayList<CoachProductData>();
	}
	
	/**
	 * Only replaces the reference. The list must not be null, because getCount calls size on it
	 * without a check.
	 */
	public void setData(List<CoachProductData> data_list){
		this.data_list = data_list;
	}

	@Override
	public int getCount() {
		return data_list.size();
	}

	@Override
	public Object getItem(int position) {
		return data_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// On first use the row is inflated and its four text views are cached in a holder stored
		// as the row's tag; later calls reuse that holder.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_coach_data_item, null);
			holder.tv_product_name = (TextView)convertView.findViewById(R.id.tv_product_name);
			holder.tv_order_amount = (TextView)convertView.findViewById(R.id.tv_order_amount);
			holder.tv_order_count = (TextView)convertView.findViewById(R.id.tv_order_count);
			holder.tv_teach_count = (TextView)convertView.findViewById(R.id.tv_teach_count);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		CoachProductData item = data_list.get(position);
		holder.tv_product_name.setText(item.getProduct_name());
		// Each number is appended to an empty string to turn it into text, with no formatting.
		// Passing an int straight to setText would be read as a string resource id.
		holder.tv_order_amount.setText((item.getOrder_amount())+"");
		holder.tv_order_count.setText((item.getOrder_count())+"");
		holder.tv_teach_count.setText((item.getTeach_count())+"");
		
		return convertView;
	}
	
	class ViewHolder{
		private TextView tv_product_name;
		private TextView tv_order_amount;
		private TextView tv_order_count;
		private TextView tv_teach_count;
	}

	@Override
	public void onClick(View v) {
		
	}

}
