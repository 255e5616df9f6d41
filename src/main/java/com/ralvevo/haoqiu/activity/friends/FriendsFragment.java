/*
 * Shows a page-by-page list of followed users chosen by follow_type, with a header of search
 * entries and a footer that shows loading or the end of the list. Loading runs through the base
 * class: run(USER_FOLLOW_LIST) leads to doDataConnection, which reads the saved remark names and
 * requests page page_no. doProcessData then lays those remark names over the rows and either
 * restarts the list on page 1 or appends to it, and afterProcess and doProcessError end the
 * pull-to-refresh state. refresh(), a pull gesture, a remark-name event and some returning screens
 * restart at page 1, while scrolling to the bottom asks for the next page. A new load is not
 * started while mConnectionTask reports a connection in progress.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.FriendsListAdapter;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.imservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.UserInfoEvent;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.ToastCommon;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 好友页面
 * 
 */
public class FriendsFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
	/** 用户关注列表 */
	private final int USER_FOLLOW_LIST = 1;
	/** 添加关注 */
	public static final int USER_FOLLOW_ADD = 23;

	/** 查看好友详情 */
	public final int RESULT_FOLLOW_DETAIL = 2;
	/** 根据关键字搜索好友 */
	private final int RESULT_SEACH_FRIEND = 3;
	/** 查找用户 */
	private final int RESULT_SEARCH_USER = 4;

	private PullToRefreshListView mListView;
	private LinearLayout llSearch;
	private LinearLayout llInterest;
	private LinearLayout llPhone;
	private TextView tvNoFriends;
	private FriendsListAdapter adapter;
	/**
	 * Rows shown by the adapter; a new list replaces it when page 1 arrives, and each later page
	 * is appended to it.
	 */
	private List<UserDetailBase> userBeans; // 好友列表
	/**
	 * Holds only the page most recently received, not the whole list; its size decides whether a
	 * bottom scroll asks for more, and a UserInfoEvent updates only these rows.
	 */
	private List<UserDetailBase> tempUserBeans; // 好友下载的临时列表

	private TextView tvAll;
	private View iv_interest_friend;
	private View iv_phone_friend;
	private View v_line;
	private View loadOver; // 加载完成
	private View loading; // 加载中
	/**
	 * Footer row that holds loading and loadOver; it is attached to the list once, after a first
	 * page of exactly 20 rows.
	 */
	private View footer;

	private UpdateBroadcastReceiver updateBroadcastReceiver;
	private LocalBroadcastManager broadcastManager;

	private int follow_type; // 好友关系类型
	/**
	 * Set by refresh() and cleared when a list request ends; while it is true, a first page does
	 * not attach the footer.
	 */
	private boolean isRefresh; // 是否刷新数据
	// 页码
	private int page_no;
	// 头
	private View header;

	/**
	 * Maps member id to remark name; it is read from UserUtil before each list request and laid
	 * over name_remark of the received rows.
	 */
	private Hashtable<Integer, String> hs_user_remark_name; // 保存有备注名的用户

	/** The system's constructor, when it makes the page again; follow_type comes from the arguments. */
	public FriendsFragment() {
	}

	/**
	 * follow_type decides what the page shows: 1 and 2 hide the interest and phone-contact
	 * entries, and only 4 reveals tvAll once the list is non-empty. It is kept in the arguments,
	 * so a page made again keeps it.
	 */
	public FriendsFragment(int follow_type) {
		this.follow_type = follow_type;
		Bundle bundle = new Bundle();
		bundle.putInt("follow_type", follow_type);
		setArguments(bundle);
	};

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friends_new, container, false);
		if (getArguments() != null) {
			follow_type = getArguments().getInt("follow_type");
		}
		// Guarded because onCreateView can run again for the same fragment, which stays registered
		// until onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Order matters: initData uses the list and header views that initUI finds, and initEvents
		// registers through the broadcastManager that initData obtains.
		initUI(view);
		initData();
		initEvents();

		return view;
	}

	private void initUI(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_fragment_friends);

		header = View.inflate(getContext(), R.layout.header_fragment_friends, null);
		footer = LayoutInflater.from(getContext()).inflate(R.layout.load, null, false);
		loading = footer.findViewById(R.id.loading);
		loadOver = footer.findViewById(R.id.load_over);

		tvAll = (TextView) header.findViewById(R.id.tv_header_fragment_friends_all);
		tvNoFriends = (TextView) view.findViewById(R.id.tv_fragment_friends_nofriends);
		tvNoFriends.setVisibility(View.GONE);
		llSearch = (LinearLayout) header.findViewById(R.id.ll_header_search);
		llInterest = (LinearLayout) header.findViewById(R.id.ll_header_fra_friends_interest);
		iv_interest_friend = header.findViewById(R.id.iv_interest_friend);
		llPhone = (LinearLayout) header.findViewById(R.id.ll_header_fra_friends_phone);
		iv_phone_friend = header.findViewById(R.id.iv_phone_friend);
		v_line = header.findViewById(R.id.line);

		mListView.addHeaderView(header);

		mListView.setVisibility(View.GONE);

		if (follow_type == 1 || follow_type == 2) {// 不显示按兴趣查找和手机联系人查找
			llInterest.setVisibility(View.GONE);
			llPhone.setVisibility(View.GONE);
			v_line.setVisibility(View.GONE);
		}
	}

	private void initData() {
		broadcastManager = LocalBroadcastManager.getInstance(getContext());
		userBeans = new ArrayList<UserDetailBase>();
		adapter = new FriendsListAdapter(getActivity());
		adapter.setFriendsFragment(this);
		adapter.setData(userBeans);
		mListView.setAdapter(adapter);

		mListView.setVisibility(View.VISIBLE);
		// userBeans was just created empty, so this branch always runs here, and page 1 is
		// requested unless a connection is already in progress.
		if (userBeans == null || userBeans.size() == 0) {
			if (!mConnectionTask.isConnection()) {
				page_no = 1;
				run(USER_FOLLOW_LIST);
			}
		} else {
			adapter.setData(userBeans);
			adapter.notifyDataSetChanged();
		}
		// 标记点击过兴趣好友列表 、手机联系人列表
		if (AndroidUtils.getBooleanByKey(getActivity(), "is_click_interest_friends")) {
			// The badge stays hidden once onClick has stored is_click_interest_friends; the phone
			// badge below follows the same rule with its own key.
			iv_interest_friend.setVisibility(View.GONE);
		} else {
			iv_interest_friend.setVisibility(View.VISIBLE);
		}
		if (AndroidUtils.getBooleanByKey(getActivity(), "is_click_phone_friends")) {
			iv_phone_friend.setVisibility(View.GONE);
		} else {
			iv_phone_friend.setVisibility(View.VISIBLE);
		}

	}

	private void initEvents() {
		mListView.setOnScrollListener(this);
		llSearch.setOnClickListener(this);
		llPhone.setOnClickListener(this);
		llInterest.setOnClickListener(this);
		updateBroadcastReceiver = new UpdateBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ralvevo.haoqiu.newFollowNum");
		broadcastManager.registerReceiver(updateBroadcastReceiver, intentFilter);

		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});

	}

	/** 成员信息更新完成 */
	public void onEventMainThread(UserInfoEvent event) {
		// Only the last page received gets the new remark names, and earlier pages keep the names
		// they got when loaded; before any page arrives tempUserBeans is null, and the exception
		// is caught and printed.
		try {
			hs_user_remark_name = UserUtil.getHashUser(getActivity()); // 有备注字段的好友
			for (int i = 0; i < tempUserBeans.size(); i++) {
				if (hs_user_remark_name.containsKey(tempUserBeans.get(i).getMember_id())) {
					tempUserBeans.get(i).setName_remark(hs_user_remark_name.get(tempUserBeans.get(i).getMember_id()));
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 好友备注名更新 */
	public void onEventMainThread(RemarkNameEvent sessionEvent) {
		// The list is read again from page 1, as a refresh does.
		refresh();
	}

	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object object = null;
		switch (type) {
		case USER_FOLLOW_LIST:
			// The remark map is read before the request so that doProcessData can lay the names
			// over the rows of the page that comes back.
			hs_user_remark_name = UserUtil.getHashUser(getContext()); // 有备注字段的好友
			object = UserService.getUserFollowList(UserUtil.getSessionId(getContext()), follow_type, app.getLongitude(),
					app.getLatitude(), page_no, null);
			break;
		case USER_FOLLOW_ADD: // 添加关注（点击添加好友）
			// The target is the adapter row at getClickPosition(), so that position must point at
			// the wanted user when this request is run.
			object = UserService.userFollowAdd(UserUtil.getSessionId(getActivity()),
					((UserDetailBase) adapter.getData().get(adapter.getClickPosition())).getMember_id(), null, 1);
			break;
		default:
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		super.doProcessData(type, values);
		switch (type) {
		case USER_FOLLOW_LIST:
			// values[1] carries the parsed response; the remark overlay below changes the received
			// objects before they join userBeans.
			UserFollow uf = (UserFollow) values[1];
			tempUserBeans = uf.getFollow_list();
			if (tempUserBeans != null) {
				for (int i = 0; i < tempUserBeans.size(); i++) {
					if (hs_user_remark_name.containsKey(tempUserBeans.get(i).getMember_id())) {
						tempUserBeans.get(i).setName_remark(
								hs_user_remark_name.get(tempUserBeans.get(i).getMember_id()));
					}
				}
				// Page 1 restarts the list: a new list drops the old rows, and the new-follower
				// count from the response is passed to the application.
				if (page_no == 1) {
					mListView.onRefreshComplete();
					userBeans = new ArrayList<UserDetailBase>();
					int new_followed_count = uf.getNew_followed_count();
					HaoQiuApplication.app.setNewFollowedNum(new_followed_count);

					// The code treats 20 as the page size: a first page of 20 shows the footer in
					// its loading state, while 13 rows hide the footer because no further page is
					// expected.
					if (tempUserBeans.size() < 20) {
						footer.setVisibility(View.GONE);
					} else {
						footer.setVisibility(View.VISIBLE);
						loading.setVisibility(View.VISIBLE);
						loadOver.setVisibility(View.GONE);
					}

					// 添加页脚控件
					if (tempUserBeans.size() == 20 && !isRefresh && mListView.getFooterViewsCount() == 0) {
						mListView.addFooterView(footer);
					}
				} else {
					// A later page with fewer than 20 rows, for example 7, switches the footer to
					// its finished state.
					if (tempUserBeans == null || tempUserBeans.size() != 20) {
						loading.setVisibility(View.GONE);
						loadOver.setVisibility(View.VISIBLE);
					}

				}
				userBeans.addAll(tempUserBeans);
				// The empty notice appears only when the whole list is empty; for a non-empty
				// list, tvAll is shown only when follow_type is 4.
				if (userBeans == null || userBeans.size() == 0) {
					tvNoFriends.setVisibility(View.VISIBLE);
					tvAll.setVisibility(View.GONE);
				} else {
					if ( follow_type == 4) {
						tvNoFriends.setVisibility(View.GONE);
						tvAll.setVisibility(View.VISIBLE);
					}
				}

				// setData is needed again because page 1 replaced userBeans with a new list that
				// the adapter would not otherwise see.
				adapter.setData(userBeans);
				adapter.notifyDataSetChanged();
			}
			break;
		case USER_FOLLOW_ADD:
			UserFollowFlag ufs = (UserFollowFlag) values[1];
			ufs.getIs_followed();

			adapter.notifyDataSetChanged();

			// 设置 关注的toast
			ToastCommon toastCommon = ToastCommon.createToastConfig();
			toastCommon.ToastShow(getActivity(), null, null, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
		switch (type) {
		case USER_FOLLOW_LIST:
			mListView.onRefreshComplete();
			isRefresh = false;
			// A failed later page gives its number back, so the next scroll asks for it again.
			if (page_no > 1) {
				page_no--;
			}
			break;
		default:
			break;
		}
		// Every failed request, not only list loads, shows its message as a toast.
		AndroidUtils.Toast(getContext(), errorMsg);
	}

	@Override
	public void afterProcess(int type, Object... values) {
		super.afterProcess(type, values);
		switch (type) {
		case USER_FOLLOW_LIST:
			// Ends the pull-to-refresh animation and clears isRefresh once a list request is done.
			mListView.onRefreshComplete();
			isRefresh = false;
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		// Does nothing while a request is reported in progress, so a refresh during a next-page
		// load is dropped, not queued.
		if (!mConnectionTask.isConnection()) {
			isRefresh = true;
			page_no = 1;
			run(USER_FOLLOW_LIST);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_header_search: // 搜索好友
			intent = new Intent(getActivity(), SearchFriendsActivity.class);
			intent.putExtra("follow_type", follow_type);
			// The search screen receives follow_type, and its result, a list under delete_friends,
			// is handled in onActivityResult.
			startActivityForResult(intent, RESULT_SEACH_FRIEND);
			break;
		case R.id.ll_header_fra_friends_interest: // 根据兴趣查找好友
			intent = new Intent(getActivity(), InterestFiendsActivity.class);
			startActivityForResult(intent, RESULT_SEARCH_USER);
			AndroidUtils.saveBooleanByKey(getActivity(), "is_click_interest_friends", true);
			iv_interest_friend.setVisibility(View.GONE);

			break;
		case R.id.ll_header_fra_friends_phone: // 通过手机联系人查找
			intent = new Intent(getActivity(), PhoneFriendActivity.class);
			startActivityForResult(intent, RESULT_SEARCH_USER);
			AndroidUtils.saveBooleanByKey(getActivity(), "is_click_phone_friends", true);
			iv_phone_friend.setVisibility(View.GONE);
			break;
		case R.id.iv_fragment_friends_add: // 添加好友
			intent = new Intent(getActivity(), SearchUserActivity.class);
			startActivityForResult(intent, RESULT_SEARCH_USER);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only when the last row, counted with header and footer, is visible and scrolling
		// has stopped.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// tempUserBeans is the last page received: 20 rows mean more may follow, so
				// page_no goes from 1 to 2, while 13 rows stop further loading; an empty last page
				// also passes, since 0 % 20 is 0.
				if (tempUserBeans != null && tempUserBeans.size() % 20 == 0) {
					if (!mConnectionTask.isConnection()) {
						loading.setVisibility(View.VISIBLE);
						loadOver.setVisibility(View.GONE);
						page_no++;
						run(USER_FOLLOW_LIST);// 滑到底部时加载下一页
					}
				}
			}
		}
		// Passed to the list widget in every case, not only at the bottom of the list.
		mListView.setCurrentScrollState(scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mListView.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The detail screen returns is_followed and member_id; missing extras read as 0, and
		// member id 0 is ignored.
		case RESULT_FOLLOW_DETAIL:
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					int is_followed = bundle.getInt("is_followed");
					int member_id = bundle.getInt("member_id");
					if (userBeans != null && member_id != 0) {
						for (int i = 0; i < userBeans.size(); i++) {
							if (member_id == userBeans.get(i).getMember_id()) {
								// Only is_followed 1 or 4 keeps the row and any other value
								// removes it; the loop stops at the first match, so the removal
								// does not disturb the index.
								if (is_followed != 1 && is_followed != 4) {
									userBeans.remove(i);
								}
								adapter.notifyDataSetChanged();
								break;
							}
						}
					}
				}
			}
			break;
		case RESULT_SEARCH_USER:
			// Reloads from page 1 only when the finished screen returned RESULT_OK with refresh
			// set to true.
			if (resultCode == getActivity().RESULT_OK && data != null) {
				boolean update = data.getBooleanExtra("refresh", false);
				if (update) {
					refresh();
				}
			}
			break;
		case RESULT_SEACH_FRIEND:
			if (resultCode == getActivity().RESULT_OK && data != null) {
				// Any non-empty delete_friends list reloads the list from page 1 instead of
				// removing those rows one by one.
				ArrayList<Integer> deleteFriendsIds = (ArrayList<Integer>) data.getExtras().get("delete_friends");
				if (deleteFriendsIds.size() > 0) {
					refresh();
				}
			}
			break;
		default:
			break;
		}
	}

	private class UpdateBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case "com.ralvevo.haoqiu.newFollowNum":
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registration from initEvents and the EventBus registration from
		// onCreateView.
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(updateBroadcastReceiver);
		}
		EventBus.getDefault().unregister(this);
	}

}
