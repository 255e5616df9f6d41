/*
 * Shows a club's topic feed in a ListView and loads it page by page through the inherited run,
 * doDataConnection and doProcessData cycle, using TOPIC_LIST. onCreateView builds the views, the
 * adapter and the disk cache in that order, and onActivityCreated then sends the first request
 * behind a loading dialog. Each response gets the user's remark names in place of display names.
 * It then replaces or extends the inherited topic_list, depending on page_no. The first page is
 * cached, so a network error on an empty first load can still show topics. Scrolling tells an
 * optional listener whether the list is at its top, and asks for the next page when the footer
 * comes fully into view.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.instantmessage.util.FileUtil;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.io.DiskLruCache;
import com.ralvevo.haoqiu.util.io.DiskLruCacheManager;

import java.util.Hashtable;
import java.util.List;

public class SelectedDynamicBallFragment extends BaseTopicFragment implements
		View.OnClickListener {
	public ListView lv_data;
	private View inflate;
	private FragmentActivity activity;
	private View footView;
	private TextView load_over;
	private int club_id;
	private LinearLayout loading;
	/**
	 * Request type passed to run and matched in doDataConnection, doProcessData and
	 * doProcessError; other types fall through to the superclass result.
	 */
	private final int TOPIC_LIST = 3;// 获取动态话题列表
	/**
	 * Increased after each non-empty page and reset to 1 by every reload; while it is 1, a
	 * response replaces the list instead of extending it.
	 */
	private int page_no = 1; // 请求第几页的数据
	/**
	 * Running total of topics received since the last first-page load. A multiple of 20 is read as
	 * a full last page, so more may exist: with 20 or 40 the footer offers more, with 37 it shows
	 * the no-more text.
	 */
	private int count = 0;
	/**
	 * Member id to remark name; it is read again before each request and applied to every
	 * response.
	 */
	private Hashtable<Integer, String> hs_user_remark_name;

	private DiskLruCache diskLruCache;
	private DiskLruCacheManager diskLruCacheManager;

	private boolean isPublish = false;
	private View rl_topic_no_network;
	private onScorllTopListener onScorllTopListener;

	public SelectedDynamicBallFragment() {
	}

	/**
	 * club_id is stored as a boxed Integer with putSerializable and read back with getInt in
	 * initView; club_id stays 0 if the fragment has no arguments.
	 */
	public static SelectedDynamicBallFragment newInstance(int club_id) {
		SelectedDynamicBallFragment fragment = new SelectedDynamicBallFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("club_id", club_id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The order matters: initView finds the views and club_id, initData needs lv_data for the
		// adapter, and setListener needs both the list and the no-network view.
		inflate = View.inflate(activity, R.layout.fragment_dynamic, null);
		initView();
		initData();
		setListener();
		return inflate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setData();
	}

	private void setListener() {
		rl_topic_no_network.setOnClickListener(this);
		lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//如果第一个可见的item是在第一个位置或者top是第一个Item的顶部下FirstView，说明最顶部
				if (firstVisibleItem == 0) {
					View firstVisibleItemView = lv_data.getChildAt(0);
					if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
						//在顶部
						if (onScorllTopListener != null) {
							onScorllTopListener.onItemScorllTop(true);
							// Nested scrolling is switched on only while a listener is set.
							lv_data.setNestedScrollingEnabled(true);
						}
					}
				} else {
					//不在顶部
					if (onScorllTopListener != null) {
						onScorllTopListener.onItemScorllTop(false);
					}
				}
				//判断是否滚动到底部
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					//获取最后一个可见View
					View lastVisibleItemView = lv_data.getChildAt(lv_data.getChildCount() - 1);
					if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == lv_data.getHeight()) {//如果最后一个可见Item的底部等于ListView的底部那么就滚动到底部
						// count % 20 == 0 means the last page was full. The non-empty check stops
						// an empty list, where count is 0, from loading. A last visible position
						// equal to the data size means the footer row, which sits after all data
						// rows, is showing. Example: with 20 topics loaded and the footer at
						// position 20 visible, page 2 is requested.
						if (count % 20 == 0 && topicAdapter.getData().size() != 0 && lv_data.getLastVisiblePosition() == topicAdapter.getData().size()) {
							//滚动到了底部,从服务器上获取更多数据
							setFootView(false, true);
							run(TOPIC_LIST);
						}
					}
				}
			}
		});
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			club_id = bundle.getInt("club_id");
		}
		lv_data = (ListView) inflate.findViewById(R.id.lv_data);
		footView = View.inflate(activity, R.layout.load, null);
		loading = (LinearLayout) footView.findViewById(R.id.loading);
		load_over = (TextView) footView.findViewById(R.id.load_over);
		footView.setVisibility(View.VISIBLE);
		loading.setVisibility(View.GONE);
		load_over.setVisibility(View.GONE);
		rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);

	}

	private void initData() {
		activity = getActivity();
		// Assigns the inherited topicAdapter field, which getTopicAdapter returns.
		topicAdapter = new TopicAdapter(activity, lv_data);
		topicAdapter.setTopic_type(1);
		topicAdapter.setShare_topic_tpye(0);
		hs_user_remark_name = UserManager.getHashUser(activity);
		// A failure here leaves one or both cache fields null; every later use checks both first,
		// so the feed still works without caching.
		try {
			diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()), Float.valueOf("9.24"), 1, 10 * 1024 * 1024);//10M
			diskLruCacheManager = new DiskLruCacheManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The footer is added before setAdapter, as older ListView versions require.
		lv_data.addFooterView(footView);
		lv_data.setAdapter(topicAdapter);
	}

	/**
	 * 首次加载数据
	 */
	private void setData() {
		showLoadingDialog();
		run(TOPIC_LIST);
	}

	/**
	 * Resets paging so the next request is built with page 1 and last id 0.
	 */
	public void refreshData() {
		rl_topic_no_network.setVisibility(View.GONE);
		page_no = 1;
		topic_list_last_id = 0;
		run(TOPIC_LIST);
	}

	@Override
	public Object doDataConnection(int type, Object... param)
			throws Exception {
		Object obj = super.doDataConnection(type, param);
		switch (type) {
			case TOPIC_LIST:
				// Remark names are reloaded on each request, so a name changed since the previous
				// page applies to this response.
				hs_user_remark_name = UserManager.getHashUser(getContext());
				return TopicService.getTopList(
						UserManager.getSessionId(getContext()), 0,
						club_id, 0, 6, page_no, app.getLongitude(),
						app.getLatitude(),
						UserManager.getPhoneNum(getContext()), 0,
						topic_list_last_id, "");
		}
		return obj;
	}

	@Override
	public void doProcessData(int type, Object... param) {
		// The dialog is dismissed for every type, even when the response is empty or null.
		dismissLoadingDialog();
		switch (type) {
			case TOPIC_LIST:
				Topic topic = (Topic) param[1];
				if (topic == null) {
					return;
				}
				List<TopicInfo> list = topic.getTopic_list();
				// An empty page means the end was reached: the footer shows the no-more text and
				// page_no is not advanced.
				if (null == list || list.size() <= 0) {
					setFootView(true, false);
					return;
				}
				// Replaces server display names with the user's own remark name wherever one
				// exists for the member id.
				for (int i = 0; i < list.size(); i++) {
					if (hs_user_remark_name.containsKey(list.get(i)
							.getMember_id())) {
						list.get(i)
								.setDisplay_name(
										hs_user_remark_name.get(list.get(i)
												.getMember_id()));
					}
				}
				// Page 1 replaces topic_list and resets count. Only this first page is written to
				// the disk cache, where doProcessError can fall back to it.
				if (page_no == 1) {
					topic_list.clear();
					topic_list.addAll(list);
					topicAdapter.setData(topic_list);
					count = list.size();
					if (null != diskLruCacheManager && null != diskLruCache) {//缓存需要显示的数据
						diskLruCacheManager.setCacheData(diskLruCache, new TopicData(list), "topic_recent_cache");
					}
				} else {
					// Later pages are appended and passed through TopicUtils.removeDup together
					// with the new page before being shown; count grows by the raw page size.
					count += list.size();
					topic_list.addAll(list);
					topic_list = TopicUtils.removeDup(topic_list, list);
					topicAdapter.setData(topic_list);
				}
				topicAdapter.notifyDataSetChanged();
				page_no++;
				// The last id from this response is sent with the next page request.
				topic_list_last_id = topic.getTopic_list_last_id();
				if (count % 20 == 0) {
					setFootView(false, false);
				} else {
					setFootView(true, false);
				}
				break;


		}
	}

	/**
	 * isLoading true shows only the spinner and ignores flag; otherwise flag true shows the
	 * no-more text and false the look-more text.
	 */
	private void setFootView(boolean flag, boolean isLoading) {
		// 改变加载更多的状态
		if (isLoading) {
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
		} else {
			if (flag) {
				loading.setVisibility(View.GONE);
				load_over.setVisibility(View.VISIBLE);
				load_over.setText(R.string.text_no_more);
			} else {
				loading.setVisibility(View.GONE);
				load_over.setVisibility(View.VISIBLE);
				load_over.setText(R.string.text_look_more_data);
			}
		}
	}

	@Override
	public void doProcessError(int type, String errMsg) {
		// Only the network error text, compared with the string resource, triggers the fallback,
		// and only while the first page has not yet filled topic_list; other errors are ignored
		// here.
		if (errMsg
				.equals(getResources().getString(R.string.network_connection_msg))) {
			if (type == TOPIC_LIST && page_no == 1 && topic_list.size() <= 0) {
				if (null != diskLruCache && null != diskLruCacheManager && diskLruCacheManager.existCacheData(diskLruCache, "topic_recent_cache")) {

					try {
						// Cached topics go straight to the adapter without entering topic_list or
						// count, so a later page-1 response replaces them.
						TopicData topicData = (TopicData) diskLruCacheManager.getCacheData(diskLruCache, "topic_recent_cache", TopicData.class);
						topicAdapter.setData(topicData.getTopic_list());
						topicAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					rl_topic_no_network.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_topic_no_network:
				rl_topic_no_network.setVisibility(View.GONE);
				page_no = 1;
				run(TOPIC_LIST);
				break;
			case R.id.rl_topic_search:
				Intent intent = new Intent(getContext(), SearchCommendActivity.class);
				intent.putExtra("searchType", 3);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onEventMainThread(TopicInfoEvent event) {
		switch (event.getEvent()) {
			case TOPIC_REFRESH_LATELY:
				if (null != lv_data) {
					// Reloads only when the first row is visible and the inherited mConnectionTask
					// reports no request running. Otherwise the event just scrolls back to the
					// top, so a repeat of the event can then reload.
					if (lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {
						rl_topic_no_network.setVisibility(View.GONE);
						if (isPublish) {
							return;
						}
						page_no = 1;
						topic_list_last_id = 0;
						run(TOPIC_LIST);
					} else {
						lv_data.setSelection(0);
					}
				}
				break;

		}
	}

	public TopicAdapter getTopicAdapter() {
		return topicAdapter;
	}

	@Override
	public void scrollToTop() {
		if (lv_data != null) {
			lv_data.setSelection(0);
		}
	}

	@Override
	public View getScrollableView() {
		return lv_data;
	}

	/**
	 * Receives true when the list rests at its very top and false when the first visible row is
	 * past item 0.
	 */
	public interface onScorllTopListener {
		public void onItemScorllTop(boolean isScorllTop);
	}

	public onScorllTopListener getOnScorllTopListener() {
		return onScorllTopListener;
	}

	public void setOnScorllTopListener(onScorllTopListener onScorllTopListener) {
		this.onScorllTopListener = onScorllTopListener;
	}
}
