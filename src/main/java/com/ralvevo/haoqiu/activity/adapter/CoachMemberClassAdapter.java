/*
 * Binds a member's class orders to rows showing the coach avatar and nickname, the product name
 * and the remaining hours, and routes three kinds of taps through one onClick. The book button
 * builds a minimal Coach from the order and opens the time-booking screen. The row body opens the
 * class archive screen. The avatar opens the coach's user detail page. Each clickable view carries
 * the order object as its tag so onClick can read it without a position; the avatar reaches it
 * through the product-name sibling. Both started screens use request code 1.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.ArchivesMainClassActivity;
import com.ralvevo.haoqiu.activity.coach.CoachProductTimeActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachMemberClassAdapter extends BaseAdapter implements
        View.OnClickListener {
	private Activity context;
	private List<ProductOrderDetail> data ;
	
	public CoachMemberClassAdapter(Activity context){
		this.context = context;
		this.data = new ArrayList<ProductOrderDetail>();
	}
	
	public void setData(List<ProductOrderDetail> data){
		this.data = data;
	}

	@Override
    public int getCount() {
		return data.size();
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
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.coach_member_class, null);
			holder.iv_head_image = (RoundImageView) convertView.findViewById(R.id.iv_head_image);
			holder.bt_book = (Button) convertView.findViewById(R.id.bt_book);
			holder.tv_remain_hour = (TextView) convertView.findViewById(R.id.tv_remain_hour);
			holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.tv_coach_name = (TextView) convertView.findViewById(R.id.tv_coach_name);
			holder.rl_class = (RelativeLayout) convertView.findViewById(R.id.rl_class);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		ProductOrderDetail detail = data.get(position);
		holder.iv_head_image.setTag(detail.getHead_image());
		MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_head_image,detail.getHead_image());
		// The remaining hour count is an int, turned into text by string concatenation.
		holder.tv_remain_hour.setText(detail.getRemain_hour()+"");
		holder.tv_product_name.setText(detail.getProduct_name());
		holder.tv_coach_name.setText(detail.getNick_name());
		
		holder.bt_book.setTag(detail);
		holder.bt_book.setOnClickListener(this);
		
		holder.rl_class.setTag(detail);
		holder.rl_class.setOnClickListener(this);
		
		// The order is also stored on the product-name view, which is where the avatar click
		// handler looks it up.
		holder.tv_product_name.setTag(detail);
		
		holder.iv_head_image.setOnClickListener(this);
		
		return convertView;
	}
	
	private class ViewHolder{
		private RoundImageView iv_head_image;
		private TextView tv_product_name, tv_coach_name, tv_remain_hour;
		private Button bt_book;
		private RelativeLayout rl_class;

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.bt_book) { //立即预约按钮
			ProductOrderDetail detail = (ProductOrderDetail) v.getTag();

			// Only id, nickname, avatar and teaching site are copied into this Coach, with the
			// site used as its address.
			Coach coach = new Coach();
			coach.setCoach_id(detail.getCoach_id());
			coach.setNick_name(detail.getNick_name());
			coach.setHead_image(detail.getHead_image());
			coach.setAddress(detail.getTeaching_site());

			Intent intent = new Intent(context, CoachProductTimeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("product_id", detail.getProduct_id());
			bundle.putInt("selling_price", detail.getPrice());
			bundle.putString("product_name", detail.getProduct_name());
			// The next class number is total hours minus remaining hours plus one. For example, 10
			// hours with 3 remaining gives class 8.
			bundle.putInt("class_no", detail.getClass_hour()-detail.getRemain_hour()+1);
			bundle.putInt("class_id", detail.getClass_id());
			bundle.putSerializable("coach", coach);
			intent.putExtras(bundle);
			context.startActivityForResult(intent, 1); //带返回
		}else if(i == R.id.rl_class){
			ProductOrderDetail detail = (ProductOrderDetail) v.getTag();
			Intent intent = new Intent(context, ArchivesMainClassActivity.class);
			intent.putExtra("teaching_class_id", detail.getClass_id());
			context.startActivityForResult(intent, 1);

		}else if(i == R.id.iv_head_image){	// 查看教练详情

			// Relies on the avatar and the product-name view sharing a parent in the row layout.
			ViewGroup viewGroup = (ViewGroup) v.getParent();
			View child = viewGroup.findViewById(R.id.tv_product_name);
			if (child != null) {
				ProductOrderDetail detail = (ProductOrderDetail)child.getTag();
				IntentUtils.toUserDetail(context, detail.getCoach_id());
			}

		}
	}
}
