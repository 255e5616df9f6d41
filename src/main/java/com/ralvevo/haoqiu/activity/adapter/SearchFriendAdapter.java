/*
 * Shows two fixed rows under sticky headers: row 0 for address-book friends and row 1 for all
 * friends. Each row holds a nested list fed by a new SearchFriendAdapter1 for that row index.
 * Header text comes from headList by position. Header ids come from the first character of the
 * friends string array, so rows whose entries share a first character share one header. When
 * contact access is refused, row 0's empty text explains that instead of the generic empty
 * message.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SearchFriendAdapter extends BaseAdapter implements StickyListHeadersAdapter{
	private Context context;
	private String[] headList;
	private final String[] friends;
	private List<UserDetailBase> allFriendList;
	private List<UserDetailBase> addressBookFriendList;
	/**
	 * Holds the holder from the latest getView call, which getHolder hands out; it changes with
	 * every bind.
	 */
	public ViewHolder holder = null;

	private boolean isAllowGetContact=true;//是否授权手机通讯录

	public void setIsAllowGetContact(boolean isAllow){
		this.isAllowGetContact=isAllow;
	}

	public SearchFriendAdapter(Context context, String[] headList,List<UserDetailBase> allFriendList,List<UserDetailBase> addressBookFriendList) {
		this.context = context;
		this.allFriendList=allFriendList;
		this.addressBookFriendList=addressBookFriendList;
		this.headList = headList;
		// Needs at least two entries, since getHeaderId indexes it by row position.
		friends = context.getResources().getStringArray(R.array.friends);
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = View.inflate(context, R.layout.textview_sticklistview_head, null);
			holder.tv_hotsearch_title = (TextView) convertView.findViewById(R.id.tv_hotsearch_title);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.tv_hotsearch_title.setText(headList[position]);
		return convertView;
	}
	
	@Override
	public long getHeaderId(int position) {
		// The header id is the char code of the first character; for example, an entry starting
		// with 'A' gives 65.
		return friends[position].subSequence(0, 1).charAt(0);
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_listview_search_friends, null);
			holder = new ViewHolder();
			holder.listView = (ListViewForScrollView) convertView.findViewById(R.id.listView);
			holder.tv_no=(TextView) convertView.findViewById(R.id.tv_no);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every bind because views are recycled between the two rows.
		if(!isAllowGetContact && position==0){
			holder.tv_no.setText("因您拒绝获取手机通讯录，暂时无法为您匹配通讯录好友");
		}
		else{
			holder.tv_no.setText("暂无好友");
		}
		// A fresh nested adapter is built on every bind; position tells it which friend list to
		// read.
		holder.listView.setAdapter(new SearchFriendAdapter1(context,allFriendList,addressBookFriendList,position));
		holder.listView.setTag(position);
		// The empty text shows only when this row's list has no entries.
		if(position==0){
			if(addressBookFriendList.size()<=0){
				holder.tv_no.setVisibility(View.VISIBLE);
			}else{
				holder.tv_no.setVisibility(View.GONE);
			}
		}else if(position==1){
			if(allFriendList.size()<=0){
				holder.tv_no.setVisibility(View.VISIBLE);
			}else{
				holder.tv_no.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	
	@Override
	public int getCount() {
		// Always exactly two rows.
		return 2;
	}
	
	public ViewHolder getHolder() {
		return holder;
	}
	public class ViewHolder {
		public ListViewForScrollView listView;
		private TextView tv_no;

	}
	
	class HeaderViewHolder {
		private TextView tv_hotsearch_title;
	}
}
