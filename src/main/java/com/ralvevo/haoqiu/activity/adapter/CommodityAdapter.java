/*
 * Binds a list of Commodity objects to rows of the commodity_item layout and opens a web detail
 * page when a row is tapped. getView inflates a row only when there is none to recycle, caches its
 * child views in a ViewHolder stored as the row's tag, and on every call refills them from the
 * item at the given position. Each visibility and color is set in both branches of its condition,
 * so a recycled row carries no state over from the item it showed before. The row's clickable
 * layout holds the item as its tag, so onClick reads the commodity straight from the tapped view
 * without a position lookup.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.Commodity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Starts empty so getCount returns 0 before any data arrives; setData replaces it as a whole.
	 */
	private List<Commodity> data;
	private Context context;
	private String coach_name = "";

	public CommodityAdapter(Context context) {
		this.context = context;
		this.data = new ArrayList<>();
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so notifyDataSetChanged is needed for a change
	 * to reach the screen.
	 */
	public void setData(List<Commodity> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable across setData calls.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		View v;
		Commodity item = data.get(i);
		// A null view means there is no row to recycle, so the layout is inflated and each child
		// is looked up once and kept in a ViewHolder attached as the view's tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			v = View.inflate(context, R.layout.commodity_item,
					null);
			viewHolder.rl_auction = (RelativeLayout) v
					.findViewById(R.id.rl_auction);
			viewHolder.iv_commodity_photo = (ImageView) v
					.findViewById(R.id.iv_commodity_photo);
			viewHolder.iv_auctioning = (ImageView) v
					.findViewById(R.id.iv_auctioning);
			viewHolder.tv_commodity_name = (TextView) v
					.findViewById(R.id.tv_commodity_name);
			viewHolder.tv_selling_price = (TextView) v
					.findViewById(R.id.tv_selling_price);
			viewHolder.tv_original_price = (TextView) v
					.findViewById(R.id.tv_original_price);
			viewHolder.tv_sold_quantity = (TextView) v
					.findViewById(R.id.tv_sold_quantity);
			viewHolder.tv_cut = (TextView) v
					.findViewById(R.id.tv_cut);
			viewHolder.tv_sold_over = (TextView) v
					.findViewById(R.id.tv_sold_over);
			viewHolder.tv_freight = (TextView) v
					.findViewById(R.id.tv_freight);
			viewHolder.tv_give_yunbi = (TextView) v
					.findViewById(R.id.tv_give_yunbi);

			v.setTag(viewHolder);
		} else {
			v = view;
			viewHolder = (ViewHolder) view.getTag();
		}
		// With an empty photo URL the row shows the default image, so a recycled row never keeps
		// the previous item's picture.
		if (!StringUtils.isEmpty(item.getPhoto_image())) {
			// The URL goes on the image view's tag next to the loader call, which is given the
			// default image resource.
			viewHolder.iv_commodity_photo.setTag(item.getPhoto_image());
			MyBitmapUtils
					.getBitmapUtils(context, true,
							R.mipmap.ic_default_temp_image)
					.display(viewHolder.iv_commodity_photo, item.getPhoto_image());
		} else {
			viewHolder.iv_commodity_photo.setTag(null);
			viewHolder.iv_commodity_photo.setImageResource(R.mipmap.ic_default_temp_image);
		}
		// The item rides on the tag so onClick knows which commodity was tapped; one listener
		// instance serves every row.
		viewHolder.rl_auction.setTag(item);
		viewHolder.rl_auction.setOnClickListener(this);

		viewHolder.tv_commodity_name.setText(item.getCommodity_name());
		// Prices are divided by 100 before display, so a selling price of 2500 yields 25 after the
		// ￥ sign.
		viewHolder.tv_selling_price.setText("￥" + item.getSelling_price() / 100);
		// The coupon line appears only for a positive amount, with the amount divided by 100, and
		// is hidden otherwise, which also clears it on recycled rows.
		if(item.getGiveCoupon()>0){
			viewHolder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back,item.getGiveCoupon()/100));
			viewHolder.tv_give_yunbi.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tv_give_yunbi.setVisibility(View.GONE);
		}

		// The original price, ￥ sign included, is struck through over its whole length so it reads
		// as the price before the discount.
		String price = "￥" + item.getOriginal_price() / 100;
		SpannableString sp = new SpannableString(price);
		// 用横线中划线标记
		sp.setSpan(new StrikethroughSpan(), 0, price.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.tv_original_price.setText(sp);
		viewHolder.tv_sold_quantity.setText(context.getResources()
				.getString(R.string.text_has_sold_commodity, item.getSold_quantity()));

		// With no auction time the tag is hidden; otherwise the time is parsed and compared with
		// now in milliseconds: a later time shows the upcoming-auction tag, and a time equal to or
		// before now shows the selling tag.
		if (StringUtils.isEmpty(item.getAuction_time())) {
			viewHolder.iv_auctioning.setVisibility(View.GONE);
		} else {
			viewHolder.iv_auctioning.setVisibility(View.VISIBLE);
			if (DateUtil.string2Date(item.getAuction_time()).getTime() > DateUtil
					.getCurrentTime().getTime()) {
				viewHolder.iv_auctioning
						.setImageResource(R.mipmap.ic_auction_tag);
			} else {
				viewHolder.iv_auctioning
						.setImageResource(R.mipmap.ic_auction_selling_tag);
			}
		}

		// The discount text is whatever StringUtils.decima2 returns for the selling and original
		// prices, followed by the discount suffix string.
		viewHolder.tv_cut.setText(StringUtils.decima2(
				(item.getSelling_price()), item.getOriginal_price())
				+ context.getResources().getString(R.string.text_discount));

		// An item counts as sold out once sold quantity reaches or passes stock, e.g. 5 sold of 5
		// or 6 of 5: the sold-out label shows, the price turns gray and freight is hidden.
		if (item.getSold_quantity()>=item.getStock_quantity()) {
			viewHolder.tv_sold_over.setVisibility(View.VISIBLE);
			viewHolder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.money_gray));
			viewHolder.tv_freight.setVisibility(View.GONE);
		}else{
			viewHolder.tv_sold_over.setVisibility(View.GONE);
			viewHolder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.color_ff9312));
			// Freight of 0 shows the free-shipping text, a positive value shows the amount divided
			// by 100, and a negative value hides the line.
			if (item.getFreight()==0) {
				viewHolder.tv_freight.setVisibility(View.VISIBLE);
				viewHolder.tv_freight.setText(context.getResources().getString(R.string.text_freight_free));
			}else if(item.getFreight()>0){
				viewHolder.tv_freight.setVisibility(View.VISIBLE);
				viewHolder.tv_freight.setText(context.getResources().getString(R.string.text_freight_account,item.getFreight()/100));
			}else{
				viewHolder.tv_freight.setVisibility(View.GONE);
			}
		}

		return v;
	}

	private final class ViewHolder {
		private RelativeLayout rl_auction;
		private ImageView iv_commodity_photo;
		private ImageView iv_auctioning;
		private TextView tv_commodity_name;
		private TextView tv_selling_price;
		private TextView tv_original_price;
		private TextView tv_sold_quantity;
		private TextView tv_cut;
		private TextView tv_sold_over;
		private TextView tv_freight;
		private TextView tv_give_yunbi;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_auction) {
			Commodity item = (Commodity) v.getTag();
			// The detail page is a web URL made of the store base URL plus the commodity id as a
			// query parameter, opened in WebDataExtraActivity.
			String url =Constants.getStoreUrl()+"CommodityDetail?commodityId="
					+ item.getCommodity_id();
			WebDataExtraActivity.start(context, url);
		}

	}
}
