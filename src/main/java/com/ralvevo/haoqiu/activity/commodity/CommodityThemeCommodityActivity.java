/*
 * Shows one commodity theme's products in a pull-to-refresh list that loads 20 rows per page and
 * shares one request id for the first page, refreshes and later pages. onCreate resolves the theme
 * from the launch extras in initData and then starts requests through run. Each response comes
 * back to doProcessData, which replaces or extends the accumulated list and sets the footer to
 * either "loading" or "load over". page_no is the state shared by all paths: refresh resets it,
 * reaching the bottom raises it, and a failed request lowers it again. Requests are not issued
 * while mConnectionTask reports one already running.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommodityThemeCommodityAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityUtils;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityTheme;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CommodityThemeCommodityActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private int theme_id;
    private String theme_name;
    private CommodityTheme commodityTheme;
    PullToRefreshListView lvCommodityThemeCommodity;
    ImageView back;
    TextView centerText;
    ImageView ivMore;
    //底部加载更多ListView的view
    private View loading;
    private View loadOver;
    private View footer;
    private CommodityThemeCommodityAdapter commodityAdapter;
    /**
     * Rows handed to the adapter; page 1 creates a new list and later pages append to it, so the
     * adapter keeps the same list between refreshes.
     */
    private List<CommodityThemeCommodity> commodityThemeCommodities;
    /**
     * Holds only the most recent page. It starts empty, so reaching the bottom before any response
     * shows "load over" instead of asking for page 2.
     */
    private List<CommodityThemeCommodity> tempCommodities = new ArrayList<CommodityThemeCommodity>();
    private static final int COMMODITY_THEME_COMMODITY = 0x01;
    /**
     * 1-based number of the page that doDataConnection asks for next.
     */
    private int page_no = 1;
    private int fromWhere;

    /**
     * Puts theme_id and theme_name extras, which initData reads back; with no "theme" extra, the
     * title comes from theme_name.
     */
    public static void start(Context context, int theme_id, String theme_name) {
        Intent intent = new Intent(context, CommodityThemeCommodityActivity.class);
        intent.putExtra("theme_id", theme_id);
        intent.putExtra("theme_name", theme_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_theme_commodity);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        lvCommodityThemeCommodity = (PullToRefreshListView) findViewById(R.id.lv_commodity_theme_commodity);
        initGetIntent();
        initView();
        initData();
        initEvents();
        run(COMMODITY_THEME_COMMODITY);
    }

    private void initGetIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when absent; it is only passed on to the more-menu dialog.
        fromWhere = intent.getIntExtra("from_where", 0);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        footer = View.inflate(this, R.layout.load, null);
        loading = footer.findViewById(R.id.loading);
        loadOver = footer.findViewById(R.id.load_over);
        // The footer holds both the loading and load_over views; the response handlers and the
        // scroll handler switch between them.
        lvCommodityThemeCommodity.addFooterView(footer);
    }

    private void initEvents() {
        back.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        lvCommodityThemeCommodity.setOnScrollListener(this);
        lvCommodityThemeCommodity.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 下拉刷新 调用接口
     */
    public void refresh() {
        // A pull while a request is running does nothing, so page_no cannot be reset under a page
        // that is still loading.
        if (!mConnectionTask.isConnection()) {
            page_no = 1;
            run(COMMODITY_THEME_COMMODITY);
        }
    }

    private void initData() {
        commodityAdapter = new CommodityThemeCommodityAdapter(this);
        lvCommodityThemeCommodity.setAdapter(commodityAdapter);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A serialized CommodityTheme, when present, takes precedence: its id and name replace
            // the plain extras in the branch below.
            commodityTheme = (CommodityTheme) bundle.getSerializable("theme");
            theme_id = bundle.getInt("theme_id");
            theme_name = bundle.getString("theme_name");
        }
        if (commodityTheme != null) {
            centerText.setText(commodityTheme.getTheme_name());
            theme_id = commodityTheme.getTheme_id();
            run(COMMODITY_THEME_COMMODITY);
        } else if (theme_id != 0) {
            if (!StringUtils.isEmpty(theme_name)) {
                centerText.setText(theme_name);
            } else {
                centerText.setText(getResources().getString(R.string.text_theme_title));
            }
            run(COMMODITY_THEME_COMMODITY);
        }
        //埋点（商品专题）
        BuriedPointApi.setPoint(77, theme_id + "");
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        switch (actionId) {
            case COMMODITY_THEME_COMMODITY:
                // The page size of 20 here must match the full-page check in doProcessData.
                return CommodityService.getCommodityThemeCommodity(theme_id, page_no, 20);
        }
        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        super.doProcessData(actionId, params);
        switch (actionId) {
            case COMMODITY_THEME_COMMODITY:
                lvCommodityThemeCommodity.onRefreshComplete();
                Object object = params[1];
                // A null result returns before the adapter or footer is touched; the refresh
                // indicator has already been stopped above.
                if (object == null) {
                    return;
                }
                tempCommodities = (List<CommodityThemeCommodity>) object;
                // Page 1, from the first load or a refresh, builds a new list, so rows loaded
                // earlier are dropped instead of duplicated.
                if (page_no == 1) {
                    commodityThemeCommodities = new ArrayList<>();
                    commodityThemeCommodities.addAll(tempCommodities);
                    commodityAdapter.setData(commodityThemeCommodities);
                } else {
                    commodityThemeCommodities.addAll(tempCommodities);
                }
                commodityAdapter.notifyDataSetChanged();
                if (tempCommodities != null && tempCommodities.size() > 0) {
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                }
                // This check runs last, so it decides the footer state that stays. A full page of
                // 20 keeps "loading" because more may follow; a page of 13 shows "load over".
                if (tempCommodities.size() == 20) {//一页 20个
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String errorMsg) {
        super.doProcessError(actionId, errorMsg);
        switch (actionId) {
            case COMMODITY_THEME_COMMODITY:
                lvCommodityThemeCommodity.onRefreshComplete();
                // Undoes the increment from the scroll handler so the next bottom scroll asks for
                // the same page again: page 3 fails, page_no goes back to 2, and the next scroll
                // asks for 3 again.
                if (page_no > 1)
                    page_no--;
                break;
        }
    }

    @Override
    public void afterProcess(int actionId, Object... params) {
        super.afterProcess(actionId, params);
        switch (actionId) {
            case COMMODITY_THEME_COMMODITY:
                // The refresh indicator is stopped in this step as well as in the success and
                // error paths.
                lvCommodityThemeCommodity.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                CommodityUtils.showListDialog(context, ivMore, fromWhere);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动到ListView底部
        if (view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
            // Any non-empty last page triggers another request. After a short page, such as 13
            // rows, one more call is made, and its empty result then shows "load over".
            if (tempCommodities != null && tempCommodities.size() > 0) {
                if (!mConnectionTask.isConnection()) {
                    footer.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                    page_no++;
                    run(COMMODITY_THEME_COMMODITY);
                }
            } else {
                loading.setVisibility(View.GONE);
                loadOver.setVisibility(View.VISIBLE);
            }
        }
        // Also runs when the list stops away from the bottom, keeping "load over" shown after an
        // empty page.
        if (scrollState == SCROLL_STATE_IDLE && tempCommodities != null) {
            if (tempCommodities.size() == 0) {
                loadOver.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        }
        // Passes the scroll state on to the pull-to-refresh list.
        lvCommodityThemeCommodity.setCurrentScrollState(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
