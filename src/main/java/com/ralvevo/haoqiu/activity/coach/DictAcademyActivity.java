/*
 * Lists academies near the application's stored longitude and latitude, a page at a time, filtered
 * by an optional keyword, with a footer row that loads more when scrolled to. Each fetch starts
 * with run(TEACHING_ACADEMY_INFO). doDataConnection sends the request using the current keyword
 * and page_no, and doProcessData receives the resulting list as params[1]. page_no, count and list
 * are shared state. The first load, a search and clearing the search all reset page_no to 1, which
 * makes doProcessData replace the list. A scroll-triggered load increments page_no, and its
 * results are appended. A page of 20 is treated as full throughout.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.DictAcademyAdapter;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DictAcademyActivity extends BaseActivity implements
		OnClickListener, OnScrollListener {

	private TextView tTitle;
	private ImageView back;
	private ProgressBar running;
	private Button refresh;
	private HaoQiuApplication app;

	private ListView lv_academy;
	private DictAcademyAdapter adapter;

	private View moreView;// 底部正在加载布局
	private LinearLayout loading;// 正在加载
	private TextView load_over;// 已经加载完
	private TextView tv_search_empty;

	private int page_no = 1;
	private String keyword = "";
	private EditText et_academy;
	private RelativeLayout rl_add_academy;
	private TextView btn_delete;
	/**
	 * Total academies received since the last page-1 load. onScrollStateChanged compares it with
	 * lastItem to see when the footer row is reached.
	 */
	private int count = 0;
	private List<Academy> list;
	/**
	 * Position of the last visible row, footer included. With count items the footer sits at
	 * position count.
	 */
	private int lastItem;

	private static final int TEACHING_ACADEMY_INFO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.academy_list);
		app = (HaoQiuApplication) getApplication();

		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);

		tTitle.setText(getResources().getString(R.string.text_choose_academy));
		tv_search_empty = (TextView) findViewById(R.id.tv_search_empty);
		et_academy = (EditText) findViewById(R.id.et_academy);
		btn_delete = (TextView) findViewById(R.id.btn_delete);
		btn_delete.setOnClickListener(this);
		lv_academy = (ListView) findViewById(R.id.lv_academy);
		refresh.setOnClickListener(this);

		adapter = new DictAcademyAdapter(this);
		lv_academy.setAdapter(adapter);

		// 滚滚底部加载更多
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		moreView.setVisibility(View.GONE);
		lv_academy.addFooterView(moreView);
		lv_academy.setOnScrollListener(this);

		rl_add_academy = (RelativeLayout) findViewById(R.id.rl_add_academy);
		rl_add_academy.setOnClickListener(this);
		et_academy.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the search action triggers a fetch. An empty keyword is ignored, so an
				// unfiltered reload comes only from btn_delete. Returning false leaves the
				// editor's own handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = et_academy.getText().toString();
					if (!StringUtils.isEmpty(keyword)) {
						InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						m.hideSoftInputFromWindow(
								et_academy.getWindowToken(), 0);
						page_no = 1;
						running.setVisibility(View.VISIBLE);
						run(TEACHING_ACADEMY_INFO);
					}
				}
				return false;
			}
		});
		// Initial load with an empty keyword and page 1.
		running.setVisibility(View.VISIBLE);
		run(TEACHING_ACADEMY_INFO);
	}

	@Override
	public Object doDataConnection(int taskId, Object... params)
			throws Exception {
		switch (taskId) {
		case TEACHING_ACADEMY_INFO:
			// keyword and page_no are read here when the fetch runs, so callers set them before
			// calling run.
			return CoachService.getTeachingAcademyInfo(app.getLongitude(),
					app.getLatitude(), 0, keyword, page_no);

		}
		return null;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
		running.setVisibility(View.GONE);
		switch (taskId) {
		case TEACHING_ACADEMY_INFO:
			// A null list is treated the same as an empty one.
			List<Academy> academyList = (List<Academy>) params[1];
			tv_search_empty.setVisibility(View.GONE);
			// Example: pages of 20 and then 7 give a count of 20 and then 27. Since 27 % 20 is not
			// 0, onScrollStateChanged stops requesting more.
			if (page_no == 1) {
				count = academyList == null ? 0 : academyList.size();
			} else {
				count += academyList == null ? 0 : academyList.size();
			}
			if (academyList != null && academyList.size() > 0) {
				if (page_no == 1) {
					list = academyList;
				} else {
					list.addAll(academyList);
				}
				adapter.setData(list);
				adapter.notifyDataSetChanged();

				if (page_no == 1) {
					// A full first page may have more behind it, so the footer shows the loading
					// view. A shorter first page means everything is loaded, so the footer stays
					// hidden.
					if (academyList.size() == 20) {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					} else {
						moreView.setVisibility(View.GONE);
					}
				} else {
					// A later page shorter than 20 marks the end, so the footer switches to the
					// load_over text.
					if (academyList.size() < 20) {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// An empty first page shows the empty-search text and gives the adapter a new
				// empty list. An empty later page only marks the end.
				if (page_no == 1) {
					tv_search_empty.setVisibility(View.VISIBLE);
					list = new ArrayList<Academy>();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
					moreView.setVisibility(View.GONE);
				} else {
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: rows 15 to 20 visible gives firstVisibleItem 15 and visibleItemCount 6, so
		// lastItem is 20.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when three things hold: the footer row is the last one visible, the
		// received total is a whole number of full pages, and scrolling has stopped. Example: with
		// 20 items the footer is at position 20, so stopping there requests page 2.
		if (lastItem == count && count % 20 == 0
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			// The next-page load is handed to mHandler instead of being started inside the scroll
			// callback.
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Runs on the main looper. Message 0 advances page_no and fetches the next page.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// page_no is advanced only when mConnectionTask.isConnection() returns false. This
				// keeps repeated idle events from skipping pages.
				if (!mConnectionTask.isConnection()) {
					page_no++;
					running.setVisibility(View.VISIBLE);
					run(TEACHING_ACADEMY_INFO);
				}
			}
		}
	};

	@Override
	public void doProcessError(int taskId, String errorMessage) {
		super.doProcessError(taskId, errorMessage);
		// page_no is left as it was, and the error text is shown as a toast.
		running.setVisibility(View.GONE);
		ToastUtil.show(DictAcademyActivity.this, errorMessage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// Retries through mConnectionTask.connection() instead of run.
			mConnectionTask.connection();
			break;
		case R.id.rl_add_academy:// 自行设置场馆
			startActivity(new Intent(DictAcademyActivity.this,
					ServiceSystemActivity.class));
			break;
		case R.id.btn_delete:
			// Clears the search text, keyword and page, then reloads the unfiltered first page.
			et_academy.setText("");
			keyword = "";
			page_no = 1;
			running.setVisibility(View.VISIBLE);
			run(TEACHING_ACADEMY_INFO);
			break;
		default:
			break;
		}
	}
}
