/*
 * Runs the circle search screen: on start, if the network is up, it builds a location from the
 * app's coordinates, a 28-row page bean and the result list, then requests the search tags and
 * categories (code 1805). The reply becomes label panels in llCircleSearch, unless the static
 * types flag is 1. Typing, or tapping a label, sets searchContent (and, for a category,
 * categoryId) and requests a page of circles (code 1806) with the location and pageBean. A first
 * page replaces the list and later pages append to it, and the server's page bean then replaces
 * the local one, so its hasMore drives loading more on scroll. Three panels (labels, results, no
 * results) are switched by whether the query is empty and how many rows are loaded.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleCategory;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.SearchCircleInitDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleSelectListHolder;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：球圈搜索
 */
public class CircleSearchActivity extends BaseActivity implements View.OnClickListener {

    //默认查询标签，0代表默认搜索热门关键词
    private String[] keyword = {"热门关键字", "按分类查找"};
    /**
     * Stays null until initData gets past the network check; onClick uses this to decide whether
     * the full setup still has to run.
     */
    private BaseRecylerViewItemAdapter adapter;
    /**
     * Trimmed box text or tapped label text, sent as the keyword of every list request; when
     * empty, the label panel is shown instead of results.
     */
    private String searchContent = "";
    //记录CategoryId
    private int categoryId = 0;
    private Location mLocation;

    //item下拉加载分页参数
    private int pageIndex = 1;
    /**
     * After each list reply this is replaced by the server's page bean, so its page number and
     * hasMore follow the server from then on.
     */
    private PageBean pageBean;
    //判断是否为球馆 1为球馆
    private static int types;

    //搜索的edittext
    EditText etCircleSearch;
    //搜索标签布局
    LinearLayout llCircleSearch;
    //无数据布局
    LinearLayout llNoneData;
    //搜索结果列表
    RecyclerMoreView mRvCircleSearchResult;
    //搜索结果空布局
    LinearLayout mLlSearchNoData;
    //取消Tv
    TextView tvEnsure;

    public static void startIntentActivity(Context context) {
        CircleSearchActivity.types = 0;
        context.startActivity(new Intent(context, CircleSearchActivity.class));
    }


    public static void startIntentActivity(Context context, int types) {
        // The flag is static, so it outlives this screen; the one-argument overload resets it
        // to 0 before launching.
        CircleSearchActivity.types = types;
        context.startActivity(new Intent(context, CircleSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_circle_search);
        etCircleSearch = (EditText) this.findViewById(R.id.et_circle_search);
        llCircleSearch = (LinearLayout) this.findViewById(R.id.ll_circle_search);
        llNoneData = (LinearLayout) this.findViewById(R.id.ll_none_data);
        mLlSearchNoData = (LinearLayout) this.findViewById(R.id.ll_search_no_data);
        mRvCircleSearchResult = (RecyclerMoreView) this.findViewById(R.id.rv_circle_search_result);
        tvEnsure = (TextView) this.findViewById(R.id.tv_ensure);

        this.findViewById(R.id.tv_ensure).setOnClickListener(this);
        this.findViewById(R.id.ll_none_data).setOnClickListener(this);

        initData();
    }

    private void initData() {

        // With no network the adapter, page bean and location are not created yet; tapping the
        // empty view runs this setup again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            llNoneData.setVisibility(View.VISIBLE);
            return;
        }

        // Built once during setup from the app's stored coordinates and reused unchanged by every
        // list request.
        mLocation = new Location();
        mLocation.latitude = app.getLatitude();
        mLocation.longitude = app.getLongitude();

        pageBean = new PageBean();
        pageBean.setPageNumber(pageIndex);
        // 28 rows per page; this is set again before each request because pageBean may have been
        // swapped for the server's bean.
        pageBean.setRowNumber(28);
        adapter = new BaseRecylerViewItemAdapter(this, CircleSelectListHolder.class,
                R.layout.item_circle_select);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvCircleSearchResult.setHasFixedSize(true);
        mRvCircleSearchResult.setLayoutManager(mLayoutManager);
        mRvCircleSearchResult.setAdapter(adapter);
        mRvCircleSearchResult.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Loads more only while the last reply said there are more rows; the page number
                // sent is whatever the last reply's page bean holds, as nothing here increments
                // it.
                if (pageBean.isHasMore()) {
                    pageBean.setRowNumber(28);
                    run(1806);
                }
            }
        });
        // Listeners are attached only after pageBean and the adapter exist, because the text
        // watcher writes to pageBean.
        initEvent();

        // Request 1805 fetches the tags and categories that fill the label panel.
        requestData(1805);
    }

    private void initEvent() {
        //触摸列表时关闭输入法
        mRvCircleSearchResult.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
               // The keyboard is hidden on each touch check, and false is returned so the list
               // still receives the touch for scrolling and taps.
               ShowUtil.hideSoft(CircleSearchActivity.this,rv);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        etCircleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed only when a key event comes with it, and then it only
                // hides the keyboard; the search itself runs from the text watcher.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) &&
                        event != null) {
                    //关闭输入法
                    ShowUtil.hideSoft(CircleSearchActivity.this,v);
                    return true;
                }
                return false;
            }
        });

        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the category before any edit makes a typed keyword search all
                // categories; a category tap sets it again after setText.
                categoryId = 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change of the trimmed text acts at once: empty text shows the labels
                // without a request, and any other text starts a fresh search.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    mRvCircleSearchResult.setVisibility(View.GONE);
                    mLlSearchNoData.setVisibility(View.GONE);
                    llCircleSearch.setVisibility(View.VISIBLE);
                } else {
                    againWork();
                    // Going back to page 1 makes doProcessData replace the list instead of
                    // appending to the old query's rows.
                    pageIndex = 1;
                    pageBean.setPageNumber(pageIndex);
                    pageBean.setRowNumber(28);
                    run(1806);
                }
            }

        });
    }

    /**
     * 执行网络请求
     *
     * @param requestCode
     */
    private void requestData(int requestCode) {
        // Used for the label request, label taps and retries; the text watcher calls againWork and
        // run itself after resetting the page.
        againWork();
        run(requestCode);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... args) throws Exception {
        // Stays null for a request code not handled below.
        Object result = null;
        switch (requestCode) {
            //获取搜索标签
            case 1805:
                result = ShowUtil.getTFCircleInstance().client().searchCircleInit(
                        ShowUtil.getHeadBean(this, null));

                break;
            //获取球圈列表
            case 1806:
                // With types 1 the category is forced to 10000 before every list request, whatever
                // label was tapped.
                if (types == 1) {
                    categoryId = 10000;
                }
                result = ShowUtil.getTFCircleInstance().client().searchCircleList(ShowUtil.getHeadBean(this,
                        null), mLocation, categoryId, searchContent,
                        pageBean);
                break;

        }
        return result;
    }

    @Override
    public void doProcessData(int requestCode, Object... returnArray) {
        super.doProcessData(requestCode, returnArray);
        switch (requestCode) {
            case 1805:
                // The reply object is read from index 1; null gives a failure toast and leaves
                // every panel as it was.
                SearchCircleInitDataBean searchBean = (SearchCircleInitDataBean) returnArray[1];
                if (searchBean == null) {
                    ToastUtil.show("请求数据失败");
                    return;
                }
                if (null != searchBean.getErr()) {
                    ToastUtil.show(searchBean.getErr().getErrorMsg());
                } else {
                    List<String> tagsList = searchBean.getTags();
                    List<CircleCategory> categoryList = searchBean.getCategoryList();

                    // Each list that is present becomes one titled panel: keyword[0] titles the
                    // tags and keyword[1] the categories.
                    if (tagsList != null) {
                        Map<String, List<String>> defaultLabels = new HashMap<>();
                        defaultLabels.put(keyword[0], tagsList);
                        addCircleLabelFromKeyword(defaultLabels);
                    }
                    if (categoryList != null) {
                        Map<String, List<CircleCategory>> typeLabels = new HashMap<>();
                        typeLabels.put(keyword[1], categoryList);
                        addCircleLabelFromType(typeLabels);
                    }
                    // Hides the retry view and the result list so only the label panel shows, then
                    // opens the keyboard for typing.
                    llNoneData.setVisibility(View.GONE);
                    mRvCircleSearchResult.setVisibility(View.GONE);
                    ShowUtil.showSoft(this);
                }
                break;
            case 1806:
                CircleListBean searchCircleInfo = (CircleListBean) returnArray[1];
                if (searchCircleInfo == null) {
                    ToastUtil.show("请求数据失败");
                    return;
                }
                if (null != searchCircleInfo.getErr()) {
                    ToastUtil.show(searchCircleInfo.getErr().getErrorMsg());
                } else if (null != searchCircleInfo.getCircleBeans()) {
                    // An empty page shows the no-results view; the visibility block further down
                    // can still override this.
                    if (searchCircleInfo.getCircleBeans().size() < 1) {
                        mLlSearchNoData.setVisibility(View.VISIBLE);
                    } else {
                        mLlSearchNoData.setVisibility(View.GONE);
                    }
                    // The page number of the bean that was sent, read before it is replaced, picks
                    // replace or append: a search typed in the box sends page 1 and replaces,
                    // while a later page appends.
                    if (pageBean.getPageNumber() == 1) {
                        adapter.refreshData(searchCircleInfo.getCircleBeans());
                    } else {
                        adapter.addData(searchCircleInfo.getCircleBeans());
                    }
                    if (searchCircleInfo.getPageBean() != null) {
                        // If the reply carries no page bean, the old one is kept, with its hasMore
                        // unchanged.
                        pageBean = searchCircleInfo.getPageBean();
                    }
                    // The footer shows whether more can load, given the total number of rows now
                    // in the adapter.
                    mRvCircleSearchResult.setFootViewStatus(pageBean.isHasMore(), adapter.getData().size());

                    // If the box was cleared while the request was running, the rows stay loaded
                    // but are hidden behind the label panel.
                    if (TextUtils.isEmpty(searchContent)) {
                        mLlSearchNoData.setVisibility(View.GONE);
                        mRvCircleSearchResult.setVisibility(View.GONE);
                        llCircleSearch.setVisibility(View.VISIBLE);
                    } else {
                        // Visibility follows the adapter's total, not just this page, so an empty
                        // later page still shows earlier rows.
                        if (adapter.getData().size() > 0) {
                            mLlSearchNoData.setVisibility(View.GONE);
                            mRvCircleSearchResult.setVisibility(View.VISIBLE);
                            llCircleSearch.setVisibility(View.GONE);
                        } else if (adapter.getData().size() < 1) {
                            mLlSearchNoData.setVisibility(View.VISIBLE);
                            mRvCircleSearchResult.setVisibility(View.GONE);
                            llCircleSearch.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... returnArray) {
        super.afterProcess(requestCode, returnArray);
    }

    @Override
    public void doProcessError(int requestCode, String message) {
        // The error message is shown as a toast after the base handling.
        super.doProcessError(requestCode, message);
        //请求数据出错
        ToastUtil.show(message);
    }

    /**
     * Builds one titled panel with a grey, unchecked-style label for each tag; the map holds a
     * single entry, and the loop keeps its key and list.
     */
    private void addCircleLabelFromKeyword(Map<String, List<String>> defaultlabels) {
        List<String> labelList = null;
        String defaultLabelType = null;
        for (Map.Entry<String, List<String>> entry : defaultlabels.entrySet()) {
            defaultLabelType = entry.getKey();
            labelList = entry.getValue();
        }
        if (labelList != null) {
            View labelArrayFinal = LayoutInflater.from(context).inflate(R.layout.circle_label_array, null);
            TextView tv_label_type = (TextView) labelArrayFinal.findViewById(R.id.tv_label_type);
            FlowLayout flowLayout = (FlowLayout) labelArrayFinal.findViewById(R.id.fl_circle_label);
            tv_label_type.setText(defaultLabelType);
            for (int i = 0, count = labelList.size(); i < count; i++) {
                String labelString = labelList.get(i);
                View labelView = LayoutInflater.from(context).inflate(R.layout.check_circle_label, null);
                final TextView checkBox = (TextView) labelView.findViewById(R.id.check_label);
                checkBox.setBackgroundResource(R.drawable.bg_circle_label_shape_uncheck);
                checkBox.setTextColor(Color.parseColor("#999999"));
                checkBox.setText(labelString);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText fires the text watcher, which clears categoryId and resets the
                        // page to 1 before the request below; requestData itself never resets the
                        // page.
                        searchContent = checkBox.getText().toString();
                        etCircleSearch.setText(searchContent);
                        etCircleSearch.setSelection(searchContent.length());
                        // Logs the tapped tag text under point id 7004.
                        BuriedPointApi.setPoint(7004, searchContent);
                        requestData(1806);
                    }
                });
                flowLayout.addView(labelView);
            }
            //如果是从球馆创建页面跳转过来，只显示全球球馆，切记
            if (types != 1) {
                llCircleSearch.addView(labelArrayFinal);
            }
        }
    }

    /**
     * Same panel building as for tags, but each label shows a category title and carries its id;
     * null entries in the list are skipped.
     */
    private void addCircleLabelFromType(Map<String, List<CircleCategory>> defaultlabels) {
        List<CircleCategory> labelList = null;
        String defaultLabelType = null;
        for (Map.Entry<String, List<CircleCategory>> entry : defaultlabels.entrySet()) {
            defaultLabelType = entry.getKey();
            labelList = entry.getValue();
        }
        if (labelList != null) {
            View labelArrayFinal = LayoutInflater.from(context).inflate(R.layout.circle_label_array, null);
            TextView tv_label_type = (TextView) labelArrayFinal.findViewById(R.id.tv_label_type);
            FlowLayout flowLayout = (FlowLayout) labelArrayFinal.findViewById(R.id.fl_circle_label);
            tv_label_type.setText(defaultLabelType);
            for (int i = 0, count = labelList.size(); i < count; i++) {
                final CircleCategory category = labelList.get(i);
                if (category == null){
                    continue;
                }
                View labelView = LayoutInflater.from(context).inflate(R.layout.check_circle_label, null);
                final TextView checkBox = (TextView) labelView.findViewById(R.id.check_label);
                checkBox.setBackgroundResource(R.drawable.bg_circle_label_shape_uncheck);
                checkBox.setTextColor(Color.parseColor("#999999"));
                checkBox.setText(category.getCategoryTitle());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed here so the box and the query match the title without outer
                        // spaces.
                        searchContent = checkBox.getText().toString().trim();
                        etCircleSearch.setText(searchContent);
                        etCircleSearch.setSelection(searchContent.length());
                        // Must follow setText: setText runs the watcher's beforeTextChanged, which
                        // sets categoryId back to 0, so an earlier assignment would be lost.
                        categoryId = category.getCategoryId();
                        // Logged with the category id as text instead of the label text.
                        BuriedPointApi.setPoint(7004, categoryId + "");
                        requestData(1806);
                    }
                });
                flowLayout.addView(labelView);
            }
            //如果是从球馆创建页面跳转过来，只显示全球球馆，切记
            if (types != 1) {
                llCircleSearch.addView(labelArrayFinal);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                // The keyboard is closed before the screen finishes.
                ShowUtil.hideSoft(this,v);
                finish();
                break;
            case R.id.ll_none_data:
                // A null adapter means setup never passed the network check, so it is run again in
                // full; otherwise only the labels are requested again.
                if (adapter == null) {
                    initData();
                } else {
                    requestData(1805);
                }
                break;
        }
    }

}
