/*
 * Binds user comments on a commodity to rows showing avatar, name, VIP icon, date and text, and
 * opens the commenter's profile when the avatar or the name is tapped. Rows are recycled through a
 * ViewHolder kept in the view's tag. The name TextView carries the comment as its tag, and an
 * avatar tap also reaches the comment through it, since the avatar itself holds no tag.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.commodity.CommodityComment;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评论适配器
 * 
 */
public class CommodityCommentAdapter extends BaseAdapter implements
		View.OnClickListener {

	private List<CommodityComment> data;
	/**
	 * Passed to IntentUtils.toUserDetail when a profile is opened.
	 */
	private Activity context;
	private int member_id;

	public CommodityCommentAdapter(Activity context) {
		this.context = context;
		this.data = new ArrayList<>();
	}

	public void setData(List<CommodityComment> data) {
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
		ViewHolder holder = null;
		View v;
		// Without a view to recycle, the layout is inflated and each child is looked up once;
		// later calls read the holder back from the tag.
		if (null == convertView) {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.commodity_comment_item,
					null);
			holder.iv_header_image = (RoundImageView) v
					.findViewById(R.id.iv_header_image);
			holder.tUser = (TextView) v.findViewById(R.id.tUser);
			holder.iv_vip = (ImageView) v.findViewById(R.id.iv_vip);
			holder.tv_comment_content = (TextView) v
					.findViewById(R.id.tv_comment_content);
			holder.tv_comment_date = (TextView) v
					.findViewById(R.id.tv_comment_date);
			holder.ll_HeadImageLayout = (HeadImageLayout) v
					.findViewById(R.id.ll_HeadImageLayout);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			v = convertView;
		}

		final CommodityComment item = data.get(position);
		// The head image layout is filled from the comment's user, which is also read for the VIP
		// level, so getUser must not return null.
		holder.ll_HeadImageLayout.setHeadData(item.getUser());
		holder.tUser.setTag(item);
		holder.iv_header_image.setOnClickListener(this);
		holder.tUser.setText(item.getDisplay_name());
		holder.tUser.setTag(item);
		holder.tUser.setOnClickListener(this);

		// The user's VIP level decides the icon through VipManager.setIconShow.
		int levelIcon = item.getUser().getYungaoVipLevel();
		VipManager.setIconShow(holder.iv_vip, levelIcon);
		holder.tv_comment_date.setText(DateUtil.getDateStr(item
				.getComment_date()));
		holder.tv_comment_content.setText(item.getComment_content());

		return v;
	}

	private class ViewHolder {
		private HeadImageLayout ll_HeadImageLayout;
		private RoundImageView iv_header_image;
		private TextView tUser;
		private ImageView iv_vip;
		private TextView tv_comment_content;
		private TextView tv_comment_date;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_image:
			// The avatar has no tag of its own, so the handler finds the name view within the same
			// parent and reads the comment from its tag; if no such view exists the tap does
			// nothing.
			View friend = ((ViewGroup) v.getParent()).findViewById(R.id.tUser);
			if (null == friend) {
				return;
			} else {
				CommodityComment item = (CommodityComment) friend.getTag();
				IntentUtils.toUserDetail(context, item.getMember_id());
			}

			break;
		case R.id.tUser: {
			// A name tap reads the comment from the view's own tag and opens that member's
			// profile.
			CommodityComment item = (CommodityComment) v.getTag();
			IntentUtils.toUserDetail(context, item.getMember_id());
			break;
		}
		default:
			break;
		}
	}

	public void toMember(Activity context) {
		IntentUtils.toUserDetail(context, member_id);
	}

}
