/*
 * Lets the user search coaches by keyword, switching one screen between a saved search-history
 * list and a paged results list. A search starts from the keyboard's search action or a tap on a
 * history entry: page_no is reset to 1 and run(TEACHING_COACH_INFO) is called, and that action
 * code is handled by doDataConnection, which fetches from CoachService, and by doProcessData,
 * which shows the rows. Scrolling the results until the footer row is visible, then stopping,
 * posts a message to MyHandler, which raises page_no and requests the next page of 20.
 * doProcessError lowers page_no again when a later page fails. History is kept as comma-separated
 * text in a private file, read by getHistory and emptied through the history list's footer row.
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
import com.ralvevo.haoqiu.activity.adapter.CoachAdapter1;
import com.ralvevo.haoqiu.activity.adapter.KeywordAdapter;
import com.ralvevo.haoqiu.domain.coach.Coach;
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

/**
 * 搜索教练
 */
public class SearchCoachActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * 教练
     */
    private static final int TEACHING_COACH_INFO = 1;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 第x页
     */
    private int page_no = 1;
    /**
     * listView对象
     */
    private ListView lv_coach, lv_search_history;
    /**
     * 教练适配器1
     */
    private CoachAdapter1 adapter;
    /**
     * 关键字适配器
     */
    private KeywordAdapter keyAdapter;
    /**
     * 数据集合
     */
    private List<Coach> list;
    /**
     * edittext对象
     */
    private EditText et_history;
    /**
     * 右部按钮
     */
    private TextView right_btn;
    /**
     * Footer text of the history list; it reads either as a clear-history prompt or as a
     * no-history notice, depending on whether list_history has entries.
     */
    private TextView tv_clear;
    /**
     * loading and load_over live inside moreView, and the code shows one of them at a time:
     * loading while a further page is requested, load_over once a page comes back short.
     */
    private LinearLayout loading;
    private TextView load_over;
    private View key_footer;
    /**
     * Keywords parsed from the history file; position i in lv_search_history maps to index i here,
     * which onItemClick relies on.
     */
    private List<String> list_history;
    private HaoQiuApplication app;
    private ProgressBar running;
    private Button refresh;
    private View moreView;
    /**
     * Adapter position of the last visible row in lv_coach, kept up to date by onScroll.
     */
    private int lastItem;
    /**
     * Number of coaches loaded across all pages, which is also the footer's position. Example: 20
     * rows occupy positions 0 to 19, so the footer is at 20, and lastItem == 20 means it is on
     * screen.
     */
    private int count = 0;
    private Handler handler;
    private TextView tv_no_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_keyword);
        // Created before the scroll listener is attached, so any scroll-triggered message has
        // somewhere to go.
        handler = new MyHandler(this);
        app = (HaoQiuApplication) getApplication();
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        keyword = "";
        tv_no_search = (TextView) findViewById(R.id.tv_no_search);
        right_btn = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
        right_btn.setOnClickListener(this);
        et_history = (EditText) findViewById(R.id.et_history);
        et_history.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
        lv_coach = (ListView) findViewById(R.id.lv_coach);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        lv_coach = (ListView) findViewById(R.id.lv_coach);
        // The load-more footer is added before setAdapter, which older Android versions require
        // for footers.
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_coach.addFooterView(moreView);
        lv_coach.setFooterDividersEnabled(false);
        adapter = new CoachAdapter1(this);
        lv_coach.setAdapter(adapter);
        lv_coach.setOnScrollListener(this);
        lv_coach.setVerticalFadingEdgeEnabled(false);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        // The history footer sits after every keyword, so its position equals
        // keyAdapter.getCount(); onItemClick uses that to tell the clear row apart from an entry.
        key_footer = View.inflate(this, R.layout.keyword_footer, null);
        tv_clear = (TextView) key_footer.findViewById(R.id.tv_clear);
        lv_search_history.addFooterView(key_footer);
        lv_search_history.setFooterDividersEnabled(false);
        keyAdapter = new KeywordAdapter(this);
        lv_search_history.setAdapter(keyAdapter);
        lv_search_history.setOnItemClickListener(this);
        lv_search_history.setVerticalFadingEdgeEnabled(false);
        initEditor();
        et_history.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Every path returns false, so
                // the default editor-action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //判断搜索关键字不允许为空
                    keyword = et_history.getText().toString();
                    // A blank keyword is ignored: the history stays visible and nothing is stored
                    // or requested.
                    if (StringUtils.isEmpty(keyword)) {
                        return false;
                    }
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                    lv_search_history.setVisibility(View.GONE);
                    lv_coach.setVisibility(View.VISIBLE);
                    // The keyword is saved to history before the request, so it is stored even if
                    // the fetch fails.
                    FileUtil.writeHistory(SearchCoachActivity.this, keyword, "coach_search_history.bin");
                    // Resetting to page 1 makes doProcessData replace the list rather than append
                    // to it.
                    page_no = 1;
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_COACH_INFO);
                }
                return false;
            }
        });
        et_history.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text brings the history back. Any other edit shows an empty results
                // list, so rows for an earlier keyword are not left on screen while the user
                // types.
                if (s.length() == 0) {
                    getHistory();
                    tv_no_search.setVisibility(View.GONE);
                    initEditor();
                } else {
                    tv_no_search.setVisibility(View.GONE);
                    lv_search_history.setVisibility(View.GONE);
                    lv_coach.setVisibility(View.VISIBLE);
                    List<Coach> newList = new ArrayList<>();
                    adapter.setData(newList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Restores focusability, which onItemClick turns off after a history pick. It returns
        // false so the EditText still handles the touch itself.
        et_history.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_history.setFocusable(true);//可以获得焦点
                et_history.setFocusableInTouchMode(true);//设置为触屏模式下获得焦点
                et_history.requestFocus();//获得焦点
                return false;
            }
        });
        getHistory();
        et_history.setFocusable(true);//可以获得焦点
        et_history.requestFocus();//获得焦点
        et_history.setFocusableInTouchMode(true);//设置为触屏模式下获得焦点
        inputManager.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 获取搜索历史
     */
    private void getHistory() {
        // The whole file is read at once, sized by available(). A missing file only means no
        // history yet and leaves sb empty.
        list_history = new ArrayList<>();
        FileInputStream fis = null;
        StringBuilder sb = new StringBuilder("");
        try {
            fis = openFileInput("coach_search_history.bin");
            int count = fis.available();
            byte[] buffer = new byte[count];
            count = fis.read(buffer);
            sb.append(new String(buffer, 0, count));
        } catch (FileNotFoundException e) {
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // "tennis,golf" gives two entries. The length check keeps an empty file from producing a
        // single blank entry.
        if (sb.length() > 0) {
            String[] arr = sb.toString().split(",");
            for (int i = 0; i < arr.length; i++) {
                list_history.add(arr[i]);
            }
        }
        if (list_history.size() > 0) {
            tv_clear.setText(getResources().getString(R.string.text_clear_search_history));
        } else {
            tv_clear.setText(getResources().getString(R.string.text_no_search_history));
        }
        keyAdapter.setData(list_history);
        keyAdapter.notifyDataSetChanged();
        // Calling this always shows the history list and hides the results list.
        lv_search_history.setVisibility(View.VISIBLE);
        lv_coach.setVisibility(View.GONE);
    }

    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        switch (action) {
            case TEACHING_COACH_INFO:
                // Position comes from the application object. The page size of 20 matches the
                // short-page checks in doProcessData.
                return CoachService.getTeachingCoachInfo(app.getLongitude(),
                        app.getLatitude(), keyword, 0, "", "", 0, 0, 0, page_no, 20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int action, Object... params) {
        // The spinner is hidden first for every action, whatever the result.
        running.setVisibility(View.GONE);
        switch (action) {
            case TEACHING_COACH_INFO:
                tv_no_search.setVisibility(View.GONE);
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                // The result list is read from params[1] and may be null, which the following
                // checks handle.
                ArrayList<Coach> arr = (ArrayList<Coach>) params[1];
                // count restarts on page 1 and grows on later pages. Example: 20 and then 7 rows
                // give a count of 27.
                if (page_no == 1) {
                    if (arr != null && arr.size() == 0) {
                        tv_no_search.setVisibility(View.VISIBLE);
                    }
                    count = arr != null ? arr.size() : 0;
                } else if (arr != null) {
                    count += arr.size();
                }

                // A non-empty page either becomes the whole list (page 1) or is appended to the
                // existing one.
                if (arr != null && arr.size() > 0) {
                    if (page_no == 1) {
                        if (arr.size() == 0) {
                            tv_no_search.setVisibility(View.VISIBLE);
                        }
                        List<Coach> newList = new ArrayList<Coach>();
                        list = arr;
                    } else {
                        list.addAll(arr);
                    }
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // A short first page means everything fits, so there is no footer. A short
                    // later page shows load_over. A full page of 20 keeps the footer hidden until
                    // the next scroll to the end. Example: pages of 20 and 7 end with "load over"
                    // shown under 27 rows.
                    if (page_no == 1 && arr.size() < 20) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        if (arr.size() < 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An empty or null first page shows the no-results text and an empty list. An
                    // empty later page only shows load_over.
                    if (page_no == 1) {
                        moreView.setVisibility(View.GONE);
                        tv_no_search.setVisibility(View.VISIBLE);
                        list = new ArrayList<>();
                        adapter.setData(list);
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 载入更多
        if (lv_coach.getVisibility() == View.VISIBLE && lastItem == count) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                // Paging goes through MyHandler, which skips the request while another connection
                // is running.
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lv_coach.getVisibility() == View.VISIBLE) {
            // Example: first visible 12 with 9 visible rows gives 20, the footer position when 20
            // coaches are loaded.
            lastItem = firstVisibleItem + visibleItemCount - 1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the footer row, whose position equals the adapter count, clears the history. It
        // does nothing when there are no entries.
        if (parent == lv_search_history) {
            if (position == keyAdapter.getCount()) {
                if (list_history.size() > 0) {
                    try {
                        list_history = new ArrayList<>();
                        // Writing no bytes leaves the file empty, so getHistory later finds no
                        // entries.
                        FileOutputStream out = openFileOutput("coach_search_history.bin", Context.MODE_WORLD_WRITEABLE);
                        out.write("".getBytes());
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    keyAdapter.setData(list_history);
                    keyAdapter.notifyDataSetChanged();
                    tv_clear.setText(getResources().getString(R.string.text_no_search_history));
                }
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                // The position indexes list_history directly, because the footer row is handled
                // above.
                keyword = list_history.get(position);
                // setText fires afterTextChanged with non-empty text, which empties the results
                // list until the new page arrives.
                et_history.setText(keyword);
                // Keeps the picked keyword from reopening the keyboard. The touch listener makes
                // the field focusable again.
                et_history.setFocusable(false);
                page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_INFO);
            }
        }
    }

    @Override
    public void doProcessError(int action, String errorMessage) {
        // A failed later page rolls page_no back, so the next scroll asks for the same page again.
        // Page 1 is never lowered.
        if (action == TEACHING_COACH_INFO && page_no > 1) {
            page_no--;
        }
        super.doProcessError(action, errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's right button simply closes the screen.
            case R.id.search_keyword_titlebar_right_btn:
                finish();
                break;
        }
    }

    /**
     * Focuses the field and asks for the keyboard at once, then asks again from a Timer thread
     * after 998 ms.
     */
    private void initEditor() {
        et_history.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_history.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_history, 0);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_history
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_history, 0);
            }

        }, 998);
    }

    /**
     * 定义静态Handler内部类, 弱引用
     */
    static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished activity in memory.
         */
        WeakReference<SearchCoachActivity> mActivity;

        MyHandler(SearchCoachActivity activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread and may change
            // views.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchCoachActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 0://加载更多
                    // Asks for the next page only when mConnectionTask.isConnection() is false.
                    // This stops repeated idle scrolls from raising page_no twice for one request.
                    if (!theActivity.mConnectionTask.isConnection()) {
                        theActivity.page_no++;
                        theActivity.running.setVisibility(View.VISIBLE);
                        //请求网络数据
                        theActivity.run(TEACHING_COACH_INFO);
                    }
                    break;
            }
        }
    }
}
