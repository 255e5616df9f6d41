/*
 * Shows a travel-package category screen. It reads a CategoryBean from the launching intent, fills
 * a recommended-city grid and two package grids (special price and hot), and sends taps on them to
 * the city, city-chooser and search screens. onCreate binds the views, then runs initView,
 * initData and initEvents in that order, then calls run(CATE_RECOMMED). The overridden
 * doDataConnection, doProcessData, doProcessError and afterProcess callbacks each check that same
 * request id. The three lists are shared with their adapters and are refilled in place before each
 * adapter is notified.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.travelpackage.CityBean;
import cn.com.valralia.tf.travelpackage.PackageAreaEnum;
import cn.com.valralia.tf.travelpackage.PackageCategoryEnum;
import cn.com.valralia.tf.travelpackage.TravelPackageAreaRecommend;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.travel.CardAdapter;
import com.ralvevo.haoqiu.activity.adapter.travel.CityAdapter;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.domain.travel.CategoryBean;
import com.ralvevo.haoqiu.domain.travel.CustomzitionCityBean;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TravelUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TravelCateActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(TravelCateActivity.class);

    /**
     * Request id passed to run and compared in every data callback; any other id gets no work and
     * no UI change here.
     */
    private static final int CATE_RECOMMED = 1;
    private CategoryBean categoryBean;
    TextView centerText;
    GridView gvTravelCity;
    ImageView ivBack;
    LinearLayout llLoading;
    LinearLayout llNoneNetwork;
    LinearLayout llNoneNetworkContent;
    LinearLayout llTravelHot;

    RelativeLayout llTravelSearch;
    LinearLayout llTravelSpecial;
    SwipeRefreshLayout refreshCateRoot;

    TextView tvMoreCity,tvSpecial, tvHot, tvSpecialMore, tvHotMore;
    private CityAdapter cityAdapter;
    private CardAdapter specialAdapter;
    private CardAdapter hotAdapter;
    View viewBottomLine;

    View viewLine;
    /**
     * Fallback area used when the category carries none. It is sent with the network request, the
     * city chooser, the search screen and each city tap.
     */
    PackageAreaEnum packageAreaEnum = PackageAreaEnum.NEARBY;
    GridView gvSpecial, gvHot;

    /**
     * These final lists are handed to the adapters in initData. Updates therefore clear and re-add
     * items instead of assigning new lists.
     */
    private final List<CityBean> cityBeen = new ArrayList<>();
    private final List<TravelPackageBean> specialBeen = new ArrayList<>();
    private final List<TravelPackageBean> hotBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_cate);
        centerText = findViewById(R.id.center_text);
        gvTravelCity = findViewById(R.id.gv_travel_city);
        ivBack = findViewById(R.id.iv_back);
        llLoading = findViewById(R.id.ll_loading);
        llNoneNetwork = findViewById(R.id.ll_none_network);
        llNoneNetworkContent = findViewById(R.id.ll_none_network_content);
        llTravelHot = findViewById(R.id.ll_travel_hot);
        llTravelSearch = findViewById(R.id.ll_travel_search);
        llTravelSpecial = findViewById(R.id.ll_travel_special);
        refreshCateRoot = findViewById(R.id.refresh_cate_root);
        tvMoreCity = findViewById(R.id.tv_more_city);
        viewBottomLine = findViewById(R.id.view_bottom_line);
        viewLine = findViewById(R.id.view_line);
        // Only these two views are null-checked; every other bound view is used directly and must
        // exist in the layout.
        if (llTravelSearch != null)
            llTravelSearch.setOnClickListener(this);
        if (tvMoreCity != null){
            tvMoreCity.setOnClickListener(this);
        }
        // Order matters. initView creates gvSpecial, gvHot and the two "more" links, initData
        // attaches adapters to those grids, and initEvents adds listeners to them.
        initView();
        initData();
        initEvents();
        run(CATE_RECOMMED);
    }

    private void initView() {
        // Status-bar tinting sits in a try block, so a failure there is only logged and does not
        // stop the screen from starting.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_f8f8f8));
        } catch (Exception exception) {
            log.error(exception.getMessage(), exception);
        }
        // A missing "cate" extra throws NullPointerException here and aborts onCreate.
        categoryBean = (CategoryBean) Objects.requireNonNull(getIntent().getSerializableExtra("cate"));
        if (categoryBean.getPackageAreaEnum() != null) {
            packageAreaEnum = categoryBean.getPackageAreaEnum();
        }
        ivBack.setVisibility(View.VISIBLE);
        centerText.setText(categoryBean.getName() + "旅行套餐");
        // The special and hot sections reuse the same child ids, so each lookup is scoped to its
        // own container. Each tag records which sort its "more" link opens.
        tvSpecial = llTravelSpecial.findViewById(R.id.tv_travel_cate_title);
        gvSpecial = llTravelSpecial.findViewById(R.id.gv_travel_cate_category);
        tvSpecialMore = llTravelSpecial.findViewById(R.id.tv_travel_cate_more);
        tvSpecialMore.setTag(PackageCategoryEnum.SPICEL_SORT);
        tvHot = llTravelHot.findViewById(R.id.tv_travel_cate_title);
        gvHot = llTravelHot.findViewById(R.id.gv_travel_cate_category);
        tvHotMore = llTravelHot.findViewById(R.id.tv_travel_cate_more);
        tvHotMore.setTag(PackageCategoryEnum.HOT_SORT);
        tvSpecial.setText(getString(R.string.text_special_price));
        tvHot.setText(getString(R.string.text_hoting));
        viewBottomLine.setVisibility(View.GONE);
        refreshCateRoot.setColorSchemeResources(R.color.blue_font_color);
        tvSpecialMore.setOnClickListener(this);
        tvHotMore.setOnClickListener(this);

    }

    private void initData() {
        cityAdapter = new CityAdapter(this, cityBeen);
        gvTravelCity.setAdapter(cityAdapter);
        specialAdapter = new CardAdapter(this);
        specialAdapter.setData(specialBeen);
        gvSpecial.setAdapter(specialAdapter);
        hotAdapter = new CardAdapter(this);
        hotAdapter.setData(hotBeen);
        gvHot.setAdapter(hotAdapter);
    }

    private void initEvents() {
        llNoneNetworkContent.setOnClickListener(this);
        tvSpecialMore.setOnClickListener(this);
        tvHotMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The tapped position indexes cityBeen, so the list must match what the adapter is
        // showing. The city is wrapped together with the current area.
        gvTravelCity.setOnItemClickListener((parent, itemView, position, id) -> TravelCityActivity.start(this, null, new CustomzitionCityBean(cityBeen.get(position), packageAreaEnum)));
        // A new request starts only when mConnectionTask reports no connection in progress. A pull
        // made during a running request triggers no second call.
        refreshCateRoot.setOnRefreshListener(() -> {
            if (!mConnectionTask.isConnection()) {
                refreshCateRoot.setRefreshing(true);
                run(CATE_RECOMMED);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_city:
                CityChooserActivity.start(this,0, packageAreaEnum,null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_none_network_content:
                loadFromNoNet();
                break;
            case R.id.tv_travel_cate_more:
                // Both "more" links share one id, so the tag set in initView tells them apart. The
                // sort is written into categoryBean itself, so it stays there after returning to
                // this screen.
                PackageCategoryEnum packageCategoryEnum = (PackageCategoryEnum) (v.getTag());
                categoryBean.setPackageCategoryEnum(packageCategoryEnum);
                TravelCityActivity.start(this, categoryBean, null);
                break;
            case R.id.ll_travel_search:
                Intent intent = new Intent(this, TravelPackageSearchActivity.class);
                intent.putExtra("fromWitch", TravelCateActivity.class.getName());
                intent.putExtra("area", packageAreaEnum);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the no-network panel and shows the loading view before retrying the same request.
     */
    private void loadFromNoNet() {
        llNoneNetwork.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        run(CATE_RECOMMED);
    }

    @Override
    public Object doDataConnection(int method, Object... objects) throws Exception {
        if (method == CATE_RECOMMED) {
            // The recommendation is fetched for the current area and device location. Any other
            // method id returns null.
            return ShowUtil.getTFTravelPackageInstance().client().getTravelPackageRecommend(ShowUtil.getHeadBean(this, null), packageAreaEnum, TravelUtils.getLocation(this));
        }
        return null;
    }

    @Override
    public void doProcessData(int method, Object... os) {
        super.doProcessData(method, os);
        if (method == CATE_RECOMMED) {
            refreshCateRoot.setVisibility(View.VISIBLE);
            // The result is read from os[1]. A null result leaves the grids as they were, although
            // the refresh container is still made visible.
            TravelPackageAreaRecommend result = (TravelPackageAreaRecommend) os[1];
            if (result != null) {
                cn.com.valralia.tf.Error error = result.getErr();
                // A null error or an error code of 0 counts as success. Any other code is passed
                // to ShowUtil.handleError, and the grids are not touched.
                if (result.getErr() != null && error.getCode() != 0) {
                    ShowUtil.handleError(this, this, mConnectionTask, error);
                } else {
                    // 城市
                    setCity(result);
                    setNearly(result);
                    setHot(result);
                    setViewLine(result);
                }
            }


        }
    }

    /**
     * An empty city list keeps the previous cities and the grid stays visible, unlike the two
     * package sections below.
     */
    private void setCity(TravelPackageAreaRecommend result) {
        if (result.getRecommendCityListSize() > 0) {
            cityBeen.clear();
            List<CityBean> recommendCityList = result.getRecommendCityList();
            cityBeen.addAll(recommendCityList);
            cityAdapter.notifyDataSetChanged();
        }
    }

    private void setNearly(TravelPackageAreaRecommend result) {
        if (result.getSpecialPackageListSize() > 0) {
            specialBeen.clear();
            List<TravelPackageBean> nearPackageList = result.getSpecialPackageList();
            specialBeen.addAll(nearPackageList);
            specialAdapter.notifyDataSetChanged();
        }
        // An empty list hides the whole section but does not clear the old items. For example, a
        // size of 0 sets it to GONE, with earlier packages still held in specialBeen.
        llTravelSpecial.setVisibility(result.getSpecialPackageListSize() > 0 ? View.VISIBLE : View.GONE);
    }

    private void setHot(TravelPackageAreaRecommend result) {
        if (result.getHotPackageListSize() > 0) {
            hotBeen.clear();
            List<TravelPackageBean> hotPackageList = result.getHotPackageList();
            hotBeen.addAll(hotPackageList);
            hotAdapter.notifyDataSetChanged();
        }
        llTravelHot.setVisibility(result.getHotPackageListSize() > 0 ? View.VISIBLE : View.GONE);
    }

    private void setViewLine(TravelPackageAreaRecommend result) {
        // The divider is shown only when both sections have items. For example, 3 special and 0
        // hot packages gives GONE.
        viewLine.setVisibility(result.getSpecialPackageListSize() != 0 && result.getHotPackageListSize() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doProcessError(int method, String errorMsg) {
        // Every error message is shown as a toast. The no-network panel is shown only when the
        // text equals network_connection_msg and no hot packages have loaded yet.
        super.doProcessError(method, errorMsg);
        ToastUtil.show(errorMsg);
        if (method == CATE_RECOMMED) {
            if (context.getResources().getString(R.string.network_connection_msg).equals(errorMsg)) {
                // Emptiness is judged by hotBeen alone, so loaded special packages or cities do
                // not prevent the panel from showing.
                if (hotBeen.isEmpty()) {
                    llNoneNetwork.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void afterProcess(int method, Object... objs) {
        super.afterProcess(method, objs);
        if (method == CATE_RECOMMED) {
            // For this request, stops the pull-to-refresh spinner and hides the loading view that
            // loadFromNoNet shows.
            refreshCateRoot.setRefreshing(false);
            llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class's own teardown.
        super.onDestroy();
    }
}
