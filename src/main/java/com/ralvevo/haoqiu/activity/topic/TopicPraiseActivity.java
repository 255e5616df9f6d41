/*
 * Shows one paged list of people, either praisers or sharers of a topic or students who joined a
 * public class, chosen by the "from" extra that onCreate reads. Each load names one of three
 * flags. doDataConnection picks the service call by flag and also refreshes the remark-name table.
 * doProcessData hands the list, read from objs[1], to setData, which replaces or extends tp_list
 * and sets the footer. Scrolling to the bottom while count is a multiple of 20 posts message 0 to
 * mHandler, which bumps page_no and loads the same flag again. page_no, count, tp_list and
 * hs_user_remark_name are shared by all these steps.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.TopicPraiseAdapter;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TopicPraiseActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{
	/** 标题 */
	private TextView tTitle;
	/** 返回 */
	private ImageView back;
	/** 列表 */
	private PullToRefreshListView lv_praise;
	/** 缓冲条 */
	private ProgressBar running;
	/** 刷新 **/
	private Button refresh;
	/** 适配器 */
	private TopicPraiseAdapter adapter;
	/** 帖子编号 */
	private int topic_id;
	/** 公开课编号 */
	private int public_class_id;
	/** 底部加载更多视图 */
	private View moreView;
	private LinearLayout loading;
	/**
	 * Rows loaded so far. For from == 1 it first holds the join count from the intent. setData
	 * resets it on page 1 and adds to it on later pages, and onScrollStateChanged compares it with
	 * lastItem to detect the bottom.
	 */
	private int count = 0;
	private TextView load_over;
	/** 提示 */
	private TextView tv_empty;
	/** 页码 */
	private int page_no = 1;
	/** 当前列表可见项最后一个的索引 */
	private int lastItem;
	/** 点赞list */
	private List<TopicPraise> tp_list = new ArrayList<TopicPraise>();
	/** 判断标题，1是上课学生列表 */
	private int from;
	/**
	 * Request flags passed to run and switched on in doDataConnection and doProcessData, one for
	 * each list kind.
	 */
	private static final int TOPIC_PRAISE_LIST = 0X001;
	private static final int TEACHING_PUBLIC_CLASS_JOIN_LIST = 0X002;
	private static final int TOPIC_SHARE_LIST = 0X003;
	/**
	 * Remark names keyed by member id, reloaded from UserManager on every fetch. Where a key
	 * matches a row's member id, that name replaces the row's display name.
	 */
	private Hashtable<Integer, String> hs_user_remark_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_praise);
		tTitle = (TextView) findViewById(R.id.center_text);
		// 1 means the class join list and 3 the share list. Any other value gets the praise title,
		// but loading starts only when the value is 2.
		from = getIntent().getExtras().getInt("from");
		if (from == 1) {
			public_class_id = getIntent().getExtras().getInt("public_class_id");
			count = getIntent().getExtras().getInt("count");
			tTitle.setText(getResources().getString(R.string.text_public_class_join,count));
		}else if (from == 3) {
			topic_id = getIntent().getExtras().getInt("topic_id");
			int share_count = getIntent().getExtras().getInt("praise_count");
			tTitle.setText(getResources().getString(R.string.text_people_share,share_count));
		}else{
			topic_id = getIntent().getExtras().getInt("topic_id");
			int praise_count = getIntent().getExtras().getInt("praise_count");
			tTitle.setText(getResources().getString(R.string.text_people_praise,praise_count));
		}
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		back = (ImageView) findViewById(R.id.back);
		lv_praise = (PullToRefreshListView) findViewById(R.id.lv_praise);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		// The footer holds both the loading indicator and the "load over" text, and setData
		// switches between them.
		lv_praise.addFooterView(moreView);
		adapter = new TopicPraiseAdapter(this);
		lv_praise.setAdapter(adapter);
		lv_praise.setOnScrollListener(this);
		refresh.setOnClickListener(this);
		lv_praise.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 makes setData replace tp_list instead of appending to it.
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				if (from == 1) {
					if (count > 0) {
						running.setVisibility(View.VISIBLE);
						tv_empty.setVisibility(View.GONE);
						run(TEACHING_PUBLIC_CLASS_JOIN_LIST);
					} else {
						tv_empty.setVisibility(View.VISIBLE);
					}
				}else if(from == 3){
					run(TOPIC_SHARE_LIST);
				}else if(from == 2){
					run(TOPIC_PRAISE_LIST);
				}
			}
		});
		if (from == 1) {
			if (count > 0) {
				running.setVisibility(View.VISIBLE);
				tv_empty.setVisibility(View.GONE);
				run(TEACHING_PUBLIC_CLASS_JOIN_LIST);
			} else {
				tv_empty.setVisibility(View.VISIBLE);
			}
		}else if (from == 3) {
			running.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);
			run(TOPIC_SHARE_LIST);
		}else if (from == 2) {
			running.setVisibility(View.VISIBLE);
			run(TOPIC_PRAISE_LIST);
		}
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) { // 滑到底部后自动加载下一页
				// Skips the request while a connection is still running, so one scroll cannot bump
				// page_no twice.
				if (!(mConnectionTask.isConnection())) {
					page_no++;
					if (from == 1) {//参加学生列表
						run(TEACHING_PUBLIC_CLASS_JOIN_LIST);
					}else if (from == 2) {//点赞列表
						run(TOPIC_PRAISE_LIST);
					}else if (from == 3) {//分享列表
						run(TOPIC_SHARE_LIST);
					}
				}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the remark names from the table fetched with the last page onto every loaded
		// row. The table is not reloaded here.
		if (tp_list!=null&&tp_list.size()>0) {
			for (int i = 0; i < tp_list.size(); i++) {
				if(hs_user_remark_name.containsKey(tp_list.get(i).getMember_id())){
					tp_list.get(i).setDisplay_name(hs_user_remark_name.get(tp_list.get(i).getMember_id()));
				}
			}
			adapter.setData(tp_list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public Object doDataConnection(int flag, Object... objs) throws Exception {
		// This local shadows the field tp_list. The field changes only in setData.
		List<TopicPraise> tp_list = null;
		switch (flag) {
		case TOPIC_PRAISE_LIST:
			hs_user_remark_name = UserManager.getHashUser(this);
			tp_list = TopicService.getTopicPraiseList(topic_id, page_no);
			break;
		case TEACHING_PUBLIC_CLASS_JOIN_LIST:
			hs_user_remark_name = UserManager.getHashUser(this);
			tp_list = CoachService.teachingPublicClassJoinList(public_class_id, page_no);
			break;
		case TOPIC_SHARE_LIST:
			hs_user_remark_name = UserManager.getHashUser(this);
			tp_list = TopicService.getTopicShareList(topic_id, page_no);
			break;
		}
		return tp_list;
	}

	@Override
	public void doProcessData(int flag, Object... objs) {
		running.setVisibility(View.GONE);
		switch (flag) {
		case TOPIC_PRAISE_LIST:
			// The fetched list is read from the second varargs slot, objs[1].
			setData((List<TopicPraise>) objs[1]);
			break;
		case TEACHING_PUBLIC_CLASS_JOIN_LIST:
			setData((List<TopicPraise>) objs[1]);
			break;
		case TOPIC_SHARE_LIST:
			setData((List<TopicPraise>) objs[1]);
			break;
		}
	}
	
	/**
	 * Null input changes nothing but the refresh state. An empty page shows "load over", and a
	 * page of exactly 20 rows keeps the loading footer for a further page.
	 */
	private void setData(List<TopicPraise> list){
		lv_praise.onRefreshComplete();
		tv_empty.setVisibility(View.GONE);
		if (list != null) {
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if(hs_user_remark_name.containsKey(list.get(i).getMember_id())){
						list.get(i).setDisplay_name(hs_user_remark_name.get(list.get(i).getMember_id()));
					}
				}
				// Page 1 rebuilds the list. With 20 rows, count becomes 20 and the loading footer
				// stays visible. With 13 rows the whole footer is hidden.
				if (page_no == 1) {
					tp_list = new ArrayList<TopicPraise>();
					count = list.size();
					tp_list.addAll(list);
					if (list.size() == 20) {// 每页20条
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					} else { // 已经到底，没有更多
						moreView.setVisibility(View.GONE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.GONE);
					}
				} else {
					// A later page appends. If page 2 returns 7 rows after a full first page,
					// count goes from 20 to 27 and the footer shows "load over".
					count += list.size();
					tp_list.addAll(list);
					if (list.size() == 20) {// 每页20条
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					} else { // 已经到底，没有更多
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
					}
				}
			} else if(list.size() == 0) {
				moreView.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
			}
			// The adapter always gets the whole accumulated list, not just the new page.
			adapter.setData(tp_list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void doProcessError(int flag, String ex) {
		super.doProcessError(flag, ex);
		ToastUtil.show(this, ex);
		// Shows the refresh button, and a click on it retries through
		// mConnectionTask.connection().
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when the list is idle, lastItem equals count and count is a
		// multiple of 20. For example, with count 40, firstVisibleItem 25 and 17 visible rows,
		// lastItem is 25+17-2 = 40, so message 0 goes out. Once count becomes 47, no further load
		// is triggered.
		if (lastItem == count && count%20 == 0 && scrollState == SCROLL_STATE_IDLE) {
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		}
		lv_praise.setCurrentScrollState(scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// lastItem is the last visible position minus one more. With firstVisibleItem 0 and 22
		// visible rows it is 20, the value compared with count above.
		lastItem = firstVisibleItem+visibleItemCount-1-1;
		lv_praise.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			TopicPraiseActivity.this.finish();
			break;
		case R.id.refresh://刷新
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		default:
			break;
		}
	}
}
