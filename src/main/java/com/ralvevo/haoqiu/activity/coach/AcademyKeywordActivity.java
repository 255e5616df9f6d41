/*
 * Searches teaching academies by keyword, using the location held by the application object, and
 * shows a history of past keywords while the search box is empty. A keyboard search or a tap on a
 * history row sets keyword, resets page_no to 1 and calls run(TEACHING_ACADEMY_INFO).
 * doDataConnection answers that request code with the CoachService call, and doProcessData reads
 * the academy list from params[1] and fills lv_coach. Scrolling to the footer row sends message 0
 * to MyHandler, which requests the next page. keyword, page_no, count and list are shared across
 * these callbacks, so a new search must reset page_no before calling run.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.ralvevo.haoqiu.activity.adapter.AcademyAdapter;
import com.ralvevo.haoqiu.activity.adapter.KeywordAdapter;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.service.CoachService;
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

public class AcademyKeywordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	
	private ListView lv_coach, lv_search_history;
	private TextView right_btn;
	private LinearLayout loading;
	private ProgressBar running;
	private Button refresh;
	private EditText et_history;
	private KeywordAdapter keyAdapter;
	private AcademyAdapter adapter;
	private View moreView, key_footer;
	private TextView tv_clear, tv_no_search, load_over;

	/**
	 * Index of the last visible row in lv_coach, kept by onScroll and compared with count to tell
	 * when the footer row is on screen.
	 */
	private int lastItem;
	private List<Academy> list;
	private List<String> list_history;
	private Handler handler;
	/**
	 * page_no is the 1-based page last requested. count is how many academies have arrived so far,
	 * which is also the index of the footer row, because academy rows occupy positions 0 to
	 * count-1.
	 */
	private int page_no = 1, count = 0;
	private static final int TEACHING_ACADEMY_INFO = 1;
	private HaoQiuApplication app;

	/**
	 * Sent to the service with every page request; set by the search action or by a history tap.
	 */
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_keyword);
		handler = new MyHandler(this);
		app = (HaoQiuApplication)getApplication();

		running = (ProgressBar)findViewById(R.id.running);
		refresh = (Button)findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		right_btn = (TextView)findViewById(R.id.search_keyword_titlebar_right_btn);
		right_btn.setOnClickListener(this);
		et_history = (EditText)findViewById(R.id.et_history);
		tv_no_search = (TextView)findViewById(R.id.tv_no_search);

		et_history.requestFocus();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
		et_history.setHint(getResources().getString(R.string.text_search_input_academy_key_hint));
		lv_coach = (ListView)findViewById(R.id.lv_coach);
		lv_search_history = (ListView)findViewById(R.id.lv_search_history);

		lv_coach = (ListView)findViewById(R.id.lv_coach);
		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout)moreView.findViewById(R.id.loading);
		load_over = (TextView)moreView.findViewById(R.id.load_over);
		// The footer holds the loading spinner and the end-of-results text; doProcessData and
		// onScrollStateChanged switch between them.
		lv_coach.addFooterView(moreView);
		lv_coach.setFooterDividersEnabled(false);
		adapter = new AcademyAdapter(this);
		lv_coach.setAdapter(adapter);
		lv_coach.setOnScrollListener(this);
		lv_coach.setVerticalFadingEdgeEnabled(false);

		lv_search_history = (ListView)findViewById(R.id.lv_search_history);
		key_footer = View.inflate(this, R.layout.keyword_footer, null);
		tv_clear = (TextView)key_footer.findViewById(R.id.tv_clear);
		// This footer is the last row of the history list, so onItemClick treats position ==
		// keyAdapter.getCount() as the clear command.
		lv_search_history.addFooterView(key_footer);
		lv_search_history.setFooterDividersEnabled(false);
		keyAdapter = new KeywordAdapter(this);
		lv_search_history.setAdapter(keyAdapter);
		lv_search_history.setOnItemClickListener(this);
		lv_search_history.setVerticalFadingEdgeEnabled(false);

		initEditor();

		et_history.setOnEditorActionListener(new TextView.OnEditorActionListener() 
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) 
			{
				// Only the search action is handled, and an empty keyword is ignored. Returning
				// false leaves the default IME handling in place.
				if(actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					keyword = et_history.getText().toString();
					if(!StringUtils.isEmpty(keyword))
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
						lv_search_history.setVisibility(View.GONE);
						lv_coach.setVisibility(View.VISIBLE);
						// The keyword is saved before the request, so the next getHistory includes
						// it even if the search fails.
						FileUtil.writeHistory(AcademyKeywordActivity.this, keyword, "academy_search_history.bin");
						page_no = 1;
						running.setVisibility(View.VISIBLE);
						run(TEACHING_ACADEMY_INFO);
					}
				}
				return false;
			}
		});

		et_history.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the box returns to the history view and brings the keyboard back. Any
				// non-empty edit hides both lists until a search is submitted.
				if(s.length() == 0)
				{
					getHistory();
					tv_no_search.setVisibility(View.GONE);
					initEditor();
				}
				else
				{
					tv_no_search.setVisibility(View.GONE);
					lv_search_history.setVisibility(View.GONE);
					lv_coach.setVisibility(View.GONE);
				}
			}
		});

		et_history.setOnTouchListener(new View.OnTouchListener() 
		{

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Restores focusability, which onItemClick turns off after putting a history
				// keyword into the box.
				et_history.setFocusable(true);
				et_history.setFocusableInTouchMode(true);
				et_history.requestFocus();
				return false;
			}
		});

		getHistory();
		et_history.setFocusable(true);
		et_history.requestFocus();
		et_history.setFocusableInTouchMode(true);
		imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Reads the whole history file into one buffer sized by available() and splits it on commas,
	 * so "a,b" becomes ["a","b"]. A missing file leaves the history empty. The footer label
	 * reflects whether any entries exist. It always ends with history visible and results hidden.
	 */
	private void getHistory()
	{
		list_history = new ArrayList<String>();
		int bytes;  
		StringBuilder sb = new StringBuilder("");
		try 
		{
			FileInputStream fin = openFileInput("academy_search_history.bin");  
			byte[] buffer = new byte[fin.available()];  
			bytes = fin.read(buffer);
			sb.append(new String(buffer, 0, bytes));  
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}

		if(sb.length() > 0)
		{
			String str[] = sb.toString().split(",");
			for(int i = 0 ; i < str.length ; i++)
			{
				list_history.add(str[i]);
			}
		}
		
		if(list_history.size() > 0)
		{
			tv_clear.setText(getResources().getString(R.string.text_clear_search_history));
		}
		else
		{
			tv_clear.setText(getResources().getString(R.string.text_no_search_history));
		}

		keyAdapter.setData(list_history);
		keyAdapter.notifyDataSetChanged();
		lv_search_history.setVisibility(View.VISIBLE);
		lv_coach.setVisibility(View.GONE);
	}

	@Override
	public Object doDataConnection(int requestCode_connection, Object... params)
			throws Exception {
		switch (requestCode_connection) {
		case TEACHING_ACADEMY_INFO:
			// The third argument is always 0 here. Only page_no and keyword change between
			// requests.
			return CoachService.getTeachingAcademyInfo(app.getLongitude(), app.getLatitude(), 0, keyword, page_no);
		}
		return null;
	}

	@Override
	public void doProcessData(int requestCode_connection, Object... params) {
		running.setVisibility(View.GONE);
		switch (requestCode_connection) 
		{
		case TEACHING_ACADEMY_INFO:
			tv_no_search.setVisibility(View.GONE);
			lv_search_history.setVisibility(View.GONE);
			lv_coach.setVisibility(View.VISIBLE);
			List<Academy> list_academy = (ArrayList<Academy>)params[1];
			if(page_no == 1)
			{
				// A first page resets the running total, and later pages add to it. For example,
				// 20 results on page 1 and then 7 on page 2 give count 27.
				count = list_academy == null ? 0 : list_academy.size();
			}
			else
			{
				count += list_academy == null ? 0 : list_academy.size();
			}
			
			if(list_academy != null && list_academy.size() > 0)
			{
				if(page_no == 1)
				{
					list = new ArrayList<Academy>();
					// list becomes the same object as the returned list, so later addAll calls
					// grow that list in place.
					list = list_academy;
				}
				else
				{
					list.addAll(list_academy);
				}

				adapter.setData(list);
				adapter.notifyDataSetChanged();
				
				// A first page with fewer than 20 rows holds every result, so the footer is
				// hidden. A later short page shows the end-of-results text. A full page hides the
				// footer until the next scroll to the bottom.
				if(page_no == 1 && list_academy.size() < 20)
				{
					moreView.setVisibility(View.GONE);
				}
				else if(list_academy.size() < 20)
				{
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
				else
				{
					moreView.setVisibility(View.GONE);
				}
			}
			else
			{
				if(page_no == 1)
				{
					// An empty first page shows the no-results label and gives the adapter the
					// empty or null result. An empty later page only shows the end-of-results
					// text.
					tv_no_search.setVisibility(View.VISIBLE);
					moreView.setVisibility(View.GONE);
					list = new ArrayList<Academy>();
					adapter.setData(list_academy);
					adapter.notifyDataSetChanged();
				}
				else
				{
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
	

	@Override
	public void doProcessError(int requestCode_connection, String errorCode) {
		super.doProcessError(requestCode_connection, errorCode);
		// Undoes the increment made by MyHandler, so the next scroll to the bottom retries the
		// same page.
		if (requestCode_connection == TEACHING_ACADEMY_INFO && page_no > 1) {
			page_no--;
		}
	}

	@Override
	public void afterProcess(int requestCode_connection, Object... params) {
		super.afterProcess(requestCode_connection, params);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if(arg0 == lv_search_history)
		{
			// the footer row clears the search history
			if(position == keyAdapter.getCount())
			{
				if(list_history.size() > 0)
				{
					try {
						list_history = new ArrayList<String>();
						// Opening the file with MODE_PRIVATE and writing nothing leaves it empty,
						// so getHistory then finds no entries.
						FileOutputStream fout = openFileOutput("academy_search_history.bin", MODE_PRIVATE);  
						fout.write("".getBytes());
						fout.close();
					} catch (Exception e) {
						e.printStackTrace();
					}  

					keyAdapter.setData(list_history);
					keyAdapter.notifyDataSetChanged();
					tv_clear.setText(getResources().getString(R.string.text_no_search_history));
				}
			}
			else
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
				lv_search_history.setVisibility(View.GONE);
				lv_coach.setVisibility(View.VISIBLE);
				// position indexes list_history directly, which assumes keyAdapter shows that same
				// list in order.
				keyword = list_history.get(position);
				// setText fires afterTextChanged with non-empty text, which hides both lists
				// again. lv_coach reappears only when doProcessData runs.
				et_history.setText(keyword);
				et_history.setFocusable(false);
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(TEACHING_ACADEMY_INFO);
			}
		}
	}

	@Override
	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
		case R.id.search_keyword_titlebar_right_btn:
			finish();
			break;
		}
		
	}
	
	/**
	 * Holds the activity weakly so pending messages do not keep it alive. It is bound to the main
	 * looper, so its view changes run on the UI thread.
	 */
	static class MyHandler extends Handler {
		WeakReference<AcademyKeywordActivity> mActivity;

		MyHandler(AcademyKeywordActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<AcademyKeywordActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) 
		{
			final AcademyKeywordActivity theActivity = mActivity.get();
			if(msg.what == 0)
			{
				// Skips the request while mConnectionTask reports a connection in progress, so
				// repeated idle scroll events cannot request the same page twice.
				if(!theActivity.mConnectionTask.isConnection())
				{
					theActivity.page_no++;
					theActivity.running.setVisibility(View.VISIBLE);
					theActivity.run(TEACHING_ACADEMY_INFO);
				}
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) 
	{
		// Tracked only while results are shown. For example, first row 15 with 6 rows visible
		// gives lastItem 20, which is the footer when count is 20.
		if(lv_coach.getVisibility() == View.VISIBLE)
		{
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		if(lv_coach.getVisibility() == View.VISIBLE)
		{
			// Triggers when the footer row is the last visible row and scrolling has stopped. The
			// spinner is shown before the handler requests the next page.
			if(lastItem == count && scrollState == this.SCROLL_STATE_IDLE)
			{
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
			}
		}
	}
	
	/**
	 * Puts focus on the search box and asks for the keyboard right away, then asks again from a
	 * Timer after 998 ms.
	 */
	private void initEditor()
	{
		et_history.requestFocus();
		InputMethodManager mInputMethodManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(et_history, 0);
		
		// show the keyboard again once the layout has settled
		Timer timer = new Timer(); 
		timer.schedule(new TimerTask() 
		{  
	         public void run()  
	         {  
	    		 InputMethodManager mInputMethodManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    		 mInputMethodManager.showSoftInput(et_history, 0);
	         }      
	    }, 998);
	}

}
