/*
 * Shows the goods of an order being confirmed as a list of rows, one per CommodityOrderConfirm,
 * for a ConfirmActivity. The host hands the list in through setData, getView fills a recycled row
 * from it, and a tap on a row opens CommodityDetailActivity for that item. The item travels from
 * getView to onClick as the tag of the row's root layout, so the two methods must agree on that
 * tag.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.ConfirmActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderConfirm;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * =======================================
 * Title: OrderConfirmAdapter.java Description: 订单确认界面加载器
 * =======================================
 */
public class OrderConfirmAdapter extends BaseAdapter implements
		View.OnClickListener {

	private ConfirmActivity context;

	private BitmapUtils bitmapUtils;

	private List<CommodityOrderConfirm> data;

	/**
	 * Keeps the activity both for inflating rows and for starting the detail screen, and gets the
	 * image loader from MyBitmapUtils.
	 */
	public OrderConfirmAdapter(ConfirmActivity context) {

		this.context = context;

		bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true);

	}

	/**
	 * Stores the given list itself without copying it; getCount and getView read it with no null
	 * check, so this must run before the list view asks for rows.
	 */
	public void setData(List<CommodityOrderConfirm> data) {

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

		ViewHolder viewHolder;
		// Only a fresh row is inflated and searched for its views; a recycled row gets its
		// ViewHolder back from the tag set below.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_commodity_order_confirm, parent, false);

			viewHolder = new ViewHolder();

			viewHolder.llRoot = (LinearLayout) convertView
					.findViewById(R.id.ll_item_order_confirm_commodity);
			viewHolder.ivPic = (ImageView) convertView
					.findViewById(R.id.iv_item_order_confirm_pic);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tv_item_order_confirm_title);
			viewHolder.tvSpec = (TextView) convertView
					.findViewById(R.id.tv_item_order_confrim_spec);
			viewHolder.tvPrice = (TextView) convertView
					.findViewById(R.id.tv_item_order_confirm_price);
			viewHolder.tvCount = (TextView) convertView
					.findViewById(R.id.tv_item_order_confirm_count);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommodityOrderConfirm confirm = data.get(position);

		// The tag and listener are set again on every bind because a recycled row would otherwise
		// still carry the item it showed before.
		viewHolder.llRoot.setTag(confirm);
		viewHolder.llRoot.setOnClickListener(this);

		bitmapUtils.display(viewHolder.ivPic, confirm.getPhoto_image());
		viewHolder.tvName.setText(confirm.getCommodity_name());
		viewHolder.tvSpec.setText(confirm.getSpec_name());
		viewHolder.tvPrice.setText(StringUtils.yuan(confirm.getSelling_price()));
		viewHolder.tvCount.setText(context.getResources().getString(
				R.string.text_plus, confirm.getQuantity()));

		return convertView;
	}

	class ViewHolder {

		LinearLayout llRoot;

		ImageView ivPic;

		TextView tvName;

		TextView tvSpec;

		TextView tvPrice;

		TextView tvCount;

	}

	/**
	 * Only the row root is given this listener, so the single case covers every click; the detail
	 * screen receives the commodity id and auction id under the keys shown.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ll_item_order_confirm_commodity:

			CommodityOrderConfirm confirm = (CommodityOrderConfirm) v.getTag();

			Intent intent = new Intent(context, CommodityDetailActivity.class);

			intent.putExtra("commodityId", confirm.getCommodity_id());
			intent.putExtra("auction_id", confirm.getAuction_id());

			context.startActivity(intent);
			break;

		}
	}

}
