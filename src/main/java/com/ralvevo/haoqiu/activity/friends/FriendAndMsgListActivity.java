/*
 * Hosts two swipeable tabs, the recent message list at index 0 and the friends list at index 1,
 * with a two-part title bar that follows the selected tab. onCreate runs initView, initData and
 * initEvents in that order, because the later two use the views that initView looks up. The
 * starting tab comes from the current_tab extra that toFriendAndMsgListActivity sets. Title taps
 * and swipes both move the pager and restyle the title, and the add icon opens SearchUserActivity
 * for a result.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageListFragment;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinNotifaManager;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FriendAndMsgListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{

	private ImageView ivBack;
	private LinearLayout llTitle;
	private TextView tvLeft;
	private TextView tvRight;
	private ViewPager viewPager;
	private ImageView ivAdd;
	// 当前tab索引
	private int current_index;
	private List<Fragment> fragments;
	private FriendAndMsgAdapter pagerAdapter;
	private FriendsFragment friendsFragment;
	private MessageListFragment msgYXListFragment;

	private static final int RESULT_SEARCH_USER = 4;
	
	/**
	 * When false, back presses are ignored, both from the key and from the back icon. setFinish
	 * changes it.
	 */
	boolean isFinish = true;

	public static void toFriendAndMsgListActivity(Activity activity, int current_tab){
		Intent intent = new Intent(activity, FriendAndMsgListActivity.class);
		intent.putExtra("current_tab", current_tab);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_and_msglist);
		initView();
		initData();
		initEvents();

	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.back);
		llTitle = (LinearLayout) findViewById(R.id.ll_fragment_friends_switch_btn);
		tvLeft = (TextView) findViewById(R.id.tv_fragment_friends_title_left);
		tvRight = (TextView) findViewById(R.id.tv_fragment_friends_title_right);
		viewPager = (ViewPager) findViewById(R.id.vp_friends_and_msglist);
		ivAdd = (ImageView) findViewById(R.id.iv_fragment_friends_add);
	}
	
	private void initData() {
		// Without the extra, the screen starts on tab 0, the message list.
		current_index = getIntent().getIntExtra("current_tab", 0);
		fragments = new ArrayList<Fragment>();
		friendsFragment = new FriendsFragment(1);
		msgYXListFragment = new MessageListFragment();
		// The order of this list fixes the tab indices that setTitleBar, onClick and
		// onPageSelected assume: 0 for messages, 1 for friends.
		fragments.add(msgYXListFragment);
		fragments.add(friendsFragment);
		
		pagerAdapter = new FriendAndMsgAdapter(getSupportFragmentManager());
		// The data must be set before setAdapter, because getCount reads the list's size.
		pagerAdapter.setData(fragments);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		
		viewPager.setCurrentItem(current_index, true);
		// The page-change listener is attached only later, in initEvents, so the starting tab's
		// title has to be styled here.
		setTitleBar(current_index);
	}

	/**
	 * Indices other than 0 and 1 leave the title unchanged. onPageSelected applies the same two
	 * stylings for swipes.
	 */
	private void setTitleBar(int index){
		if(index == 0){
			llTitle.setBackgroundResource(R.drawable.friends_title_left);
			tvLeft.setTextColor(getResources().getColor(R.color.white));
			tvRight.setTextColor(getResources().getColor(R.color.color_FF666666));
		}else if(index == 1){
			llTitle.setBackgroundResource(R.drawable.friends_title_right);
			tvLeft.setTextColor(getResources().getColor(R.color.color_FF666666));
			tvRight.setTextColor(getResources().getColor(R.color.white));
		}
	}

	private void initEvents() {
		ivBack.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			// Routing through onBackPressed applies the isFinish check to the back icon as well.
			onBackPressed();
			break;
		case R.id.tv_fragment_friends_title_left:
			setTitleBar(0);
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.tv_fragment_friends_title_right:
			setTitleBar(1);
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.iv_fragment_friends_add:
			Intent intent = new Intent(this,SearchUserActivity.class);
			startActivityForResult(intent, RESULT_SEARCH_USER);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if(position == 0){
			llTitle.setBackgroundResource(R.drawable.friends_title_left);
			tvLeft.setTextColor(getResources().getColor(R.color.white));
			tvRight.setTextColor(getResources().getColor(R.color.color_FF666666));
		}else if(position == 1){
			llTitle.setBackgroundResource(R.drawable.friends_title_right);
			tvLeft.setTextColor(getResources().getColor(R.color.color_FF666666));
			tvRight.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_SEARCH_USER:
			if(resultCode == Activity.RESULT_OK && data != null){
				data.getBooleanExtra("refresh", false);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setFinish(boolean isFinish){
		this.isFinish = isFinish;
	}

	@Override
	public void onBackPressed() {
		if (isFinish)
			super.onBackPressed();
	}
	

	/**
	 * 销毁时按IMYunXinNotifaManager的静态变量isinit决定是否刷新消息列表
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isinit is a static flag on IMYunXinNotifaManager. When it is set, a RecentListMsgEvent
		// carrying null is posted on the default EventBus and the flag is cleared, so there is one
		// post each time the flag is set.
		if (IMYunXinNotifaManager.isinit) {
			EventBus.getDefault().post(new RecentListMsgEvent(null));
			IMYunXinNotifaManager.isinit = false;
		}
	}
	
	private class FriendAndMsgAdapter extends FragmentPagerAdapter {
		
		private List<Fragment> data;
		
		public FriendAndMsgAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setData(List<Fragment> data){
			this.data = data;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns entries of the list given to setData. A position outside that list throws
			// from List.get.
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}
	}	

}
