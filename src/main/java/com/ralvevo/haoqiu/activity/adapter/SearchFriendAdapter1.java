/*
 * Backs the nested friend list inside one row of SearchFriendAdapter. It reads address-book
 * friends when location is 0 and all friends otherwise. Each row shows the friend's head image, a
 * name and the follow state. A tap on the row opens TransferConfirmActivity with that friend. The
 * row position is stored in the root view's tag and checked against the list size again at click
 * time.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.TransferConfirmActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class SearchFriendAdapter1 extends BaseAdapter implements View.OnClickListener {
	private Context context;
	/**
	 * 0 selects addressBookFriendList; any other value selects allFriendList for counting and
	 * binding.
	 */
	private int location;
	
	List<UserDetailBase> allFriendList;
	List<UserDetailBase> addressBookFriendList;
	
	public SearchFriendAdapter1(Context context, List<UserDetailBase> allFriendList,List<UserDetailBase> addressBookFriendList, int location) {
		this.context = context;
		this.allFriendList=allFriendList;
		this.location = location;
		this.addressBookFriendList=addressBookFriendList;
	}
	
	@Override
	public int getCount() {
		if(location==0){
			return addressBookFriendList.size();
		}else{
			return allFriendList.size();
		}

	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_friends_list, null);
			holder = new ViewHolder();
			holder.rlRoot = (LinearLayout) convertView.findViewById(R.id.root_item_friends_list);
			holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_item_friends_list_avatar);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_friends_list_name);
			holder.tvFollow = (TextView) convertView.findViewById(R.id.tv_item_friends_list_follow);
			holder.llheadImage = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
			holder.viewLine=convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserDetailBase userDetailBase;
		if(location==0){
			userDetailBase=addressBookFriendList.get(position);
			// The divider is hidden only under the last entry, so the list ends without a trailing
			// line.
			if(addressBookFriendList.size()>0&&addressBookFriendList.size()-1==position){
				holder.viewLine.setVisibility(View.GONE);
			}else{
				holder.viewLine.setVisibility(View.VISIBLE);
			}
		}else{
			userDetailBase=allFriendList.get(position);
			if(allFriendList.size()>0&&allFriendList.size()-1==position){
				holder.viewLine.setVisibility(View.GONE);
			}else{
				holder.viewLine.setVisibility(View.VISIBLE);
			}
		}

		holder.llheadImage.setHeadData(userDetailBase.getUser());
		// Name order is phone-book name, then remark, then display name; for example, a friend
		// with no phone name but a remark shows the remark.
		if (!StringUtils.isEmpty(userDetailBase.getName_phone())) {
			holder.tvName.setText(userDetailBase.getName_phone());
		} else if (!StringUtils.isEmpty(userDetailBase.getName_remark())) {
			holder.tvName.setText(userDetailBase.getName_remark());
		} else {
			holder.tvName.setText(userDetailBase.getDisplay_name());
		}
		// Values 1 and 4 each set a followed label and disable the follow view; other values leave
		// its text and enabled state as they were.
		if (userDetailBase.getIs_followed() == 1) {
			holder.tvFollow.setText(context.getResources().getString(R.string.text_has_set_follow));
			holder.tvFollow.setEnabled(false);
		} else if (userDetailBase.getIs_followed() == 4) {
			holder.tvFollow.setText(context.getResources().getString(R.string.text_followed_huxiang));
			holder.tvFollow.setEnabled(false);
		}
		holder.rlRoot.setOnClickListener(this);
		// The position is tagged rather than the object, so onClick reads the friend back from the
		// list this adapter serves.
		holder.rlRoot.setTag(position);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.root_item_friends_list:
			int p = (Integer) v.getTag();
			if(location==0){
				// Returns quietly when the list is missing or the tagged position is past its end,
				// for example after the list shrank but before the row was rebound.
				if(addressBookFriendList==null || addressBookFriendList.size()<=p){
					return;
				}
			}else if(location==1){
				if(allFriendList==null || allFriendList.size()<=p){
					return;
				}
			}

			UserDetailBase userDetailBase;
			if(location==0){
				userDetailBase=addressBookFriendList.get(p);
			}else{
				userDetailBase=allFriendList.get(p);
			}
			// Hands the chosen friend to TransferConfirmActivity's static launcher.
			TransferConfirmActivity.startIntentActivity(context,userDetailBase);
			break;
		default:
			break;
		}
		
	}
	
	class ViewHolder {
		View root_item_friends_list;
		LinearLayout rlRoot;
		ImageView ivAvatar;
		TextView tvName;
		TextView tvFollow;
		HeadImageLayout llheadImage;
		View viewLine;
	}
}
