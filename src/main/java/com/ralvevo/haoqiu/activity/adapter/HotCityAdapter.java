/*
 * Shows hot cities as tiles that fill a third of the usable screen width each, for the city
 * chooser screen. The list comes from setData, and each tile is a freshly inflated row whose name
 * view carries its DictCity as a tag. A tap on a name records the city through CityUtil, but only
 * when it has a nonzero province id. The isMembership flag picks which CityUtil store is updated.
 * The city and province ids and the city name are then handed to
 * CityChooserActivity.dealClickItem.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter implements  OnClickListener{
	private CityChooserActivity context;
	private List<DictCity> data;
	private final int screenWidth;
	private final int item_width;

	/**
	 * isMembership is fixed for the adapter's lifetime. It decides whether onClick calls
	 * updateOnlyCityFile or updateWatched. The tile width is the screen width minus 7dp and 26dp,
	 * split three ways. For example, on a 1080px screen at 3x density that is (1080 - 21 - 78) / 3
	 * = 327px.
	 */
	public HotCityAdapter(CityChooserActivity context,boolean isMembership){
		this.context = context;
		this.isMembership=isMembership;
		data = new ArrayList<>();
		this.screenWidth = ScreenUtils.getScreenWidth(context);
		int dp_12 = DataTools.dip2px(context, 7);
		int dp_today_price_margin = DataTools.dip2px(context, 26);
		// three items per row
		item_width = (screenWidth- dp_12-dp_today_price_margin) / 3;
	}
	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
	 * the view after setting new data.
	 */
	public void setData(List<DictCity> data) {
		new ArrayList<DictCity>();
		this.data = data;
	}
	private  boolean  isMembership;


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
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.city_viewed_item, null);
		holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
		holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
		convertView.setTag(holder);
		convertView.setLayoutParams(new AbsListView.LayoutParams(item_width,item_width*7/18));
		holder.iv_delete.setVisibility(View.GONE);
		holder.tv_province.setText(data.get(position).getCity_name());
		// onClick reads the city back from this tag, so the tag must stay a DictCity.
		holder.tv_province.setTag(data.get(position));
		holder.tv_province.setOnClickListener(this);
		return convertView;
		
	}

	private class ViewHolder{
		private TextView tv_province;
		private ImageView iv_delete;
	}


	@Override
	public void onClick(View v) {
		// Only taps on the city name are handled, and those name views are the only ones that get
		// this listener.
		if (v.getId()==R.id.tv_province){
			DictCity province= (DictCity) v.getTag();
			// A city with province id 0 is not recorded in either store, but it is still passed to
			// dealClickItem below. The stored Province puts the city name in provinceName and its
			// id in cityId, with provinceId set to -1.
			if (province.getProvince_id()!=0){
				Province province1 = new Province();
				province1.setProvinceName(province.getCity_name());
				province1.setCityId(province.getCity_id());
				province1.setProvinceId(-1);
				if (isMembership){
					CityUtil.updateOnlyCityFile(context,province1);
				}else {
					CityUtil.updateWatched(context, province1);
				}
			}
			GLog.e("HotCityAdapter","onClick: "+province);
			// Runs after the store update, so the activity sees the city already recorded.
			context.dealClickItem(province.getCity_id(), province.getProvince_id(),province.getCity_name());
		}
	}
}
