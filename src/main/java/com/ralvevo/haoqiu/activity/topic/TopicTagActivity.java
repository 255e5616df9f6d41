/*
 * Lists topic tags page by page, with pull-to-refresh and load-more on scroll. initUI builds the
 * views and starts the first TAG_LIST request; doDataConnection fetches page page_no, and
 * doProcessData appends the result to topic_tag_list and sets the footer. onScroll tracks the last
 * visible data row, and when it equals count and scrolling stops, MyHandler on the main looper
 * increments page_no and requests the next page unless a request is in flight. doProcessError
 * undoes that increment so the same page is retried.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.TopicTagAdapter;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题的Tag
 */
public class TopicTagActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private ImageView back;

	private TextView title;

	private PullToRefreshListView lv_data;

	private TopicTagAdapter adapter;

	private ProgressBar running;

	private Handler handler;

	private LinearLayout loading;
	private TextView load_over;
	private View moreView;
	private List<TopicTag> topic_tag_list;
	/**
	 * Adjusted index of the last visible row, compared with count to detect the end of the list.
	 */
	private int lastItem;
	private static final int TAG_LIST = 1;

	/**
	 * count is the total number of tags since page 1; page_no is the one-based page to request
	 * next.
	 */
	private int count = 0, page_no = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_tag);
		handler = new MyHandler(this);
		initUI();
		adapter = new TopicTagAdapter(this);
		lv_data.setAdapter(adapter);
	}

	private void initUI() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.center_text);
		lv_data = (PullToRefreshListView) findViewById(R.id.lv_data);
		running = (ProgressBar) findViewById(R.id.running);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		title.setText(getResources().getString(R.string.text_hot_tag));
		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		moreView.setVisibility(View.GONE);
		lv_data.addFooterView(moreView);
		lv_data.setOnScrollListener(this);

		lv_data.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page_no = 1;
				// 添加刷新按钮事件
				running.setVisibility(View.VISIBLE);
				run(TAG_LIST);
			}
		});
		running.setVisibility(View.VISIBLE);
		run(TAG_LIST);

	}

	public Object doDataConnection(int url_id, Object... values)
			throws Exception {
		if (url_id == TAG_LIST) {
			// Only page_no varies; the other arguments are fixed.
			return TopicService.getTag_list("", page_no, "",0);
		}
		return null;
	}

	public void doProcessData(int url_id, Object... values) {
		running.setVisibility(View.GONE);
		if (url_id == TAG_LIST) {
			lv_data.onRefreshComplete();
			// values[1] is the page's tag list; a null result leaves topic_tag_list unchanged but
			// still refreshes the adapter.
			List<TopicTag> topic_tag_list2 = (List<TopicTag>) values[1];
			if (topic_tag_list2 != null) {
				if (page_no == 1) {
					topic_tag_list = new ArrayList<TopicTag>();
					count = topic_tag_list2.size();
					// Fewer than 10 tags marks the last page: on page 1 the footer is hidden, and
					// on later pages it shows the load-over text.
					if (topic_tag_list2.size() < 10) { // 加载更多界面消失
						moreView.setVisibility(View.GONE);
					} else { // 加载更多界面显示
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					}
				} else {
					count = count + topic_tag_list2.size();
					if (topic_tag_list2.size() < 10) {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
						load_over.setVisibility(View.VISIBLE);
					} else { // 加载更多界面显示
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					}

				}
				topic_tag_list.addAll(topic_tag_list2);
			}
			adapter.setData(topic_tag_list);
			adapter.notifyDataSetChanged();
		}
	}

	public void doProcessError(int url_id, String message) {
		super.doProcessError(url_id, message);
		running.setVisibility(View.GONE);
		// Undoes the page_no increment made by MyHandler so the next load-more asks for the same
		// page; page 1 is never decremented.
		if (url_id == TAG_LIST && page_no > 1) {
			page_no--;
		}
		ToastUtil.show(this, message);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Triggers load-more only when the last data row is visible and scrolling has settled to
		// idle.
		if ((lastItem == count) && (count > 0)) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
				handler.sendEmptyMessage(0);
			}
		}
		lv_data.setCurrentScrollState(scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Subtracts two from first+visible: one turns the count into a last index, and one more
		// discounts an extra row. For example, firstVisibleItem 5 with 8 rows visible gives
		// lastItem 11.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
		lv_data.setFirstItemIndex(firstVisibleItem);
	}

	/**
	 * Holds the activity through a WeakReference so a queued message does not keep it alive, and
	 * runs on the main looper so views can be touched.
	 */
	static class MyHandler extends Handler {
		WeakReference<TopicTagActivity> mActivity;

		MyHandler(TopicTagActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<TopicTagActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TopicTagActivity theActivity = mActivity.get();
			if (msg.what == 0) {
				// Skipping while a request is running keeps repeated idle events from advancing
				// page_no more than once per load.
				if (!theActivity.mConnectionTask.isConnection()) {
					theActivity.page_no++;
					theActivity.running.setVisibility(View.VISIBLE);
					theActivity.run(TAG_LIST);
				}
			}
			super.handleMessage(msg);
		}
	}
}
