/*
 * Backs an expandable list in which each group is a province and each child is a course played
 * there, both read from the shared data list by position. Group rows show the province name and
 * its course count. Child rows show the course image and name, plus a count and an arrow only when
 * the played count is non-zero. When self is true, each group shows an edit button that opens
 * UserPlayedSelectedActivity for that province with the upc info. setData swaps the list without
 * refreshing, so callers must call notifyDataSetChanged afterwards.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.footprint.UserPlayedSelectedActivity;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/** 
* @ClassName: UserPlayedAdapter 
*/
public class UserPlayedAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Kept as an Activity rather than a Context because the edit button launches its screen with
	 * startActivityForResult, so the result returns to this Activity.
	 */
	private Activity context;
	
	/**
	 * Read on every group bind, so changing it only shows after the list is refreshed.
	 */
	private boolean self = false;
	private List<UserPlayedProvince> data;
	private int memberId;
	private UserPlayedInfo upc;
	private static final int RESULT_BACK = 3;
	
	public UserPlayedAdapter(Activity context){
		this.context = context;
		data = new ArrayList<UserPlayedProvince>();
	}

	/** 
	 * @return  memberId
	 */
	
	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public List<UserPlayedProvince> getData() {
		return data;
	}
	
	/**
	 * Stores the caller's list reference as is, with no copy and no notifyDataSetChanged.
	 */
	public void setData(List<UserPlayedProvince> data){
		this.data = data;
	}
	
	/**
	 * Passed under the "pc" key when the edit button is pressed; it stays null if this is never
	 * called.
	 */
	public void setUpc(UserPlayedInfo upc) {
		this.upc = upc;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		// A new row inflates the layout and caches its views in a holder; a recycled row reuses
		// the holder from its tag.
		if(convertView == null){
			holder = new ChildHolder();
			convertView = View.inflate(context, R.layout.user_played_child, null);
			holder.iv_club_image = (RoundImageView) convertView.findViewById(R.id.iv_ground_head);
			holder.tv_club_name = (TextView) convertView.findViewById(R.id.tv_club_name);
			holder.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_user_played_child_root);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tv_user_played_count);
			holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_user_played_child_arrow);
			holder.ivLine = (ImageView) convertView.findViewById(R.id.iv_line_bottom);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder) convertView.getTag();
		}
		UserPlayedCourse pc = data.get(groupPosition).get(childPosition);
		// A zero played count hides both the arrow and the count label.
		if(pc.getPlayed_num() == 0){
			holder.ivArrow.setVisibility(View.GONE);
			holder.tvCount.setVisibility(View.GONE);
		}else{
			holder.ivArrow.setVisibility(View.VISIBLE);
			holder.tvCount.setVisibility(View.VISIBLE);
			holder.tvCount.setText(String.valueOf(pc.getPlayed_num()));
			holder.tvCount.setText(context.getString(R.string.text_one_of, pc.getPlayed_num()));
			// Stores the course and its count on the row root under two resource-id keys, so they
			// can be read back from the view.
			holder.rlRoot.setTag(R.id.ground_record_num3, pc);
			holder.rlRoot.setTag(R.id.ground_record_num4, pc.getPlayed_num());
		}
		MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao).display(holder.iv_club_image, pc.getClub_image());
		holder.tv_club_name.setText(pc.getClub_name());
		// The bottom divider is hidden only on the last child, e.g. with 3 clubs, child 2 has no
		// line.
		if(childPosition == data.get(groupPosition).getClub_list().size() - 1){
			holder.ivLine.setVisibility(View.GONE);
		}else{
			holder.ivLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null club list gives 0 children; otherwise the count comes from the province's
		// getSize.
		if(data.get(groupPosition).getClub_list() == null){
			return 0;
		}
		return data.get(groupPosition).getSize();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if(convertView == null){
			holder = new GroupHolder();
			convertView = View.inflate(context, R.layout.user_played_group, null);
			holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
			holder.tv_played_num = (TextView) convertView.findViewById(R.id.tv_played_num);
			holder.bt_edit = (ImageView) convertView.findViewById(R.id.bt_edit);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder) convertView.getTag();
		}
		UserPlayedProvince pp = data.get(groupPosition);
		holder.tv_province.setText(pp.getProvince_name());
		// A null club list counts as zero courses, as in getChildrenCount.
		holder.tv_played_num.setText("打过了" + (pp.getClub_list() == null ? 0 : pp.getClub_list().size()) + "个球场");
		if(self){
			holder.bt_edit.setVisibility(View.VISIBLE);
			holder.bt_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The province id is read from the tag at click time, after it has been set
					// for the bound group.
					int prId = (int) v.getTag();
					Intent intent = new Intent(context, UserPlayedSelectedActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("pc", upc);
					bundle.putInt("province_id", prId);
					intent.putExtras(bundle);
					// Request code 1 is what the host Activity sees in onActivityResult.
					context.startActivityForResult(intent, 1);
				}
			});
			holder.bt_edit.setTag(pp.getProvince_id());
		}else{
			holder.bt_edit.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Caches the three views of a group row.
	 */
	public final class GroupHolder {
		private TextView tv_province;
		private TextView tv_played_num;
		private ImageView bt_edit;
	}
	
	private final class ChildHolder {
        ImageView ivArrow;
        ImageView ivLine;
        private RoundImageView iv_club_image;
        private TextView tv_club_name;
        private RelativeLayout rlRoot;
        TextView tvCount;
    }

}
