/*
 * Shows club packages in a list, each row with logo, name, price, a cashback label and the selling
 * agent. The host swaps the backing list through setListContents, and getListContents and getData
 * both return that same list. getView recycles rows through a ViewHolder kept in the view's tag
 * and refills the fields from the `Pack` at that position. The agent text is chosen by comparing
 * the package's agent id with an integer resource: a match shows a fixed official label, and any
 * other id shows the agent's own name.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageClubAdapter extends BaseAdapter implements View.OnClickListener{

	private Activity context;
	private List<Pack> listContents;


	public PackageClubAdapter(Activity context) {
		this.context = context;
		listContents = new ArrayList<Pack>();
	}

	/**
	 * Returns the live list rather than a copy, so edits made by the caller change what the
	 * adapter shows.
	 */
	public List<Pack> getListContents() {
		return listContents;
	}
	/**
	 * Replaces the data by reference without notifying the list view, so the caller must call
	 * notifyDataSetChanged itself.
	 */
	public void setListContents(List<Pack> listContents) {
		List<Pack> pack = new ArrayList<Pack>();
		this.listContents = listContents;

	}

	public List<Pack> getData() {
		return this.listContents;
	}

	@Override
	public int getCount() {
		return listContents.size();
	}

	@Override
	public Object getItem(int postion) {
		return listContents.get(postion);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Holds the looked-up child views of one inflated row so recycled rows skip findViewById.
	 */
	private final class ViewHolder {
		private ImageView iImage;
		private TextView tPackageName, tCurrentPrice, tAgent,tvFanYunbi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final Pack pack = listContents.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.pack_club_item, null);

			holder.iImage = (ImageView) convertView.findViewById(R.id.iImage);
			holder.tPackageName = (TextView) convertView
					.findViewById(R.id.tPackageName);
			holder.tCurrentPrice = (TextView) convertView
					.findViewById(R.id.tCurrentPrice);
			holder.tAgent = (TextView) convertView.findViewById(R.id.tAgent);
			holder.tvFanYunbi = (TextView) convertView.findViewById(R.id.tv_fanyunbi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// When the logo is empty, the image view is left untouched, so a recycled row keeps the
		// image it showed last.
		if (!StringUtils.isEmpty(pack.getPackage_logo())) {
			holder.iImage.setTag(pack.getPackage_logo());
			MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
					.display(holder.iImage, pack.getPackage_logo());
		}
		// A positive `giveCoupon` is divided by 100 and formatted into the cashback string; zero
		// or less hides the label. Both branches set visibility because rows are reused.
		if(pack.getGiveCoupon()>0){
			holder.tvFanYunbi.setVisibility(View.VISIBLE);
			holder.tvFanYunbi.setText(String.format(context.getResources().getString(R.string.text_fan_yunbi),String.valueOf(pack.getGiveCoupon()/100)));
		}else {
			holder.tvFanYunbi.setVisibility(View.GONE);
		}
		holder.tPackageName.setText(pack.getPackage_name());
		// The price is shown as the currency sign followed by `current_price` divided by 100.
		holder.tCurrentPrice.setText("￥" + pack.getCurrent_price() / 100);
		// The agent id is compared with the official direct-selling id held in integer resources.
		// For example, if that resource is 1 and the package's agent id is 1, the official label
		// is shown instead of `agent_name`.
		if (listContents.get(position).getAgent_id()!=context.getResources().getInteger(R.integer.the_official_direct_selling_id)) {
			holder.tAgent.setText(pack.getAgent_name());
		} else {
			String offical = context.getResources().getString(R.string.text_club_offical);
			holder.tAgent.setText(offical);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

	}


}
