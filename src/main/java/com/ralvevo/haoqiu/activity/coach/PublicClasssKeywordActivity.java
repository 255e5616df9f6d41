/*
 * Searches public classes by keyword on one screen that swaps between a saved-keyword history list
 * and a paged result list. A search starts either from the keyboard's search action or from a
 * tapped history entry. Each search sets keyword, resets page_no to 1 and calls run with
 * TEACHING_PUBLIC_CLASS_INFO, the same code that doDataConnection and doProcessData switch on to
 * fetch 20 classes per page and merge them into the adapter. Scrolling the result list until its
 * footer is idle at the bottom sends a message to mHandler, which loads the next page. History
 * lives in a private file as comma-separated keywords and is re-read whenever the input becomes
 * empty.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.KeywordAdapter;
import com.ralvevo.haoqiu.activity.adapter.PublicTeachAdapter;
import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PublicClasssKeywordActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * Request code that ties run, doDataConnection and doProcessData together for the class query.
	 */
	private final static int TEACHING_PUBLIC_CLASS_INFO = 1;
	private HaoQiuApplication app;
	/**
	 * One-based page sent to the service; set to 1 for every new keyword and raised only in
	 * mHandler before a further page is fetched.
	 */
	private int page_no = 1;
	// 课程列表
	private ListView lv_coach;
	// 搜索记录列表
	private ListView lv_search_history;
	private PublicTeachAdapter adapter;
	private KeywordAdapter keyAdapter;
	// 记录列表
	private List<PublicClass> list;
	private TextView right_btn;
	private EditText et_history;
	private TextView tv_no_search;
	/**
	 * Row index of the last visible row in lv_coach, compared with count to tell when the footer
	 * row is on screen.
	 */
	private int lastItem;
	private View moreView;
	/**
	 * Number of results loaded for the current keyword; since the footer follows them, it is also
	 * the footer's row position.
	 */
	private int count = 0;
	/**
	 * Search term read by doDataConnection on every page request, so it must be set before run is
	 * called.
	 */
	private String keyword = "";
	private TextView load_over;
	private LinearLayout loading;
	private Button refresh;
	private ProgressBar running;
	private View key_footer;
	private List<String> list_history;
	private TextView tv_clear;

	/**
	 * Receives message 0 from onScrollStateChanged and loads the next page only while
	 * mConnectionTask reports no request in progress, so repeated idle events at the bottom do not
	 * skip pages.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (!mConnectionTask.isConnection()) {
					page_no++;
					running.setVisibility(View.VISIBLE);
					run(TEACHING_PUBLIC_CLASS_INFO);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_keyword);

		app = (HaoQiuApplication) getApplication();

		initView();

		/* 取得软键盘管理类 */
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Must follow initView, because getHistory uses keyAdapter, tv_clear and both list views
		// created there.
		getHistory();

		et_history.setFocusable(true);
		et_history.requestFocus();
		et_history.setFocusableInTouchMode(true);
		imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Fills list_history from the history file, treating a missing file as no history, then shows
	 * the history list and hides results.
	 */
	private void getHistory() {
		list_history = new ArrayList<String>();
		StringBuilder sb = new StringBuilder("");
		try {
			FileInputStream fileInputStream = openFileInput("public_class_search_history.bin");
			// The buffer is sized to the bytes reported available and filled with a single read.
			byte[] buffer = new byte[fileInputStream.available()];
			int i = fileInputStream.read(buffer);
			sb.append(new String(buffer, 0, i));
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (sb.length() > 0) {
			// For example, file text "yoga,tennis" gives two entries in that order.
			String[] str = sb.toString().split(",");
			for (int i = 0; i < str.length; i++) {
				list_history.add(str[i]);
			}
		}
		if (list_history.size() > 0) {
			tv_clear.setText(getResources().getString(
					R.string.text_clear_search_history));
		} else {
			tv_clear.setText(getResources().getString(
					R.string.text_no_search_history));
		}
		keyAdapter.setData(list_history);
		keyAdapter.notifyDataSetChanged();
		lv_search_history.setVisibility(View.VISIBLE);
		lv_coach.setVisibility(View.GONE);
	}

	private void initView() {
		// 加载进度
		running = (ProgressBar) findViewById(R.id.running);

		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		// 没有记录显示
		tv_no_search = (TextView) findViewById(R.id.tv_no_search);

		/***************** 标题栏 ********************/
		right_btn = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
		right_btn.setOnClickListener(this);

		et_history = (EditText) findViewById(R.id.et_history);
		et_history.requestFocus();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
		et_history.setHint(getResources().getString(
				R.string.text_search_public_class_input_key_hint));

		// 课程列表
		lv_coach = (ListView) findViewById(R.id.lv_coach);
		
		lv_search_history = (ListView) findViewById(R.id.lv_search_history);
		
		lv_coach = (ListView) findViewById(R.id.lv_coach);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);

		// On older Android releases addFooterView has to come before setAdapter, so this order
		// matters.
		lv_coach.addFooterView(moreView);
		lv_coach.setFooterDividersEnabled(false);
		adapter = new PublicTeachAdapter(this);
		lv_coach.setAdapter(adapter);
		lv_coach.setOnScrollListener(this);
		lv_coach.setVerticalFadingEdgeEnabled(false);
		
		lv_search_history = (ListView) findViewById(R.id.lv_search_history);

		key_footer = inflater.inflate(R.layout.keyword_footer, null);
		tv_clear = (TextView) key_footer.findViewById(R.id.tv_clear);

		// The footer sits at position keyAdapter.getCount(), which onItemClick treats as the
		// clear-history row.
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
						// Only the search action starts a query, and blank input is ignored;
						// returning false keeps the editor's default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							keyword = et_history.getText().toString();
							if (!StringUtils.isEmpty(keyword)) {
								/* 取得软键盘管理类 */
								InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										et_history.getWindowToken(), 0);
								lv_search_history.setVisibility(View.GONE);
								lv_coach.setVisibility(View.VISIBLE);
								// The keyword is stored before the query, so it shows in history
								// the next time the field is emptied.
								FileUtil.writeHistory(
										PublicClasssKeywordActivity.this,
										keyword, "public_class_search_history.bin");
								page_no = 1;
								running.setVisibility(View.VISIBLE);
								run(TEACHING_PUBLIC_CLASS_INFO);
							}
						}
						return false;
					}
				});

		et_history.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the field re-reads the file so new searches appear; any text hides both
				// lists until a search is submitted.
				if (s.length() == 0) {
					getHistory();
					tv_no_search.setVisibility(View.GONE);
					initEditor();
				} else {
					lv_search_history.setVisibility(View.GONE);
					lv_coach.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		
		// Restores focusability that onItemClick turns off after a history pick; returning false
		// lets the EditText still handle the touch.
		et_history.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				et_history.setFocusable(true);   
				et_history.setFocusableInTouchMode(true);
				et_history.requestFocus() ;
				return false;
			}
			
		});
	}

	@Override
	public Object doDataConnection(int nCode, Object... obj) throws Exception {
		Object object = null;
		switch (nCode) {
		case TEACHING_PUBLIC_CLASS_INFO:
			// Asks for page page_no of 20 classes near the application's stored coordinates,
			// filtered by keyword.
			object = CoachService.getTeachingPublicClassInfo(
					app.getLongitude(), app.getLatitude(), keyword, 0, page_no,
					20);
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int nCode, Object... value) {
		running.setVisibility(View.GONE);
		switch (nCode) {
		case TEACHING_PUBLIC_CLASS_INFO:
			lv_search_history.setVisibility(View.GONE);
			lv_coach.setVisibility(View.VISIBLE);
			tv_no_search.setVisibility(View.GONE);
			// The result list is the second element of value.
			List<PublicClass> coachList = (ArrayList<PublicClass>) value[1];
			if (page_no == 1){
				if (coachList == null || coachList.size() == 0) {
					tv_no_search.setVisibility(View.VISIBLE);
				}
				// Page 1 resets the total and later pages add to it; for example, 20 then 7
				// results give count 27.
				count = coachList == null ? 0 : coachList.size();
			} else {
				count += coachList == null ? 0 : coachList.size();
			}

			if (coachList != null && coachList.size() > 0) {
				if (page_no == 1) {
					list = new ArrayList<PublicClass>();
					list = coachList;
				} else {
					list.addAll(coachList);
				}
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				// A first page under 20 fits on screen, so the footer is hidden; a short later
				// page shows the load_over text; a full page hides the footer until the next
				// bottom scroll.
				if (page_no == 1 && coachList.size() < 20) {
					moreView.setVisibility(View.GONE);
				} else if (coachList.size() < 20) {
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				} else {
					moreView.setVisibility(View.GONE);
				}
			} else {
				// An empty first page clears the adapter, while an empty later page means no more
				// results and shows load_over.
				if (page_no == 1) {
					moreView.setVisibility(View.GONE);
					list = new ArrayList<PublicClass>();
					adapter.setData(coachList);
					adapter.notifyDataSetChanged();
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
		// Position tracking runs only while the result list is shown.
		if(lv_coach.getVisibility()==View.VISIBLE){
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(lv_coach.getVisibility()==View.VISIBLE){
			// With 20 results the footer is row 20; when it is the last visible row and scrolling
			// stops, lastItem equals count and the next page is requested.
			if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void doProcessError(int nCode, String errorMsg) {
		super.doProcessError(nCode, errorMsg);
	}

	@Override
	public void afterProcess(int nCode, Object... obj) {
		super.afterProcess(nCode, obj);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lv_search_history) {
			// Position equal to the adapter count is the footer; clearing writes zero bytes to the
			// history file and empties the in-memory list.
			if (position == keyAdapter.getCount()) {
				if (list_history.size() > 0) {
					try {
						StringBuilder s = new StringBuilder("");
						list_history = new ArrayList<String>();
						FileOutputStream fout = openFileOutput("public_class_search_history.bin", MODE_PRIVATE);
						byte[] bytes = s.toString().getBytes();
						fout.write(bytes);
						fout.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					keyAdapter.setData(list_history);
					keyAdapter.notifyDataSetChanged();

					tv_clear.setText(getResources().getString(
							R.string.text_no_search_history));
				}
			} else {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
				lv_search_history.setVisibility(View.GONE);
				lv_coach.setVisibility(View.VISIBLE);
				// Position indexes list_history directly because it is the same list handed to
				// keyAdapter in getHistory.
				keyword = list_history.get(position);
				// setText fires afterTextChanged with non-empty text, which hides both lists until
				// doProcessData shows lv_coach again.
				et_history.setText(keyword);
				et_history.setFocusable(false);
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(TEACHING_PUBLIC_CLASS_INFO);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// On RESULT_OK for request 7, the class at the adapter's stored position has its join
		// count raised by one locally and the list is redrawn without fetching again.
		case 7:
			if (resultCode == RESULT_OK) {
				// 回来刷新数据
				PublicClass pc = adapter.getData().get(adapter.getPosition());
				pc.setPerson_join(pc.getPerson_join() + 1);
				adapter.setData(adapter.getData());
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's right button closes the screen.
		case R.id.search_keyword_titlebar_right_btn:
			finish();
			break;
		}
	}

	/**
	 * Requests the keyboard now and again after 998 ms; the second request runs on the Timer's own
	 * thread, not the main thread.
	 */
	private void initEditor() {
		et_history.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService( Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_history, 0);
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager)et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(et_history, 0);
				};
		}, 998);

	}
}
