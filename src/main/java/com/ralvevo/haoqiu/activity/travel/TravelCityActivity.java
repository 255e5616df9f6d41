/*
 * Shows a list of travel packages for either a city or a product category, opened through the
 * static start helpers that put a province, a city and/or a category bean into Intent extras.
 * onCreate binds the views, initData reads those extras and builds the pagers and adapter, and
 * setTitleBar picks the mode: a city bean shows three sort tabs and requests TRAVEL_CITY pages,
 * while a category bean alone hides the tabs and requests TRAVEL_AREA_CATE pages. Requests go
 * through the base class run, which calls doDataConnection for the network call and then
 * doProcessData and afterProcess with the result. Each city sort keeps its own cached list and
 * PageBean, so switching tabs reuses pages already loaded, and scrolling to the last card fetches
 * the next page while haveMore is true.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.travelpackage.CityBean;
import cn.com.valralia.tf.travelpackage.PackageAreaEnum;
import cn.com.valralia.tf.travelpackage.PackageCategoryEnum;
import cn.com.valralia.tf.travelpackage.PackageSortEnum;
import cn.com.valralia.tf.travelpackage.ProvinceBean;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;
import cn.com.valralia.tf.travelpackage.TravelPackageList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.RecyclerItemAnimator;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelCardAdapter;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.domain.travel.CategoryBean;
import com.ralvevo.haoqiu.domain.travel.CustomzitionCityBean;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TravelUtils;
import com.ralvevo.haoqiu.widget.view.ClickableRecycleView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelCityActivity extends BaseActivity implements View.OnClickListener, TravelCardAdapter.OnItemClickListener {
    /**
     * Request type codes passed to run and switched on in doDataConnection, doProcessData and
     * afterProcess; RESULT_FROM_CITY is the request code for the city chooser and is matched in
     * onActivityResult.
     */
    private static final int TRAVEL_AREA_CATE = 1;
    private static final int TRAVEL_CITY = 2;
    private static final int RESULT_FROM_CITY = 3;
    TextView centerText;
    ImageView ivArrowDown;
    ImageView ivBack;
    LinearLayout llCenterText;
    LinearLayout llNoSearch;
    RelativeLayout rlTab;
    ClickableRecycleView rvTravelList;
    TextView tvDays;
    TextView tvDefault;
    TextView tvPrice;
    View viewLine;

    /**
     * Filled from the Intent extras in initData; a non-null customzitionCityBean selects city
     * mode, and setTitleBar and loadMore test it before categoryBean.
     */
    private CategoryBean categoryBean;
    private CustomzitionCityBean customzitionCityBean;
    private ProvinceBean provinceBean;
    /**
     * Collects every package received in category mode; afterProcess uses its emptiness to choose
     * between the list and the empty view.
     */
    List<TravelPackageBean> catePackageBeen = new ArrayList<>();
    /**
     * One pager per city sort plus one for category mode, each set to 20 rows from page 1; a page
     * number is raised after each non-empty batch, so it always points one past the pages already
     * loaded.
     */
    private PageBean pageBeanDefault, pageBeanPrice, pageBeanDays, pageBeanCate;
    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the last card is on
     * screen.
     */
    private int lastVisibleItem;
    GridLayoutManager gridLayoutManager;
    private TravelCardAdapter cardAdapter;
    ImageView viewTab;
    /**
     * Horizontal pixel offsets of the tab indicator; startLocation keeps the previous end so each
     * animation begins where the last one stopped.
     */
    private int startLocation = 0, endLocation = 0;
    private int screenWidth;
    /**
     * The active city sort, which decides which cached list and pager addAdapterData,
     * getCurrentPageBean, doProcessData and afterProcess work on.
     */
    private PackageSortEnum packageSortEnum = PackageSortEnum.RECOMMEND_SORT;
    /**
     * Cached packages per city sort, so returning to a tab shows its pages without a new request.
     */
    private final List<TravelPackageBean> defaultList = new ArrayList<>();
    private final List<TravelPackageBean> priceList = new ArrayList<>();
    private final List<TravelPackageBean> daysList = new ArrayList<>();
    /**
     * Stays 0 until the indicator is first measured in onWindowFocusChanged, which uses it as a
     * run-once guard.
     */
    private int viewTabWidth;
    /**
     * Last responses received; onClick passes the size of the city one to the adapter when it
     * restores a cached list.
     */
    TravelPackageList catePackageListTemp, cityPackageListTemp;
    private int color_249df3, color_999999;
    /**
     * True only after a response returned a full page of 20, or after a cached list is found to
     * hold only full pages.
     */
    private boolean haveMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_city);
        centerText = (TextView) findViewById(R.id.center_text);
        ivArrowDown = (ImageView) findViewById(R.id.iv_arrow_down);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llCenterText = (LinearLayout) findViewById(R.id.ll_center_text);
        llNoSearch = (LinearLayout) findViewById(R.id.ll_nosearch);
        rlTab = (RelativeLayout) findViewById(R.id.rl_tab);
        rvTravelList = (ClickableRecycleView) findViewById(R.id.rv_travel_list);
        tvDays = (TextView) findViewById(R.id.tv_days);
        tvDefault = (TextView) findViewById(R.id.tv_travel_path);
        tvPrice = (TextView) findViewById(R.id.tv_travel_detail);
        viewLine = findViewById(R.id.view_line);
        viewTab = (ImageView) findViewById(R.id.view_tab);
        // The three tab views are null-checked before use, because rlTab is shown only in city
        // mode.
        if (tvDays != null) {
            tvDays.setOnClickListener(this);
        }
        if (tvPrice != null) {
            tvPrice.setOnClickListener(this);
        }
        if (tvDefault != null) {
            tvDefault.setOnClickListener(this);
        }
        // Order matters: initData creates cardAdapter and the pagers that initEvents and
        // setTitleBar use, and setTitleBar goes last because it starts the first request.
        initView();
        initData();
        initEvents();
        setTitleBar();
    }

    /**
     * 根据区域跳转
     *
     * @param activity
     * @param cityId
     * @param cityName
     * @param areaEnum
     */
    public static void start(Activity activity, int cityId, String cityName, int provinceId, PackageAreaEnum areaEnum) {
        // Wraps the region's city in a CustomzitionCityBean, so the opened screen runs in city
        // mode with the given area enum.
        CustomzitionCityBean customzitionCityBean = new CustomzitionCityBean();
        customzitionCityBean.setPackageAreaEnum(areaEnum);

        CityBean cityBean = new CityBean();
        cityBean.setCityId(cityId);
        cityBean.setCityName(cityName);
        customzitionCityBean.setCityBean(cityBean);

        // The province bean ends up with provinceId and uses the city name as its name; it is sent
        // with a null category.
        ProvinceBean provinceBean = new ProvinceBean();
        provinceBean.setProvinceId(cityId);
        provinceBean.setProvinceId(provinceId);
        provinceBean.setProvinceName(cityName);

        start(activity, provinceBean, null, customzitionCityBean);
    }

    /**
     * 根据产品分类跳转
     *
     * @param activity
     * @param categoryBean
     */
    public static void start(Activity activity, CategoryBean categoryBean, CustomzitionCityBean customzitionCityBean) {
        // No province bean is sent on this route; if customzitionCityBean is also non-null,
        // setTitleBar still chooses city mode over the category.
        start(activity, null, categoryBean, customzitionCityBean);
    }

    public static void start(Activity activity, ProvinceBean provinceBean, CategoryBean categoryBean, CustomzitionCityBean customzitionCityBean) {
        Intent intent = new Intent(activity, TravelCityActivity.class);
        Bundle bundle = new Bundle();
        // Only non-null beans are stored, so initData reads null for any bean the caller left out;
        // the keys must match initData and onActivityResult.
        if (categoryBean != null) {
            bundle.putSerializable("cate_bean", categoryBean);
        }
        if (customzitionCityBean != null) {
            bundle.putSerializable("city_bean", customzitionCityBean);
        }
        if (provinceBean != null) {
            bundle.putSerializable("province_bean", provinceBean);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initData() {
        customzitionCityBean = (CustomzitionCityBean) getIntent().getSerializableExtra("city_bean");
        provinceBean = (ProvinceBean) getIntent().getSerializableExtra("province_bean");
        categoryBean = (CategoryBean) getIntent().getSerializableExtra("cate_bean");
        // Blue marks the selected sort tab and grey the others, in setViewLocation and
        // setViewLocationFirst.
        color_249df3 = ContextCompat.getColor(this, R.color.color_249df3);
        color_999999 = ContextCompat.getColor(this, R.color.font_999999);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // The pagers must exist before setTitleBar issues the first request.
        setPageBean();

        cardAdapter = new TravelCardAdapter(this);
        // With a span count of 1 every position already takes one full row; the lookup gives the
        // last adapter position the full span count, which only changes the layout if the count is
        // raised.
        gridLayoutManager = new GridLayoutManager(this, 1);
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
        rvTravelList.addItemDecoration(new SpaceItemDecoration());
        rvTravelList.setLayoutManager(gridLayoutManager);
        rvTravelList.setItemAnimator(new RecyclerItemAnimator());
        rvTravelList.setAdapter(cardAdapter);
    }

    private void setPageBean() {
        pageBeanDefault = new PageBean();
        pageBeanDefault.setRowNumber(20);
        pageBeanDefault.setPageNumber(1);

        pageBeanPrice = new PageBean();
        pageBeanPrice.setRowNumber(20);
        pageBeanPrice.setPageNumber(1);

        pageBeanDays = new PageBean();
        pageBeanDays.setRowNumber(20);
        pageBeanDays.setPageNumber(1);

        pageBeanCate = new PageBean();
        pageBeanCate.setRowNumber(20);
        pageBeanCate.setPageNumber(1);
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        // cardAdapter is set in initData, so this must run after it.
        ivBack.setOnClickListener(this);
        llCenterText.setOnClickListener(this);
        cardAdapter.setOnItemClickListener(this);
        rvTravelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止且已到最后一项时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisibleItem + 1) == cardAdapter.getItemCount() && haveMore) {
                    // againWork from the base class is called first; loadMore then skips the
                    // request while mConnectionTask reports a connection in progress.
                    againWork();
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 cards and card 19 last visible, 19 + 1 equals the item count
                // 20, so the next idle state triggers a load if haveMore is set.
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void loadMore() {
        // A busy connection means a page request is already running; since page numbers advance
        // only when a response arrives, a second request would fetch the same page again.
        if (!mConnectionTask.isConnection()) {
            if (customzitionCityBean != null) {
                run(TRAVEL_CITY);
            } else if (categoryBean != null) {
                run(TRAVEL_AREA_CATE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes happen many times; measuring only while viewTabWidth is 0 places the
        // indicator once, after the view has a width.
        if (viewTabWidth != 0) {
            return;
        }
        viewTabWidth = viewTab.getWidth();
        // Centres the indicator under the first of three equal tabs at 1/6 of the screen; for
        // example, a 1080-pixel screen and a 40-pixel indicator give 180 - 20 = 160.
        endLocation = (screenWidth / 6) - viewTabWidth / 2;
        setViewLocationFirst();
    }

    private void setTitleBar() {
        if (customzitionCityBean != null) {
            rlTab.setVisibility(View.VISIBLE);
            ivArrowDown.setVisibility(View.VISIBLE);
            // City mode titles the bar with the chosen city name and shows the arrow that opens
            // the city chooser.
            centerText.setText(customzitionCityBean.getCityBean().getCityName());
            pageBeanDefault.setPageNumber(1);
            run(TRAVEL_CITY);
        } else if (categoryBean != null) {
            viewLine.setVisibility(View.VISIBLE);
            rlTab.setVisibility(View.GONE);
            ivArrowDown.setVisibility(View.GONE);
            // Only HOT_SORT and SPICEL_SORT set a title; any other category keeps the layout's
            // text.
            if (categoryBean.getPackageCategoryEnum() == PackageCategoryEnum.HOT_SORT) {
                centerText.setText(getString(R.string.text_hoting));
            } else if (categoryBean.getPackageCategoryEnum() == PackageCategoryEnum.SPICEL_SORT) {
                centerText.setText(getString(R.string.text_special_price));
            }
            pageBeanDefault.setPageNumber(1);
            run(TRAVEL_AREA_CATE);
        }
    }

    @Override
    public void onClick(View view) {
        // Size of the last city page, or 0 before any city response; it is handed to the adapter
        // along with a restored cached list.
        int itemCount = cityPackageListTemp != null ? cityPackageListTemp.getPackageListSize() : 0;
        // Every click except the city title calls againWork when a request is still running,
        // before the tab switch or back navigation.
        if (view.getId() != R.id.ll_center_text && mConnectionTask.isConnection()) {
            againWork();
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_travel_path://默认
                endLocation = (screenWidth / 6) - viewTabWidth / 2;
                // The adapter is told the sort being left before packageSortEnum changes to the
                // new one.
                cardAdapter.setOldPackageSortEnum(packageSortEnum);
                setViewLocation(0);
                packageSortEnum = PackageSortEnum.RECOMMEND_SORT;
                // An empty cache means this sort has not loaded yet, so a request is made with its
                // own pager; otherwise the cached list is shown without a network call.
                if (defaultList.isEmpty()) {
                    run(TRAVEL_CITY);
                } else {
                    cardAdapter.setList(defaultList, itemCount);
                    // The pager is one past the loaded pages, so the size equals (page - 1) * 20
                    // only if every page was full; for example, two full pages give page 3 and 40
                    // == 2 * 20, but a last page of 7 gives 27, so haveMore becomes false.
                    haveMore = defaultList.size() == (pageBeanDefault.getPageNumber() - 1) * pageBeanDefault.getRowNumber();
                }
                break;
            case R.id.tv_travel_detail://价格
                cardAdapter.setOldPackageSortEnum(packageSortEnum);
                // Centre of the middle tab at 3/6 of the screen, minus half the indicator width.
                endLocation = (screenWidth * 3 / 6) - viewTabWidth / 2;
                setViewLocation(1);
                packageSortEnum = PackageSortEnum.PRICE_SORT;
                if (priceList.isEmpty()) {
                    run(TRAVEL_CITY);
                } else {
                    cardAdapter.setList(priceList, itemCount);
                    haveMore = priceList.size() == (pageBeanPrice.getPageNumber() - 1) * pageBeanPrice.getRowNumber();
                }
                break;
            case R.id.tv_days://天数
                cardAdapter.setOldPackageSortEnum(packageSortEnum);
                // Centre of the third tab at 5/6 of the screen, minus half the indicator width.
                endLocation = (screenWidth * 5 / 6) - viewTabWidth / 2;
                setViewLocation(2);
                packageSortEnum = PackageSortEnum.TRAVEL_DAYS_SORT;
                if (daysList.isEmpty()) {
                    run(TRAVEL_CITY);
                } else {
                    cardAdapter.setList(daysList, itemCount);
                    haveMore = daysList.size() == (pageBeanDays.getPageNumber() - 1) * pageBeanDays.getRowNumber();
                }
                break;
            case R.id.ll_center_text://选择城市
                if (customzitionCityBean != null) {
                    // Opens the chooser for the current area; the chosen city comes back through
                    // onActivityResult with RESULT_FROM_CITY.
                    CityChooserActivity.start(this, RESULT_FROM_CITY, customzitionCityBean.getPackageAreaEnum(), null);
                }
                break;
            default:
                break;
        }
    }

    //清除三个类型的集合和数据
    private void clearAllCityData() {
        priceList.clear();
        defaultList.clear();
        daysList.clear();
        // Resetting to page 1 makes the next city request fetch the first page again; the category
        // pager is left as it is.
        pageBeanDefault.setPageNumber(1);
        pageBeanDays.setPageNumber(1);
        pageBeanPrice.setPageNumber(1);
        cardAdapter.clearData();
    }

    private void addAdapterData(List<TravelPackageBean> list) {
        // The size of the incoming batch is what the adapter receives as the count of new items.
        int oldSize = list.size();
        if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
            // Each branch advances the active sort's pager, appends to that sort's cache and
            // forwards the batch with the sort, so cache, pager and adapter stay in step.
            pageBeanDefault.setPageNumber(pageBeanDefault.getPageNumber() + 1);
            defaultList.addAll(list);
            cardAdapter.addData(list, oldSize, packageSortEnum);
        } else if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
            pageBeanPrice.setPageNumber(pageBeanPrice.getPageNumber() + 1);
            priceList.addAll(list);
            cardAdapter.addData(list, oldSize, packageSortEnum);
        } else if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
            pageBeanDays.setPageNumber(pageBeanDays.getPageNumber() + 1);
            daysList.addAll(list);
            cardAdapter.addData(list, oldSize, packageSortEnum);
        }
    }

    /**
     * 设置结束位置，这个点击的位置
     *
     * @param index
     */
    private void setViewLocation(final int index) {
        viewTab.setVisibility(View.VISIBLE);

        // A running animation is cleared so the new one starts cleanly from startLocation.
        if (viewTab.getAnimation() != null) {
            viewTab.clearAnimation();
        }
        switch (index) {
            case 0:
                endLocation = (screenWidth / 6) - viewTabWidth / 2;

                tvDefault.setTextColor(color_249df3);
                tvPrice.setTextColor(color_999999);
                tvDays.setTextColor(color_999999);
                break;
            case 1:
                endLocation = (screenWidth * 3 / 6) - viewTabWidth / 2;

                tvDefault.setTextColor(color_999999);
                tvPrice.setTextColor(color_249df3);
                tvDays.setTextColor(color_999999);
                break;
            case 2:
                endLocation = (screenWidth * 5 / 6) - viewTabWidth / 2;

                tvDefault.setTextColor(color_999999);
                tvPrice.setTextColor(color_999999);
                tvDays.setTextColor(color_249df3);
                break;
        }
        // The list goes back to the top, because the tab switch replaces its content.
        rvTravelList.scrollToPosition(0);
        // TranslateAnimation moves only the drawing, not the layout, so fillAfter is needed to
        // keep the indicator at the end offset after 300 ms.
        TranslateAnimation animation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        animation.setDuration(300);

        animation.setFillAfter(true);
        if (viewTab != null) {
            viewTab.startAnimation(animation);
        }
        startLocation = endLocation;  // 将此时的位置作为下一次动画的起始位置
    }

    private void setViewLocationFirst() {
        // Resets to the default sort, and the indicator is moved from startLocation (0 on first
        // call) to the first tab.
        packageSortEnum = PackageSortEnum.RECOMMEND_SORT;
        endLocation = (screenWidth / 6) - viewTabWidth / 2;

        tvDefault.setTextColor(color_249df3);
        tvPrice.setTextColor(color_999999);
        tvDays.setTextColor(color_999999);

        rvTravelList.scrollToPosition(0);
        TranslateAnimation animation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        // A 1 ms duration makes the move effectively instant; the listener shows the indicator
        // once it is in place.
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
        animation.setFillAfter(true);
        if (viewTab != null) {
            viewTab.startAnimation(animation);
        }
        startLocation = endLocation;  // 将此时的位置作为下一次动画的起始位置
    }

    @Override
    public Object doDataConnection(int type, Object... obj) throws Exception {
        switch (type) {
            case TRAVEL_AREA_CATE:
                // Category mode sends the category's area and category enums, the device location
                // from TravelUtils and pageBeanCate.
                return ShowUtil
                        .getTFTravelPackageInstance().client().getAreaTravelPackageList(ShowUtil.getHeadBean(this, null),
                        categoryBean.getPackageAreaEnum(), TravelUtils.getLocation(this),
                        categoryBean.getPackageCategoryEnum(), pageBeanCate);
            case TRAVEL_CITY:
                // City mode sends the province and city beans, the active sort and that sort's
                // pager from getCurrentPageBean.
                return ShowUtil
                        .getTFTravelPackageInstance().client().getProvinceOrCityTravelPackageList(ShowUtil.getHeadBean(this, null),
                        provinceBean, customzitionCityBean.getCityBean(), packageSortEnum, getCurrentPageBean());
        }
        // Any other type returns null.
        return null;
    }

    @Override
    public void doProcessData(int type, Object... obj) {
        super.doProcessData(type, obj);
        switch (type) {
            case TRAVEL_AREA_CATE:
                // The response is read from obj[1] and cast to TravelPackageList.
                catePackageListTemp = (TravelPackageList) obj[1];
                if (catePackageListTemp != null) {
                    cn.com.valralia.tf.Error err = catePackageListTemp.getErr();
                    // A non-zero error code goes to ShowUtil.handleError and nothing is added.
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        break;
                    } else if (catePackageListTemp != null && catePackageListTemp.getPackageListSize() > 0) {
                        // The pager advances only on a non-empty batch, so the next request asks
                        // for the following page.
                        catePackageBeen.addAll(catePackageListTemp.getPackageList());
                        pageBeanCate.setPageNumber(pageBeanCate.getPageNumber() + 1);
                        cardAdapter.addData(catePackageListTemp.getPackageList(), catePackageListTemp.getPackageListSize());
                        // Only a full page of 20 suggests more data; a short page ends loading.
                        haveMore = catePackageListTemp.getPackageListSize() == 20;
                    } else {
                        haveMore = false;
                    }
                }
                break;
            case TRAVEL_CITY:
                cityPackageListTemp = (TravelPackageList) obj[1];
                if (cityPackageListTemp != null) {
                    cn.com.valralia.tf.Error err = cityPackageListTemp.getErr();
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        break;
                    } else if (cityPackageListTemp != null && cityPackageListTemp.getPackageListSize() > 0) {
                        addAdapterData(cityPackageListTemp.getPackageList());
                        haveMore = cityPackageListTemp.getPackageListSize() == 20;
                    } else {
                        // In each branch, an empty response on page 1 means the sort has no
                        // packages, so its cache and the adapter are cleared; on a later page the
                        // adapter is told loading is over with loadOver(true).
                        if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
                            if (pageBeanDefault.getPageNumber() == 1) {
                                defaultList.clear();
                                cardAdapter.clearData();
                            } else {
                                cardAdapter.loadOver(true);
                            }
                        }
                        if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
                            if (pageBeanPrice.getPageNumber() == 1) {
                                priceList.clear();
                                cardAdapter.clearData();
                            } else {
                                cardAdapter.loadOver(true);
                            }
                        }
                        if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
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
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        // Shows the error text from the base class as a toast.
        ToastUtil.show(error);
    }

    @Override
    public void afterProcess(int type, Object... obj) {
        super.afterProcess(type, obj);
        switch (type) {
            case TRAVEL_AREA_CATE:
                // llNoSearch replaces the list when category mode has received nothing.
                if (catePackageBeen == null || catePackageBeen.isEmpty()) {
                    llNoSearch.setVisibility(View.VISIBLE);
                    rvTravelList.setVisibility(View.GONE);
                } else {
                    llNoSearch.setVisibility(View.GONE);
                    rvTravelList.setVisibility(View.VISIBLE);
                }
                break;
            case TRAVEL_CITY:
                // The empty view depends only on the cache of the active sort, so each tab shows
                // its own empty state.
                if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
                    if (defaultList.isEmpty()) {
                        llNoSearch.setVisibility(View.VISIBLE);
                        rvTravelList.setVisibility(View.GONE);
                    } else {
                        llNoSearch.setVisibility(View.GONE);
                        rvTravelList.setVisibility(View.VISIBLE);
                    }
                } else if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
                    if (priceList.isEmpty()) {
                        llNoSearch.setVisibility(View.VISIBLE);
                        rvTravelList.setVisibility(View.GONE);
                    } else {
                        llNoSearch.setVisibility(View.GONE);
                        rvTravelList.setVisibility(View.VISIBLE);
                    }
                } else if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
                    if (daysList.isEmpty()) {
                        llNoSearch.setVisibility(View.VISIBLE);
                        rvTravelList.setVisibility(View.GONE);
                    } else {
                        llNoSearch.setVisibility(View.GONE);
                        rvTravelList.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_FROM_CITY && resultCode == RESULT_OK) {
            packageSortEnum = PackageSortEnum.RECOMMEND_SORT;
            // The chooser returns new city and province beans under the same keys that start uses.
            customzitionCityBean = (CustomzitionCityBean) data.getSerializableExtra("city_bean");
            provinceBean = (ProvinceBean) data.getSerializableExtra("province_bean");
            centerText.setText(customzitionCityBean.getCityBean().getCityName());
            // Caches and pagers are cleared before the request so results from the old city are
            // not mixed in, and setViewLocation(0) moves the indicator back to the default tab.
            clearAllCityData();
            setViewLocation(0);
            if (customzitionCityBean != null) {
                run(TRAVEL_CITY);
            }
        }
    }

    /**
     * Maps the active sort to its pager; any other sort value returns null.
     */
    private PageBean getCurrentPageBean() {
        if (packageSortEnum == PackageSortEnum.RECOMMEND_SORT) {
            return pageBeanDefault;
        } else if (packageSortEnum == PackageSortEnum.PRICE_SORT) {
            return pageBeanPrice;
        } else if (packageSortEnum == PackageSortEnum.TRAVEL_DAYS_SORT) {
            return pageBeanDays;
        }
        return null;
    }

    @Override
    public void onItemClick(View mView, int position) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        // The adapter's item view must carry the package id as an Integer tag, which
        // TravelDetailActivity receives as package_id.
        intent.putExtra("package_id", (Integer) mView.getTag());
        startActivity(intent);
    }

    private void initView() {

    }

}
