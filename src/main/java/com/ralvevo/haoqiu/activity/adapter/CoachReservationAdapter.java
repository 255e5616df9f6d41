/*
 * Renders a coach's list of member reservations and routes taps on a row or its remark button to
 * other screens. getView binds each reservation into a recycled row and tags the clickable views
 * with the reservation id, which onClick reads back. Both taps launch screens with
 * startActivityForResult on the Activity passed to the constructor. The detail screen uses request
 * code 1 and the remark screen uses 2, so that Activity receives both results and can tell them
 * apart.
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
import com.ralvevo.haoqiu.activity.coach.CoachAddRemarkActivity;
import com.ralvevo.haoqiu.activity.coach.CoachReservationDetailActivity;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachReservationAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Held as an Activity, not a plain Context, because onClick needs startActivityForResult on
	 * it.
	 */
	private Activity context;
	private List<TeachingMemberReservationData> data;
	
	public CoachReservationAdapter(Activity context){
		this.context = context;
		data = new ArrayList<TeachingMemberReservationData>();
	}
	
	/**
	 * Only swaps the list reference, and the rows change on screen once the adapter is notified. A
	 * null list is tolerated by getCount, which then reports 0 rows.
	 */
	public void setData(List<TeachingMemberReservationData> data){
		this.data = data;
	}
	

	@Override
	public int getCount() {
		return data == null ? 0:data.size();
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
		// The first time a row is inflated, its child views are looked up once and cached in a
		// holder stored as the row's tag. A recycled convertView reuses that holder and skips the
		// findViewById calls.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.coach_reservation_item, null);
			holder.rl_reservation = (RelativeLayout)convertView.findViewById(R.id.rl_reservation);
			holder.bt_remark = (TextView)convertView.findViewById(R.id.bt_remark);
			holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
			holder.tv_product_name = (TextView)convertView.findViewById(R.id.tv_product_name);
			holder.iv_head_image = (RoundImageView)convertView.findViewById(R.id.iv_head_image);
			holder.tv_display_name = (TextView)convertView.findViewById(R.id.tv_display_name);
			holder.tv_date = (TextView)convertView.findViewById(R.id.tv_date);
			holder.tv_address = (TextView)convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		TeachingMemberReservationData item = data.get(position);
		
		// With no image URL a fixed resource is shown. Otherwise the URL is set as the view's tag,
		// and the loader fills the view with default_personer_header as its default image.
		if (StringUtils.isEmpty(item.getHead_image())) {
			holder.iv_head_image.setImageResource(R.mipmap.ic_default_temp_image_yungao);
		}else {
			holder.iv_head_image.setTag(item.getHead_image());
			MyBitmapUtils.getBitmapUtils(context, true,R.mipmap.default_personer_header).display(holder.iv_head_image,item.getHead_image());
		}

		// A positive public_class_id adds a left icon to the product name. The else branch clears
		// all drawables so a recycled row that showed the icon does not keep it.
		if(item.getPublic_class_id()>0){
		holder.tv_product_name.setText(item.getProduct_name());
		holder.tv_product_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_public_class_tag_icon, 0, 0, 0);
				
		}else{
			holder.tv_product_name.setText(item.getProduct_name());
			holder.tv_product_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		holder.tv_display_name.setText(item.getNick_name());
		// Date and time are joined with two spaces into a single text.
		holder.tv_date.setText(item.getReservation_date()+"  "+item.getReservation_time());
		holder.tv_address.setText(item.getTeaching_site());
		
		// Each status branch sets the visibility of both the remark button and the status label,
		// because a recycled row may still show the other one. Status 6 is the only case that
		// shows the remark button instead of a status text.
		if(item.getReservation_status() == 2){
			holder.bt_remark.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(context.getResources().getString(R.string.text_book_status_finish));
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_666666));
		}else if(item.getReservation_status() == 1){
			holder.bt_remark.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(context.getResources().getString(R.string.text_wait_to_class));
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue_55c0ea));
		}else if(item.getReservation_status() == 3){
			holder.bt_remark.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(context.getResources().getString(R.string.text_package_has_expire));
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue_55c0ea));
		}else if(item.getReservation_status() == 4){
			holder.bt_remark.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(context.getResources().getString(R.string.text_order_status_canceled));
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_999999));
		}else if(item.getReservation_status() == 6){
			// The remark button carries the reservation id as its tag so onClick can pass it to
			// the remark screen.
			holder.bt_remark.setVisibility(View.VISIBLE);
			holder.bt_remark.setTag(item.getReservation_id());
			holder.tv_status.setVisibility(View.GONE);
			holder.bt_remark.setTag(item.getReservation_id());
			holder.bt_remark.setOnClickListener(this);
		}else if(item.getReservation_status() == 5){
			holder.bt_remark.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(context.getResources().getString(R.string.text_wait_confirm));
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue_55c0ea));
		}
		
		// The whole row is tagged with the reservation id whatever the status, so tapping any row
		// opens the detail screen.
		holder.rl_reservation.setTag(item.getReservation_id());
		holder.rl_reservation.setOnClickListener(this);
		return convertView;
	}
	
	private class ViewHolder{
		private RelativeLayout rl_reservation;
		private TextView bt_remark;
		private TextView tv_status;
		private TextView tv_product_name;
		private RoundImageView iv_head_image;
		private TextView tv_display_name;
		private TextView tv_date;
		private TextView tv_address;
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by resource id. The tag read back is the reservation id stored in
		// getView, cast back to Integer.
		switch (v.getId()) {
		case R.id.rl_reservation:
			int reservation_id = (Integer)v.getTag();
			Intent intent = new Intent(context,CoachReservationDetailActivity.class);
			intent.putExtra("reservation_id", reservation_id);
			// Request code 1 lets the host's onActivityResult tell detail results from remark
			// results, which use request code 2 below.
			context.startActivityForResult(intent, 1);
			break;
		case R.id.bt_remark:
			int reservation_id1 = (Integer)v.getTag();
			Intent intent1 = new Intent(context,CoachAddRemarkActivity.class);
			intent1.putExtra("reservation_id", reservation_id1);
			context.startActivityForResult(intent1, 2);
			break;
		}
	}

}
