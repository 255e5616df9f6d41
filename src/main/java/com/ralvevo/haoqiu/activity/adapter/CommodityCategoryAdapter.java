/*
 * Shows commodity categories as icon-and-title cells and starts a new screen when one is tapped.
 * The three-argument constructor cuts a single page of eight categories out of the full list, so a
 * pager can hold one adapter per page. getView reuses rows through a ViewHolder and stores the
 * position on the root layout; onClick reads that position back to pick the category and the
 * activity to open.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityCategoryActivity;
import com.ralvevo.haoqiu.domain.commodity.CategoryBase;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 * 
 */
public class CommodityCategoryAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Context context;
	private List<CategoryBase> data;
	private CommodityCategoryActivity commodityCategoryActivity;
	/**
	 * Number of categories per page, used only by the paging constructor.
	 */
	private int APP_PAGE_SIZE = 8;

	/**
	 * Leaves data unset, so setData must supply a list before the adapter is attached, since
	 * getCount reads its size.
	 */
	public CommodityCategoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Holds the given list itself; its size drives getCount directly.
	 */
	public CommodityCategoryAdapter(Context context, List<CategoryBase> data) {
		super();
		this.context = context;
		this.data = data;
	}

	public CommodityCategoryAdapter(Context context, List<CategoryBase> data,
			int pageIndex) {
		super();
		this.context = context;
		this.data = new ArrayList<>();
		// Page pageIndex covers indexes begin to end - 1: page 1 takes items 8 to 15, with only 10
		// categories it takes items 8 and 9, and a page past the end yields an empty list.
		int begin = APP_PAGE_SIZE * pageIndex;
		int end = begin + APP_PAGE_SIZE;
		for (int i = begin; i < data.size(); i++) {
			if (i >= end) {
				break;
			}
			this.data.add(data.get(i));
		}
	}

	public void setData(List<CategoryBase> data) {
		this.data = data;
	}

	public void setCommodityCategoryActivity(
			CommodityCategoryActivity commodityCategoryActivity) {
		this.commodityCategoryActivity = commodityCategoryActivity;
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
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_commodity_category, parent, false);
			holder = new ViewHolder();

			holder.llRoot = (LinearLayout) convertView
					.findViewById(R.id.ll_root_item_commodity_category);
			holder.ivPic = (ImageView) convertView
					.findViewById(R.id.iv_item_commodity_category_pic);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_item_commodity_category_title);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CategoryBase item = data.get(position);
		// A null entry returns the row untouched, so a recycled row keeps the previous category's
		// content.
		if (null == item) {
			return convertView;
		}
		// The position, not the item, goes on the tag; onClick looks it up in data again, so data
		// must not change between binding and tap.
		holder.llRoot.setTag(position);
		holder.llRoot.setOnClickListener(this);
		// The image loads only when the icon URL differs from the one cached in the tag, which
		// avoids reloading on scroll; a null icon is skipped.
		if (null != holder && null != holder.ivPic && null != item
				&& null != item.getCategory_icon()
				&& !item.getCategory_icon().equals(holder.ivPic.getTag())) {
			MyBitmapUtils
					.getBitmapUtils(context, true,
							R.mipmap.icon_bg_yungao_round)
					.display(holder.ivPic, item.getCategory_icon());
			holder.ivPic.setTag(item.getCategory_icon());
		}

		// With an empty name the title keeps the text the view already had.
		if (!StringUtils.isEmpty(item.getCategory_name())) {
			holder.tvTitle.setText(item.getCategory_name());
		}

		return convertView;
	}

	class ViewHolder {
		LinearLayout llRoot;
		ImageView ivPic;
		TextView tvTitle;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_root_item_commodity_category) {
			Intent intent;
			int position = (int) v.getTag();
			// The ids -100 and -200 open CommodityCategoryActivity again, while any other id opens
			// CommodityActivity; both get the id under the "category_id" extra.
			if (data.get(position).getCategory_id() == -100 || data.get(position).getCategory_id() == -200){
				intent = new Intent(context, CommodityCategoryActivity.class);
				intent.putExtra("category_id", data.get(position).getCategory_id());
			}else{
				intent = new Intent(context, CommodityActivity.class);
				intent.putExtra("category_id", data.get(((int) v.getTag()))
						.getCategory_id());
			}
			context.startActivity(intent);
		}
	}
}
