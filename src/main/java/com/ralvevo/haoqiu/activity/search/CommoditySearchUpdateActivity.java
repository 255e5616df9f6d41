/*
 * Runs a commodity keyword search screen: typed text is debounced through a Handler, and an IME
 * search action or keywords passed in the launching Intent start a request at once. Each search
 * goes through run(2); doDataConnection builds the type-2 query for the current page_no, and
 * doProcessData either replaces the list (page 1) or appends to it (later pages). A scroll
 * listener raises page_no near the list end, and doProcessError rolls it back on failure.
 * keywords, page_no and moreDataAvailable are shared by the listeners, the handler and the data
 * callbacks, so they must stay in step.
 */
package com.ralvevo.haoqiu.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valralia.tf.CommodityResultBean;
import cn.com.valralia.tf.SearchBean;
import cn.com.valralia.tf.SearchResultList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.search.CommodityResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.OnItemClickListener;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the SearchBaseActivity hooks in turn: initializeView binds views, initializeData reads the
 * Intent and builds the adapter, and registerListener wires input, click and scroll handling,
 * which needs the adapter to exist already.
 */
public class CommoditySearchUpdateActivity extends SearchBaseActivity implements View.OnClickListener {

    private ImageView commodity_search_back;
    private ImageView commodity_search_delete;
    private TextView commodity_search_cancel;
    private RecyclerView commodity_search_result;
    private LinearLayout commodity_search_no_result;

    private List<String> searchHistoryList = new ArrayList<>();
    private CommodityResultCategoryAdapter commodityResultCategoryAdapter;
    private WrapContentLinearLayoutManager resultLayoutManager;
    /**
     * Backing list handed to the adapter, so it is cleared or appended to in place and never
     * replaced.
     */
    private List<CommodityResultBean> commodityAllList = new ArrayList<CommodityResultBean>();
    private ProgressBar running;
    /**
     * One-based page sent as currentPage; 1 means the next result replaces the list, and anything
     * higher means it is appended.
     */
    private int page_no = 1;
    /**
     * Sum of downward scroll only; paging stays off until it passes 20 pixels.
     */
    private int mScrollDistance;
    /**
     * Sum of scroll in both directions, used only to hide the keyboard once it passes 20.
     */
    private int mScrollDistanceAbs = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Number of items left below the visible ones at which the next page is requested.
     */
    private int visibleThreshold = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initializeView() {
        setContentView(R.layout.activity_commodity_search_update);
        activity_root = findViewById(R.id.activity_root);
        commodity_search_back = (ImageView) findViewById(R.id.commodity_search_back);
        global_search_input = (EditText) findViewById(R.id.commodity_search_input);
        commodity_search_delete = (ImageView) findViewById(R.id.commodity_search_delete);
        commodity_search_cancel = (TextView) findViewById(R.id.commodity_search_cancel);
        commodity_search_result = (RecyclerView) findViewById(R.id.commodity_search_result);
        commodity_search_no_result = (LinearLayout) findViewById(R.id.commodity_search_no_result);
        running = (ProgressBar) findViewById(R.id.running);
    }

    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        if (intent != null) {
            keywords = intent.getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                global_search_input.setText(keywords);
                global_search_input.setSelection(keywords.length());
                commodity_search_delete.setVisibility(View.VISIBLE);
                // With keywords already filled in, the keyboard is kept hidden so the results are
                // not covered.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Searches page 1 straight away with the passed keywords, skipping the typing
                // debounce.
                run(2);
            }
        }
        commodityResultCategoryAdapter = new CommodityResultCategoryAdapter(CommoditySearchUpdateActivity.this, commodityAllList, false);
        resultLayoutManager = new WrapContentLinearLayoutManager(this);
        commodity_search_result.setLayoutManager(resultLayoutManager);
        commodity_search_result.setAdapter(commodityResultCategoryAdapter);
    }

    @Override
    protected void registerListener() {
        commodity_search_back.setOnClickListener(this);
        commodity_search_delete.setOnClickListener(this);
        commodity_search_cancel.setOnClickListener(this);
        /***输入搜索框搜索**/
        global_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    commodity_search_delete.setVisibility(View.VISIBLE);
                    keywords = s.toString().trim();
                    page_no = 1;
                    // Removing the pending message before posting a new one restarts the 800 ms
                    // timer on each edit, so only the last edit in a burst triggers run(2).
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);
                } else {
                    // Clearing keywords also blocks any search still queued, because
                    // doDataConnection sends nothing when keywords is empty.
                    keywords = "";
                    commodity_search_delete.setVisibility(View.INVISIBLE);
                    commodityAllList.clear();
                    commodity_search_result.setVisibility(View.GONE);
                    commodity_search_no_result.setVisibility(View.GONE);
                }
            }
        });


        global_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search or done IME action, or a hardware Enter key on its down
                // event, so one Enter press does not search twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    keywords = global_search_input.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(2);
                        // Returning true consumes the action; with empty text it returns false and
                        // the editor keeps its default behaviour.
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        commodityResultCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CommoditySearchUpdateActivity.this, CommodityDetailActivity.class);
                intent.putExtra("commodityId", commodityAllList.get(position).getCommodityId());
                // The detail screen is opened with auction_id set to 0 for every result picked
                // here.
                intent.putExtra("auction_id", 0);
                startActivity(intent);
            }
        });

        commodity_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Here moreDataAvailable false means another page may be fetched; setting it true
                // below blocks further requests until doProcessData or doProcessError resets it.
                if (mScrollDistance > 20 && !moreDataAvailable) {
                    visibleItemCount = resultLayoutManager.getChildCount();
                    totalItemCount = resultLayoutManager.getItemCount();
                    firstVisibleItem = resultLayoutManager.findFirstVisibleItemPosition();
                    // For example, with the first visible item at 5, four children shown and 12
                    // items in total, 5 + 4 = 9 >= 12 - 3, so page 2 is requested.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount - visibleThreshold) {
                        page_no++;
                        moreDataAvailable = true;
                        commodityResultCategoryAdapter.setLoadingMore(true);
                        run(2);
                    }
                }
                if (mScrollDistanceAbs > 20 ) {
                    imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                }
                // Only downward movement counts toward paging, so scrolling up never starts a page
                // load by itself.
                if (dy > 0) {
                    mScrollDistance += dy;
                }
                mScrollDistanceAbs += Math.abs(dy);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_search_back:
                //返回
                finish();
                break;
            case R.id.commodity_search_delete:
                //删除全部输入
                global_search_input.setText("");
                if (!isKeyboardShow) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.commodity_search_cancel:
                // The cancel button returns RESULT_OK to the caller, while the back button
                // finishes with no result set.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Builds and sends the request off the UI thread; with empty keywords it returns null and no
     * request is made.
     */
    @Override
    public Object doDataConnection(int mDataType, Object... Params) throws Exception {
        Object object = null;
        switch (mDataType) {
            //搜素关键字
            case 2:
                SearchBean searchBean = new SearchBean();
                // Search type 2 with the app's stored coordinates, so results can depend on
                // location as well as the keyword.
                searchBean.setSearchType(2);
                searchBean.setLongitude(app.getLongitude());
                searchBean.setLatitude(app.getLatitude());
                searchBean.setCurrentPage(page_no);
                if (!TextUtils.isEmpty(keywords)) {
                    searchBean.setKeyword(keywords);
                    object = ShowUtil.getTFInstance().client().searchAll(ShowUtil.getHeadBean(this, null), searchBean);
                }
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int mDataType, Object... Params) {
        // The spinner is hidden before anything else, so it also goes away on the error return
        // below.
        running.setVisibility(View.GONE);
        switch (mDataType) {
            //搜素关键字
            case 2:
                if (Params != null) {
                    // The result object is read from the second parameter; nothing is checked
                    // about the first.
                    SearchResultList searchResultList = (SearchResultList) Params[1];
                    if (searchResultList != null && searchResultList.getErr()!=null) {
                        cn.com.valralia.tf.Error err = searchResultList.getErr();
                        // Any non-zero error code hands off to ShowUtil.handleError and leaves the
                        // list and paging state as they are.
                        if (err != null && err.getCode() != 0) {
                            ShowUtil.handleError(this, this, mConnectionTask, err);
                            return;
                        }
                    }
                    if (searchResultList != null && searchResultList.getCommodityList() != null && searchResultList.getCommodityList().size() > 0) {
                        List<CommodityResultBean> commodityList = searchResultList.getCommodityList();
                        if (page_no == 1) {
                            if (commodityList.size() > 0) {
                                if (!TextUtils.isEmpty(keywords)) {
                                    commodity_search_no_result.setVisibility(View.GONE);//隐藏没有内容
                                    commodity_search_result.setVisibility(View.VISIBLE);//显示内容
                                    commodityResultCategoryAdapter.setKeywords(keywords);
                                    commodityAllList.clear();
                                    commodityAllList.addAll(commodityList);
                                    // A page of exactly 10 is taken as full, so paging stays open;
                                    // for example, 10 items reopen scrolling for page 2, while 7
                                    // items close it and remove the loading footer.
                                    if(commodityList.size()==10){
                                        moreDataAvailable = false;
                                    }else {
                                        moreDataAvailable = true;
                                        commodityResultCategoryAdapter.setLoadingMore(false);//设置是否加载更多
                                    }
                                    commodityResultCategoryAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // This branch cannot be reached, because the outer check already
                                // needs a non-empty list; empty first pages are handled in the
                                // else further down.
                                if (!TextUtils.isEmpty(keywords)) {
                                    commodity_search_no_result.setVisibility(View.VISIBLE);//显示没有内容
                                    commodity_search_result.setVisibility(View.GONE);//隐藏内容
                                }

                            }
                        } else if (page_no > 1) {
                            if(commodityList.size()>0) {
                                if (!TextUtils.isEmpty(keywords)) {
                                    commodityAllList.addAll(commodityList);
                                    if(commodityList.size()==10){
                                        moreDataAvailable = false;
                                    }else {
                                        moreDataAvailable = true;
                                        commodityResultCategoryAdapter.setLoadingMore(false);//设置是否加载更多
                                    }
                                    commodityResultCategoryAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // The no-result view is shown only for an empty first page with keywords
                        // still present, so clearing the box does not show it.
                        if (!TextUtils.isEmpty(keywords) && page_no == 1) {
                            commodity_search_no_result.setVisibility(View.VISIBLE);//显示没有内容
                            commodity_search_result.setVisibility(View.GONE);//隐藏内容
                        }
                        // An empty later page ends paging and removes the loading footer without
                        // changing page_no.
                        if (page_no > 1) {
                            moreDataAvailable = true;
                            commodityResultCategoryAdapter.setLoadingMore(false);//设置是否加载更多
                            commodityResultCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }


    /**
     * On a failed page load, page_no is rolled back so the next scroll asks for the same page
     * again.
     */
    @Override
    public void doProcessError(int mDataType, String errCode) {
        running.setVisibility(View.GONE);
        if (mDataType == 2 && page_no > 1) {
            page_no--;
            // Resetting to false lets the scroll listener retry, unlike the true set after a short
            // page.
            moreDataAvailable = false;
            commodityResultCategoryAdapter.setLoadingMore(false);
            commodityResultCategoryAdapter.notifyDataSetChanged();
        }
        // The base class then handles the error in its own way after the paging state is restored.
        super.doProcessError(mDataType, errCode);
    }

    /**
     * 延迟触发关键字搜索
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22://搜索数据
                    run(2);
                    break;
            }
        }
    };


}
