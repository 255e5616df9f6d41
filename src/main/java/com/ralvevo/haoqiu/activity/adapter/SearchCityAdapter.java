/*
 * Lists city search results for a CityChooserActivity and handles a tap on one of them. Each row's
 * text view carries its DictCity as a tag, and this adapter is the click listener shared by all
 * rows. onClick saves the choice through CityUtil, which path it takes depending on whether
 * et_search is set and on isMembership. It then refreshes the activity's watched list and leaves
 * search mode before passing the ids and name to the activity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends BaseAdapter implements View.OnClickListener {
	private CityChooserActivity context;
	private List<DictCity> data;
	private boolean isMembership;
	/**
	 * When this is set, a tap hides the keyboard for this field and saves the choice by city or
	 * province id; when it is null, only entries with a nonzero province id are saved.
	 */
	private TextView et_search;

	public SearchCityAdapter(CityChooserActivity context, boolean isMembership) {
		this.isMembership = isMembership;
		this.context = context;
		data = new ArrayList<>();
	}


	public void setEt_search(TextView et_search) {
		this.et_search = et_search;
	}

	/**
	 * Keeps the given list without notifying, so the caller must call notifyDataSetChanged to
	 * redraw; a null list makes getCount throw.
	 */
	public void setData(List<DictCity> data) {
		new ArrayList<>();
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Takes the holder from a recycled view's tag, then resets the text, tag and listener each
	 * time so that a reused row never points to an earlier city.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null ;
		if(view==null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.city_item,null);
			holder.tv_hot_city = (TextView) view.findViewById(R.id.tv_hot_city);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		holder.tv_hot_city.setText(data.get(i).getCity_name());
		holder.tv_hot_city.setTag(data.get(i));
		holder.tv_hot_city.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_hot_city) {
			DictCity dictCity = (DictCity) view.getTag();
			if (et_search != null) {
				WidgetUtils.closeInput(context, et_search);

				Province province = new Province();
				province.setProvinceName(dictCity.getCity_name());

				// A positive city id saves the entry as a city with province id 0; otherwise it is
				// saved as a province with city id 0.
				if(dictCity.getCity_id()>0) {
					province.setCityId(dictCity.getCity_id());
					province.setProvinceId(0);
				}else {
					province.setCityId(0);
					province.setProvinceId(dictCity.getProvince_id());
				}
				CityUtil.updateWatched(context,province);
			}else {
				if(dictCity.getProvince_id() != 0){ //说明是点击了城市，需要更新城市名字
					Province province = new Province();
					province.setProvinceName(dictCity.getCity_name());
					province.setCityId(dictCity.getCity_id());
					// The city is saved with province id -1; membership choices go through
					// updateOnlyCityFile instead of the watched list.
					province.setProvinceId(-1);
					if (isMembership){
						CityUtil.updateOnlyCityFile(context,province);
					}else {
						CityUtil.updateWatched(context,province);
					}

				}
			}

			Bundle bundle = new Bundle();
			if(dictCity.getCity_id()>0){
				bundle.putString("cityId",dictCity.getCity_id()+"");
				bundle.putString("city_id",dictCity.getCity_id()+"");
			}else{
				bundle.putString("cityId","");
				bundle.putString("city_id","");
				bundle.putString("provinceId",dictCity.getProvince_id()+"");
				bundle.putString("province_id",dictCity.getProvince_id()+"");
			}

			bundle.putString("cityName",dictCity.getCity_name());
			bundle.putString("city",dictCity.getCity_name());

			// Reloads and redraws the watched list and leaves search mode before dealClickItem
			// receives the raw city id, province id and name.
			context.getWatchedProvince();
			context.viewedAdapter.notifyDataSetChanged();
			context.cancelSearch();

			GLog.e("SearchCityAdapter", "onClick: "+dictCity);
			context.dealClickItem(dictCity.getCity_id(), dictCity.getProvince_id(), dictCity.getCity_name());
		}
	}

	private  class  ViewHolder{
		private TextView tv_hot_city ;
	}
}
