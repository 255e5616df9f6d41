/*
 * Shows a paged list of users, switching between a "following" list (follow_type 1) and a
 * "followed" list (follow_type 2), with local search by display name. Each tab has its own page
 * counter, accumulated list, item count and more-pages flag, and page_no mirrors whichever counter
 * is active. Every load goes through run(USER_FOLLOW_LIST). doDataConnection sends follow_type and
 * page_no, and doProcessData appends or replaces that tab's list and feeds the adapter. Paging is
 * driven by scrolling: onScroll computes the last visible data row, and onScrollStateChanged posts
 * a message whose handler bumps the page counter before calling run again.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.UserFollowAdapter;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class UserFollowActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, View.OnFocusChangeListener {

	private static final int USER_FOLLOW_LIST = 1;

	private HaoQiuApplication app;

	/**
	 * Maps member id to the remark name the user gave that member; it is reloaded on every list
	 * request and overrides display names in the results.
	 */
	private Hashtable<Integer, String> hs_user_remark_name;

	// 用户所关注的列表
	private List<UserDetailBase> following_list;
	
	// 关注该用户的列表
	private List<UserDetailBase> followed_list;
	
	private UserFollowAdapter adapter;

	private EditText et_search;

	private Button bt_cancel;

	private TextView tv_add_user;

	/**
	 * Index of the last visible data row, adjusted in onScroll for header rows, and compared with
	 * count1 or count2 to detect the end of the list.
	 */
	private int lastItem;

	private int following_page_no = 1;
	
	private int followed_page_no = 1;

	private LinearLayout loading;
	private View moreView;

	private PullToRefreshListView lv_follow;

	private ProgressBar running;

	private Button refresh;

	private TextView tTitle;

	private TextView tv_empty;
	
	private Button left_btn;
	
	private Button right_btn;

	// 1: following list, 2: followed list
	private int follow_type = 1;
	
	private View header;

	private ImageView back;
	
	private TextView add_btn;

	/**
	 * Page requested by the next USER_FOLLOW_LIST call; every path that changes follow_type or a
	 * per-tab page counter copies that counter here, because doDataConnection and doProcessData
	 * read only page_no.
	 */
	private int page_no;
	
	/**
	 * Running totals of rows loaded for each tab: set to the first page's size, then increased by
	 * each later page.
	 */
	private int count1 = 0;
	private int count2 = 0;
	
	/**
	 * Become true once a tab has loaded a non-empty page, and false when its first page comes back
	 * empty; scrolling to the end only fetches more while true.
	 */
	private boolean can_get1 = false;
	private boolean can_get2 = false;
	
	private TextView load_over;
	
	private Handler handler;
	
	static class MyHandler extends Handler {
		
		/**
		 * A weak reference, so a queued message does not keep a finished activity alive.
		 */
		WeakReference<UserFollowActivity> mActivity;

		MyHandler(UserFollowActivity activity) {
			mActivity = new WeakReference<UserFollowActivity>(activity);
		}

		@Override public void handleMessage(Message msg) {
			UserFollowActivity theActivity = mActivity.get();
			switch (msg.what) {			
			// What 0 means here is "load the next page": it advances the active tab's page counter
			// and syncs page_no before requesting, so doProcessData sees page_no > 1 and appends
			// instead of replacing.
			case 0:
				if(theActivity.follow_type==1){
					theActivity.following_page_no++;
					theActivity.page_no = theActivity.following_page_no;
				}else{
					theActivity.followed_page_no++;
					theActivity.page_no = theActivity.followed_page_no;
				}
				theActivity.run(USER_FOLLOW_LIST);
				break;
						
			default:
				break;
			}
			
			super.handleMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_follow);
		handler = new MyHandler(this);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) this.findViewById(R.id.running);
		refresh = (Button) this.findViewById(R.id.refresh);
		app = (HaoQiuApplication) this.getApplication();
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		left_btn = (Button) findViewById(R.id.left_radio_btn);
		right_btn = (Button) findViewById(R.id.right_radio_btn);
		left_btn.setVisibility(View.GONE);
		right_btn.setVisibility(View.GONE);
		tv_empty = (TextView)findViewById(R.id.tv_empty);
		add_btn = (TextView) this.findViewById(R.id.titlebar_right_btn);
		add_btn.setText(this.getResources().getString(R.string.text_add));
		add_btn.setVisibility(View.VISIBLE);
		add_btn.setOnClickListener(this);
		
		lv_follow = (PullToRefreshListView)findViewById(R.id.lv_follow);	
		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout)moreView.findViewById(R.id.loading);
		load_over = (TextView)moreView.findViewById(R.id.load_over);
		// The footer is the load-more / load-over row, toggled by paging state; the header is the
		// add-user row, shown only on the following tab.
		lv_follow.addFooterView(moreView);
		header = View.inflate(this,R.layout.add_user_line, null);
		tv_add_user = (TextView)header.findViewById(R.id.tv_add_user);
		tv_add_user.setOnClickListener(this);
		lv_follow.addHeaderView(header);
		lv_follow.setFooterDividersEnabled(false);
		lv_follow.setOnScrollListener(this);
		adapter = new UserFollowAdapter(this);
		lv_follow.setAdapter(adapter);
		page_no = following_page_no;
		refresh.setOnClickListener(this);
		lv_follow.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			public void onRefresh() {
				// Clearing the search first triggers afterTextChanged with empty text, and then
				// the current tab restarts from page one with a fresh list.
				et_search.setText("");
				if(follow_type==1){
					following_list = new ArrayList<UserDetailBase>();
					following_page_no = 1;
					page_no = following_page_no;
				}else{
					followed_list = new ArrayList<UserDetailBase>();
					followed_page_no = 1;
					page_no = followed_page_no;
				}
				running.setVisibility(View.VISIBLE);
				run(USER_FOLLOW_LIST);
			}		
		});
		bt_cancel = (Button) this.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(this);
		et_search = (EditText) this.findViewById(R.id.et_search);
		et_search.setOnFocusChangeListener(this);
		et_search.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				// An empty query or an empty source list leaves search_list empty, so the adapter
				// shows no rows until the cancel button or a reload resets it. Matching is a
				// case-sensitive substring test on display_name, within the active tab only.
				List<UserDetailBase> search_list = new ArrayList<UserDetailBase>();
				if(follow_type==1){
				if(!StringUtils.isEmpty(s.toString())&&(following_list!=null&&following_list.size()>0)){
					for(int i=0;i<following_list.size();i++){
						if(following_list.get(i).getDisplay_name().contains(s)){
							search_list.add(following_list.get(i));
						}
					}
				}
				}else{
					if(!StringUtils.isEmpty(s.toString())&&(followed_list!=null&&followed_list.size()>0)){
						for(int i=0;i<followed_list.size();i++){
							if(followed_list.get(i).getDisplay_name().contains(s)){
								search_list.add(followed_list.get(i));
							}
						}
					}
				}				
				adapter.setData(search_list);
				adapter.notifyDataSetChanged();
			}
		});
		
		header.setVisibility(View.VISIBLE);
		running.setVisibility(View.VISIBLE);
		run(USER_FOLLOW_LIST);

	}
	protected void onResume() {
		super.onResume();
		
		// Reapplies remark names to the followed list, which may have changed while another screen
		// was open; the following list is only reassigned to the adapter.
		if(following_list!=null&&following_list.size()>0){
			if(follow_type==1){
			adapter.setData(following_list);
			adapter.notifyDataSetChanged();
			}
		}
		
		if(followed_list!=null&&followed_list.size()>0){
			for(int i=0;i<followed_list.size();i++){
				if(hs_user_remark_name.containsKey(followed_list.get(i).getMember_id())){
					followed_list.get(i).setDisplay_name(hs_user_remark_name.get(followed_list.get(i).getMember_id()));
				}
			}		
			if(follow_type!=1){
				adapter.setData(followed_list);
				adapter.notifyDataSetChanged();
			}	
		}
		
	}
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
		// Undo the increment made by the page-advance message, so the failed page is requested
		// again on the next scroll. Page one is never decremented.
		if(type==USER_FOLLOW_LIST&&page_no>1){
			if(follow_type==1){
				following_page_no--;
				page_no = following_page_no;
			}else{
				followed_page_no--;
				page_no = followed_page_no;
			}
		}
	}
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_search:
			if (hasFocus) {
				bt_cancel.setVisibility(View.VISIBLE);
			} else {
				bt_cancel.setVisibility(View.GONE);
			}
			break;
		}
	}
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(follow_type==1){
			// Three rows are subtracted on the following tab and two on the followed tab; the
			// extra one accounts for the add-user header, which only the following tab carries.
			// For example, firstVisibleItem 0 and visibleItemCount 23 on tab 1 gives lastItem 20,
			// which equals count1 after one full page of 20.
			lastItem = firstVisibleItem + visibleItemCount - 1 - 1 -1;
		}else{
			lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
		}
		lv_follow.setFirstItemIndex(firstVisibleItem);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(follow_type==1){
			// A fetch only starts when the list has come to rest (scrollState 0) exactly on the
			// last loaded row and the tab still allows more pages; otherwise a fling would fire
			// repeated requests.
			if ((lastItem == count1 && can_get1) && scrollState == 0) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
			}
		}else{
			if ((lastItem == count2 && can_get2) && scrollState == 0) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
			}	
		}
		lv_follow.setCurrentScrollState(scrollState);
	}
	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object object = null;
		switch (type) {		
		case USER_FOLLOW_LIST:
			// 读取用户的备注名
			hs_user_remark_name = UserUtil.getHashUser(this);			
			object = UserService.getUserFollowList(UserUtil
					.getSessionId(this), follow_type, app.getLongitude(), app
					.getLatitude(), page_no, null);
			break;		
		}
		return object;
	}
	@Override
	public void doProcessData(int type, Object... values) {
		running.setVisibility(View.GONE);
		tv_empty.setVisibility(View.GONE);
		switch (type) {
		case USER_FOLLOW_LIST:
			lv_follow.onRefreshComplete();
			UserFollow uf = (UserFollow) values[1];			
			// Only the first page updates the tab buttons with totals from the response and
			// disables the active tab's button, so it cannot be re-selected.
			if (page_no == 1) {
				left_btn.setText(this.getResources().getString(R.string.text_following,uf.getFollowing_count()));								
				right_btn.setText(this.getResources().getString(R.string.text_followed,uf.getFollowed_count()));			
				left_btn.setOnClickListener(this);
				tTitle.setText(this.getResources().getString(R.string.text_follow));	
				right_btn.setOnClickListener(this);
				right_btn.setEnabled(true);
				left_btn.setVisibility(View.VISIBLE);
				right_btn.setVisibility(View.VISIBLE);
				if(follow_type==1){
					left_btn.setEnabled(false);
					right_btn.setEnabled(true);
				}else{
					left_btn.setEnabled(true);
					right_btn.setEnabled(false);
				}	
			}						
			List<UserDetailBase> list = uf.getFollow_list();
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					if(hs_user_remark_name.containsKey(list.get(i).getMember_id())){
						list.get(i).setDisplay_name(hs_user_remark_name.get(list.get(i).getMember_id()));
					}
					
				}
			}
		
		// A null list leaves the counts unchanged, while an empty first page sets the count to 0.
		if(list!=null){
			if(page_no==1){
				if(follow_type==1){
					count1 = list.size();
				}else{
					count2 = list.size();
				}
			}else{
				if(follow_type==1){
				count1 += list.size();
				}else{
					count2 += list.size();
				}
			}
		}
		
		if (list != null && list.size() > 0) {
			if(follow_type==1){
			can_get1 = true;
			if (page_no == 1) {
				// Pages hold 20 rows; a short first page (e.g. 7 rows) means nothing more exists,
				// so the footer is hidden. A short later page shows load_over instead of the
				// spinner.
				if (list.size() < 20) {
					moreView.setVisibility(View.GONE);
				}
				// Page one replaces the tab's list with a new ArrayList, so rows from an earlier
				// load or tab switch are not kept.
				following_list = new ArrayList<UserDetailBase>();
				following_list.addAll(list);
			} else {
				following_list.addAll(list);
				if (list.size() < 20) {
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
					load_over.setVisibility(View.VISIBLE);
				}
			}
			}else{
				can_get2 = true;
				if (page_no == 1) {
					if (list.size() < 20) {
						moreView.setVisibility(View.GONE);
					}
					followed_list = new ArrayList<UserDetailBase>();
					followed_list.addAll(list);
				} else {
					followed_list.addAll(list);
					if (list.size() < 20) {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
						load_over.setVisibility(View.VISIBLE);
					}
				}
				
			}
			
		} else {
			// An empty first page clears the tab and shows the empty message. An empty later page
			// just marks the end, and can_get stays true, so scrolling to the end again fetches
			// the next page number.
			if (page_no == 1) {
				if(follow_type==1){
					can_get1 = false;
					following_list = new ArrayList<UserDetailBase>();
				}else{
					can_get2 = false;
					followed_list = new ArrayList<UserDetailBase>();
				}
				if(follow_type==1){
					tv_empty.setText(this.getResources().getString(R.string.text_followed_empty));
				}else{
					tv_empty.setText(this.getResources().getString(R.string.text_following_empty));
				}
				tv_empty.setVisibility(View.VISIBLE);
				moreView.setVisibility(View.GONE);			
			} else {
				moreView.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
			}
		}	

		// The adapter always receives the active tab's full accumulated list, not just the page
		// that was returned.
		if(follow_type==1){
			adapter.setData(following_list);
		}else{
			adapter.setData(followed_list);
		}
		
		adapter.notifyDataSetChanged();
			break;

		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// The retry button reconnects through the base class's connection task rather than
			// run, so it reuses the state of the previous request.
			mConnectionTask.connection();
			break;	
		case R.id.back:
			finish();
			break;
		case R.id.bt_cancel:
			bt_cancel.setVisibility(View.GONE);
			et_search.setText("");
			et_search.clearFocus();
			WidgetUtils.closeInput(this, et_search);
			// Cancelling the search restores the active tab's unfiltered list, which was replaced
			// by the filtered result while typing.
			if(follow_type==1){
				adapter.setData(following_list);
			}else{
				adapter.setData(followed_list);
			}			
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_add_user:
			Intent intent = new Intent(this, UserAddActivity.class);
			startActivity(intent);
			break;
		case R.id.left_radio_btn:
			// The add-user header is re-added when returning to the following tab, which keeps the
			// three-row offset in onScroll correct. Each switch restarts the chosen tab at page
			// one.
			lv_follow.addHeaderView(header);
			follow_type = 1;
			following_page_no = 1;
			page_no = following_page_no;
			left_btn.setEnabled(false);
			right_btn.setEnabled(true);
			running.setVisibility(View.VISIBLE);
			run(USER_FOLLOW_LIST);
			break;
		case R.id.right_radio_btn:		
			// Removed only if a header is present, which changes the row offset used by onScroll
			// for this tab.
			if(lv_follow.getHeaderViewsCount()>0){
				lv_follow.removeHeaderView(header);
			}			
			follow_type = 2;
			followed_page_no = 1;
			page_no = followed_page_no;
			left_btn.setEnabled(true);
			right_btn.setEnabled(false);
			running.setVisibility(View.VISIBLE);
			run(USER_FOLLOW_LIST);
			break;	
		case R.id.titlebar_right_btn:
			Intent intent2 = new Intent(this, UserAddActivity.class);
			startActivity(intent2);
			break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// On request code 107 the active tab is cleared and reloaded from page one.
		case 107:
			if(follow_type==1){
				following_page_no = 1;
				page_no = following_page_no;
				following_list = new ArrayList<UserDetailBase>();
			}else{
				followed_page_no = 1;
				page_no = followed_page_no;
				followed_list = new ArrayList<UserDetailBase>();
			}			
			this.run(USER_FOLLOW_LIST);
			break;		
		default:
			break;
		}
	}
	

}
