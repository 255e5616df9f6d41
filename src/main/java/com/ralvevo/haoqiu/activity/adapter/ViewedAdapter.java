/*
 * Shows the recently viewed provinces in CityChooserActivity as tiles sized to fit three per row.
 * Each tile's delete icon is tagged with its Province and uses this adapter as its click listener.
 * onClick picks the action from the clicked view's id: delete calls the activity's deleteWatched.
 * The tile branch saves the pick and either sets a result or navigates, depending on the
 * activity's fromWitch.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/** 
* @ClassName: ViewedAdapter 
*/
public class ViewedAdapter extends BaseAdapter implements OnClickListener {
	
	private List<Province> data;
	private CityChooserActivity context;
	/**
	 * Screen width minus 21dp and 26dp of spacing, split three ways; e.g. 1080 px at density 3
	 * gives (1080-63-78)/3 = 313, and the height is 313*7/18 = 121.
	 */
	private final int item_width;
	private final int screenWidth;
	/**
	 * Shared params, applied only to tiles that have no layout params yet.
	 */
	ViewGroup.LayoutParams params;
	
	public ViewedAdapter(CityChooserActivity context){
		this.context = context;
		data = new ArrayList<Province>();
		screenWidth = ScreenUtils.getScreenWidth(context);
		item_width = (screenWidth - DataTools.dip2px(context, 21) - DataTools.dip2px(context, 26)) / 3;
		params = new ViewGroup.LayoutParams(item_width, item_width * 7 / 18);
	}
	
	/**
	 * Replaces the list reference without notifying the view.
	 */
	public void setData(List<Province> p){
		this.data = p;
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
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.city_viewed_item, null);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
			holder.rl_viewed = (RelativeLayout) convertView.findViewById(R.id.rl_viewed);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Existing params are resized in place and followed by requestLayout, so recycled tiles
		// keep the computed size.
		if(holder.rl_viewed.getLayoutParams() == null){
			holder.rl_viewed.setLayoutParams(params);
		}else{
			holder.rl_viewed.getLayoutParams().height = item_width * 7 / 18;
			holder.rl_viewed.getLayoutParams().width = item_width;
			holder.rl_viewed.requestLayout();
		}
		holder.tv_province.setText(data.get(position).getProvinceName());
		// The Province on the tag is what onClick reads back for this tile.
		holder.iv_delete.setTag(data.get(position));
		holder.iv_delete.setOnClickListener(this);
		return convertView;
	}
	
	private class ViewHolder{
		private RelativeLayout rl_viewed;
		private TextView tv_province;
		private ImageView iv_delete;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			Province res = (Province) v.getTag();
			context.deleteWatched(res);
			break;
		case R.id.rl_viewed:
			Province tag = (Province) v.getTag();
			// fromWitch must be non-null. A value of SpecialPackageActivity does nothing here.
			// GroundListActivity saves the pick and sets an OK result carrying cityName and
			// cityId. Any other value saves the pick and navigates through CityUtil.toIntent.
			if(!context.fromWitch.equals("SpecialPackageActivity")) {
				if("GroundListActivity".equals(context.fromWitch)){
					CityUtil.updateWatched(context, tag);
					CityUtil.save(context, tag.getProvinceName(), tag.getProvinceId(), tag.getCityId());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("cityName", tag.getProvinceName());
					bundle.putString("cityId", tag.getCityId() + "");
					intent.putExtras(bundle);
					// Only sets the result; the activity is not finished here.
					context.setResult(BaseActivity.RESULT_OK, intent);
				}else {
					CityUtil.updateWatched(context, tag);
					CityUtil.save(context, tag.getProvinceName(), tag.getProvinceId(), tag.getCityId());
					CityUtil.toIntent(context, tag.getProvinceName(),
							tag.getCityId() + "" , tag.getProvinceId() + "");
				}
			}
			break;
		}
		
	}
}
