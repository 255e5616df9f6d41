/*
 * Searches articles by keyword and keeps the keywords searched before in a private file, stored as
 * one comma-separated string. An empty search box shows the history list. Submitting the search
 * action, or tapping a history row, sets keyword, resets page_no to 1 and calls run(ARTICLE_INFO);
 * doProcessData then fills lv_coach from that result. When the list comes to rest with its footer
 * row visible, a message is posted to MyHandler, which raises page_no and requests the next page
 * for the same keyword. page_no, keyword, count and list are shared by these paths, so a page is
 * only meaningful for the keyword that started the search.
 */
package com.ralvevo.haoqiu.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArticleAdapter;
import com.ralvevo.haoqiu.activity.adapter.KeywordAdapter;
import com.ralvevo.haoqiu.domain.article.ArticleInfo;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 资讯搜索页面
 */
public class ArticleKeywordActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, OnScrollListener {
	/**
	 * Request type passed to run and matched in doDataConnection, doProcessData and MyHandler.
	 */
	private final static int ARTICLE_INFO = 1;// 获取文章信息

	/**
	 * Footer of lv_coach: loading shows while a further page is being fetched, and load_over shows
	 * once a short or empty page comes back.
	 */
	private View moreView;
	private LinearLayout loading;
	private TextView load_over;

	/**
	 * Entries parsed from the history file, so positions in lv_search_history index into this
	 * list; it is rebuilt by getHistory and emptied when the history is cleared.
	 */
	private List<String> list_history;
	private EditText et_history;
	private TextView tv_clear;
	private TextView right_btn;// 右上角按钮
	private Button refresh;// 刷新按钮

	private ListView lv_coach;
	private ListView lv_search_history;

	/**
	 * Footer row of the history list that holds tv_clear; tapping it clears the history.
	 */
	private View key_footer;

	private ArticleAdapter adapter;
	/**
	 * Articles from every page loaded so far, indexed by row position when an article is tapped.
	 */
	private List<ArticleInfo> list;
	private KeywordAdapter keyAdapter;

	/**
	 * One-based page number sent to ArticleService; each new keyword resets it to 1, and MyHandler
	 * raises it.
	 */
	private int page_no = 1;

	private ProgressBar running;

	/**
	 * Keyword of the current search, reused for every later page.
	 */
	private String keyword = "";
	/**
	 * Index of the last visible lv_coach row, footer included, as computed in onScroll.
	 */
	private int lastItem;
	/**
	 * Number of articles loaded; the footer sits right after them, so its row index equals count.
	 */
	private int count = 0;
	private Handler handler;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_keyword);
		// MyHandler holds the activity only through a weak reference.
		handler = new MyHandler(this);
		right_btn = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
		right_btn.setOnClickListener(this);
		et_history = (EditText) findViewById(R.id.et_history);
		et_history.requestFocus();
		// 打开软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is requested here, again at the end of onCreate, and by initEditor both at
		// once and from its timer.
		imm.showSoftInput(et_history, InputMethodManager.RESULT_SHOWN);
		et_history.setHint(getResources().getString(
				R.string.text_search_input_key_hint));

		lv_coach = (ListView) findViewById(R.id.lv_coach);
		lv_search_history = (ListView) findViewById(R.id.lv_search_history);

		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		lv_coach = (ListView) findViewById(R.id.lv_coach);
		// 加载更多ui

		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);

		// The footer stays hidden until a page result or a scroll to the end decides what it
		// shows.
		moreView.setVisibility(View.GONE);
		// addFooterView is called before setAdapter, which older Android versions require.
		lv_coach.addFooterView(moreView);
		lv_coach.setFooterDividersEnabled(false);
		adapter = new ArticleAdapter(this);
		lv_coach.setAdapter(adapter);
		lv_coach.setOnItemClickListener(this);
		lv_coach.setOnScrollListener(this);
		lv_coach.setVerticalFadingEdgeEnabled(false);

		lv_search_history = (ListView) findViewById(R.id.lv_search_history);

		key_footer = View.inflate(this, R.layout.keyword_footer, null);
		tv_clear = (TextView) key_footer.findViewById(R.id.tv_clear);

		lv_search_history.addFooterView(key_footer);
		lv_search_history.setFooterDividersEnabled(false);
		keyAdapter = new KeywordAdapter(this);
		lv_search_history.setAdapter(keyAdapter);
		lv_search_history.setOnItemClickListener(this);
		lv_search_history.setVerticalFadingEdgeEnabled(false);

		initEditor();

		et_history
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// Only the search action is handled; returning false leaves default
						// handling of the action in place.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							keyword = et_history.getText().toString();
							// An empty box starts no search and writes nothing to the history.
							if (!StringUtils.isEmpty(keyword)) {
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										et_history.getWindowToken(), 0);
								lv_search_history.setVisibility(View.GONE);
								lv_coach.setVisibility(View.VISIBLE);
								// The keyword goes into the same file getHistory reads, before the
								// request is made.
								FileUtil.writeHistory(
										ArticleKeywordActivity.this, keyword,
										"article_info_history.bin");
								// Restarting at page 1 makes doProcessData replace list rather
								// than append to it.
								page_no = 1;
								run(ARTICLE_INFO);
							}
						}
						return false;
					}
				});

		et_history.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			// Emptying the box brings back the history; any text hides both lists until a search
			// is submitted.
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					getHistory();
				} else {
					lv_search_history.setVisibility(View.GONE);
					lv_coach.setVisibility(View.GONE);
				}
			}

		});

		// Touching the box makes it focusable again, undoing setFocusable(false) from choosing a
		// history row; returning false lets the touch carry on as usual.
		et_history.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 获得文本框焦点
				et_history.setFocusable(true);
				// 设置为触摸时获得焦点
				et_history.setFocusableInTouchMode(true);
				// 请求焦点
				et_history.requestFocus();
				return false;
			}
		});
		getHistory();
		et_history.setFocusable(true);
		// 请求获得焦点
		et_history.requestFocus();
		// 设置为触摸时获得焦点
		et_history.setFocusableInTouchMode(true);
		imm.showSoftInput(et_history, InputMethodManager.RESULT_SHOWN);
	}

	private void getHistory() {
		list_history = new ArrayList<String>();
		StringBuilder sb = new StringBuilder("");
		try {
			// The buffer is sized from available() and filled by a single read.
			FileInputStream fileInputStream = openFileInput("article_info_history.bin");
			byte[] buffer = new byte[fileInputStream.available()];
			int n = fileInputStream.read(buffer);
			sb.append(new String(buffer, 0, n));
		} catch (FileNotFoundException e) {
			// 尚无搜索历史
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (sb.length() > 0) {
			// For example, the content "a,b" gives the entries "a" and "b"; a missing or empty
			// file leaves no entries and the no-history text.
			String[] history_array = sb.toString().split(",");
			for (int i = 0; i < history_array.length; i++) {
				list_history.add(history_array[i]);
			}
		}
		if (list_history.size() > 0) {
			tv_clear.setText(getResources().getString(
					R.string.text_clear_search_history));
		} else {
			tv_clear.setText(getResources().getString(
					R.string.text_no_search_history));
		}
		// Shows the history list and hides the results, whatever was on screen before.
		keyAdapter.setData(list_history);
		keyAdapter.notifyDataSetChanged();
		lv_search_history.setVisibility(View.VISIBLE);
		lv_coach.setVisibility(View.GONE);
	}

	@Override
	public Object doDataConnection(int type, Object... params) throws Exception {
		Object result = null;
		switch (type) {
		case ARTICLE_INFO:
			// The leading 0 is passed through as is; the paging and filtering come from page_no
			// and keyword.
			result = ArticleService.getArticleInfo(0, page_no, keyword);
			break;
		}
		return result;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		running.setVisibility(View.GONE);
		switch (type) {
		case ARTICLE_INFO:
			lv_search_history.setVisibility(View.GONE);
			lv_coach.setVisibility(View.VISIBLE);
			@SuppressWarnings("unchecked")
			ArrayList<ArticleInfo> coachList = (ArrayList<ArticleInfo>) values[1];
			if (coachList != null && coachList.size() > 0) {
				// The first page replaces list and count, and later pages append to them; for
				// example, pages of 20 and then 7 give a count of 27.
				if (page_no == 1) {
					list = new ArrayList<ArticleInfo>();
					list = coachList;
					count = coachList.size();
				} else {
					count = count + coachList.size();
					list.addAll(coachList);
				}

				adapter.setData(list);
				adapter.notifyDataSetChanged();
				// A page under 20 items is treated as the last. On page 1 the footer is simply
				// hidden; on later pages it shows load_over. A full page of 20 hides the footer
				// until scrolling reaches the end again.
				if (page_no == 1 && coachList.size() < 20) {
					moreView.setVisibility(View.GONE);// 第一页不够隐藏加载更多页面
				} else {
					if(coachList.size() < 20){
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
						load_over.setVisibility(View.VISIBLE);
					}else{
						moreView.setVisibility(View.GONE);
					}
				}
			} else {
				// An empty first page clears the shown results, while an empty later page only
				// marks the end with load_over.
				if (page_no == 1) {
					moreView.setVisibility(View.GONE);// 第一页不够隐藏加载更多页面
					list = new ArrayList<ArticleInfo>();
					adapter.setData(coachList);
					adapter.notifyDataSetChanged();
				} else {
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
					load_over.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
		// The Refresh button shown here retries through onClick.
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
	}

	@Override
	public void afterProcess(int type, Object... values) {
		super.afterProcess(type, values);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lv_search_history) {
			// A position equal to the adapter's count falls on the row after its items, which is
			// key_footer.
			if (position == keyAdapter.getCount()) {
				// Clearing overwrites the file with an empty string in MODE_PRIVATE, which
				// truncates it; nothing happens when there is no history.
				if (list_history.size() > 0) {
					StringBuilder sb = new StringBuilder("");
					try {
						list_history = new ArrayList<String>();
						FileOutputStream fos = openFileOutput(
								"article_info_history.bin", MODE_PRIVATE);
						fos.write(sb.toString().getBytes());
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					keyAdapter.setData(list_history);
					keyAdapter.notifyDataSetChanged();
					tv_clear.setText(getResources().getString(
							R.string.text_no_search_history));
				}
			} else {
				// 关闭软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
				lv_search_history.setVisibility(View.GONE);
				lv_coach.setVisibility(View.VISIBLE);
				// The position indexes list_history, matching the rows getHistory handed to
				// keyAdapter.
				keyword = list_history.get(position);
				et_history.setText(keyword);
				// The box stays unfocusable until touched, when the onTouch listener restores
				// focus.
				et_history.setFocusable(false);
				page_no = 1;
				run(ARTICLE_INFO);
			}
		}
		if (parent == lv_coach) {
			// The footer position is skipped, and other positions map straight into list.
			if (position != adapter.getCount()) {
				Intent intent = new Intent(this,
						TeachingArticleDetailActivity.class);
				intent.putExtra("article_id", list.get(position)
						.getArticle_id());
				startActivity(intent);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			// Swaps the button for the spinner and asks mConnectionTask to connect again.
			mConnectionTask.connection();
			break;
		case R.id.search_keyword_titlebar_right_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 实现软键盘自动弹出
	 */
	private void initEditor() {
		// Asks for the keyboard now, then again 998 ms later from the Timer's background thread.
		et_history.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) et_history
				.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_history, 0);
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_history
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_history, 0);
			}
		}, 998);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (lv_coach.getVisibility() == View.VISIBLE) {
			// For example, with rows 15 to 20 visible (first 15, 6 visible), lastItem becomes 20.
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (lv_coach.getVisibility() == View.VISIBLE) {
			// With 20 articles loaded, the footer is row 20, so the list coming to rest with it
			// visible starts loading the next page.
			if (lastItem == count && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Message 0 requests the next page, and does so only when mConnectionTask.isConnection()
	 * returns false, so an idle scroll during a running load requests nothing.
	 */
	static class MyHandler extends Handler {
		WeakReference<ArticleKeywordActivity> mActivity;
		
		MyHandler(ArticleKeywordActivity activity) {
			mActivity = new WeakReference<ArticleKeywordActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ArticleKeywordActivity theActivity = mActivity.get();
			switch (msg.what) {
			case 0:
				// 判断当前的连接是否有执行的程序
				if (!theActivity.mConnectionTask.isConnection()) {
					theActivity.page_no++;
					theActivity.running.setVisibility(View.VISIBLE);
					theActivity.run(ARTICLE_INFO);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

}
