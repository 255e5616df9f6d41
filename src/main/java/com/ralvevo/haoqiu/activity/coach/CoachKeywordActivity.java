/*
 * Keyword search over coaches, with a saved search history and page-by-page loading. While the
 * input is empty the history list is shown, read from the app-private file
 * coach_search_history.bin as comma-separated keywords. Submitting a keyword or tapping a history
 * entry resets page_no to 1 and runs SEARCH_COACH. doDataConnection sends the keyword, the app's
 * location, fixed filter values and page_no to CoachService, and doProcessData replaces or extends
 * the result list page by page. Scrolling the coach list onto its footer posts to mHandler, which
 * requests the next page. A tapped coach opens CoachDetailActivity, and a returned praise raises
 * that row's count.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.ralvevo.haoqiu.activity.adapter.CoachAdapter;
import com.ralvevo.haoqiu.activity.adapter.KeywordAdapter;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索教练的关键字界面
 */
public class CoachKeywordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Results of every page loaded so far. The list is replaced on page 1, appended to afterwards,
     * and indexed by list position when a row is opened.
     */
    private List<CoachBase> list;
    private ProgressBar running;
    private TextView right_btn;
    private ListView lv_coach;
    private LinearLayout loading;
    private TextView load_over;
    private final static int SEARCH_COACH = 1;
    private int page_no = 1;
    /**
     * Adapter index of the last visible row of lv_coach, counting the footer; it is compared with
     * count to tell when the footer has come into view.
     */
    private int lastItem;
    /**
     * Number of coaches loaded across all pages. This is also the adapter index of the footer
     * view.
     */
    private int count = 0;
    /**
     * Footer of lv_coach. Its loading view shows while the next page is fetched, and load_over
     * shows once a later page comes back with fewer than 20 coaches.
     */
    private View moreView;
    private String keyword = "";
    /**
     * Fixed filter values, passed unchanged to every search request.
     */
    private final int gender = -1;
    private final int coach_level = 0;
    private final int min_seniority = 0;
    private final int max_seniority = 0;
    private final int min_class_fee = 0;
    private final int max_class_fee = 0;
    private final int order_by = 0;
    private EditText et_history;
    private ListView lv_search_history;
    private Button refresh;
    private HaoQiuApplication app;
    private CoachAdapter adapter;
    private KeywordAdapter keyAdapter;
    private List<String> list_history;
    private View key_footer;
    private TextView tv_clear;

    /**
     * Position of the coach opened in CoachDetailActivity; onActivityResult uses it to find the
     * row to update.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_keyword);
        app = (HaoQiuApplication) getApplication();
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        right_btn = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
        right_btn.setOnClickListener(this);
        et_history = (EditText) findViewById(R.id.et_history);
        et_history.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
        lv_coach = (ListView) findViewById(R.id.lv_coach);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        lv_coach = (ListView) findViewById(R.id.lv_coach);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        moreView = getLayoutInflater().inflate(R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_coach.addFooterView(moreView);
        lv_coach.setFooterDividersEnabled(false);
        adapter = new CoachAdapter(this);
        lv_coach.setAdapter(adapter);
        lv_coach.setOnScrollListener(this);
        lv_coach.setOnItemClickListener(this);
        lv_coach.setVerticalFadingEdgeEnabled(false);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        key_footer = layoutInflater.inflate(R.layout.keyword_footer, null);
        tv_clear = (TextView) key_footer.findViewById(R.id.tv_clear);
        lv_search_history.addFooterView(key_footer);
        lv_search_history.setFooterDividersEnabled(false);
        keyAdapter = new KeywordAdapter(this);
        lv_search_history.setAdapter(keyAdapter);
        lv_search_history.setOnItemClickListener(this);
        lv_search_history.setVerticalFadingEdgeEnabled(false);
        initEditor();
        // Only the IME search action starts a search, and only when the text is non-empty.
        // Returning false leaves the editor's default handling in place.
        et_history.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int arg1, KeyEvent arg2) {
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_history.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                        lv_search_history.setVisibility(View.GONE);
                        lv_coach.setVisibility(View.VISIBLE);
                        // The keyword is saved before the request runs, so it enters the history
                        // even if the search fails.
                        FileUtil.writeHistory(CoachKeywordActivity.this, keyword, "coach_search_history.bin");
                        // A new keyword always starts from the first page, which makes
                        // doProcessData replace the results rather than append to them.
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(SEARCH_COACH);
                    }
                }
                return false;
            }
        });
        et_history.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Clearing the text brings back the history. Any other text hides both lists until
                // a search is submitted.
                if (arg0.length() == 0) {
                    getHistory();
                } else {
                    lv_search_history.setVisibility(View.GONE);
                    lv_coach.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });
        // Restores the focusability removed when a history entry is tapped, so touching the field
        // makes it editable again.
        et_history.setOnTouchListener((view, motionEvent) -> {
            et_history.setFocusable(true);
            et_history.setFocusableInTouchMode(true);
            et_history.requestFocus();
            return false;
        });
        getHistory();
        et_history.setFocusable(true);
        et_history.requestFocus();
        et_history.setFocusableInTouchMode(true);
        inputManager.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Rebuilds the history list from the file on every call. A missing file is ignored and gives
     * an empty history. Otherwise the whole file is read into one buffer sized by available() and
     * split on commas, so "a,b" becomes two entries. The footer text then shows whether there is
     * anything to clear, and the history list takes the place of the result list on screen.
     */
    private void getHistory() {
        list_history = new ArrayList<String>();
        StringBuilder temp = new StringBuilder();
        try {

            FileInputStream fis = this.openFileInput("coach_search_history.bin");
            byte[] buf = new byte[fis.available()];
            int length = fis.read(buf);
            temp.append(new String(buf, 0, length));
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (temp.length() > 0) {
            // Only reached with non-empty text, so a missing or empty file never produces a single
            // empty entry.
            String[] strs = temp.toString().split(",");
            list_history.addAll(Arrays.asList(strs));
        }

        if (!list_history.isEmpty()) {
            tv_clear.setText(getResources().getString(R.string.text_clear_search_history));
        } else {
            tv_clear.setText(getResources().getString(R.string.text_no_search_history));
        }
        keyAdapter.setData(list_history);
        keyAdapter.notifyDataSetChanged();
        lv_search_history.setVisibility(View.VISIBLE);
        lv_coach.setVisibility(View.GONE);

    }

    @Override
    public Object doDataConnection(int request, Object... params) throws Exception {
        switch (request) {
            case SEARCH_COACH:
                // Every value except keyword and page_no is fixed or taken from app and user
                // state, so later pages repeat the same query.
                return CoachService.searchCoach(app.getLongitude(), app.getLatitude(), keyword, gender, coach_level, min_seniority, max_seniority, min_class_fee, max_class_fee, order_by, page_no, 0, UserManager.getPhoneNum(CoachKeywordActivity.this));
        }
        return null;
    }

    @Override
    public void doProcessData(int request, Object... params) {
        running.setVisibility(View.GONE);
        switch (request) {
            case SEARCH_COACH:
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                // The page's results are taken from params[1] and dereferenced below without a
                // null check.
                ArrayList<CoachBase> list_temp = (ArrayList<CoachBase>) params[1];
                // count restarts on page 1 and grows by the size of each later page, so it always
                // equals the number of loaded rows.
                if (page_no == 1) {
                    count = list_temp.size();
                } else {
                    count += list_temp.size();
                }

                if (!list_temp.isEmpty()) {
                    if (page_no == 1) {
                        list = list_temp;
                    } else {
                        list.addAll(list_temp);
                    }
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // A page of 20 counts as full. A short first page hides the footer and a short
                    // later page shows load_over. After a full page the footer stays hidden until
                    // a scroll reaches it.
                    if (page_no == 1 && list_temp.size() < 20) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        if (list_temp.size() < 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        } else
                            moreView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty first page clears the results. An empty later page only marks the
                    // end with load_over.
                    if (page_no == 1) {
                        moreView.setVisibility(View.GONE);
                        list = new ArrayList<CoachBase>();
                        adapter.setData(list_temp);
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
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lv_coach.getVisibility() == View.VISIBLE) {
            // Tracked only while the results are on screen, so scrolling the history list does not
            // move lastItem.
            lastItem = firstVisibleItem + visibleItemCount - 1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int totalItemCount) {
        if (lv_coach.getVisibility() == View.VISIBLE) {
            // The second parameter holds the scroll state, despite its name. A load starts when
            // scrolling stops with the footer as the last visible row. Example: with 20 coaches
            // loaded, count is 20 and the footer sits at index 20, so lastItem must reach 20.
            if (lastItem == count && totalItemCount == SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void doProcessError(int request, String errMsg) {
        super.doProcessError(request, errMsg);
        if (request == SEARCH_COACH) {
            running.setVisibility(View.GONE);
            // A failed later page is requested again on the next scroll.
            if (page_no > 1) {
                // Rolls back the page_no increment that mHandler made before sending the request.
                page_no--;
                moreView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterProcess(int request, Object... params) {
        super.afterProcess(request, params);
    }

    // Loads the next page when the list was scrolled to its end
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Skips the message while a request is still in flight, so repeated idle
                    // scroll events do not raise page_no again before the current page returns.
                    if (!mConnectionTask.isConnection()) {
                        page_no++;
                        running.setVisibility(View.VISIBLE);
                        run(SEARCH_COACH);
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adp, View view, int position, long id) {
        if (adp == lv_search_history) {
            // The clear footer sits right after the last keyword, at index keyAdapter.getCount().
            // Clearing empties the in-memory list and overwrites the file with zero bytes; when
            // the history is already empty the tap does nothing.
            if (position == keyAdapter.getCount()) {
                if (!list_history.isEmpty()) {
                    try {
                        list_history = new ArrayList<String>();
                        FileOutputStream fos = openFileOutput("coach_search_history.bin", MODE_PRIVATE);
                        fos.write("".getBytes());
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    keyAdapter.setData(list_history);
                    keyAdapter.notifyDataSetChanged();
                    tv_clear.setText(getResources().getString(R.string.text_no_search_history));
                }
            } else {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                // Reuses a saved keyword without writing it to the history again, and starts again
                // from page 1.
                keyword = list_history.get(position);
                et_history.setText(keyword);
                // Makes the field unfocusable after a history pick; the touch listener makes it
                // focusable again.
                et_history.setFocusable(false);
                page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(SEARCH_COACH);
            }
        }
        // Position adapter.getCount() is the footer view, which has no coach behind it.
        if (adp == lv_coach && position != adapter.getCount()) {
            Intent intent = new Intent(CoachKeywordActivity.this, CoachDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("coach_base", list.get(position));
            intent.putExtras(bundle);
            pos = position;
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onItemClick.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    if (data.getBooleanExtra("click_praise", false)) {
                        // Adds one to the praise count locally instead of reloading the page; pos
                        // still points to the row that was opened.
                        list.get(pos).setPraise_count(list.get(pos).getPraise_count() + 1);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_keyword_titlebar_right_btn:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Asks for the soft keyboard now and once more after 998 ms. The second request runs on the
     * Timer's own thread, not the main thread.
     */
    private void initEditor() {
        et_history.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_history, 0);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_history, 0);
            }

        }, 998);
    }

}
