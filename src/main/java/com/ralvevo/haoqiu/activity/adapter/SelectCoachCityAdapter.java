/*
 * Lists cities for picking, marking the one whose id equals city_id with a check icon and giving
 * the last row the bottom decoration instead of the middle one. Tapping a row puts its DictCity in
 * a bundle under "city" with result code -1, the value of Activity.RESULT_OK, and finishes the
 * activity, so the caller receives the choice as an activity result.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.DictCity;

import java.util.ArrayList;
import java.util.List;

public class SelectCoachCityAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity context;
	private List<DictCity> city_list;
	/**
	 * Defaults to 0 until setCity_id is called; only the row with this id shows the check icon.
	 */
	private int city_id;

	public SelectCoachCityAdapter(Activity context) {
		this.context = context;
		city_list = new ArrayList<>();
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}
	/**
	 * Replaces the list reference without notifying the view, so call notifyDataSetChanged after
	 * it; passing null makes getCount throw.
	 */
	public void setData(List<DictCity> data){
		this.city_list=data;
	}

	@Override
	public int getCount() {
		return city_list.size();
	}

	@Override
	public Object getItem(int i) {
		return city_list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_city_item, null);
			viewHolder.ic_bottom = (ImageView) convertView.findViewById(R.id.ic_bottom);
			viewHolder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
			viewHolder.ic_middle = (ImageView) convertView.findViewById(R.id.ic_middle);
			viewHolder.iv_ck = (ImageView) convertView.findViewById(R.id.iv_ck);
			viewHolder.rl_city = (RelativeLayout) convertView.findViewById(R.id.rl_city);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final DictCity CoachDetailWeek = city_list.get(position);

		// Both icons are set on every bind so recycled rows do not keep the last-row look.
		if (position == city_list.size() - 1) {
			viewHolder.ic_bottom.setVisibility(View.VISIBLE);
			viewHolder.ic_middle.setVisibility(View.GONE);
		} else {
			viewHolder.ic_bottom.setVisibility(View.GONE);
			viewHolder.ic_middle.setVisibility(View.VISIBLE);
		}

		if (city_id == CoachDetailWeek.getCity_id()) {
			viewHolder.iv_ck.setVisibility(View.VISIBLE);
		}else {
			viewHolder.iv_ck.setVisibility(View.GONE);
		}

		viewHolder.tv_city_name.setText(CoachDetailWeek.getCity_name());
		// The row carries its city in its tag so onClick can send it back without knowing the
		// position.
		viewHolder.rl_city.setTag(CoachDetailWeek);
		viewHolder.rl_city.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_city:
				DictCity city = (DictCity) v.getTag();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("city", city);
				intent.putExtras(bundle);
				context.setResult(-1, intent);
				context.finish();
				break;
		}
	}


	private class ViewHolder {
		private ImageView ic_bottom;
		private TextView tv_city_name;
		private ImageView ic_middle;
		private ImageView iv_ck;
		private RelativeLayout rl_city;
	}

}
