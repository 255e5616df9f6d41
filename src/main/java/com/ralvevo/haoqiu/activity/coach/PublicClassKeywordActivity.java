/*
 * Keyword search screen for public classes. When the box is empty it shows past keywords read from
 * a private file; after a search it shows results a page at a time. A search from the keyboard's
 * search action or a history tap sets keyword, resets page_no to 1 and calls run with
 * TEACHING_PUBLIC_CLASS_INFO. doDataConnection builds the request from keyword and page_no, and
 * doProcessData merges each page into list and count. Scrolling to the footer row posts message 0
 * to mHandler, which asks for the next page, and doProcessError rolls page_no back when a request
 * fails.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublicClassKeywordActivity extends BaseActivity implements OnClickListener,OnItemClickListener,OnScrollListener{
    private static final Logger log = LoggerFactory.getLogger(PublicClassKeywordActivity.class);
	/**
	 * Request code given to run and matched in doDataConnection, doProcessData and doProcessError.
	 */
	private final static int TEACHING_PUBLIC_CLASS_INFO = 1;
	private ListView lv_search_history, lv_coach;
	private EditText et_history;
	private TextView tv_clear,load_over, tv_no_search;
	private PublicTeachAdapter adapter;
	private KeywordAdapter keyAdapter;
	private List<String> list_history;
	/**
	 * lastItem is the index of the last visible row of lv_coach, count is the running total of
	 * results loaded over all pages, and page_no is the 1-based page sent to the service.
	 */
	private int lastItem,page_no=1,count=0;
	private LinearLayout loading;
	private View moreView;
	/**
	 * Replaced when page 1 arrives and appended to for later pages, so it holds every loaded
	 * result in order.
	 */
	private List<PublicClass> list;
	/**
	 * Current search term, sent with every page request; set only by the search action or a
	 * history tap.
	 */
	private String keyword = "";
	private HaoQiuApplication app;
	private ProgressBar running;

	/**
	 * Bound to the main looper so the view changes in handleMessage run on the UI thread; only
	 * onScrollStateChanged sends message 0.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 0:
				{
					// While mConnectionTask.isConnection() is true the message does nothing, so
					// repeated idle scroll events do not bump page_no more than once.
					if (!mConnectionTask.isConnection()){
						// page_no is bumped before the request, and doDataConnection reads it, so
						// the next page is fetched; doProcessError rolls it back if the request fails.
						page_no++;
						running.setVisibility(View.VISIBLE);
						run(TEACHING_PUBLIC_CLASS_INFO);
					}
					break;
				}
			}
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_keyword);
		app = (HaoQiuApplication) getApplication();
		running = (ProgressBar)findViewById(R.id.running);
		Button refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		tv_no_search = (TextView) findViewById(R.id.tv_no_search);
		findViewById(R.id.search_keyword_titlebar_right_btn).setOnClickListener(this);
		et_history = (EditText) findViewById(R.id.et_history);
		et_history.requestFocus();
		InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(et_history, 2);
		String str_keyword = getResources().getString(R.string.text_search_public_class_input_key_hint);
		et_history.setHint(str_keyword);
		lv_coach = (ListView) findViewById(R.id.lv_coach);
		lv_search_history = (ListView) findViewById(R.id.lv_search_history);

		lv_coach = (ListView) findViewById(R.id.lv_coach);

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		moreView = getLayoutInflater().inflate(R.layout.load,null);
		loading =(LinearLayout)moreView.findViewById(R.id.loading);
		load_over =(TextView)moreView.findViewById(R.id.load_over);
		// The footer sits right after the last result, at position count, which
		// onScrollStateChanged compares with lastItem.
		lv_coach.addFooterView(moreView);
		lv_coach.setFooterDividersEnabled(false);
		adapter = new PublicTeachAdapter(this);
		lv_coach.setAdapter(adapter);
		lv_coach.setOnScrollListener(this);
		lv_coach.setVerticalFadingEdgeEnabled(false);



		lv_search_history = (ListView) findViewById(R.id.lv_search_history);
		View footerFiew = inflater.inflate(R.layout.keyword_footer, null);
		tv_clear = (TextView) footerFiew.findViewById(R.id.tv_clear);
		// The history footer takes position keyAdapter.getCount(), which onItemClick treats as the
		// clear action.
		lv_search_history.addFooterView(footerFiew);
		lv_search_history.setFooterDividersEnabled(false);
		keyAdapter = new KeywordAdapter(this);
		lv_search_history.setAdapter(keyAdapter);
		lv_search_history.setOnItemClickListener(this);
		lv_search_history.setVerticalFadingEdgeEnabled(false);
		initEditor();
		// A blank keyword is ignored; otherwise the term is saved to the history file and the
		// first page is requested. Returning false leaves the event unconsumed.
		et_history.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH){
				keyword = et_history.getText().toString();
				if (!StringUtils.isEmpty(keyword)){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_history.getWindowToken(),0);
					lv_search_history.setVisibility(View.GONE);
					lv_coach.setVisibility(View.VISIBLE);
					FileUtil.writeHistory(PublicClassKeywordActivity.this, keyword,
							"public_class_search_history.bin");
					page_no = 1;
					running.setVisibility(View.VISIBLE);
					run(TEACHING_PUBLIC_CLASS_INFO);
				}
			}

			return false;
		});

		et_history.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Emptying the box shows the history again; any typed text hides both lists until
				// a search runs.
				if (s.length()==0) {
					getHistory();
					tv_no_search.setVisibility(View.GONE);
					initEditor();
				} else {
					lv_search_history.setVisibility(View.GONE);
					lv_coach.setVisibility(View.GONE);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});
		et_history.setOnTouchListener((v, event) -> {
			et_history.setFocusable(true);
			et_history.setFocusableInTouchMode(true);
			et_history.requestFocus();
			return false;
		});
		getHistory();
		et_history.setFocusable(true);   
		et_history.requestFocus();   
		et_history.setFocusableInTouchMode(true);
		inputMethodManager.showSoftInput(et_history, 2);
	}
	
	/**
	 * Reads the whole history file and splits it on commas, one keyword per piece, so
	 * "tennis,golf" gives two entries. A missing file leaves the list empty and shows the
	 * no-history label. It always ends with the history list shown and results hidden.
	 */
	private void getHistory() {
		list_history = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		FileInputStream fis = null;
		try {
			fis = openFileInput("public_class_search_history.bin");
			int len = fis.available();
			byte[] buffer = new byte[len];
			int length = fis.read(buffer);
			sb.append(new String(buffer, 0, length));
		} catch (FileNotFoundException e) {

		} catch (IOException e) {
            log.error(e.getMessage(), e);
        }
		// Only non-empty content is split, so an empty file yields no entries rather than one
		// blank one.
		if (sb.length() > 0) {
			String temp[] = sb.toString().split(",");
			Collections.addAll(list_history, temp);
		}
		if (!list_history.isEmpty()) {
			tv_clear.setText(getResources().getString(R.string.text_clear_search_history));
		} else {
			tv_clear.setText(getResources().getString(
					R.string.text_no_search_history));
		}
		keyAdapter.setData(list_history);
		keyAdapter.notifyDataSetChanged();
		lv_search_history.setVisibility(View.VISIBLE);
		lv_coach.setVisibility(View.GONE);
	}

	@Override
	public Object doDataConnection(int what, Object... objects) throws Exception {
        // The page size of 20 here must agree with the size < 20 checks in doProcessData that
        // decide when the last page was reached.
        return switch (what) {
            case TEACHING_PUBLIC_CLASS_INFO ->
                    CoachService.getTeachingPublicClassInfo(app.getLongitude(),
                            app.getLatitude(),
                            keyword,
                            0,
                            page_no,
                            20);
            default -> null;
        };
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int what, Object... objects) {
		running.setVisibility(View.GONE);
		switch (what){
			case TEACHING_PUBLIC_CLASS_INFO:
				lv_search_history.setVisibility(View.GONE);
				lv_coach.setVisibility(View.VISIBLE);
				tv_no_search.setVisibility(View.GONE);
				// The result list is read from the second argument; a null list counts as empty.
				List list = (ArrayList) objects[1];
				// Page 1 resets count and later pages add to it: pages of 20 and then 7 give a
				// count of 27, which puts the footer at position 27.
				if( page_no == 1 ){
					if (list == null || list.isEmpty()) {
						tv_no_search.setVisibility(View.VISIBLE);
					}
					count = list == null ? 0 : list.size();
				} else if (list != null) {
					count += list.size();
				}
				if (list != null && !list.isEmpty()) {
					if (page_no == 1) {
						this.list = list;
					} else {
						this.list.addAll(list);
					}
					adapter.setData(this.list);
					adapter.notifyDataSetChanged();
					// A first page under 20 means there is only one page, so the footer is hidden.
					// A later short page shows the load-over text. A full page hides the footer
					// until scrolling reaches it again.
					if (page_no == 1 && list.size() < 20) {
						moreView.setVisibility(View.GONE);
					} else {
						if(list.size() < 20){
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.VISIBLE);
							loading.setVisibility(View.GONE);
						}else{
							moreView.setVisibility(View.GONE);
						}
					}
				} else {
					// An empty first page clears the shown results. An empty later page only marks
					// the end of loading.
					if( page_no == 1 ){
						moreView.setVisibility(View.GONE);
						this.list = new ArrayList<>();
						adapter.setData(list);
						adapter.notifyDataSetChanged();
					}else{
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
		if(lv_coach.getVisibility() == View.VISIBLE){
			// The row count includes the footer, so lastItem reaches count exactly when the footer
			// becomes visible.
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(lv_coach.getVisibility() == View.VISIBLE){
			// Load the next page once the footer row is reached and scrolling stops
			if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				mHandler.sendEmptyMessage(0);
			}
		}

	}
	
	@Override
	public void doProcessError(int what, String errorMessage) {
		// Rolling back lets the failed page be asked for again on the next scroll; page 1 is never
		// lowered.
		if (what == TEACHING_PUBLIC_CLASS_INFO && page_no > 1) {
			page_no--;
		}
		super.doProcessError(what, errorMessage);
	}

	@Override
	public void afterProcess(int what, Object... objects) {
		super.afterProcess(what, objects);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only lv_search_history has this listener set; lv_coach rows are not handled here.
		if(parent == lv_search_history){
			// The footer row clears the search history
			if(position == keyAdapter.getCount()){
				if (!list_history.isEmpty()) {
					FileOutputStream fos = null;
					try {
						list_history = new ArrayList<>();
						fos = openFileOutput("public_class_search_history.bin", MODE_PRIVATE);
						fos.write("".getBytes());
						fos.close();
					} catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
					keyAdapter.setData(list_history);
					keyAdapter.notifyDataSetChanged();
					tv_clear.setText(getResources().getString(R.string.text_no_search_history));
				}
			}else{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_history.getWindowToken(),0);
				lv_search_history.setVisibility(View.GONE);
				lv_coach.setVisibility(View.VISIBLE);
				// The list has no header, so position indexes list_history directly; the footer
				// position was handled above.
				keyword = list_history.get(position);
				// setText fires the TextWatcher, which hides both lists; doProcessData makes
				// lv_coach visible again when the result arrives.
				et_history.setText(keyword);
				// The touch listener on et_history makes it focusable again when the user taps it.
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
		switch (requestCode){
			case 7:
				if(resultCode==RESULT_OK){
					// On RESULT_OK for this request code, the item at adapter.getPosition() gets
					// one more joined person and the list is redrawn.
					PublicClass p = adapter.getData().get(adapter.getPosition());
					p.setPerson_join(p.getPerson_join() + 1);
					adapter.setData(adapter.getData());
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's right button finishes the screen; other clicks, including the
		// refresh button, fall to default.
		switch (v.getId()) {
			case R.id.search_keyword_titlebar_right_btn:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the keyboard now and again from a Timer task, which runs on the Timer's own thread
	 * rather than the UI thread.
	 */
	private void initEditor(){
		et_history.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_history, 0);
		// Ask for the soft keyboard again after a short delay
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_history, 0);
			}
		}, 998);
	}

}
