/*
 * Lets the user pick a club from a paged keyword search and returns it to the caller. Each text
 * change detaches and cancels the current connection task, replaces it, and requests page 1; the
 * search button does the same using the box text. Pages hold 20 clubs. A full page shows the
 * loading footer, and scrolling onto that footer while idle asks MyHandler to load the next page
 * if no request is running. Choosing a club returns its name, id and city id with RESULT_OK, while
 * back returns only the needClean flag.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.SelectClubAdapter;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择球场
 */
public class SelectClubActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
		View.OnFocusChangeListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Request code passed to run and matched in doDataConnection, doProcessData, doProcessError
	 * and MyHandler.
	 */
	public final static int CLUB_LIST = 3;
	private EditText eClubHouse;

	boolean isSearching = false;

	private List<Club> club_list = new ArrayList<>();

	private ListView listView;

	private SelectClubAdapter selectClubAdapter;
	private TextView emptyView;
	private Button refresh;
	private ProgressBar running;
	/**
	 * Set to true once the trimmed box text becomes empty, and reported to the caller on back.
	 */
	private boolean needClean = false;// 是否选择与之前不一样的球场
	/**
	 * Page that CLUB_LIST requests, starting at 1. MyHandler increments it, and a null or failed
	 * later page steps it back.
	 */
	private int page_no = 1;
	private TextView load_over;
	private LinearLayout loading;
	private View moreView;
	/**
	 * Index of the last visible row, footer included, updated on every scroll.
	 */
	private int lastItem;
	private String keyword = "";
	/**
	 * Number of clubs loaded across all pages, compared with lastItem to detect when the footer
	 * row is visible.
	 */
	private int count = 0;
	private Button bt_search;
	private Handler handler;
	private HaoQiuApplication app;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_club);
		// The handler is bound to the main looper and holds the activity through a weak reference.
		handler=new MyHandler(this);
		app = (HaoQiuApplication) getApplication();
		refresh = findViewById(R.id.refresh);
		running = findViewById(R.id.running);
		refresh.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		// Requires the launching Intent to carry extras.
		String clubName = extras.getString("clubName");

		bt_search = findViewById(R.id.bt_search);
		bt_search.setOnClickListener(this);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		eClubHouse = findViewById(R.id.eClubHouse);
		eClubHouse.addTextChangedListener(this);
		eClubHouse.setOnFocusChangeListener(this);
		eClubHouse.setFocusable(true);
		eClubHouse.setFocusableInTouchMode(true);

		selectClubAdapter = new SelectClubAdapter(this);
		if (!StringUtils.isEmpty(clubName))
			eClubHouse.setText(clubName);
		emptyView = findViewById(R.id.emptyView);

		listView = findViewById(R.id.listView);
		listView.setFooterDividersEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setAdapter(selectClubAdapter);
		moreView = View.inflate(this, R.layout.load, null);
		loading = moreView.findViewById(R.id.loading);
		load_over = moreView.findViewById(R.id.load_over);
		moreView.setVisibility(View.GONE);
		// Footer row for the loading or load-over state. It starts hidden and sits at the index
		// just past the last club.
		listView.addFooterView(moreView);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		emptyView.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.back:
			imm.hideSoftInputFromWindow(eClubHouse.getWindowToken(), 0);
			Intent intent = new Intent();
			intent.putExtra("needClean", needClean);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// Retries through the existing connection task directly instead of through run.
			mConnectionTask.connection();
			break;
		case R.id.bt_search:

			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(eClubHouse.getWindowToken(), 0);
			// Uses the untrimmed text and restarts at page 1. The button stays disabled until
			// afterProcess or doProcessError enables it again.
			keyword = eClubHouse.getText().toString();
			bt_search.setEnabled(false);
			page_no = 1;
			running.setVisibility(View.VISIBLE);
			run(CLUB_LIST);
			break;
		}

	}

	@Override
	public Object doDataConnection(int what, Object... data) throws Exception {
		switch (what) {
		case CLUB_LIST:
			return TeetimeService.getClubList(0, app.getLongitude(),
					app.getLatitude(), page_no, 20, keyword);
		default:
			break;
		}
		return null;
	}

	@Override
	public void doProcessData(int what, Object... data) {
		running.setVisibility(View.GONE);
		switch (what) {
		case CLUB_LIST:
			running.setVisibility(View.GONE);
			List<Club> newList = (List<Club>) data[1];
			if (newList != null) {
				// A first page replaces club_list with a new list; a later page appends to it.
				// Exactly 20 items means more may exist, so the loading footer shows. Fewer ends
				// paging: the footer is hidden on page 1 and shows load-over text on later pages.
				if (page_no == 1) {
					if (newList.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}

					club_list = new ArrayList<>();
					if (newList.size() == 20) {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					} else {
						moreView.setVisibility(View.GONE);
					}
					// count restarts at this page's size; onScrollStateChanged needs it to be a
					// multiple of 20 before loading more.
					count = newList.size();
					club_list.addAll(newList);
				} else {
					count += newList.size();
					if (newList.size() == 20) {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
					}

					club_list.addAll(newList);
				}
			} else {
				// A null later page undoes MyHandler's increment, so the same page is requested
				// next time.
				if (page_no > 1)
					page_no = page_no - 1;
			}
			selectClubAdapter.setData(club_list);
			selectClubAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void afterProcess(int what, Object... data) {
		super.afterProcess(what, data);
		// Enabled again here because the search button disables itself until the request finishes.
		bt_search.setEnabled(true);
	}

	@Override
	public void doProcessError(int what, String error) {
		super.doProcessError(what, error);
		// Only a failed later page rolls page_no back; page 1 stays at 1.
		if (what == CLUB_LIST && page_no > 1)
			page_no = page_no - 1;
		ToastUtil.show(this, error);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
		bt_search.setEnabled(true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String clubName = eClubHouse.getText().toString().trim();

		// Empty raw text disables the search button. Otherwise the old task is detached by
		// clearing its listener, cancelled, and replaced with a new task bound to this activity,
		// before the search for s starts at page 1.
		if (StringUtils.isEmpty(s.toString())) {
			bt_search.setEnabled(false);
		} else {
			bt_search.setEnabled(true);

			if (mConnectionTask != null) {
				mConnectionTask.setConnectionListener(null);
				mConnectionTask.disConnection();
				mConnectionTask = null;
				mConnectionTask = new BaseConnectionTask();
				mConnectionTask.setConnectionListener(this);
				mConnectionTask.setContext(this);
			}
			keyword = s.toString();
			page_no = 1;
			run(CLUB_LIST);
		}
		// Checked on the trimmed text, separately from the branch above: when it is empty,
		// needClean is set and the list and footer are cleared.
		if (StringUtils.isEmpty(clubName)) {
			needClean = true;
			club_list = new ArrayList<>();
			moreView.setVisibility(View.GONE);
			selectClubAdapter.setData(club_list);
			selectClubAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position check ignores taps on the footer row, whose index equals club_list.size().
		if (position < club_list.size()) {
			Club club = club_list.get(position);
			String clubName = club.getClub_name();
			int clubId = club.getClub_id();
			Intent intent = new Intent();
			intent.putExtra("clubName", clubName);
			intent.putExtra("clubId", clubId);
			intent.putExtra("cityId", club.getCity_id());
			setResult(RESULT_OK, intent);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(eClubHouse.getWindowToken(), 0);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		GLog.d("enter on key down");
		// Only the first back press acts, returning needClean just as the back icon does; repeated
		// key events are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("needClean", needClean);
			setResult(RESULT_OK, intent);
			finish();
		}

		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when the footer row is the last visible row and every loaded page was
		// full. For example, 40 clubs put the footer at index 40, so lastItem 40 equals count and
		// 40 % 20 is 0; with 35 clubs nothing loads.
		if (lastItem == count&&count%20==0) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
                handler.sendEmptyMessage(0);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The footer counts as a row; for example, first visible 30 with 11 rows on screen gives
		// lastItem 40.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	static class MyHandler extends Handler {
		WeakReference<SelectClubActivity> mActivity;

		MyHandler(SelectClubActivity activity) {
            super(Looper.getMainLooper());
			mActivity = new WeakReference<SelectClubActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SelectClubActivity theActivity = mActivity.get();
			// Message 0 asks for the next page. Nothing happens while the connection task reports
			// a request in progress, so repeated idle scroll events don't advance page_no twice.
			if (msg.what == 0) {
				if (!theActivity.mConnectionTask.isConnection()) {
					theActivity.page_no++;
					theActivity.running.setVisibility(View.VISIBLE);
					theActivity.run(CLUB_LIST);
				}
			}
		}
	}

}
