/*
 * Searches travel packages by keyword and shows them in a one-column list under three sort tabs
 * (recommended, price, days), each with its own cached results and its own 20-row page counter.
 * Typing or the keyboard search action clears all three caches, resets every page counter to 1 and
 * runs the list task. doDataConnection sends keyWords, the current sort and that sort's page bean;
 * doProcessData appends the page to the matching cache and advances its page number; afterProcess
 * switches between the list and the no-result view. A tab switch shows its cached list when it has
 * items and fetches only when it is empty. Scrolling to the last item fetches the next page while
 * haveMore is set, and an indicator under the tabs slides between three column centres.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.travelpackage.PackageSortEnum;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;
import cn.com.valralia.tf.travelpackage.TravelPackageList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelCardAdapter;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游通用搜索页面
 */
public class TravelPackageSearchActivity extends BaseActivity implements View.OnClickListener, TravelCardAdapter.OnItemClickListener {

    TextView tvSearchCancel;
    GridLayoutManager gridLayoutManager = null;
    RecyclerView rvSearchResult;
    private TravelCardAdapter cardAdapter;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * item count when scrolling stops.
     */
    private int lastVisibleItem;
    ImageView viewTab;
    EditText etSearchInput;
    ImageView ivSearchDelete;
    LinearLayout llNoResult;
    RelativeLayout rlTab;
    TextView tvDays, tvDefault, tvPrice;
    /**
     * Screen width in pixels; the three tabs are treated as equal thirds of it.
     */
    private int screenWidth;
    /**
     * Measured width of the indicator, read in onWindowFocusChanged because a view's width is zero
     * before layout.
     */
    private int viewTabWidth;
    /**
     * X offset the indicator animation starts from; each animation stores its end here so the next
     * one continues from the same spot.
     */
    private int startLocation = 0;//开始位置
    /**
     * Target X offset: the centre of the chosen tab column minus half the indicator width.
     */
    private int endLocation = 0;//结束位置
    /**
     * Selects which cache list and page bean every fetch, append and visibility check uses.
     */
    private PackageSortEnum packageSortEnum = PackageSortEnum.RECOMMEND_SORT;//默认排序方式
    private static final int TRAVEL_PACKAGE_LIST = 1;

    /**
     * Per-sort result caches; a tab switch shows its cache when non-empty, and a new keyword
     * clears all three together.
     */
    private final List<TravelPackageBean> defaultList = new ArrayList();
    private final List<TravelPackageBean> priceList = new ArrayList();
    private final List<TravelPackageBean> daysList = new ArrayList();

    /**
     * Each holds the next page number to fetch for its sort, with 20 rows per page.
     */
    private PageBean pageBeanDefault;//综合排序分页
    private PageBean pageBeanPrice;
    private PageBean pageBeanDays;
    private static final int LOAD_MORE = 2;
    /**
     * True when the last page seen was full, so scrolling to the end may fetch another page.
     */
    private boolean haveMore = false;
    /**
     * Trimmed search text; while it is empty, responses that arrive are ignored.
     */
    private String keyWords = "";
    protected InputMethodManager imm;
    /**
     * Highlight and normal text colours for the three tab labels.
     */
    private int color_249df3;
    private int color_999999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_package_search);
        etSearchInput = (EditText) findViewById(R.id.et_search_input);
        ivSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);
        llNoResult = (LinearLayout) findViewById(R.id.ll_nosearch);
        rlTab = (RelativeLayout) findViewById(R.id.rl_tab);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        tvDays = (TextView) findViewById(R.id.tv_travel_days);
        tvDefault = (TextView) findViewById(R.id.tv_travel_default);
        tvPrice = (TextView) findViewById(R.id.tv_travel_price);
        tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
        viewTab = (ImageView) findViewById(R.id.view_tab);
        if (tvSearchCancel != null) {
            tvSearchCancel.setOnClickListener(this);
        }
        if (tvDays != null) {
            tvDays.setOnClickListener(this);
        }
        if (tvDefault != null) {
            tvDefault.setOnClickListener(this);
        }
        if (tvPrice != null) {
            tvPrice.setOnClickListener(this);
        }
        // initData must run before initEvents, which registers listeners on the adapter that
        // initData creates.
        initView();
        initData();
        initEvents();
    }


    private void initEvents() {
        cardAdapter.setOnItemClickListener(this);
        tvSearchCancel.setOnClickListener(this);
        ivSearchDelete.setOnClickListener(this);
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the box holds text.
                ivSearchDelete.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // A search runs on every edit that leaves text in the box. A request still in
                // flight is dropped first, so the latest text is always the one searched.
                if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(etSearchInput.getText().toString())) {
                    keyWords = etSearchInput.getText().toString().trim();
                    if (mConnectionTask.isConnection()) {
                        againWork();
                    }
                    if (!mConnectionTask.isConnection()) {
                        // A new keyword makes every tab stale, so all caches and page counters
                        // restart before page 1 of the current sort is fetched.
                        defaultList.clear();
                        priceList.clear();
                        daysList.clear();
                        cardAdapter.clearData();
                        resetPageBean();
                        run(TRAVEL_PACKAGE_LIST);
                    }
                } else if (StringUtils.isEmpty(etSearchInput.getText().toString())) {
                    keyWords = "";
                    rvSearchResult.setVisibility(View.GONE);
                    rlTab.setVisibility(View.GONE);
                    llNoResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search or done action, or a hardware Enter key-down, all start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    keyWords = etSearchInput.getText().toString().trim();
                    // Unlike typing, this path does not drop a running request: if one is in
                    // flight nothing starts and false is returned.
                    if (!StringUtils.isEmpty(keyWords) && !mConnectionTask.isConnection()) {
                        defaultList.clear();
                        priceList.clear();
                        daysList.clear();
                        cardAdapter.clearData();
                        resetPageBean();
                        run(TRAVEL_PACKAGE_LIST);
                        return true;
                    }
                }
                return handled;
            }
        });
        rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items at positions 0 to 19, stopping with position 19 visible
                // gives 19 + 1 == 20, so the next page is fetched when haveMore is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == cardAdapter.getItemCount()) {
                    if (haveMore) {
                        // The task is replaced first so that loadMore sees a task that is not
                        // connected.
                        againWork();
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because onScrollStateChanged does not receive the position itself.
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Number of packages in the most recent response, 0 if none has arrived; it is passed to
        // the adapter along with a cached list.
        int count = 0;
        if (cityPackageListTemp != null) {
            count = cityPackageListTemp.getPackageListSize();
        }
        // Any in-flight request is abandoned before the tab changes, so a fetch for the new sort
        // can start.
        if (mConnectionTask.isConnection()) {
            againWork();
        }
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_search_delete:
                etSearchInput.setText("");
                break;
            case R.id.tv_travel_default:
                //综合
                cardAdapter.setOldPackageSortEnum(packageSortEnum);
                // The previous sort goes to the adapter before packageSortEnum changes. Column
                // centres sit at 1/6, 3/6 and 5/6 of the width; e.g. width 1080 and indicator 60
                // give offsets 150, 510 and 870.
                endLocation = screenWidth / 6 - viewTabWidth / 2;
                setViewLocation(0);
                packageSortEnum = PackageSortEnum.RECOMMEND_SORT; //综合排序
                // An empty cache is fetched from its own page bean; a filled one is shown directly
                // without a request.
                if (defaultList.isEmpty()) {
                    if (!StringUtils.isEmpty(keyWords)) {
                        run(TRAVEL_PACKAGE_LIST);
                    }
                } else {
                    cardAdapter.setList(defaultList, count);
                    // Assumes more pages remain when the cache holds a whole number of 20-row
                    // pages: 40 gives true, 35 gives false.
                    haveMore = defaultList.size() % 20 == 0;
                }
                break;
            case R.id.tv_travel_days:
                //天数
                cardAdapter.setOldPackageSortEnum(packageSortEnum);
                endLocation = 5 * screenWidth / 6 - viewTabWidth / 2;
                setViewLocation(2);
                packageSortEnum = PackageSortEnum.TRAVEL_DAYS_SORT; //天数排序
                if (daysList.isEmpty()) {
                    if (!StringUtils.isEmpty(keyWords)) {
                        run(TRAVEL_PACKAGE_LIST);
                    }
                } else {
                    cardAdapter.setList(daysList, count);
                    haveMore = daysList.size() % 20 == 0;
                }
                break;
            case R.id.tv_travel_price:
                //价格
                cardAdapter.setOldPackageSortEnum(packageSortEnum);
                endLocation = 3 * screenWidth / 6 - viewTabWidth / 2;
                setViewLocation(1);
                packageSortEnum = PackageSortEnum.PRICE_SORT; //价格排序
                if (priceList.isEmpty()) {
                    if (!StringUtils.isEmpty(keyWords)) {
                        run(TRAVEL_PACKAGE_LIST);
                    }
                } else {
                    cardAdapter.setList(priceList, count);
                    haveMore = priceList.size() % 20 == 0;
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The card view's tag must hold the package id as an Integer; the search page closes once
        // the detail page is opened.
        Intent intent = new Intent(context, TravelDetailActivity.class);
        intent.putExtra("package_id", (Integer) view.getTag());
        startActivity(intent);
        finish();
    }

    @Override
    public Object doDataConnection(int taskID, Object... params) throws Exception {
        // keyWords, packageSortEnum and its page bean are read at call time, so the sort chosen
        // before run decides which page is requested; other task ids return null.
        Object obj = null;
        switch (taskID) {
            case TRAVEL_PACKAGE_LIST:
                //加载数据
                obj = ShowUtil.getTFTravelPackageInstance().client().searchTravelPackageList(ShowUtil.getHeadBean(this, null), keyWords, packageSortEnum, getCurrentPageBean());
                break;
        }
        return obj;
    }

    TravelPackageList cityPackageListTemp;

    @Override
    public void doProcessData(int taskID, Object... data) {
        super.doProcessData(taskID, data);
        switch (taskID) {
            case TRAVEL_PACKAGE_LIST:
                // Stops if the box was cleared while the request ran, so stale results do not fill
                // the list.
                if (StringUtils.isEmpty(keyWords)) {
                    return;
                }
                // The response is the second data item; it is also kept for the count read in
                // onClick.
                cityPackageListTemp = (TravelPackageList) data[1];
                if (cityPackageListTemp != null) {
                    cn.com.valralia.tf.Error err = cityPackageListTemp.getErr();
                    // A non-zero error code goes to the shared error handler and nothing is added.
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        return;
                    }
                    if (cityPackageListTemp != null && cityPackageListTemp.getPackageListSize() > 0) {
                        addAdapterData(cityPackageListTemp.getPackageList());
                        // A full 20-row page means another may follow; a page of 13 rows ends
                        // paging.
                        haveMore = cityPackageListTemp.getPackageListSize() == 20;
                    } else {
                        // No rows: if this sort's page counter is still 1, the first page was
                        // empty, so its cache and the adapter are cleared; otherwise earlier pages
                        // exist and the adapter is told loading is over.
                        if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {//默认排序
                            if (pageBeanDefault.getPageNumber() == 1) {
                                defaultList.clear();
                                cardAdapter.clearData();
                            } else {
                                cardAdapter.loadOver(true);
                            }
                        }
                        if (packageSortEnum == PackageSortEnum.PRICE_SORT) {//价格排序
                            if (pageBeanPrice.getPageNumber() == 1) {
                                priceList.clear();
                                cardAdapter.clearData();
                            } else {
                                cardAdapter.loadOver(true);
                            }
                        }
                        if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {//天数排序
                            if (pageBeanDays.getPageNumber() == 1) {
                                daysList.clear();
                                cardAdapter.clearData();
                            } else {
                                cardAdapter.loadOver(true);
                            }
                        }
                        haveMore = false;
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int taskID, String error) {
        super.doProcessError(taskID, error);
        ToastUtil.show(error);
    }

    @Override
    public void afterProcess(int taskID, Object... obj) {
        super.afterProcess(taskID, obj);
        switch (taskID) {
            case TRAVEL_PACKAGE_LIST:
                if (StringUtils.isEmpty(keyWords)) {
                    return;
                }
                // Only the current sort's cache decides the view: when it is empty, the no-result
                // layout shows and both the list and the tabs are hidden.
                if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
                    if (defaultList.isEmpty()) {
                        llNoResult.setVisibility(View.VISIBLE);
                        rvSearchResult.setVisibility(View.GONE);
                        rlTab.setVisibility(View.GONE);
                    } else {
                        llNoResult.setVisibility(View.GONE);
                        rvSearchResult.setVisibility(View.VISIBLE);
                        rlTab.setVisibility(View.VISIBLE);
                    }
                } else if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
                    if (priceList.isEmpty()) {
                        llNoResult.setVisibility(View.VISIBLE);
                        rvSearchResult.setVisibility(View.GONE);
                        rlTab.setVisibility(View.GONE);
                    } else {
                        llNoResult.setVisibility(View.GONE);
                        rvSearchResult.setVisibility(View.VISIBLE);
                        rlTab.setVisibility(View.VISIBLE);
                    }
                } else if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
                    if (daysList.isEmpty()) {
                        llNoResult.setVisibility(View.VISIBLE);
                        rvSearchResult.setVisibility(View.GONE);
                        rlTab.setVisibility(View.GONE);
                    } else {
                        llNoResult.setVisibility(View.GONE);
                        rvSearchResult.setVisibility(View.VISIBLE);
                        rlTab.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN; the event always continues to super, so the touched view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //点击输入框以外的区域时隐藏键盘
                hideSoftInput(v.getWindowToken());
                etSearchInput.setCursorVisible(false);
            } else {
                etSearchInput.setCursorVisible(true);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否落在输入框（含外扩边距）之外
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or non-EditText focus returns false, which also guarantees the caller a non-null
        // view when the result is true.
        if ((v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            // The hit box starts 10 dp below the field's top, ends 8 dp past its shifted bottom
            // and 23 dp past its right edge. E.g. if 10, 8 and 23 dp are 20, 16 and 46 px, a
            // 200x50 field at (40,100) covers x 40 to 286 and y 120 to 186, so a tap at (300,150)
            // hides the keyboard.
            int top = location[1] + DataTools.dip2px(this, 10);
            int bottom = top + v.getHeight() + DataTools.dip2px(this, 8);
            int right = left + v.getWidth() + DataTools.dip2px(this, 23);
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initRecyclerViewData() {
        // One-column grid; the span lookup gives the last position the whole span count, which
        // with one column equals every other item's span.
        gridLayoutManager = new GridLayoutManager(this, 1);
        cardAdapter = new TravelCardAdapter(this);
        rvSearchResult.addItemDecoration(new SpaceItemDecoration());
        rvSearchResult.setLayoutManager(gridLayoutManager);
        rvSearchResult.setAdapter(cardAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == cardAdapter.getItemCount() - 1) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void againWork() {
        // The listener is detached before disconnecting so the old task has no listener to report
        // to. A new task with this activity as its listener replaces it, and callers check
        // isConnection on that new task.
        mConnectionTask.setConnectionListener(null);
        mConnectionTask.disConnection();
        mConnectionTask = null;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
    }

    private void loadMore() {
        // Fetches the current sort's next page; the page bean was advanced by the previous
        // addAdapterData.
        if (!mConnectionTask.isConnection()) {
            run(TRAVEL_PACKAGE_LIST);
        }
    }

    private void resetPageBean() {
        // All three sorts restart at page 1 because a new keyword makes every cached page stale;
        // callers clear the three lists alongside.
        pageBeanDays.setPageNumber(1);
        pageBeanDefault.setPageNumber(1);
        pageBeanPrice.setPageNumber(1);
    }

    private void initPageBeen() {
        pageBeanDefault = new PageBean();
        // Rows per page is 20, the size the haveMore checks compare against.
        pageBeanDefault.setRowNumber(20);
        pageBeanDefault.setPageNumber(1);
        pageBeanPrice = new PageBean();
        pageBeanPrice.setRowNumber(20);
        pageBeanPrice.setPageNumber(1);
        pageBeanDays = new PageBean();
        pageBeanDays.setRowNumber(20);
        pageBeanDays.setPageNumber(1);
    }

    private void addAdapterData(List<TravelPackageBean> results) {
        // Number of rows in this page, passed to the adapter together with the sort they belong
        // to.
        int currentCount = results.size();
        if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
            // The page counter moves on only after a non-empty page, so it always names the next
            // page to request.
            pageBeanDefault.setPageNumber(pageBeanDefault.getPageNumber() + 1);
            defaultList.addAll(results);
            cardAdapter.addData(results, currentCount, packageSortEnum);
        } else if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
            pageBeanPrice.setPageNumber(pageBeanPrice.getPageNumber() + 1);
            priceList.addAll(results);
            cardAdapter.addData(results, currentCount, packageSortEnum);
        } else if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
            pageBeanDays.setPageNumber(pageBeanDays.getPageNumber() + 1);
            daysList.addAll(results);
            cardAdapter.addData(results, currentCount, packageSortEnum);
        }
    }

    private void initData() {
        // hideSoftInput needs the input manager, and the page beans must exist before the first
        // search reads them.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        color_249df3 = ContextCompat.getColor(this, R.color.color_249df3);
        color_999999 = ContextCompat.getColor(this, R.color.font_999999);
        screenWidth = ScreenUtils.getScreenWidth(this);
        initPageBeen();
        initRecyclerViewData();
    }

    private void initView() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The indicator has a width only after layout, so it is measured here; each focus change
        // puts it back under the default column with default colours.
        viewTabWidth = viewTab.getWidth();
        endLocation = screenWidth / 6 - viewTabWidth / 2;
        setViewLocationFirst();
    }

    private PageBean getCurrentPageBean() {
        // Maps the sort to its page bean; any other sort value gives null.
        if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
            // 默认排序
            return pageBeanDefault;
        } else if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
            //价格排序
            return pageBeanPrice;
        } else if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
            //天数排序
            return pageBeanDays;
        } else {
            return null;
        }
    }

    private void setViewLocation(int location) {
        viewTab.setVisibility(View.VISIBLE);
        // A running indicator animation is cleared so the new one starts from startLocation.
        if (viewTab.getAnimation() != null) {
            viewTab.clearAnimation();
        }
        // Indexes 0, 1 and 2 are the default, price and days columns; any other index keeps the
        // old target and colours.
        switch (location) {
            case 0:
                endLocation = screenWidth / 6 - viewTabWidth / 2;
                tvDefault.setTextColor(color_249df3);
                tvPrice.setTextColor(color_999999);
                tvDays.setTextColor(color_999999);
                break;
            case 1:
                endLocation = 3 * screenWidth / 6 - viewTabWidth / 2;
                tvDefault.setTextColor(color_999999);
                tvPrice.setTextColor(color_249df3);
                tvDays.setTextColor(color_999999);
                break;
            case 2:
                endLocation = 5 * screenWidth / 6 - viewTabWidth / 2;
                tvDefault.setTextColor(color_999999);
                tvPrice.setTextColor(color_999999);
                tvDays.setTextColor(color_249df3);
                break;
        }
        // Each tab switch shows its list from the top.
        rvSearchResult.scrollToPosition(0);
        // TranslateAnimation offsets are relative to the indicator's laid-out position; with the
        // figures above, moving from default to price slides from 150 to 510 in 300 ms.
        TranslateAnimation animation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        animation.setDuration(300);
        //将动画停留到最后一帧
        animation.setFillAfter(true);
        if (viewTab != null) {
            viewTab.startAnimation(animation);
        }
        // The end becomes the next start, since fillAfter only draws the view there and does not
        // move its layout position.
        startLocation = endLocation;
    }

    private void setViewLocationFirst() {
        endLocation = screenWidth / 6 - viewTabWidth / 2;
        tvDefault.setTextColor(color_249df3);
        tvPrice.setTextColor(color_999999);
        tvDays.setTextColor(color_999999);
        rvSearchResult.scrollToPosition(0);
        TranslateAnimation animation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        // A 1 ms run places the indicator almost at once, and the end callback makes it visible.
        animation.setDuration(1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewTab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //将动画停留到最后一帧
        animation.setFillAfter(true);
        if (viewTab != null) {
            viewTab.startAnimation(animation);
        }
        startLocation = endLocation;
    }

    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MORE:
                    if (StringUtils.isEmpty(keyWords)) {
                        run(TRAVEL_PACKAGE_LIST);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
