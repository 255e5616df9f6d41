/*
 * Shows a paged list of question topics in a ListView with pull-to-refresh and load-more, hosted
 * either in UserMainActivity (a publish header, no pull-to-refresh) or elsewhere (a search
 * header). Requests all go through run(TOPIC_LIST): doDataConnection fetches the page picked by
 * page_no and topic_list_last_id, doProcessData merges the Topic result into topic_list, and
 * doProcessError falls back to a disk-cached first page. The shared fields page_no,
 * topic_list_last_id and count drive paging: resetting page_no to 1 makes the next response
 * replace the list, and any later page is appended. The first load waits until the views exist and
 * the fragment is visible, and publicData and publishBack let the host insert a freshly published
 * topic or reload from the start.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.instantmessage.util.FileUtil;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.io.DiskLruCache;
import com.ralvevo.haoqiu.util.io.DiskLruCacheManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.base.mvp.PublishBean;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.Hashtable;
import java.util.List;

public class TopicQuestionFragment extends BaseTopicFragment implements View.OnClickListener,TopicOperaFollowListener,TopicDeleteListener{
	private View inflate;
	private LinearLayout loading;
	private TextView  load_over;
	/**
	 * TOPIC_LIST is the request id that run receives and that doDataConnection, doProcessData and
	 * doProcessError match on.
	 */
	private final int TOPIC_LIST = 1, TO_TOPIC_PUBLIC = 6;
	private FragmentActivity activity;
	public ListView lv_data;
	private RefreshLayout refresh;
	private TextView tvSearch;
	/**
	 * One-based page for the next request; doProcessData increments it after each non-empty
	 * response, and every reload path sets it back to 1.
	 */
	private int page_no = 1;
	//用户的备注名集合
	private Hashtable<Integer, String> hs_user_remark_name;
	/**
	 * Running total of topics received since the last page 1; a multiple of 20 is read as "more
	 * pages may follow".
	 */
	private int count = 0;
	private View rl_topic_no_network,footView;
	private View headView;
	private TextView tvEmpty;
	/**
	 * True while a locally inserted topic sits at the top; refresh gestures and refresh events are
	 * ignored until publicData(..., true) clears it.
	 */
	private boolean isPublish  = false;
	private DiskLruCache diskLruCache;
	private DiskLruCacheManager diskLruCacheManager;
	/**
	 * Set when a profile's first page comes back empty; it stops load-more from firing.
	 */
	private boolean isEmpty;
	private int member_id;
	private TextView tvPublish;
	/**
	 * Guards the initial load: onActivityCreated sets it and setData clears it, so only the first
	 * visible moment after the views exist triggers setData.
	 */
	boolean isLoadingFinsih;

	public void setMemberId(int member_id){
		this.member_id = member_id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = View.inflate(activity, R.layout.fragment_lately, null);
		BuriedPointApi.setPoint(84);//埋点上报,请勿删除
		return inflate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set before the setUserVisibleHint call below, so an already-visible fragment loads now
		// and a hidden one loads when it first becomes visible.
		isLoadingFinsih = true;
		initView();
		initData();
		setListener();
		setUserVisibleHint(getUserVisibleHint());
		if (activity instanceof UserMainActivity){
			refresh.setEnabled(false);
			footView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser){
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser){
			BuriedPointApi.setPoint(6012);//埋点上报,请勿删除
		}
		// getView() must be non-null because setData touches the views; the flag keeps later
		// visibility changes from reloading.
		if(getUserVisibleHint()&&getView()!=null&&isLoadingFinsih){
			setData();
		}
	}

	private void setListener() {
		rl_topic_no_network.setOnClickListener(this);
		lv_data.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				rl_topic_no_network.setVisibility(View.GONE);
				if(isPublish){
					refresh.setRefreshing(false);
					return;
				}
				page_no = 1;
				// 添加刷新按钮事件
				topic_list_last_id = 0;
				run(TOPIC_LIST);
				BuriedPointApi.setPoint(84);
			}
		});
		refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {

			// 加载更多
			@Override
			public void onLoad() {
				// Loads more only when the last page was full and the last visible row is the
				// final data row. For example, with 1 header and 20 topics, the footer sits at
				// position 21, and 21 - 1 header = 20 = data size.
				if ((count % 20) == 0) {
					if (topicAdapter.getData().size() == lv_data.getLastVisiblePosition() -lv_data.getHeaderViewsCount()) {
						if (!isEmpty){
							setFootView(false,true);
							run(TOPIC_LIST);
						}
					}
				}else {
					return;
				}
			}
		});
	}


	private void initView() {
		lv_data = (ListView) inflate.findViewById(R.id.lv_data);
		refresh = (RefreshLayout) inflate.findViewById(R.id.refresh);
		footView = View.inflate(activity,R.layout.load,null);
		loading = footView.findViewById(R.id.loading);
		load_over = footView.findViewById(R.id.load_over);
		footView.setVisibility(View.VISIBLE);
		loading.setVisibility(View.GONE);
		load_over.setVisibility(View.GONE);

		rl_topic_no_network = inflate.findViewById(R.id.rl_topic_no_network);

		// The profile host gets a header with a publish button and an empty-state text; any other
		// host gets a search bar that opens SearchCommendActivity.
		if (activity instanceof UserMainActivity){
			headView = View.inflate(activity,R.layout.item_public_view,null);
			tvPublish = (TextView) headView.findViewById(R.id.tv_topic_publish);
			tvEmpty = (TextView) headView.findViewById(R.id.tv_user_main_no_topic);
		}else {
			headView = View.inflate(activity, R.layout.layout_head_search, null);
			headView.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
			tvSearch = (TextView) headView.findViewById(R.id.tv_search);
			tvSearch.setText(getResources().getString(R.string.text_search_question));
			headView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					SearchCommendActivity.startActivity(activity, 9, TopicQuestionFragment.class.getName());

				}
			});
		}
	}


	private void initData() {
		activity = getActivity();
		topicAdapter = new TopicAdapter(activity, lv_data);
		topicAdapter.setTopicOperaFollowListener(this);
		topicAdapter.setTopicDeleteListener(this);
		topicAdapter.setTopic_type(1);
		if (activity instanceof  UserMainActivity){
			topicAdapter.setShare_topic_tpye(1);
		}else {
			topicAdapter.setShare_topic_tpye(0);
		}
		// Maps member id to the current user's remark name; doProcessData uses it to override each
		// topic's display name.
		hs_user_remark_name = UserManager.getHashUser(activity);
		try {
			// If opening the cache throws, the error is only printed and both cache fields can
			// stay null, which is why every cache use checks both.
			diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()),Float.valueOf("9.24"),1,10 * 1024 *1024);
			diskLruCacheManager = new DiskLruCacheManager();
		}catch (Exception e){
			e.printStackTrace();
		}
		// Header and footer are added before setAdapter, which older ListView versions require.
		lv_data.addHeaderView(headView);
		lv_data.addFooterView(footView);
		lv_data.setAdapter(topicAdapter);
	}

	private void setData() {
		isLoadingFinsih = false;
		showLoadingDialog();
		run(TOPIC_LIST);
	}

	/**
	 * With isRemove false, inserts the topic at index 0, scrolls to it and sets isPublish. With
	 * isRemove true, drops index 0, clears isPublish and reloads page 1. It does nothing while the
	 * adapter is null or its list is empty.
	 */
	public void publicData(TopicInfo topic,boolean isRemove){
		if (topicAdapter != null){
			List<TopicInfo> data = topicAdapter.getData();
			if (data != null && data.size() > 0){
				if (isRemove){
					isPublish = false;
					data.remove(0);
					page_no = 1;
					topic_list_last_id = 0;
					run(TOPIC_LIST);
				}else {
					isPublish = true;
					data.add(0,topic);
					topicAdapter.setData(data);
					topicAdapter.notifyDataSetChanged();
					lv_data.requestFocusFromTouch();
					// Offsetting by the header count selects the first topic row rather than the
					// header.
					lv_data.setSelection(lv_data.getHeaderViewsCount() + 0);
				}
			}
		}
	}
	@Override
	public Object doDataConnection(int url_id, Object... values)
			throws Exception {
		Object result = super.doDataConnection(url_id, values);
		if (url_id == TOPIC_LIST) {
			// Only page_no, topic_list_last_id, member_id and the session/phone values vary; the
			// other arguments are fixed for this question list.
			result = TopicService.getTopList(UserManager.getSessionId(activity),member_id,0,0,5,page_no,"","", UserManager
					.getPhoneNum(activity),0,
					topic_list_last_id,"");
		}
		return result;
	}

	@Override
	public void doProcessData(int url_id, Object... values) {
		super.doProcessData(url_id, values);
		dismissLoadingDialog();
		if (url_id == TOPIC_LIST) {
			refresh.setRefreshing(false);
			refresh.setLoading(false);
			// values[1] holds the fetched Topic; a null result returns without touching the list
			// or page_no.
			Topic topic = (Topic) values[1];
			if (topic == null) {
				return;
			}
			List<TopicInfo> topic_list = topic.getTopic_list();

			if (topic_list != null && topic_list.size() > 0) {
				for (int j = 0; j < topic_list.size(); j++) {
					// Replaces the server display name with the user's remark name for any member
					// found in the map.
					if (hs_user_remark_name.containsKey((topic_list.get(j)
							.getMember_id()))) {
						topic_list
								.get(j)
								.setDisplay_name(
										hs_user_remark_name.get((topic_list
												.get(j).getMember_id())));
					}
				}
				// A first page replaces the list, resets count and is cached under
				// "topic_recent_cache" for the offline fallback in doProcessError.
				if (page_no == 1) {
					this.topic_list.clear(); 
					this.topic_list.addAll(topic_list);
					topicAdapter.setData(this.topic_list);
					count = topic_list.size();
					if (diskLruCacheManager != null && diskLruCache != null){
						diskLruCacheManager.setCacheData(diskLruCache,new TopicData(topic_list),"topic_recent_cache");
					}

				} else {
					// Later pages are appended, then TopicUtils.removeDup is applied with the new
					// page, and its result becomes the adapter's data.
					count = count + topic_list.size(); 
					this.topic_list.addAll(topic_list);
					this.topic_list = TopicUtils.removeDup(this.topic_list,
							topic_list);
					topicAdapter.setData(this.topic_list);
				}
				topicAdapter.notifyDataSetChanged(); 
				page_no++;
				topic_list_last_id = topic.getTopic_list_last_id();
				// Footer choice: count 40 shows "look more", count 3 (under 6) hides the text, and
				// count 25 shows "no more".
				if ((count % 20) == 0) {
					setFootView(false,false);
				}else {
					if (count <6){
						loading.setVisibility(View.GONE);
						load_over.setVisibility(View.INVISIBLE);
					}else {
						setFootView(true,false);;
					}

				}
			}else {
				// An empty response on a profile's first page shows the empty-state text, worded
				// by whether the profile belongs to the logged-in member; every other empty
				// response shows "no more".
				if (page_no == 1 && (activity instanceof UserMainActivity)) {
					isEmpty = true;
					footView.setVisibility(View.GONE);
					headView.setVisibility(View.VISIBLE);
					tvEmpty.setVisibility(View.VISIBLE);
					int memberId = ((UserMainActivity) activity).getMember_id();
					int userId = UserManager.getMemberId(activity);
					tvEmpty.setText(memberId == userId?R.string.you_not_publish_question:R.string.user_not_publish_question);
				}else {
					setFootView(true,false);
				}
			}
		}
	}

	/**
	 * Shows the publish button only when the profile shown is the logged-in member's own.
	 */
	private void setPulishView() {
		if (activity instanceof  UserMainActivity){
			if (((UserMainActivity) activity).getMember_id() ==  UserManager.getMemberId(activity)){
				tvPublish.setVisibility(View.VISIBLE);
				tvPublish.setText(R.string.publish_question);
				tvPublish.setOnClickListener(this);
			}
		}
	}

	/**
	 * isLoading takes precedence over isShow; isShow shows the "no more" text, and neither shows
	 * "look more".
	 */
	private void setFootView(boolean isShow,boolean isLoading) {
		if (isLoading){
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
		}else if (isShow){
			loading.setVisibility(View.GONE);
			load_over.setVisibility(View.VISIBLE);
			load_over.setText(R.string.text_no_more);
		}else {
			loading.setVisibility(View.GONE);
			load_over.setVisibility(View.VISIBLE);
			load_over.setText(R.string.text_look_more_data);
		}
	}

	@Override
	public void afterProcess(int url_id, Object... values) {
		super.afterProcess(url_id, values);
	}

	@Override
	public void doProcessError(int url_id, String message) {
		super.doProcessError(url_id, message);
		refresh.setRefreshing(false);
		refresh.setLoading(false);
		// Reacts only to the network-error message, and only for a first-page list request with
		// nothing loaded: it shows cached topics if present, otherwise the no-network view in
		// place of the list.
		if (message.equals(getResources().getString(
				R.string.network_connection_msg))) {
			if (url_id == TOPIC_LIST && page_no == 1 && topic_list.size() <= 0) {
				if (diskLruCache != null && diskLruCacheManager != null
						&& diskLruCacheManager.existCacheData(diskLruCache,"topic_recent_cache")){
					try {
						// A cache read failure is only printed and the list stays empty; page_no
						// stays 1, so the next success replaces the list.
						topicAdapter.setData(((TopicData)diskLruCacheManager.getCacheData(diskLruCache,"topic_recent_cache",TopicData.class)).getTopic_list());
						topicAdapter.notifyDataSetChanged();
					}catch (Exception e){
						e.printStackTrace();
					}

				}else {
					rl_topic_no_network.setVisibility(View.VISIBLE);
					refresh.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the no-network view restores the list and reloads page 1.
		case R.id.rl_topic_no_network:
			refresh.setRefreshing(true);
			rl_topic_no_network.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
			page_no = 1; //刷新点击按钮事件
			run(TOPIC_LIST);
			break;
		case R.id.rl_topic_search:
			Intent intent=new Intent(getContext(), SearchCommendActivity.class);
			intent.putExtra("from", TopicSelectFragment.class.getName());
			intent.putExtra("searchType",3);
			startActivity(intent);
			break;
		case R.id.tv_topic_publish:
			intent = new Intent(activity,PublishTopicActivity.class);
			PublishBean publishBean = new PublishBean();
			publishBean.setQuestion(true);
			intent.putExtra("mPublishBean",publishBean);
			// Started through the activity with request code 112, so the result goes to the
			// hosting activity's onActivityResult, not to this fragment.
			activity.startActivityForResult(intent,112);
			break;
		}
	}

	/**
	 * 事件订阅
	 */
	@Override
	public void onEventMainThread(TopicInfoEvent event) {
		// At the top of the list with no request running, reloads page 1 (unless a published topic
		// is pinned); otherwise it only scrolls back to the top.
		switch (event.getEvent()) {
			case TOPIC_REFRESH_LATELY:
				if (lv_data != null){
					if(lv_data.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()){
						refresh.setRefreshing(true);
						rl_topic_no_network.setVisibility(View.GONE);
						if(isPublish){
							refresh.setRefreshing(false);
							return;
						}
						page_no = 1;
						topic_list_last_id = 0;
						run(TOPIC_LIST);
					}else {
						lv_data.setSelection(0);
					}
				}
				break;
		}
	}


	/**
	 * Reloads from page 1 without clearing isPublish.
	 */
	public void publishBack() {
		page_no = 1;
		topic_list_last_id = 0;
		run(TOPIC_LIST);
	}

	@Override
	public void onFollowBack(TopicInfo topic, int state) {
		if (activity instanceof UserMainActivity){//个人中心成功之后回调
			int fState = 0;
			int is_followed = topic.getIs_followed();
			// An is_followed of 1 or 4 maps to fState 1, and anything else maps to 2; both the raw
			// value and fState go to the profile activity.
			if (is_followed ==1 || is_followed ==4){
				fState = 1;
			}else {
				fState = 2;
			}
			((UserMainActivity)activity).setFollowData(topic.getIs_followed(),fState);
		}
	}

	@Override
	public void onDeleteBack(int state, int position) {
	    // When the last topic has been deleted, shows the header's empty-state text.
	    if (topicAdapter.getData().size() ==0){
	        headView.setVisibility(View.VISIBLE);
	        tvEmpty.setVisibility(View.VISIBLE);
        }
	}

	public  void setTopicListIsFollow(int is_followed){
		reviseFollow(is_followed);
	}
	/**
	 * Writes the same follow state onto every loaded topic and redraws; any exception is printed
	 * and ignored.
	 */
	public void reviseFollow(int is_followed){
		try{
		if (topicAdapter != null && topicAdapter.getData() != null){
			for (int i = 0; i < topicAdapter.getData().size(); i++) {
				topicAdapter.getData().get(i).setIs_followed(is_followed);
			}
			topicAdapter.notifyDataSetChanged();
		}
        }
        catch (Exception e){
		    e.printStackTrace();

        }
	}

    @Override
    public View getScrollableView() {
        return lv_data;
    }
}
