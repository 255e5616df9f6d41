/*
 * Runs a commodity keyword search screen that keeps a saved search history and loads results page
 * by page. Submitting a keyword from the keyboard or tapping a history row sets keyword and resets
 * page_no to 1, then calls run(COMMODITY_INFO). doDataConnection queries CommodityService with
 * page_no, keyword and shop_type, and doProcessData replaces or extends data and updates the list
 * footer. Scrolling until the footer is visible posts to mHandler, which advances page_no and
 * requests the next page, and doProcessError rolls page_no back if that request fails. History is
 * held in list_history and stored in shared preferences under "commodity_search_history".
 */
package com.ralvevo.haoqiu.activity.commodity;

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
import com.ralvevo.haoqiu.activity.adapter.CommodityAdapter;
import com.ralvevo.haoqiu.activity.adapter.KeywordAdapter;
import com.ralvevo.haoqiu.domain.commodity.Commodity;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommoditySearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * Request type passed to run and matched in doDataConnection, doProcessData and
     * doProcessError.
     */
    private final static int COMMODITY_INFO = 0x01;
    private EditText et_history;
    private Button refresh;

    private ListView lv_coach;
    private CommodityAdapter adapter;
    /**
     * Results shown so far: the first page replaces it and later pages are appended to it.
     */
    private List<Commodity> data = new ArrayList<Commodity>();
    private View footer;
    private int lastItem;
    private TextView load_over;
    private LinearLayout loading;
    private TextView tv_no_result;
    private int count = 0;
    private KeywordAdapter keyAdapter;
    private ListView lv_search_history;
    /**
     * Past keywords with the newest first, loaded by getHistory and saved by addHistory.
     */
    private List<String> list_history = new ArrayList<String>();
    private TextView tv_clear;
    private View key_footer;
    private ProgressBar running;
    private TextView right_btn;
    /**
     * One-based page of the current search; mHandler advances it and doProcessError undoes the
     * advance when a later page fails.
     */
    private int page_no = 1;
    /**
     * Read by doDataConnection, so it must be set before run(COMMODITY_INFO) is called.
     */
    private String keyword = "";
    private ArrayList<Commodity> commodityArrayList;
    /**
     * Taken from the launching intent (0 if absent) and passed unchanged to every query.
     */
    int shop_type;

    /**
     * Puts shop_type in the intent so onCreate can read it.
     */
    public static void start(Context context,int shop_type) {
        Intent intent = new Intent(context, CommoditySearchActivity.class);
        intent.putExtra("shop_type", shop_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_keyword);
        shop_type=getIntent().getIntExtra("shop_type",0);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);

        right_btn = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
        right_btn.setOnClickListener(this);

        et_history = (EditText) findViewById(R.id.et_history);
        et_history.setHint(getResources().getString(R.string.text_search_commodity_product));
        et_history.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard at once; initEditor and the end of onCreate ask for it again.
        imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);

        lv_coach = (ListView) findViewById(R.id.lv_coach);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        tv_no_result = (TextView) findViewById(R.id.tv_no_search);

        lv_coach = (ListView) findViewById(R.id.lv_coach);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = getLayoutInflater().inflate(R.layout.load, null);
        loading = (LinearLayout) footer.findViewById(R.id.loading);
        load_over = (TextView) footer.findViewById(R.id.load_over);
        // The footer counts as a list item, so onScrollStateChanged can detect when it becomes the
        // last visible row.
        lv_coach.addFooterView(footer);
        lv_coach.setFooterDividersEnabled(false);
        adapter = new CommodityAdapter(CommoditySearchActivity.this);
        lv_coach.setAdapter(adapter);
        lv_coach.setOnScrollListener(this);
        lv_coach.setVerticalFadingEdgeEnabled(false);

        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        key_footer = inflater.inflate(R.layout.keyword_footer, null);
        tv_clear = (TextView) key_footer.findViewById(R.id.tv_clear);
        // This footer sits after the adapter rows, so its position equals keyAdapter.getCount();
        // onItemClick uses that to treat a tap on it as "clear history".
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
                // Only the search action runs a query, and an empty keyword does nothing;
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_history.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                        lv_search_history.setVisibility(View.GONE);
                        lv_coach.setVisibility(View.VISIBLE);
                        // The keyword is recorded before the request, so it is kept even if the
                        // search fails.
                        addHistory(keyword);

                        if (data != null)
                            data.clear();
                        // With page_no at 1, doProcessData replaces data instead of appending to
                        // it.
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(COMMODITY_INFO);
                    }
                }
                return false;
            }
        });

        et_history.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box brings back the history list, reloaded from storage; any text
                // hides both lists until a search returns.
                int len = s.length();
                if (len == 0) {
                    getHistory();
                } else {
                    lv_search_history.setVisibility(View.GONE);
                    lv_coach.setVisibility(View.GONE);
                }

            }
        });

        et_history.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the box editable again after onItemClick turned focus off while filling it
                // from history.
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
     * If nothing is stored or parsing fails, the current list_history is kept; the footer label
     * then shows either the clear prompt or the no-history text.
     */
    private void getHistory() {
        String data = SharedPreferencesUtils.getData(this, "commodity_search_history");
        if (data != null) {
            try {
                list_history = ShareUtils.String2SceneList(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (list_history.size() > 0)
            tv_clear.setText(getResources().getString(R.string.text_clear_search_history));
        else
            tv_clear.setText(getResources().getString(R.string.text_no_search_history));

        keyAdapter.setData(list_history);
        keyAdapter.notifyDataSetChanged();
        lv_search_history.setVisibility(View.VISIBLE);
        lv_coach.setVisibility(View.GONE);
    }


    /**
     * Only empties the list and the stored value; callers refresh keyAdapter and the label
     * themselves.
     */
    private void clearHistory() {
        list_history.clear();
        SharedPreferencesUtils.saveData(this, "commodity_search_history", "");
    }

    /**
     * A new keyword goes to the front; a repeated one keeps its place, but the list is still
     * saved. If saving fails, the keyword stays in memory only.
     */
    public void addHistory(String keyword) {
        if (!StringUtils.isEmpty(keyword)) {
            if (!list_history.contains(keyword))
                list_history.add(0, keyword);

            try {
                String history = ShareUtils.SceneList2String(list_history);
                SharedPreferencesUtils.saveData(this, "commodity_search_history", history);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object doDataConnection(int type, Object... arg1) throws Exception {
        switch (type) {
            case COMMODITY_INFO:
                // Only page_no, keyword and shop_type change between calls; the other arguments
                // are fixed.
                return CommodityService.getCommodityInfo(String.valueOf(0), page_no, "", "", 0, keyword, String.valueOf(-1),
                        -1, "", 0, shop_type);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... arg1) {
        running.setVisibility(View.GONE);
        switch (type) {
            case COMMODITY_INFO:
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                // The result list is read from the second argument.
                List<Commodity> commodityList = (ArrayList<Commodity>) arg1[1];
                // "No result" appears only when the first page is null or empty; an empty later
                // page just ends paging through the footer.
                if (page_no == 1 && (commodityList == null || commodityList.size() == 0)) {
                    tv_no_result.setVisibility(View.VISIBLE);
                } else
                    tv_no_result.setVisibility(View.GONE);
                // The footer depends only on this page's size and page_no, not on the total
                // collected in data.
                setFooterView(commodityList);

                if (commodityList != null) {
                    // Page 1 makes data the returned list itself; later pages are appended, and a
                    // null page leaves data as it was.
                    if (page_no == 1) {
                        data = new ArrayList<Commodity>();
                        data = commodityList;
                    } else
                        data.addAll(commodityList);
                }
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so the footer's position is count - 1; for example, 20
        // rows plus the footer give a count of 21, and paging starts when position 20 is visible
        // and scrolling has stopped.
        if (view.getCount() - 1 == view.getLastVisiblePosition()
                && scrollState == SCROLL_STATE_IDLE) {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Message 0 loads the next page on the main thread; the isConnection check skips the load
     * while a request is still running, so repeated idle events cannot skip a page.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (!mConnectionTask.isConnection()) {
                    page_no++;
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_INFO);
                }
            }
        }

    };

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        ToastUtil.show(CommoditySearchActivity.this,error);
        // Undoes the advance made by mHandler so the next scroll asks for the same page again;
        // page 1 is never decremented.
        if (type == COMMODITY_INFO && page_no > 1)
            page_no--;
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterProcess(int type, Object... arg0) {
        super.afterProcess(type, arg0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == lv_search_history) {
            // A tap on the footer row clears history only when there is something to clear.
            if (position == keyAdapter.getCount()) {
                if (list_history.size() > 0) {
                    clearHistory();
                    keyAdapter.setData(list_history);
                    keyAdapter.notifyDataSetChanged();
                    tv_clear.setText(getResources().getString(R.string.text_no_search_history));
                }
            } else {
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);

                // Relies on the adapter rows being in the same order as list_history.
                String history_keyword = list_history.get(position).toString();
                keyword = history_keyword;
                // Setting the text fires afterTextChanged, which hides both lists until
                // doProcessData shows the results.
                et_history.setText(history_keyword);
                // Turning focus off keeps the keyboard from reopening; the touch listener turns it
                // back on.
                et_history.setFocusable(false);
                page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(COMMODITY_INFO);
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
     * Shows the keyboard now, then again 998 ms later from a Timer task, in case the first request
     * came before the window was ready.
     */
    private void initEditor() {
        et_history.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) (et_history
                .getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_history, 0);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) (et_history
                        .getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_history, 0);
            }
        }, 998);
    }

    /**
     * A page of exactly 20 means more may follow, so the loading row is shown. For example, page 1
     * with 7 items hides the footer, and page 3 with 7 or 0 items shows the load-over text.
     */
    private void setFooterView(List<Commodity> commodityList) {
        if (commodityList == null || commodityList.size() == 0) {
            if (page_no == 1) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
            }
        } else if (commodityList.size() == 20) {
            footer.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
        } else {
            if (page_no == 1) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
            }
        }
    }

}
