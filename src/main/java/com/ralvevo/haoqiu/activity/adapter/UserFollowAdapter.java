/*
 * Binds followed users to rows showing a head image, display name, gender icon, handicap and age.
 * A tap on a row's follow area opens that user's detail screen through IntentUtils. The tapped
 * entry itself, not its index, is carried as the follow area's tag.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserFollowAdapter extends BaseAdapter implements
		View.OnClickListener {
	private List<UserDetailBase> data;
	private Activity context;

	public UserFollowAdapter(Activity context) {
		this.context = context;
		// Starts as an empty list so the adapter reports zero rows before setData replaces it.
		this.data = new ArrayList<UserDetailBase>();

	}

	/**
	 * Stores the given list reference as is; a null list makes getCount throw.
	 */
	public void setData(List<UserDetailBase> addData) {
		this.data = addData;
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
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout root's params from the list are not
			// applied.
			convertView = View.inflate(context, R.layout.user_follow_item, null);
			holder.iv_header_image = (RoundImageView) convertView
					.findViewById(R.id.iv_header_image);
			holder.tv_display_name = (TextView) convertView
					.findViewById(R.id.tv_display_name);
			holder.iv_gender = (ImageView) convertView
					.findViewById(R.id.iv_gender);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
			holder.tv_handicap = (TextView) convertView
					.findViewById(R.id.tv_handicap);
			holder.rl_follow = (RelativeLayout) convertView
					.findViewById(R.id.rl_follow);
            holder.ll_headimagelayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserDetailBase ub = data.get(position);
        holder.ll_headimagelayout.setHeadData(ub.getUser());

		// Gender 1 shows the male icon and 0 the female icon. Any other value hides the icon, and
		// both known values make it visible again on a recycled row.
		if (ub.getGender() == 1) {
			holder.iv_gender.setVisibility(View.VISIBLE);
			holder.iv_gender.setImageResource(R.mipmap.ic_abc_man_icon);
		} else if (ub.getGender() == 0) {
           holder.iv_gender.setVisibility(View.VISIBLE);
			holder.iv_gender.setImageResource(R.mipmap.ic_abc_femal_icon);
		} else {
			holder.iv_gender.setVisibility(View.GONE);
		}
		holder.tv_display_name.setText(ub.getDisplay_name());
		// Only values above -100 are shown. A handicap of 5 shows "差点5", while -100 or lower hides
		// the label.
		if (ub.getHandicap() > -100) {
			holder.tv_handicap.setText("差点" + ub.getHandicap());
			holder.tv_handicap.setVisibility(View.VISIBLE);
		} else {
			holder.tv_handicap.setVisibility(View.GONE);
		}
		// An empty birthday hides the age. Otherwise the result of StringUtils.getAge is joined
		// with "" so that a String is passed to setText.
		if (StringUtils.isEmpty(ub.getBirthday())) {
			holder.tv_age.setVisibility(View.GONE);
		} else {
			holder.tv_age.setVisibility(View.VISIBLE);
			holder.tv_age.setText(StringUtils
					.getAge(ub.getBirthday())
					+ "");
		}
		// The entry is stored as the tag on every bind, so a tap uses the entry last bound to this
		// recycled row.
		holder.rl_follow.setTag(ub);
		holder.rl_follow.setOnClickListener(this);

		return convertView;
	}

	private class ViewHolder {
		private RoundImageView iv_header_image;
		private TextView tv_display_name;
		private ImageView iv_gender;
		private TextView tv_age;
		private TextView tv_handicap;
		private RelativeLayout rl_follow;
        private HeadImageLayout ll_headimagelayout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_follow:
			// The tag is the whole entry set in getView, and only its member id is passed on to
			// open the detail screen.
			UserDetailBase ub = (UserDetailBase) v.getTag();
			IntentUtils.toUserDetail(context, ub.getMember_id());
			
			break;

		default:
			break;
		}
	}

}
