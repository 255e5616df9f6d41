/*
 * Backs a list of user search results, drawing each user's head image, name, location and a follow
 * button whose icon and text follow the is_followed code. The adapter is the click listener for
 * both the row and its follow button: getView stores the row position in the row's tag and the
 * follow code in the button's tag, and onClick reads them back. Follow taps pass the code to
 * TopicUtils and hand the outcome to the attached SearchUserActivity. Row taps open a transfer
 * confirmation, return the user as a result, or open the user's main page, depending on which
 * activity is attached and its from value. setData must be called before the list is shown, since
 * getCount reads the list directly.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.friends.SearchFriendsActivity;
import com.ralvevo.haoqiu.activity.friends.SearchUserActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.TransferConfirmActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.FriendsUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter implements View.OnClickListener{
	private BaseActivity context;
	private SearchFriendsActivity searchFriendsActivity;
    private SearchUserActivity searchUserActivity;
	private List<UserDetailBase> data;
	/**
	 * Set from the tapped row on follow and profile taps; getClickPosition exposes it to callers.
	 */
	private int clickPosition; //点击位置的值
	/**
	 * Only stored and returned here; nothing in this adapter reads it.
	 */
	private boolean isSearch; //是否进入搜索状态
	/**
	 * Passed to FriendsUtil.setName for each row and stays null until setSearchStr is called.
	 */
	private String searchString; //搜索的字符串
	
	public SearchUserAdapter(BaseActivity context) {
		this.context=context;
	}

	public void setSearchFriendsActivity(SearchFriendsActivity searchFriendsActivity){
		this.searchFriendsActivity = searchFriendsActivity;
	}

    public void setSearchUserActivity(SearchUserActivity searchUserActivity){
        this.searchUserActivity = searchUserActivity;
    }

	public int getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}

	public void setSearchStr(String searchStr){
        this.searchString = searchStr;
    }

    public boolean getSearch(){
        return isSearch;
    }

    public void setSearch(boolean search){
        isSearch = search;
    }
	
	public List<UserDetailBase> getData() {
		return data;
	}

	public void setData(List<UserDetailBase> datas) {
		this.data = datas;
	}

	@Override
	public int getCount() {
		// Throws if setData has not been called, as data starts null.
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int postition, View conView, ViewGroup parent) {
		ViewHolder vh = null;
		if(conView==null){
			vh = new ViewHolder();
			conView = LayoutInflater.from(context).inflate(R.layout.item_friends_search, parent,false);
			vh.llRoot = (LinearLayout)conView.findViewById(R.id.root_item_friends_search);
			vh.ivAvatar = (RoundAngleImageView)conView.findViewById(R.id.iv_item_friends_search_avatar);
			vh.tvName1 = (TextView)conView.findViewById(R.id.tv_item_friends_sea_name1);
			vh.tvName2 = (TextView)conView.findViewById(R.id.tv_item_friends_sea_name2);
			vh.tvLocation = (TextView)conView.findViewById(R.id.tv_item_friends_sea_location);
			vh.llFollow = (LinearLayout)conView.findViewById(R.id.ll_item_friends_search_follow);
			vh.ivFollow = (ImageView)conView.findViewById(R.id.iv_item_friends_search_follow);
			vh.tvFollow = (TextView)conView.findViewById(R.id.tv_item_friends_search_follow);
			vh.viewLine = conView.findViewById(R.id.view_line);
			vh.headImageLayout = (HeadImageLayout)conView.findViewById(R.id.ll_HeadImageLayout);
			conView.setTag(vh);
		}else{
			vh = (ViewHolder)conView.getTag();
		}
		UserDetailBase item = data.get(postition);
		// The divider under the last row is hidden and every other row shows it, which also resets
		// recycled views.
		if (data.size() > 0 && postition == data.size()-1){
			vh.viewLine.setVisibility(View.GONE);
		}else {
			vh.viewLine.setVisibility(View.VISIBLE);
		}
		// Row and follow button are re-tagged on each bind because views are recycled; onClick
		// relies on the row tag being the Integer position and the follow tag being the Integer
		// follow code.
		vh.llRoot.setTag(postition);
		vh.llRoot.setOnClickListener(this);
		vh.llFollow.setTag(item.getIs_followed());
		vh.llFollow.setOnClickListener(this);


		vh.headImageLayout.setHeadData(item.getUser());


		FriendsUtil.setName(context,searchString,item,vh.tvName1,vh.tvName2);
		vh.tvLocation.setText(item.getLocation());
		//1=已关注，4=互相关注
		if(item.getIs_followed() == 1){
			vh.ivFollow.setImageResource(R.mipmap.praise_nocare);
			vh.tvFollow.setText(context.getResources().getString(R.string.text_has_set_follow));
			vh.tvFollow.setTextColor(context.getResources().getColor(R.color.font_999999));
		}else if(item.getIs_followed() == 4){
			vh.ivFollow.setImageResource(R.mipmap.follow_each);
			vh.tvFollow.setText(context.getResources().getString(R.string.text_followed_huxiang));
			vh.tvFollow.setTextColor(context.getResources().getColor(R.color.font_999999));
		}else{
			vh.ivFollow.setImageResource(R.mipmap.praise_care);
			vh.tvFollow.setText(context.getResources().getString(R.string.text_praise_nocare));
			vh.tvFollow.setTextColor(context.getResources().getColor(R.color.font_00b6ff));
			// The text view stays non-clickable so its taps reach the follow button.
			vh.tvFollow.setClickable(false);
		}
		return conView;
	}
	  class ViewHolder{
        LinearLayout llRoot;
        RoundAngleImageView ivAvatar;
        TextView tvName1;
        TextView tvName2;
        TextView tvLocation;
        LinearLayout llFollow;
        ImageView ivFollow;
        TextView tvFollow;
		View viewLine;
		HeadImageLayout headImageLayout;
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
			case R.id.ll_item_friends_search_follow:
				if(TopicUtils.checkAvatarAndNickName(context)){
					// The follow button's grandparent is taken to be the row root tagged with its
					// position, so llFollow must stay nested two levels below
					// root_item_friends_search in the layout.
					View rl_item_friend_head = (View)v.getParent().getParent();
					int position = (Integer) rl_item_friend_head.getTag();
					setClickPosition(position);
					// The first argument is 0 and the follow code comes from the button's tag; the
					// callback only acts when a SearchUserActivity is attached, giving it the new
					// follow value and the position the callback supplies.
					TopicUtils.setFollowClick(0,(Integer)v.getTag(), context, new TopicUtils.FollowClickCallBack() {
						@Override
						public void onFollowClick(int follows, int position) {
							if(searchUserActivity != null){
								searchUserActivity.setFollowOperation(follows);
								searchUserActivity.run(position);
							}
						}
					});
				}
				break;
			case R.id.root_item_friends_search: //点击用户
				// These branches cast the context to SearchFriendsActivity, so whenever
				// searchFriendsActivity is set the constructor's context must be that activity.
				// Its from value picks the branch: the transfer flow opens TransferConfirmActivity
				// with the user, and the circle fragment flow returns the user with RESULT_OK and
				// closes the search.
				if(searchFriendsActivity!=null&&((SearchFriendsActivity)context).from!=null
						&&((SearchFriendsActivity)context).from.equals("TransferToFriendActivity")){
					intent = new Intent(context,TransferConfirmActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("UserDetailBase",data.get((Integer) v.getTag()));
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else if(searchFriendsActivity!=null&&((SearchFriendsActivity)context).from!=null
						&&((SearchFriendsActivity)context).from.equals("CircleYunGaoFriendFragment")){
					intent = new Intent();
					intent.putExtra("UserDetailBase", data.get(((Integer) v.getTag())));
					context.setResult(Activity.RESULT_OK, intent);
					context.finish();
				}else{
					// The profile opens only when this check passes for the tapped member id.
					// Request code 1 or 2 tells which search activity started the page, and both
					// launch if both activities are attached.
					if(TopicUtils.checkAvatarAndNickName(context,data.get((Integer) v.getTag()).getMember_id())){
						setClickPosition((Integer) v.getTag());
						//跳转用户主页
						try {
							if(searchFriendsActivity != null) {
								UserMainActivity.startUserMainActivityForResult(searchFriendsActivity, data.get((Integer) v.getTag()).getMember_id(), 1);
							}
							if(searchUserActivity != null){
								UserMainActivity.startUserMainActivityForResult(searchUserActivity,data.get((Integer) v.getTag()).getMember_id(),2);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
				break;
		}
	}
}
