/*
 * Shows a list of comments, each with the commenter's avatar and name, a five-star total rating, a
 * line of labelled sub-ratings, a date and optional text. getView binds a Comments item into a
 * recycled row and tags the date view and the name view with that item. onClick reads the item
 * back from those tags and opens the commenter's user detail through IntentUtils. Avatar taps also
 * save the member id, which toMember reuses later.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.Comments;
import com.ralvevo.haoqiu.util.CommentUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity context;
	/**
	 * 评论内容集合
	 */
	private List<Comments> listContents;
	/**
	 * Member id from the last avatar tap, read by toMember; it is 0 until an avatar is tapped.
	 */
	private int member_id;

	public CommentAdapter(Activity context) {
		this.context = context;
		listContents = new ArrayList<Comments>();

	}

	public List<Comments> getListContents() {
		return listContents;
	}

	/**
	 * Stores the given list as is; getCount reports 0 for null.
	 */
	public void setListContents(List<Comments> listContents) {
		this.listContents = listContents;
	}

	@Override
	public int getCount() {
		return (listContents == null) ? 0 : listContents.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.comment_item, null);
			holder.iv_header_image = (RoundImageView) convertView
					.findViewById(R.id.iv_header_image);
			holder.star1 = (ImageView) convertView.findViewById(R.id.star1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.star2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.star3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.star4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.star5);
			holder.tLevel = (TextView) convertView.findViewById(R.id.tLevel);
			holder.tUser = (TextView) convertView.findViewById(R.id.tUser);
			holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.tDate = (TextView) convertView.findViewById(R.id.tDate);
			holder.tCommentContent = (TextView) convertView
					.findViewById(R.id.tCommentContent);
			holder.ll_HeadImageLayout = (HeadImageLayout) convertView
					.findViewById(R.id.ll_HeadImageLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Comments coments = listContents.get(position);
		holder.ll_HeadImageLayout.setHeadData(coments.getUser());
		holder.ll_HeadImageLayout.setOnClickListener(this);
		// The date view carries the whole comment. Avatar clicks have no tag on their own views,
		// so they find the comment through their parent.
		holder.tDate.setTag(coments);
		holder.iv_header_image.setOnClickListener(this);
		// The total level is turned into a float for CommentUtils.parseIcon, which sets the five
		// star views from it.
		float level = Float.valueOf(coments.getTotal_level());
		CommentUtils.parseIcon(holder.star1, holder.star2, holder.star3,
				holder.star4, holder.star5, level);
		// Builds one line of four labelled sub-ratings, each converted by StringUtils.getLevel and
		// separated by runs of spaces.
		String mLeves = context.getResources().getString(R.string.text_design)
				+ " " + StringUtils.getLevel(coments.getDifficulty_level())
				+ "   " + context.getResources().getString(R.string.text_grass)
				+ StringUtils.getLevel(coments.getGrass_level()) + "    "
				+ context.getResources().getString(R.string.text_scenery)
				+ StringUtils.getLevel(coments.getScenery_level()) + "   "
				+ context.getResources().getString(R.string.text_service)
				+ StringUtils.getLevel(coments.getService_level());

		holder.tLevel.setText(mLeves);
		holder.tDate.setText(DateUtil.getDateStr(coments.getComment_date()));
		// The name comes from the attached user when there is one, otherwise from the comment
		// itself. If the result is empty, the phone number passed through StringUtils.settingPhone
		// is shown instead.
		holder.tUser
				.setText(coments.getUser() != null ? coments.getUser()
						.getDisplay_name() : coments.getDisplay_name());
		if (TextUtils.isEmpty(holder.tUser.getText().toString())) {
			holder.tUser
					.setText(StringUtils.settingPhone(coments.getMobile_phone()));
		}
		holder.tUser.setTag(coments);
		holder.tUser.setOnClickListener(this);

		// Without a user object the VIP icon is hidden; with one, VipManager.setIconShow handles
		// the icon using the user's VIP level.
		if (coments.getUser() != null) {
			int vlevel = coments.getUser().getYungaoVipLevel();
			VipManager.setIconShow(holder.iv_vip,vlevel);
		} else {
			holder.iv_vip.setVisibility(View.GONE);
		}

		// Both branches set visibility, so a recycled row that hid its text for an empty comment
		// shows it again for a comment that has text.
		if (StringUtils.isEmpty(coments.getComment_content())) {
			holder.tCommentContent.setVisibility(View.GONE);
		} else {
			holder.tCommentContent.setVisibility(View.VISIBLE);
			holder.tCommentContent.setText(coments.getComment_content());
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The two avatar cases look up the sibling tDate view in the same parent to get the row's
		// comment, and do nothing if it is not found. The name case reads the comment from its own
		// tag.
		switch (v.getId()) {
		case R.id.ll_HeadImageLayout:
			View tTDate = ((ViewGroup) v.getParent())
					.findViewById(R.id.tDate);
			if (null != tTDate) {
				Comments coments = (Comments) tTDate.getTag();
				member_id = coments.getMember_id();
				IntentUtils.toUserDetail(context, member_id);
			}
			break;
		case R.id.iv_header_image:
			View tTDate1 = ((ViewGroup) v.getParent())
					.findViewById(R.id.tDate);
			if (null != tTDate1) {
				Comments coments = (Comments) tTDate1.getTag();
				member_id = coments.getMember_id();
				IntentUtils.toUserDetail(context, member_id);
			}
			break;
		case R.id.tUser:
			Comments comment = (Comments) v.getTag();
			IntentUtils.toUserDetail(context, comment.getMember_id());
			break;
		}
	}

	/**
	 * Opens the user detail for the member id saved by the last avatar tap, using the Activity
	 * passed in rather than the adapter's own.
	 */
	public void toMember(Activity context) {
		IntentUtils.toUserDetail(context, member_id);
	}

	private class ViewHolder {
		private RoundImageView iv_header_image;
		private ImageView star1;
		private ImageView star2;
		private ImageView star3;
		private ImageView star4;
		private ImageView star5;
		private TextView tLevel;
		private TextView tUser;
		private TextView tDate;
		private TextView tCommentContent;
		private HeadImageLayout ll_HeadImageLayout;
		private ImageView iv_vip;
	}
}
