/*
 * Searches one coach's teaching orders by keyword and shows them in a paged list. Pressing the
 * keyboard's search action stores the keyword, resets page_no to 1 and calls
 * run(TEACHING_ORDER_LIST). doDataConnection then fetches that page of 20 rows, and doProcessData
 * either replaces or appends the rows and sets the footer state. Scrolling to the footer posts a
 * message to mHandler, which raises page_no and fetches the next page unless a request is already
 * running; doProcessError lowers page_no again so a failed page is requested again. The fields
 * count, lastItem and page_no are the state that ties the scroll listener to the loader.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachTeachingOrderAdapter;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索时的活动界面
 *
 */
public class CoachOrderKeywordActivity extends BaseActivity implements AbsListView.OnScrollListener,
        View.OnClickListener {


    private ListView lv_coach;
    private EditText et_history;
    private TextView right_btn;
    private Button refresh;
    private ProgressBar running;
    /**
     * Page the next request asks for, counted from 1. A new search sets it to 1, mHandler raises
     * it before each further page, and doProcessError lowers it after a failed one.
     */
    private int page_no = 1;
    private CoachTeachingOrderAdapter adapter;
    /**
     * Index of the last visible ListView row, with the footer row included, as last reported by
     * onScroll.
     */
    private int lastItem = 0;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * Footer row added to lv_coach; it shows the loading indicator or the load_over text, or is
     * hidden when no further page is expected yet.
     */
    private View moreView;
    /**
     * Rows shown so far. On page 1 this is the response's own list, and later pages are added into
     * that same list.
     */
    private List<ProductOrderDetail> list;
    /**
     * Number of order rows loaded for the current search. The footer sits right after them, so
     * count is also the footer's row index.
     */
    private int count = 0;
    /**
     * Search text sent with every page request. It is set only when a search is submitted, so
     * later pages keep using it even if the box has been edited since.
     */
    private String keyword = "";
    private TextView tv_no_search;
    private int member_id;
    private ListView lv_search_history;
    private int coach_id;
    private static final int TEACHING_ORDER_LIST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_keyword);
        Bundle bundle = getIntent().getExtras();
        // coach_id limits the search to this coach's orders; getExtras() returns null without
        // extras, so the starting Intent has to carry them.
        coach_id = bundle.getInt("coach_id");
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        right_btn = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
        right_btn.setOnClickListener(this);
        et_history = (EditText) findViewById(R.id.et_history);
        tv_no_search = (TextView) findViewById(R.id.tv_no_search);
        // 让EditText获得焦点
        et_history.requestFocus();
        // 打开键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is requested here, again at the end of onCreate and again from initEditor's
        // timer, so the field is ready for typing when the screen opens.
        imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
        et_history.setHint(getResources().getString(R.string.text_search_class_name_input_key_hint));

        lv_coach = (ListView) findViewById(R.id.lv_coach);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        // The history list is not used by this search and stays hidden; doProcessData hides it
        // again on each result.
        lv_search_history.setVisibility(View.GONE);
        lv_coach = (ListView) findViewById(R.id.lv_coach);
        moreView = getLayoutInflater().inflate(R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        // The footer is added before setAdapter, which older platform versions require. It then
        // takes the row index right after the last order, and onScrollStateChanged compares that
        // index with count.
        lv_coach.addFooterView(moreView);
        lv_coach.setFooterDividersEnabled(false);
        adapter = new CoachTeachingOrderAdapter(CoachOrderKeywordActivity.this);
        lv_coach.setAdapter(adapter);
        lv_coach.setOnScrollListener(this);
        lv_coach.setVerticalFadingEdgeEnabled(false);
        initEditor();
        et_history.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query, and only for non-empty text. A new search
                // hides the keyboard and starts again at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_history.getText().toString();

                    if (!StringUtils.isEmpty(keyword)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                        lv_coach.setVisibility(View.VISIBLE);
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_ORDER_LIST);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        et_history.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch makes the field focusable again and gives it focus; returning false
                // lets the EditText handle the touch as usual, for example to place the cursor.
                et_history.setFocusable(true);
                et_history.setFocusableInTouchMode(true);
                et_history.requestFocus();
                return false;
            }
        });
        et_history.setFocusable(true);
        et_history.requestFocus();
        et_history.setFocusableInTouchMode(true);
        imm.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        // Only the order-list request is handled. It asks for page_no with 20 rows per page,
        // filtered by coach_id and keyword, and passes the two 0 arguments as fixed values.
        if (what != TEACHING_ORDER_LIST) {
            return null;
        }
        return CoachService.teachingOrderList(UserManager.getSessionId(this), 0, page_no, 20,
                coach_id, 0, keyword);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int what, Object... obj) {
        running.setVisibility(View.GONE);

        switch (what) {
            case TEACHING_ORDER_LIST:
                tv_no_search.setVisibility(View.GONE);
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                TeachingOrderListResponse.TeachingOrderData product_order_list = (TeachingOrderListResponse.TeachingOrderData) obj[1];
                List<ProductOrderDetail> all_list = product_order_list.getData_list();
                int size = all_list != null ? all_list.size() : 0;
                // count follows the total number of rows loaded: a first page of 20 sets it to 20,
                // and a second page of 7 then raises it to 27.
                if (page_no == 1) {
                    count = size;
                } else {
                    count += size;
                }
                // For a non-empty page, page 1 replaces the shown rows and later pages are
                // appended; the adapter then gets the combined list.
                if (all_list != null && all_list.size() > 0) {
                    if (page_no == 1) {
                        list = new ArrayList<>();
                        list = all_list;
                    } else {
                        list.addAll(all_list);
                    }
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // A short first page (under 20 rows) means everything fits, so the footer is
                    // hidden. A short later page means the end was reached, so load_over is shown.
                    // A full page of 20 hides the footer until the user scrolls to it, which shows
                    // the loading state and fetches more.
                    if (page_no == 1 && all_list.size() < 20) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        if (all_list.size() < 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An empty first page shows the no-result text and clears the adapter; an
                    // empty later page only marks the end with load_over.
                    if (page_no == 1) {
                        tv_no_search.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.GONE);
                        list = new ArrayList<ProductOrderDetail>();
                        adapter.setData(all_list);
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (lv_coach.getVisibility() == View.VISIBLE) {
            // The footer counts as a row, so with 20 orders and rows 12 to 20 visible, lastItem
            // becomes 12 + 9 - 1 = 20, which equals count.
            lastItem = firstVisibleItem + visibleItemCount - 1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (lv_coach.getVisibility() == View.VISIBLE) {
            // A further page is requested only when scrolling has stopped with the footer (index
            // count) as the last visible row. The footer switches to its loading state, and
            // mHandler makes the actual request.
            if (lastItem == count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void doProcessError(int what, String order) {
        // Undoes the page_no increase made by mHandler, so the same page is requested on the next
        // scroll; page 1 is left as it is.
        if (what == TEACHING_ORDER_LIST && page_no > 1) {
            page_no--;
        }
        super.doProcessError(what, order);
    }

    @Override
    public void afterProcess(int what, Object... obj) {
        super.afterProcess(what, obj);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 returns a new order_state, which is written into the row at the adapter's deal
        // position; only that row changes, and the list is redrawn.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    int state = data.getExtras().getInt("order_state");
                    List<ProductOrderDetail> list = adapter.getProduct_order_list();
                    list.get(adapter.getDeal_position()).setOrder_state(state);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    IntentUtils.toUserDetail(this, member_id);
                }
                break;
            default:
                break;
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 刷新数据
                    // Skips the request while mConnectionTask reports a connection in progress, so
                    // repeated scroll stops do not raise page_no twice for the same page.
                    if (!mConnectionTask.isConnection()) {
                        page_no++;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_ORDER_LIST);
                    }

                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 编辑框获取焦点，并显示软键盘
     */
    private void initEditor() {
        // Asks for the keyboard at once and again 998 ms later from a Timer task, which runs off
        // the UI thread. The second request is there in case the first comes before the field can
        // take input.
        et_history.requestFocus();
        InputMethodManager localInputMethodManager = (InputMethodManager) et_history.getContext().getSystemService("input_method");
        localInputMethodManager.showSoftInput(et_history, 0);
        //timer定时
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_history, 0);
            }
        }, 998);
    }

}
